/*
 * Holds one PDF list row's fields; the constructor stores its code argument as link.
 */
package app.paper.adapter;

public class PdfItem {

    public String imageUrl;// pdf name
    public String category;// pdf date
    public String link;

    public PdfItem(String imageUrl, String category, String code) {
        this.imageUrl = imageUrl;
        this.category = category;
        this.link = code;
    }
}
