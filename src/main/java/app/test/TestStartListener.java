/*
 * Runs when the user confirms a test: it copies the chosen TestItem's values into AppState, then
 * replaces R.id.frame with InstructionFragment on the back stack.
 */
package app.test;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentTransaction;

import app.auth.AppState;
import app.auth.InstructionFragment;

import com.elrero.hive.speedup.R;

public class TestStartListener implements DialogInterface.OnClickListener {
    public final TestClickHandler owner;
    public final int position;

    public TestStartListener(TestClickHandler owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The position was checked at tap time against owner.fragment.tests, the same list the
        // adapter shows.
        AppState.questionsUrl = owner.fragment.tests.get(position).instructions;
        AppState.testTitle = owner.fragment.tests.get(position).name;
        AppState.testMinutes = owner.fragment.tests.get(position).questionCount;
        // category holds the JSON "lang" value and language holds "cal"; both must be integers
        // after trimming, or parseInt throws NumberFormatException.
        AppState.quizScore = Integer.parseInt(owner.fragment.tests.get(position).category.trim());
        AppState.quizCount = Integer.parseInt(owner.fragment.tests.get(position).language.trim());
        AppState.paymentStatus = owner.fragment.tests.get(position).link;
        AppState.instructionsUrl = owner.fragment.tests.get(position).calendar;

        // If the fragment has left its manager, AppState is updated but no screen change happens.
        if (owner.fragment.getFragmentManager() != null) {
            FragmentTransaction ft = owner.fragment.getFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            ft.replace(R.id.frame, new InstructionFragment());
            ft.addToBackStack((String) null);
            ft.commit();
        }
    }
}
