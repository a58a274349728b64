package app.selvotro;

/**
 * One row of a course's video list: its name, picture, video link, date, live flag, offline flag
 * and price. The same rows are handed to the player through AppState.historyList, which reads the
 * link as videoId. The fourth and ninth values of a row are taken but kept by no reader.
 */
public class VideoItem {
    public String name;
    public String link;
    public String videoId;
    public String date;
    public String offline;
    public String price;
    private String image;
    private String live;

    /**
     * extra and spare are accepted only so that a row's values line up by position. Both are
     * dropped.
     */
    public VideoItem(String name, String image, String link, String extra, String date, String live,
                     String offline, String price, String spare) {
        this.name = name;
        this.image = image;
        this.link = link;
        // The player reads videoId, so it must hold the same link.
        this.videoId = link;
        this.date = date;
        this.live = live;
        this.offline = offline;
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public String getLive() {
        return live;
    }
}
