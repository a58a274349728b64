package app.dailyquiz;

import android.view.View;

import b.k.a.j;
import b.k.a.r;

import app.auth.AppState;

import com.elrero.hive.speedup.R;

/**
 * Opens the quiz list for the computer category.
 */
public class OpenComputerQuiz implements View.OnClickListener {
    public final QuizSelectionFragment fragment;

    public OpenComputerQuiz(QuizSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        j manager = fragment.s;
        if(manager != null) {
            // Must be set before QuizListFragment is created, since it reads the category in
            // onCreateView.
            AppState.quizCategory = "comp";
            // Show the quiz list and keep this screen on the back stack
            r fragmentTransaction = manager.a();
            fragmentTransaction.a(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            fragmentTransaction.a(R.id.frame, new QuizListFragment());
            fragmentTransaction.a((String) null);
            fragmentTransaction.a();
        }
    }
}
