package com.study.client.core.slider;

/**
 * One banner of the Home slider: the link of its image, as fetch_ban.php sends it.
 */
public class SlideItem {
    /**
     * This is the full image URL. HomeTest expects it to end with the banner path.
     */
    public String link;

    public SlideItem(String link) {
        this.link = link;
    }
}
