/*
 * Holds one course row as strings; a purchased value of "1" marks an owned course. The constructor
 * takes the image URL before the price, and callers must follow that order.
 */
package app.main.course;

public class CourseItem {

    /**
     * code and purchased have no getters and are read as fields.
     */
    public String title,price,description,imageUrl,code, purchased;

    public CourseItem(String title,String imageUrl,String price,String description,String code, String purchased)
    {
        this.title=title;
        this.imageUrl=imageUrl;
        this.code = code;
        this.price = price;
        this.description = description;
        this.purchased = purchased;

    }

    public String getDescription() {
        return description;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }


}
