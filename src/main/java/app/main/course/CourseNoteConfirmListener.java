/*
 * On "Yes", replaces the content of R.id.frame with a new CourseFragment and adds the change to
 * the back stack, so Back returns to the list. That CourseFragment is the one imported from
 * app.course2, which shadows this package's class of the same name.
 */
package app.main.course;

import android.content.DialogInterface;

import app.course2.CourseFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrero.hive.speedup.R;

public class CourseNoteConfirmListener implements DialogInterface.OnClickListener {
    public final CourseClickHandler owner;

    @Override
    public void onClick(
            DialogInterface dialogInterface,
            int i
    )
    {

        if(owner.fragment.getFragmentManager() != null) {
            FragmentManager fm = owner.fragment.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.frame, new CourseFragment());
            ft.addToBackStack((String) null);
            ft.commit();
        }
    }

    public CourseNoteConfirmListener(CourseClickHandler clickHandler)
    {
        owner = clickHandler;
    }
}
