/*
 * Opens the tapped quiz from the list. It looks up the Quiz at the given position in the
 * fragment's list and copies its link, name and numeric fields into shared AppState. It then
 * replaces the frame with the MCQ attempt screen, which can only find those values because they
 * are written first.
 */
package app.dailyquiz;

import app.auth.AppState;
import app.quiz.AttemptMcqFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrero.hive.speedup.R;

public class QuizClickHandler implements QuizAdapter.ItemClickListener {
    public final QuizListFetcher owner;

    @Override
    public void selectQuiz(int position) {
        // Each selection resets this to 1 and fixes the time limit at "10".
        AppState.answerCount = 1;
        AppState.questionsUrl = owner.fragment.quizzes.get(position).link;
        AppState.testTitle = owner.fragment.quizzes.get(position).name;
        AppState.testMinutes = "10";
        // lang goes to quizScore. parseInt throws NumberFormatException if the trimmed text is not
        // an integer, for example "12 " works but "12a" does not.
        AppState.quizScore = Integer.parseInt(owner.fragment.quizzes.get(position).lang.trim());
        AppState.quizCount = Integer.parseInt(owner.fragment.quizzes.get(position).cal.trim());
        // As in the line above, "cal" is trimmed here, so surrounding spaces don't make this parse
        // throw.
        AppState.mainCounter = Integer.parseInt(owner.fragment.quizzes.get(position).cal.trim());
        // A null manager means the list is detached, and the state is then set without navigating.
        FragmentManager manager = owner.fragment.getFragmentManager();
        if(manager != null) {
            // Show the quiz screen and keep the list on the back stack
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            fragmentTransaction.replace(R.id.frame, new AttemptMcqFragment());
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        }
    }

    public QuizClickHandler(QuizListFetcher owner) {
        this.owner = owner;
    }
}
