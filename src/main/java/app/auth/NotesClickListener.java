/*
 * On click, stores a position and the label "Notes" in shared AppState, then replaces the frame
 * container with a CourseSelectionFragment, animated and added to the back stack so Back returns
 * here.
 */
package app.auth;

import android.view.View;

import app.course.CourseSelectionFragment;

import com.elrero.hive.speedup.R;

public class NotesClickListener implements View.OnClickListener {
    public final HomeFragment host;

    public NotesClickListener(HomeFragment host) {

        this.host = host;

    }

    @Override
    public void onClick(View v) {
        // The new fragment gets no arguments, so these shared fields are the only values this
        // click sets for it.
        AppState.selectedPosition = 2;
        AppState.orderCurrency="Notes";

        androidx.fragment.app.FragmentManager fm = host.getFragmentManager();

        // Null when the host fragment is detached, and the click is then ignored.
        if (fm != null) {
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            ft.replace(R.id.frame, new CourseSelectionFragment());
            ft.addToBackStack((String)null);
            ft.commit();
        }
    }
}
