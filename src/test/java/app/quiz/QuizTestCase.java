package app.quiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;
import app.auth.DatabaseHelper;
import app.auth.HomeFragment;
import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.AppTestCase;

/**
 * Steps the quiz, test and result tests share: Asha's session, the shown screen, list rows and
 * dialog buttons.
 */
public abstract class QuizTestCase extends AppTestCase {
    protected SpeedUp activity;

    /** Starts SpeedUp with Asha's saved row, as after her login, and waits for Home and her profile. */
    protected void startAsAsha() {
        // The seeded user who already has bought tests and results.
        startAs("9876543210", "Asha Verma");
    }

    protected void startAs(String phone, String name) {
        activity = startSpeedUp(phone);
        // The profile name arrives after Home shows, so wait for both before steps that read it.
        await(() -> shown() instanceof HomeFragment && AppState.userName.equals(name));
    }

    /** Drawer "My test": confirms the test in the row, ticks the instructions' box and waits for its questions. */
    protected AttemptMcqFragment startMyTest(int row) {
        click(R.id.my_test);
        clickRow(R.id.my_test_list, row);
        // Positive answers the "attempt this test?" confirmation.
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        click(R.id.ins_check);
        click(R.id.ins_con);
        return awaitTest();
    }

    protected Fragment shown() {
        return shown(activity);
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        // Runs posted work and server replies before the caller asserts.
        settle();
    }

    /** Waits for the list's rows, then taps the row at the position (its R.id.parent_lay if it has one). */
    protected void clickRow(int listId, int position) {
        clickRow(listId, position, R.id.parent_lay);
    }

    protected void clickRow(int listId, int position, int targetId) {
        // Rows bind some time after the adapter is set, so the row's view holder may not exist
        // yet.
        await(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView list = activity.findViewById(listId);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A row without targetId is clicked as a whole.
        View target = row.findViewById(targetId);
        (target != null ? target : row).performClick();
        settle();
    }

    /** Texts of the screen in R.id.frame. */
    protected String screen() {
        // Joined with '|' so an assertion can match a text together with its neighbour.
        return String.join("|", texts(activity.findViewById(R.id.frame)));
    }

    /** Taps the button of the last dialog shown (AlertDialog.BUTTON_POSITIVE / NEGATIVE). */
    protected void tapDialog(int which) {
        // Always the latest dialog, so an older one left open is never tapped.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        settle();
    }

    /** Waits until the test screen shows its first question and its loading dialog is gone. */
    protected AttemptMcqFragment awaitTest() {
        // drawerAdapter is set once the questions arrive, but the loading dialog can still be open
        // at that point.
        await(() -> shown() instanceof AttemptMcqFragment && ((AttemptMcqFragment) shown()).drawerAdapter != null
            && !dialogTexts().contains("Loading MCQ..."));
        return (AttemptMcqFragment) shown();
    }

    /**
     * Substring match, so a part may sit inside a longer text.
     */
    protected static void assertShows(String texts, String... parts) {
        for (String part : parts) {
            assertTrue("'" + part + "' not in " + texts, texts.contains(part));
        }
    }
}
