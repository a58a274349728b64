package app.auth;

import android.view.View;

import app.whatsnew.WhatsNewFragment;

import com.elrero.hive.speedup.R;

public class SecondFragmentClickListener implements View.OnClickListener {
    public final HomeFragment host;

    public SecondFragmentClickListener(HomeFragment host) {

        this.host = host;

    }

    @Override
    public void onClick(View v) {


        b.k.a.j fm = host.s;

        if (fm != null) {
            b.k.a.r ft = fm.a();
            ft.a(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            ft.a(R.id.frame, new WhatsNewFragment());
            ft.a((String)null);
            ft.a();
        }
    }
}
