/*
 * Plain holder for one news entry; the constructor takes type before link, unlike the field order.
 */
package app.whatsnew;

public class NewsItem {
    public String title;
    public String link;
    public String type;
    public String date;

    public NewsItem(String title, String type, String link, String date) {
        this.title = title;
        this.type = type;
        this.link = link;
        this.date = date;
    }

    public String getLink() {
        return link;
    }

}
