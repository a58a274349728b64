/*
 * Click handler that records the current answer, then moves the shared quiz index forward by one,
 * or shows a "No More" dialog when already on the last question. In both cases it resets the
 * language flag and redraws the question from the fragment's shared state.
 */
package app.quiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class NextQuestionListener implements View.OnClickListener {
    public final AttemptMcqFragment quiz;
    public NextQuestionListener(final AttemptMcqFragment quiz) {
        this.quiz = quiz;
    }
    @Override
    public void onClick(View v) {
        AttemptMcqFragment.saveAnswerAndAdvance(quiz);
        // Resets the language flag to 0 before the question is redrawn below.
        quiz.languageFlag = 0;
        // Example: with 10 questions the last index is 9, so at qCounter 9 the counter stays put
        // and the dialog appears; at 8 it moves to 9.
        if (quiz.qCounter != quiz.englishQuestionList.size()-1)
        {
            quiz.qCounter++;
        }
        else
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(quiz.getContext());
            alertDialog.setTitle("No More");
            alertDialog.setMessage("No question available, this was the last question!");
            alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            alertDialog.create().show();
        }

        // Runs on both branches, so after the dialog the last question is redrawn in place.
        AttemptMcqFragment.showQuestion(quiz);
    }
}
