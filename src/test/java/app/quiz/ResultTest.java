/*
 * Checks the result screen after a quiz is submitted: the score, the attempted count, the
 * per-question review kept in AppState.liveClassList, and the Retry and Home buttons. It also
 * checks the My results list, which must show each stored result once even when opened again, and
 * a stored result's detail.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;
import app.auth.HomeFragment;
import app.auth.ResultFragment;
import app.auth.result.QuizResultItem;
import com.elrero.hive.speedup.R;

import org.junit.Test;

/** The result of a test, with its review, Retry and Home; My results. */
public class ResultTest extends QuizTestCase {

    /** A wrong answer costs its negative mark, an unanswered one nothing. */
    @Test
    public void resultShowsTheScoreAndReviewAndRetriesOrGoesHome() {
        startAsAsha();
        click(R.id.daily_quiz);
        click(R.id.gs_gk_quiz);
        // Row 1 of this quiz list opens a two-question quiz; only the first question is answered,
        // with option 1.
        clickRow(R.id.quiz_list, 1);
        awaitTest();
        click(R.id.Moption1);
        click(R.id.MbuttonSubmit);
        assertTrue(shown() instanceof ResultFragment);
        // Option 1 (A) is wrong for the first question, whose answer is B, so it costs 0.25, and
        // the unanswered second question costs nothing: 0 − 0.25 gives "-0.25/2" with 1 of 2
        // attempted.
        assertShows(screen(), "1/2", "-0.25/2", "0.0", "0.25", "2.0");
        assertEquals(2, AppState.liveClassList.size());
        QuizResultItem first = AppState.liveClassList.get(0);
        QuizResultItem second = AppState.liveClassList.get(1);
        assertEquals("What is the SI unit of force? A B", first.question + " " + first.userAnswer + " " + first.correctAnswer);
        // An unanswered question is stored with userAnswer "0".
        assertEquals("2 0 A", second.number + " " + second.userAnswer + " " + second.correctAnswer);
        // Retry reopens the same quiz from its first question with no option checked (-1 from the
        // RadioGroup).
        click(R.id.r19);
        awaitTest();
        assertShows(screen(), "QID. 1", "What is the SI unit of force?");
        assertEquals(-1, ((AttemptMcqFragment) shown()).Gradios.getCheckedRadioButtonId());
        activity.onBackPressed();
        settle();
        click(R.id.r18);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void myResultsListEachResultOnceAndOpenItsDetail() {
        startAsAsha();
        click(R.id.report);
        // Two results are already stored before a test is taken here.
        await(() -> rows() == 2);
        assertShows(screen(), "SSC Mock Test 1", "JE Mock 1", "1/2.0", "2024-05-21", "ssc");
        startMyTest(0);
        click(R.id.Moption1);
        click(R.id.MbuttonSubmit);
        await(() -> shown() instanceof ResultFragment);
        click(R.id.report);
        // After one more submission there are 3 rows, and opening the list again must not add
        // duplicates.
        await(() -> rows() == 3);
        click(R.id.report);
        await(() -> rows() == 3);
        clickRow(R.id.my_result, 0);
        assertTrue(shown() instanceof ResultFragment);
        assertShows(screen(), "6/10", "2/2.0", "1.0/2.0", "Positive marks|1.0|Negative marks|0.25|");
        // A result opened from My results hides Retry.
        assertEquals(View.GONE, activity.findViewById(R.id.r19).getVisibility());
    }

    /**
     * Returns -1 while the list or its adapter is not there yet, so await keeps polling instead of
     * failing.
     */
    private int rows() {
        RecyclerView list = activity.findViewById(R.id.my_result);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
