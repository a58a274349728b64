/*
 * Switches the current question's text and options between English and Hindi on each tap of the
 * language icon. The fragment's languageFlag picks the direction, and AppState.quizScore decides
 * which languages the test has: English for 1 or 3, Hindi for 2 or 3.
 */
package app.quiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.auth.AppState;

public class LanguageSwitchListener implements View.OnClickListener {
    public final AttemptMcqFragment fragment;

    public LanguageSwitchListener(AttemptMcqFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Flag 1 tries English and sets the flag to 0; flag 0 tries Hindi and sets it to 1. The flag
     * flips even when a dialog says the language is missing, so the next tap tries the other
     * language. Example: with quizScore 3 and flag 0, one tap shows Hindi and the next shows
     * English. With quizScore 1, the first tap shows the dialog and the second shows English
     * again. Only the texts change; the stored answers, the checked option and the drawer status
     * stay as they were.
     */
    public void onClick(View v) {
        if (fragment.languageFlag == 1) {
            if (AppState.quizScore == 1 || AppState.quizScore == 3) {
                fragment.Tquestion.setText(fragment.englishQuestionList.get(fragment.qCounter));
                fragment.optionA.setText(fragment.ans1List.get(fragment.qCounter));
                fragment.optionB.setText(fragment.ans2List.get(fragment.qCounter));
                fragment.optionC.setText(fragment.ans3List.get(fragment.qCounter));
                fragment.optionD.setText(fragment.ans4List.get(fragment.qCounter));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setTitle("Not Available");
                builder.setMessage("This quiz is not available in English language");
                builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
            fragment.languageFlag = 0;
        } else if (fragment.languageFlag == 0) {
            if (AppState.quizScore == 2 || AppState.quizScore == 3) {
                fragment.Tquestion.setText(fragment.hindiQuestionList.get(fragment.qCounter));
                fragment.optionA.setText(fragment.hinans1List.get(fragment.qCounter));
                fragment.optionB.setText(fragment.hinans2List.get(fragment.qCounter));
                fragment.optionC.setText(fragment.hinans3List.get(fragment.qCounter));
                fragment.optionD.setText(fragment.hinans4List.get(fragment.qCounter));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setTitle("Not Available");
                builder.setMessage("This quiz is not available in Hindi language");
                builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
            fragment.languageFlag = 1;
        }
    }
}
