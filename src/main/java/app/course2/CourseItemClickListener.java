/*
 * Gives the course adapter's click handler access to CourseFragment and its course list.
 */
package app.course2;

public class CourseItemClickListener implements CourseAdapter.OnCourseClickListener {

    public final CourseFragment fragment;

    public CourseItemClickListener(CourseFragment fragment) {
        this.fragment = fragment;
    }
}
