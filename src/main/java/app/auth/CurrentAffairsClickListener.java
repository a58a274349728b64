package app.auth;

import android.view.View;

import app.dailyquiz.QuizListFragment;

import com.elrero.hive.speedup.R;

public class CurrentAffairsClickListener implements View.OnClickListener {
    public final HomeFragment host;

    public CurrentAffairsClickListener(HomeFragment host) {

        this.host = host;

    }

    @Override
    public void onClick(View v) {
        AppState.userCategory = "curaf";

        b.k.a.j fm = host.s;

        if (fm != null) {
            b.k.a.r ft = fm.a();
            ft.a(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            ft.a(R.id.frame, new QuizListFragment());
            ft.a((String)null);
            ft.a();
        }
    }
}
