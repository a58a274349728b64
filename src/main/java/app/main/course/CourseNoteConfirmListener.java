package app.main.course;

import android.content.DialogInterface;

import app.course2.CourseFragment;

import b.k.a.j;
import b.k.a.r;

import com.elrero.hive.speedup.R;

public class CourseNoteConfirmListener implements DialogInterface.OnClickListener {
    public final CourseClickHandler owner;

    @Override
    public void onClick(
            DialogInterface dialogInterface,
            int i
    )
    {

        if(owner.fragment.s != null) {
            j fm = owner.fragment.s;
            r ft = fm.a();
            ft.a(R.id.frame, new CourseFragment());
            ft.a((String) null);
            ft.a();
        }
    }

    public CourseNoteConfirmListener(CourseClickHandler clickHandler)
    {
        owner = clickHandler;
    }
}
