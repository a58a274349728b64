/*
 * Holds one course card's data: the name, image URL, description and a category string that a tap
 * stores in AppState.
 */
package app.course2;

public class CourseItem {

    public String imageUrl;
    public String courseName;
    public String description;
    public String category;

    /**
     * Arguments come in the order name, image URL, description, category, which differs from the
     * field order; CourseResponseListener passes them in this order.
     */
    public CourseItem(String courseName, String imageUrl, String description, String category) {
        this.courseName = courseName;
        this.category = category;
        this.imageUrl = imageUrl;
        this.description = description;
    }
}
