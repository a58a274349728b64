package app.auth;

import com.elrero.hive.speedup.Pa;

import c.d.b.p.p;

/**
 * Only closes the progress indicator; the error itself is not shown to the user.
 */
public class PaErrorListener implements c.a.b.p.a_2 {
    public PaErrorListener(Pa activity) {}

    @Override
    public void a(c.a.b.t error) {
        p.a();
    }
}
