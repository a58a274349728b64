package app.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTestCase;

import java.util.ArrayList;

/** Helpers of the account and home tests: SpeedUp as the launcher starts it, its frame, fields and dialogs. */
public abstract class ScreenTestCase extends AppTestCase {
    /** SpeedUp with no saved user (Login), or with the user's SQLite row (Home, profile fetched). */
    protected static SpeedUp start(String savedUser) {
        // Only a saved user triggers a profile fetch, so Login has no name to wait for.
        SpeedUp activity = startSpeedUp(savedUser);
        if (savedUser != null) {
            await(() -> AppState.userName.length() > 0);
        }
        settle();
        return activity;
    }

    protected static String text(SpeedUp activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(SpeedUp activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(SpeedUp activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper, such as fragment transactions, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button with that text in the showing dialog whose texts include the given one. */
    protected static void press(String dialogText, String button) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also returns dismissed dialogs, so isShowing filters them out.
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(dialogText)) {
                // Only the positive and negative buttons are searched. A neutral button is never
                // pressed.
                for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                    Button b = ((AlertDialog) dialog).getButton(which);
                    if (b != null && b.getText().toString().equals(button)) {
                        b.performClick();
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        // Lists the texts of the dialogs that are showing, to tell why none matched.
        throw new AssertionError("no showing dialog with " + dialogText + " / " + button + ": " + dialogTexts());
    }

    /** The last user id saved in SQLite (table mysystem), or null. */
    protected static String savedUser(Context context) {
        // Both the cursor and the helper are closed on return.
        try (DatabaseHelper helper = new DatabaseHelper(context);
             Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT pina FROM mysystem", null)) {
            // The last row is the most recent save. An empty table gives null.
            return cursor.moveToLast() ? cursor.getString(0) : null;
        }
    }
}
