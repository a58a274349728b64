/*
 * Handles the offline alert's Ok button; it ignores the fragment and adds nothing to the dialog's
 * own dismissal.
 */
package app.dailyquiz;

import android.content.DialogInterface;

public class OkDismissListener implements DialogInterface.OnClickListener {

    public OkDismissListener(QuizListFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
