/*
 * Click handler for the tech tile on the quiz selection screen. Unlike the other tiles, it writes
 * three shared AppState values (position 1, category "tech" and the "Quiz Category" label) and
 * opens a course selection screen instead of the quiz list. Those values are in place before the
 * new screen is created.
 */
package app.dailyquiz;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.AppState;
import app.course.CourseSelectionFragment;

import com.elrero.hive.speedup.R;

public class OpenTechQuiz implements View.OnClickListener {
    public final QuizSelectionFragment fragment;

    public OpenTechQuiz(QuizSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getFragmentManager gives null once the fragment is detached, and the click is then
        // ignored.
        FragmentManager manager = fragment.getFragmentManager();
        if(manager != null) {
            AppState.selectedPosition = 1;
            AppState.quizCategory = "tech";
            AppState.orderCurrency = "Quiz Category";
            // Show the category screen and keep this screen on the back stack
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // The same pair is passed for enter/exit and pop, so going back replays these
            // animations.
            fragmentTransaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            fragmentTransaction.replace(R.id.frame, new CourseSelectionFragment());
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        }
    }
}
