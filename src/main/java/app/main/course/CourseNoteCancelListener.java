/*
 * Handles the "No" button of the already-bought dialog by doing nothing, so the dialog simply
 * closes.
 */
package app.main.course;

import android.content.DialogInterface;

public class CourseNoteCancelListener implements DialogInterface.OnClickListener {
    public CourseNoteCancelListener(CourseClickHandler clickHandler)
    {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
