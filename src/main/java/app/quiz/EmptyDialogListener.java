/*
 * Dialog button handler that ignores its quiz argument and does nothing when clicked.
 */
package app.quiz;

import android.content.DialogInterface;

public class EmptyDialogListener implements DialogInterface.OnClickListener {
    public EmptyDialogListener(final AttemptMcqFragment quiz) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
