/*
 * Ignores the fragment it is given; the "Ok" button of the offline dialog only closes the dialog.
 */
package app.main.course;

import android.content.DialogInterface;

public class OfflineDismissListener implements DialogInterface.OnClickListener {
    public OfflineDismissListener(CourseFragment videoCourseFragment)
    {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
