/*
 * Replaces the activity's R.id.frame container with a new VideoListFragment and records the
 * transaction on the back stack, so Back returns to the home screen.
 */
package app.auth;

import android.view.View;

import com.elrero.hive.speedup.R;
import app.selvotro.VideoListFragment;

public class LiveClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public LiveClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        androidx.fragment.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, new VideoListFragment());
        transaction.addToBackStack((String) null);
        transaction.commit();
    }
}
