/*
 * Ignores the FeedbackFragment passed in and does nothing on click, leaving only the dialog's
 * default button handling.
 */
package app.auth;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(FeedbackFragment feedbackFragment) {
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
