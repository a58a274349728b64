/*
 * Handles the feedback upload reply. A reply of exactly "1" shows a thank-you dialog, but only
 * while the fragment still has a Context, since a detached fragment has none to build the dialog
 * with.
 */
package app.auth;

import android.app.AlertDialog;

import common.progress.ProgressHelper;

public class FeedbackResponseListener implements com.android.volley.Response.Listener {

    public final FeedbackFragment feedbackFragment;

    public FeedbackResponseListener(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public void onResponse(Object response) {
        // The reply is cast to String, so the request must deliver text; other replies skip the
        // dialog but still reach the dismiss below.
        if (((String) response).equals("1") && feedbackFragment.getContext() != null){
            AlertDialog.Builder builder = new AlertDialog.Builder(feedbackFragment.getContext());
            builder.setTitle("Feedback Send");
            builder.setMessage("Your precious feedback has been received, Thank you");
            builder.setNegativeButton("Ok", new FeedbackSentOkListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        // The "Uploading Feed..." progress shown by FeedbackFragment closes once the reply is in.
        ProgressHelper.dismiss();
    }
}
