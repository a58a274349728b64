/*
 * Handles a tap on a past-MCQ row. It copies the tapped McqItem's fields into AppState and then
 * replaces the R.id.frame container with a new InstructionFragment added to the back stack.
 * Nothing is handed to InstructionFragment directly, so AppState carries the data.
 */
package app.papers;

import app.auth.AppState;
import app.auth.InstructionFragment;

import app.galrezo.GalreZoAdapter;

import androidx.fragment.app.FragmentTransaction;

import com.elrero.hive.speedup.R;

public class McqItemClickCallback implements GalreZoAdapter.McqClickListener {

    public final McqPreviousFragment fragment;

    public McqItemClickCallback(McqPreviousFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(int position) {

        AppState.questionsUrl = fragment.items.get(position).link;
        AppState.testMinutes = fragment.items.get(position).duration;
        // language and calendar must hold integer text. Otherwise Integer.parseInt throws
        // NumberFormatException after questionsUrl and testMinutes are already set, and no
        // navigation happens.
        AppState.quizScore = Integer.parseInt(fragment.items.get(position).language);
        AppState.quizCount = Integer.parseInt(fragment.items.get(position).calendar);
        AppState.testTitle = fragment.items.get(position).getName();
        AppState.instructionsUrl = fragment.items.get(position).instructions;
        AppState.paymentStatus = AppState.paymentOrderId;
        // getFragmentManager is null once the fragment is detached; AppState is then updated but
        // the screen does not change.
        if (fragment.getFragmentManager() != null) {

            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, new InstructionFragment());
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }
}
