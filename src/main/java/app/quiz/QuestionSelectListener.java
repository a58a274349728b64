/*
 * Drawer tap handler that jumps the quiz to the tapped position, redraws that question, restores
 * its saved answer and then records the answer, in that order.
 */
package app.quiz;

public class QuestionSelectListener implements QuestionAdapter.OnQuestionSelectedListener {
    public final AttemptMcqFragment quiz;
    public QuestionSelectListener(final AttemptMcqFragment quiz) {
        this.quiz = quiz;
    }
    @Override
    public void onQuestionSelected(final int position)
    {
        quiz.qCounter = position;
        AttemptMcqFragment.showQuestion(quiz);
        quiz.restoreAnswer();
        AttemptMcqFragment.saveAnswerAndAdvance(quiz);
    }
}
