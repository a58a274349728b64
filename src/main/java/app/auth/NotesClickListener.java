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
        AppState.selectedPosition = 2;
        AppState.orderCurrency="Notes";

        b.k.a.j fm = host.s;

        if (fm != null) {
            b.k.a.r ft = fm.a();
            ft.a(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            ft.a(R.id.frame, new CourseSelectionFragment());
            ft.a((String)null);
            ft.a();
        }
    }
}
