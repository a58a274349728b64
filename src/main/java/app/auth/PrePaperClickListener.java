package app.auth;

import android.view.View;

import com.elrero.hive.speedup.R;
import com.study.client.core.papers.PreviousPaperFragment;

/**
 * Opens the previous papers screen in R.id.frame and places it on the back stack.
 */
public class PrePaperClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PrePaperClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // Does nothing when fragment.s is null, so a click before attach or after detach is
        // ignored.
        if (fragment.s != null) {
            b.k.a.r transaction = fragment.s.a();
            transaction.a(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            transaction.a(R.id.frame, new PreviousPaperFragment());
            // A null back-stack name lets the Back button pop this transaction.
            transaction.a((String) null);
            transaction.a();
        }
    }
}
