/*
 * Ok handler for the feedback received dialog; clicking it does nothing beyond letting the dialog
 * close.
 */
package app.auth;

import android.content.DialogInterface;

public class FeedbackSentOkListener implements DialogInterface.OnClickListener {
    public FeedbackSentOkListener(FeedbackResponseListener listener) {

    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //nothing to do
    }
}
