package app.auth;

/**
 * Error listener that ignores every request error.
 */
public class SilentErrorListener implements c.a.b.p.a_2 {
    public SilentErrorListener(FeedbackFragment feedbackFragment) {
    }


    @Override
    public void a(c.a.b.t error) {

    }
}
