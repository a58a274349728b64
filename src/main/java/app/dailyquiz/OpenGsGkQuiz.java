/*
 * Click handler for the GS/GK tile on the quiz selection screen. It stores "gsgk" in the shared
 * AppState category and then swaps the frame container to a new quiz list, which reads that
 * category when it builds its view. The category must therefore be written before the transaction
 * runs.
 */
package app.dailyquiz;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.AppState;

import com.elrero.hive.speedup.R;

public class OpenGsGkQuiz implements View.OnClickListener {
    public final QuizSelectionFragment fragment;

    public OpenGsGkQuiz(QuizSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getFragmentManager gives null once the fragment is detached, and the click is then
        // ignored.
        FragmentManager manager = fragment.getFragmentManager();
        if(manager != null) {
            AppState.quizCategory = "gsgk";
            // Show the quiz list and keep this screen on the back stack
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            // The same pair is passed for enter/exit and pop, so going back replays these
            // animations.
            fragmentTransaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            fragmentTransaction.replace(R.id.frame, new QuizListFragment());
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        }
    }
}
