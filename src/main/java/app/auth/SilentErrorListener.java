package app.auth;

/**
 * Error listener that shows nothing for a request error; it only closes the upload's progress.
 */
public class SilentErrorListener implements com.android.volley.Response.ErrorListener {
    public SilentErrorListener(FeedbackFragment feedbackFragment) {
    }


    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        common.progress.ProgressHelper.dismiss();

    }
}
