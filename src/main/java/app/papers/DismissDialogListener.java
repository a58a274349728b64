/*
 * Click handler for the offline dialog's Ok button; it does nothing, as the dialog dismisses
 * itself.
 */
package app.papers;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(CoursesFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
