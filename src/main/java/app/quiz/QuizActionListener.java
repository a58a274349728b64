package app.quiz;

import android.view.View;

/**
 * Click handler for the mark button; marks the current question for review.
 */
public class QuizActionListener implements View.OnClickListener {
    public final AttemptMcqFragment quiz;
    public QuizActionListener(final AttemptMcqFragment quiz) {
        this.quiz = quiz;
    }
    @Override
    public void onClick(View v) {
        AttemptMcqFragment.markCurrentForReview(quiz);
    }
}
