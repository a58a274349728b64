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
        if (homeFragment.s != null) {
            b.k.a.r transaction = homeFragment.s.a();
            transaction.a(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            transaction.a(R.id.frame, new VideoListFragment());
            transaction.a((String) null);
            transaction.a();
        }
    }
}
