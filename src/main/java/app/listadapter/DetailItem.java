/*
 * Plain holder for one detail list entry; the constructor keeps only title, subject, topicLink,
 * summary, url and size and ignores its other arguments.
 */
package app.listadapter;

public class DetailItem {
    public String title = "";
    public String subject="";
    public String topicLink="";
    public String summary="";
    public String size="";
    public DetailItem(String title, String subject, String topicLink, String summary, String url, String evidanceUrl, String size, String time, String value, String rate, String date, String compTitle) {
        this.title = title;
        this.subject = subject;
        this.topicLink = topicLink;
        this.summary = summary;
        this.url = url;
        this.size = size;
    }
    public String url="";
    public String getUrl() {
        return url;
    }
}
