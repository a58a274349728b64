package app.auth;

import com.elrero.hive.speedup.SpeedUp;

import c.d.b.p.p;

/**
 * Only closes the progress indicator; the error itself is not shown to the user.
 */
public class SpeedUpErrorListener implements c.a.b.p.a_2 {
    public SpeedUpErrorListener(SpeedUp activity) {}

    @Override
    public void a(c.a.b.t error) {
        p.a();
    }
}
