package app.auth;

/**
 * Error listener that ignores every request error.
 */
public class SilentErrorListener implements com.android.volley.Response.ErrorListener {
    public SilentErrorListener(FeedbackFragment feedbackFragment) {
    }


    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

    }
}
