/*
 * Takes the first bought test through startMyTest and checks how answers are scored and stored on
 * the server. It also checks question navigation and the drawer cell colours, the countdown that
 * ends the test, and the English/Hindi modes of the Hindi quiz list. Offline, the test neither
 * submits nor loads. The cell and assertCells helpers read the drawer's RecyclerView, whose rows
 * exist only once laid out.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.ResultFragment;
import com.elrero.hive.speedup.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** A bought test is answered and submitted; its score is stored and shown. */
public class TakeTestTest extends QuizTestCase {

    @Test
    public void submittedTestIsScoredAndStored() {
        startAsAsha();
        startMyTest(0);
        // Option 2 is the right answer to question 1, and option 1 on question 2 is wrong, so the
        // stored marks are 1.0 positive and 0.25 negative: 1.0 − 0.25 = 0.75.
        click(R.id.Moption2);
        click(R.id.MbuttonNext);
        click(R.id.Moption1);
        click(R.id.MbuttonSubmit);
        await(() -> shown() instanceof ResultFragment);
        List<Map<String, String>> results = server.records("results");
        // Two results are stored beforehand, so the new one is at index 2.
        assertEquals(3, results.size());
        Map<String, String> stored = results.get(2);
        assertEquals("9876543210 SSC Mock Test 1 ssc", stored.get("user") + " " + stored.get("test_name") + " " + stored.get("cate"));
        // time_given 10 is the test's minute limit, which the timer test counts down from.
        assertEquals("0.75 2 1.0 0.25 1.0 10", stored.get("score") + " " + stored.get("attempted") + " " + stored.get("pos")
            + " " + stored.get("neg") + " " + stored.get("left") + " " + stored.get("time_given"));
        assertShows(screen(), "0.75/2", "2/2");
    }

    /** Next, previous, mark for review and the drawer's cells: each state has its colour. */
    @Test
    public void questionsAreWalkedMarkedAndPickedFromTheDrawer() {
        startAsAsha();
        AttemptMcqFragment test = startMyTest(0);
        // Before any move, both cells have shape10.
        assertCells(test, R.drawable.shape10, R.drawable.shape10);
        click(R.id.MbuttonNext);
        click(R.id.MbuttonMark);
        // Question 1, left unanswered, takes shape13; question 2, marked for review, takes
        // shape12.
        assertCells(test, R.drawable.shape13, R.drawable.shape12);
        click(R.id.MbuttonNext);
        // Next on the last question shows a dialog instead of wrapping to the first.
        assertShows(String.join("|", dialogTexts()), "No More", "this was the last question!");
        tapDialog(AlertDialog.BUTTON_NEGATIVE);
        cell(test, 0).performClick();
        settle();
        assertShows(screen(), "QID. 1", "What is 12 + 15?");
        click(R.id.Moption2);
        // Once question 1 has an answer, its cell changes to shape14, and the marked cell keeps
        // shape12.
        assertCells(test, R.drawable.shape14, R.drawable.shape12);
        cell(test, 1).performClick();
        settle();
        assertShows(screen(), "QID. 2", "Which planet");
        // Jumping to question 2 must not carry question 1's checked option over.
        assertEquals(-1, test.Gradios.getCheckedRadioButtonId());
        click(R.id.MbuttonPrevious);
        assertShows(screen(), "QID. 1");
        // Going back shows question 1's saved answer again.
        assertTrue(((RadioButton) activity.findViewById(R.id.Moption2)).isChecked());
    }

    /** The timer counts down from the test's minutes; at zero the test ends and its result shows. */
    @Test
    public void timerEndsTheTest() {
        startAsAsha();
        startMyTest(0);
        pass(60 * 1000);
        // One minute after the start, the display shows 09:00 or 08:5x; the range allows for a
        // second lost between the start and the clock advance.
        assertTrue(screen(), screen().matches(".*\\|(09:00|08:5\\d)\\|.*"));
        click(R.id.Moption2);
        // Ten more minutes passes the 10-minute limit, so the timer's end dialog appears.
        pass(10 * 60 * 1000);
        assertShows(String.join("|", dialogTexts()), "Time Finished", "Your time has finished!");
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        await(() -> shown() instanceof ResultFragment);
        // "10/10" is the full time taken against the time given, and the one right answer gives
        // 1.0/2.
        assertShows(screen(), "10/10", "1.0/2", "1/2");
        assertEquals("10", server.records("results").get(2).get("time_taken"));
    }

    /** English only, both (English first, the switch toggles) and Hindi only, from the Hindi quiz list. */
    @Test
    public void languageModesShowTheirTexts() {
        startAsAsha();
        click(R.id.daily_quiz);
        click(R.id.hindi_quiz);
        // Row 0 is English only, row 1 has both languages and row 2 is Hindi only.
        clickRow(R.id.quiz_list, 0);
        awaitTest();
        click(R.id.lang_switch);
        assertShows(String.join("|", dialogTexts()), "This quiz is not available in Hindi language");
        tapDialog(AlertDialog.BUTTON_NEGATIVE);
        assertShows(screen(), "What is 12 + 15?");
        activity.onBackPressed();
        clickRow(R.id.quiz_list, 1);
        awaitTest();
        assertShows(screen(), "What is the SI unit of force?", "Newton");
        click(R.id.lang_switch);
        // In the two-language quiz the switch swaps the question and options to Hindi, and the
        // next click swaps them back.
        assertShows(screen(), "बल की SI इकाई क्या है?", "न्यूटन");
        click(R.id.lang_switch);
        assertShows(screen(), "What is the SI unit of force?", "Newton");
        activity.onBackPressed();
        clickRow(R.id.quiz_list, 2);
        awaitTest();
        assertShows(screen(), "बल की SI इकाई क्या है?", "न्यूटन");
        click(R.id.lang_switch);
        click(R.id.lang_switch);
        assertShows(String.join("|", dialogTexts()), "This quiz is not available in English language");
    }

    @Test
    public void offlineTestNeitherLoadsNorSubmits() {
        startAsAsha();
        startMyTest(0);
        offline();
        // Submitting offline shows No Internet, keeps the test open and stores nothing.
        click(R.id.MbuttonSubmit);
        assertShows(String.join("|", dialogTexts()), "No Internet");
        tapDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shown() instanceof AttemptMcqFragment);
        assertEquals(2, server.records("results").size());
        activity.onBackPressed();
        settle();
        // A click toggles the box, so it is ticked only if going back left it unticked.
        if (!((CheckBox) activity.findViewById(R.id.ins_check)).isChecked()) {
            click(R.id.ins_check);
        }
        click(R.id.ins_con);
        assertShows(String.join("|", dialogTexts()), "No Internet");
        // Offline, the question list stays empty, since no questions were fetched.
        assertEquals("[]", ((AttemptMcqFragment) shown()).englishQuestionList.toString());
    }

    /** The drawer's row of the question. */
    private static View cell(AttemptMcqFragment test, int position) {
        // The drawer lays out rows lazily, so the row at the position is awaited before it is
        // read.
        RecyclerView drawer = test.recyclerView;
        await(() -> drawer.findViewHolderForAdapterPosition(position) != null);
        return drawer.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertCells(AttemptMcqFragment test, int... shapes) {
        for (int i = 0; i < shapes.length; i++) {
            View label = cell(test, i).findViewById(R.id.Xq1);
            // Compares the drawable resource that the cell label's background was built from; the
            // message counts cells from 1.
            assertEquals("cell " + (i + 1), shapes[i], shadowOf(label.getBackground()).getCreatedFromResId());
        }
    }
}
