/*
 * Click handler that replaces the HomeFragment's frame container with a QuizSelectionFragment,
 * animated and added to the back stack, without touching any shared state.
 */
package app.auth;

import android.view.View;

import app.dailyquiz.QuizSelectionFragment;

import com.elrero.hive.speedup.R;

public class ThirdFragmentClickListener implements View.OnClickListener{

    public final HomeFragment host;

    public ThirdFragmentClickListener(HomeFragment host) {

        this.host = host;

    }

    @Override
    public void onClick(View v) {


        androidx.fragment.app.FragmentManager fm = host.getFragmentManager();

        // Null while the host is detached, and the click then has no effect.
        if (fm != null) {
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            ft.replace(R.id.frame, new QuizSelectionFragment());
            ft.addToBackStack((String)null);
            ft.commit();
        }
    }
}
