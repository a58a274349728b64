package app.auth;

import android.app.AlertDialog;

public class FeedbackResponseListener implements c.a.b.p.b_2 {

    public final FeedbackFragment feedbackFragment;

    public FeedbackResponseListener(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public void a(Object response) {
        if (((String) response).equals("1") && feedbackFragment.k() != null){
            AlertDialog.Builder builder = new AlertDialog.Builder(feedbackFragment.k());
            builder.setTitle("Feedback Send");
            builder.setMessage("Your precious feedback has been received, Thank you");
            builder.setNegativeButton("Ok", new FeedbackSentOkListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
