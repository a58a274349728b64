/*
 * Opens CoursesFragment in the R.id.frame container with custom animations and a back-stack entry;
 * does nothing when the fragment has no FragmentManager.
 */
package app.auth;

import android.view.View;

import com.elrero.hive.speedup.R;
import app.papers.CoursesFragment;

public class PrePaperClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PrePaperClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (fragment.getFragmentManager() != null) {
            androidx.fragment.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            // The order is enter, exit, pop enter, pop exit, so the same pair plays going forward
            // and when Back pops the entry.
            transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            transaction.replace(R.id.frame, new CoursesFragment());
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }
}
