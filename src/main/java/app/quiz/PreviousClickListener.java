/*
 * Steps back one question, staying on the first, then redraws it and refreshes its drawer status.
 */
package app.quiz;

import android.view.View;

public class PreviousClickListener implements View.OnClickListener {
    public final AttemptMcqFragment fragment;

    public PreviousClickListener(AttemptMcqFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (fragment.qCounter != 0) {
            fragment.qCounter--;
        }
        // Reset so that the language switch tries Hindi first on the question now shown, while
        // showQuestion picks its texts from quizScore.
        fragment.languageFlag = 0;
        AttemptMcqFragment.showQuestion(fragment);
        AttemptMcqFragment.saveAnswerAndAdvance(fragment);
    }
}
