/*
 * Holds a video's title, link and thumbnail address as parsed by VideoLoader; getLink returns the
 * link unchanged.
 */
package app.video;

public class Video {
    public String name;
    public String link;
    public String image;

    public Video(String name, String link, String image) {
        this.name = name;
        this.link = link;
        this.image = image;
    }

    public String getLink()
    {
        return link;
    }

}
