/*
 * Holds five strings for one playlist entry, filled from the JSON keys name, img, link, date and
 * status in constructor order; the getters return the fields unchanged.
 */
package app.playlist;

public class PlaylistItem {
    public String name, image, link, date, status;

    public PlaylistItem(String name, String image, String link, String date, String status) {
        this.name = name;
        this.image = image;
        this.link = link;
        this.date = date;
        this.status = status;

    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
