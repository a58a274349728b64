/*
 * Carries the course fragment to the row click code in CourseAdapter, which casts to this class.
 */
package app.main.course;

public class CourseClickHandler implements CourseAdapter.ItemClickListener {

    public final CourseFragment fragment;

    public CourseClickHandler(CourseFragment courseFragment)
    {
        fragment = courseFragment;
    }

}
