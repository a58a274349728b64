package app.auth;

import android.view.View;

import com.elrero.hive.speedup.R;
import com.study.client.core.live.LiveFragment;

/**
 * Opens the live classes screen in R.id.frame and places it on the back stack.
 */
public class LiveClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public LiveClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // Unlike PrePaperClickListener there is no null check, so a click while s is null throws.
        b.k.a.r transaction = fragment.s.a();
        transaction.a(R.id.frame, new LiveFragment());
        transaction.a((String) null);
        transaction.a();
    }
}
