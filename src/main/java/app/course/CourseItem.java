/*
 * Holds one course row from the server: display name, a code passed on through AppState, and a
 * link loaded as its image.
 */
package app.course;

public class CourseItem {

    public String name,link;
    public String code;

    public CourseItem(String n, String c, String l) {
        name = n;
        code = c;
        link = l;
    }


    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
