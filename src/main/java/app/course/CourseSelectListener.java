/*
 * Carries the owning fragment; the adapter casts its listener to this type to reach courseList.
 */
package app.course;

public class CourseSelectListener implements CutOffCourseAdapter.OnCourseClickListener {

   public final CourseSelectionFragment fragment;

    public CourseSelectListener(CourseSelectionFragment parent) {
        this.fragment = parent;
    }
}
