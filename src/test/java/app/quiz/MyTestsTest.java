/*
 * Drives the drawer's My test and My results items in a Robolectric SpeedUp through the
 * QuizTestCase steps, reading each screen and dialog as texts joined with "|" so assertShows can
 * search across them. A bought test is opened by a list row, a confirm dialog, an instructions
 * page with a box to tick, and then its questions. The same dialogs guard both items when no user
 * is saved and when the network is off.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import app.auth.InstructionFragment;
import app.auth.LoginFragment;
import app.test.TestFragment;
import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My tests lists the bought tests; an open one goes through its instructions to the test. Also the rules My tests and My results share. */
public class MyTestsTest extends QuizTestCase {

    @Test
    public void openTestGoesThroughItsInstructionsToTheTest() {
        // Waits for Home and the loaded profile, so the drawer items below already see a logged-in
        // user.
        startAsAsha();
        click(R.id.my_test);
        // The list fills in asynchronously, so the title of one known row is awaited before the
        // rows are read.
        await(() -> screen().contains("SSC Final Test"));
        assertShows(screen(), "SSC Mock Test 1", "2024-05-20");
        // Row 0 is the unlocked test; row 1 is the locked one used in the next test.
        clickRow(R.id.my_test_list, 0);
        assertShows(String.join("|", dialogTexts()), "Are you sure you want to attempt this test?");
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        InstructionFragment instructions = (InstructionFragment) shown();
        // The instructions page comes from the server's base URL, so the WebView's last loaded URL
        // shows which test's page was chosen.
        assertEquals(server.baseUrl() + "/app/pages/ins1.html", shadowOf(instructions.webView).getLastLoadedUrl());
        // Continue works only with the box ticked; the next test shows the dialog it raises
        // otherwise.
        click(R.id.ins_check);
        click(R.id.ins_con);
        // awaitTest also waits for the "Loading MCQ..." dialog to close, so the question and the
        // user's name can be read right after.
        awaitTest();
        assertShows(screen(), "What is 12 + 15?", "Asha Verma");
    }

    @Test
    public void lockedTestAndUntickedConsentSayWhy() {
        startAsAsha();
        click(R.id.my_test);
        clickRow(R.id.my_test_list, 1);
        assertShows(String.join("|", dialogTexts()), "Content Locked", "available from 2030-01-01");
        // The negative button only closes the locked dialog; the user stays on the list screen.
        tapDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shown() instanceof TestFragment);
        clickRow(R.id.my_test_list, 0);
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        // The box is left unticked here, so Continue must refuse and keep the instructions screen.
        click(R.id.ins_con);
        assertShows(String.join("|", dialogTexts()), "Kindly tick the check box to continue");
        assertTrue(shown() instanceof InstructionFragment);
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        // Built with no saved row and no wait for a profile, so the app has no logged-in user.
        activity = Robolectric.buildActivity(SpeedUp.class).setup().get();
        for (int item : new int[] {R.id.my_test, R.id.report}) {
            click(item);
            assertShows(String.join("|", dialogTexts()), "Please Login");
            // The negative button of "Please Login" leads to the login screen, so the loop's
            // second item is clicked from there.
            tapDialog(AlertDialog.BUTTON_NEGATIVE);
            assertTrue(shown() instanceof LoginFragment);
        }
    }

    @Test
    public void userWithoutTestsOrResultsSeesTheEmptyViews() {
        // This user has neither bought tests nor results, so both lists end up empty.
        startAs("9123456780", "Ravi Kumar");
        click(R.id.my_test);
        // An empty list shows its own message view and hides the RecyclerView instead of showing
        // zero rows.
        await(() -> activity.findViewById(R.id.pls).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.my_test_list).getVisibility());
        click(R.id.report);
        await(() -> activity.findViewById(R.id.w21).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.my_result).getVisibility());
    }

    @Test
    public void offlineListsSayNoInternet() {
        startAsAsha();
        // Goes offline only after Home has loaded, so the profile fetch is not affected.
        offline();
        click(R.id.daily_quiz);
        for (int item : new int[] {R.id.reasoning_quiz, R.id.my_test, R.id.report}) {
            click(item);
            assertShows(String.join("|", dialogTexts()), "No Internet", "you are offline");
            // Each dialog is closed before the next item, so tapDialog always acts on the dialog
            // that item raised.
            tapDialog(AlertDialog.BUTTON_NEGATIVE);
        }
    }
}
