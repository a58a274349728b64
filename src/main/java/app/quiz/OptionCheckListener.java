/*
 * Records the option picked for the current question as a letter in userAnswersList, then
 * refreshes that question's status in the drawer.
 */
package app.quiz;

import android.widget.RadioGroup;

public class OptionCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final AttemptMcqFragment fragment;

    public OptionCheckListener(AttemptMcqFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Remove plus add at qCounter replaces the entry without changing the list size. If no
        // option is checked, as after clearCheck, the stored letter stays as it was.
        if (fragment.optionA.isChecked()) {
            fragment.userAnswersList.remove(fragment.qCounter);
            fragment.userAnswersList.add(fragment.qCounter, "A");
        } else if (fragment.optionB.isChecked()) {
            fragment.userAnswersList.remove(fragment.qCounter);
            fragment.userAnswersList.add(fragment.qCounter, "B");
        } else if (fragment.optionC.isChecked()) {
            fragment.userAnswersList.remove(fragment.qCounter);
            fragment.userAnswersList.add(fragment.qCounter, "C");
        } else if (fragment.optionD.isChecked()) {
            fragment.userAnswersList.remove(fragment.qCounter);
            fragment.userAnswersList.add(fragment.qCounter, "D");
        }
        // Runs even with nothing checked, so a cleared question shows status "2" unless it is
        // marked "3".
        AttemptMcqFragment.saveAnswerAndAdvance(fragment);
    }
}
