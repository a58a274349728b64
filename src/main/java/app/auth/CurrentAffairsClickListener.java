/*
 * Click handler for a HomeFragment view: it records the quiz category in shared AppState, then
 * swaps the frame container to a QuizListFragment with custom animations and a back-stack entry.
 */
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
        AppState.quizCategory = "curaf";

        androidx.fragment.app.FragmentManager fm = host.getFragmentManager();

        // getFragmentManager returns null while the host is not attached, and the click then does
        // nothing.
        if (fm != null) {
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            ft.replace(R.id.frame, new QuizListFragment());
            ft.addToBackStack((String)null);
            ft.commit();
        }
    }
}
