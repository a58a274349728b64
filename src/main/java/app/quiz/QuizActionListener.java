package app.quiz;

import android.view.View;

/**
 * Click handler that ends the attempt through the timeout path.
 */
public class QuizActionListener implements View.OnClickListener {
    public final AttemptMcqFragment quiz;
    public QuizActionListener(final AttemptMcqFragment quiz) {
        this.quiz = quiz;
    }
    @Override
    public void onClick(View v) {
        AttemptMcqFragment.finishOnTimeout(quiz);
    }
}
