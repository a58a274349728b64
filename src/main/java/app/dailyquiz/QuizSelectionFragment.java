/*
 * Entry screen of the daily quiz section. onCreateView inflates seven category tiles and gives
 * each one its own click handler. Each handler holds a reference to this fragment so it can reach
 * its FragmentManager. Six of the handlers set AppState.quizCategory and open the quiz list, while
 * the tech tile opens the course selection screen. The fragment keeps no other state.
 */
package app.dailyquiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.elrero.hive.speedup.R;

public class QuizSelectionFragment extends Fragment {

    public RelativeLayout reasoningQuiz;
    public LinearLayout englishQuiz, mathQuiz, gsGkQuiz, computerQuiz, hindiQuiz, techQuiz;
    public View rootView;

    public QuizSelectionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_daily__quiz__selection, container, false);
        // The reasoning tile is a RelativeLayout and the rest are LinearLayouts. These field types
        // must match the layout's views, or the assignment throws ClassCastException.
        reasoningQuiz = rootView.findViewById(R.id.reasoning_quiz);
        englishQuiz = rootView.findViewById(R.id.englis_quiz);
        mathQuiz = rootView.findViewById(R.id.math_quiz);
        gsGkQuiz = rootView.findViewById(R.id.gs_gk_quiz);
        computerQuiz = rootView.findViewById(R.id.computer_quiz);
        hindiQuiz = rootView.findViewById(R.id.hindi_quiz);
        techQuiz = rootView.findViewById(R.id.tech_quiz);
        // Each handler is created per view, so rebuilding the view attaches fresh handlers that
        // point to this fragment.
        reasoningQuiz.setOnClickListener(new OpenReasoningQuiz(QuizSelectionFragment.this));
        englishQuiz.setOnClickListener(new OpenEnglishQuiz(QuizSelectionFragment.this));
        mathQuiz.setOnClickListener(new OpenMathQuiz(QuizSelectionFragment.this));
        hindiQuiz.setOnClickListener(new OpenHindiQuiz(QuizSelectionFragment.this));
        computerQuiz.setOnClickListener(new OpenComputerQuiz(QuizSelectionFragment.this));
        techQuiz.setOnClickListener(new OpenTechQuiz(QuizSelectionFragment.this));
        gsGkQuiz.setOnClickListener(new OpenGsGkQuiz(QuizSelectionFragment.this));
        return rootView;
    }
}
