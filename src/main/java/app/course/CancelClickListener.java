/*
 * Serves as the offline dialog's Ok listener; constructor and onClick are empty, so pressing only
 * dismisses the dialog.
 */
package app.course;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(CourseSelectionFragment courseSelectionFragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
