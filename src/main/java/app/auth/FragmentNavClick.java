/*
 * On click, swaps the screen in the frame container for a VideoListFragment with enter and exit
 * animations, and adds it to the back stack so Back returns home.
 */
package app.auth;

import android.view.View;

import app.video.VideoListFragment;

import com.elrero.hive.speedup.R;

public class FragmentNavClick implements View.OnClickListener {

    public final HomeFragment homeFragment;

    public FragmentNavClick(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        //start video fragments
        if (homeFragment.getFragmentManager() != null) {
            androidx.fragment.app.FragmentTransaction transaction = homeFragment.getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            transaction.replace(R.id.frame, new VideoListFragment());
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }
}
