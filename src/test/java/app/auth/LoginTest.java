/*
 * UI tests for the Login screen, which start(null) opens when no user is saved. login types a user
 * and password and presses submit. The tests check a successful login, which fills the header and
 * AppState and saves the user. They also check that a wrong password, a failed or incomplete
 * reply, short fields and offline mode each leave the user logged out. A last test toggles the
 * password eye.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;

import org.junit.Test;

/** Login: the screen SpeedUp opens with no saved user. */
public class LoginTest extends ScreenTestCase {

    /**
     * Only submits the form; callers await whatever outcome they expect.
     */
    static void login(SpeedUp activity, String user, String password) {
        type(activity, R.id.email, user);
        type(activity, R.id.password, password);
        click(activity, R.id.submit);
    }

    @Test
    public void aKnownUserLogsInAndHomeOpens() {
        SpeedUp activity = start(null);
        assertTrue(shown(activity) instanceof LoginFragment);
        login(activity, "9876543210", "asha12345");
        await(() -> shown(activity) instanceof HomeFragment);
        assertEquals("Asha Verma", text(activity, R.id.textName));
        // The wallet and referral code come from the server's record for this user.
        assertEquals("60", text(activity, R.id.walletText));
        assertEquals("ASHA40", AppState.referralCode);
        // The user is saved only on success; the refusal tests expect null here.
        assertEquals("9876543210", savedUser(activity));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        SpeedUp activity = start(null);
        login(activity, "9876543210", "wrongpass1");
        await(() -> dialogTexts().contains("No user with this username and password!"));
        assertTrue(shown(activity) instanceof LoginFragment);
        assertNull(savedUser(activity));
        // The header keeps its logged-out text after a refused login.
        assertEquals("Login / Register", text(activity, R.id.textName));
    }

    @Test
    public void aFailedOrIncompleteReplyClosesTheProgressAndLogsNoOneIn() throws Exception {
        SpeedUp activity = start(null);
        // The first login gets a server error; the second gets a 200 reply whose row has only a
        // contact and a wallet. Neither may log anyone in, and both must close the progress
        // dialog.
        serverAnswers(500, "");
        login(activity, "9876543210", "asha12345");
        await(() -> !dialogTexts().contains("Loading..."));
        serverAnswers(200, "[{\"contact\": \"9876543210\", \"wallet\": \"60\"}]");
        login(activity, "9876543210", "asha12345");
        await(() -> !dialogTexts().contains("Loading..."));
        assertTrue(shown(activity) instanceof LoginFragment);
        // An empty userId shows that neither reply set the logged-in state.
        assertEquals("", AppState.userId);
        assertNull(savedUser(activity));
    }

    @Test
    public void shortFieldsAndOfflineGiveTheirDialogs() {
        SpeedUp activity = start(null);
        // A nine-digit user and then a seven-character password each trip their length check
        // before any request is sent.
        login(activity, "987654321", "asha12345");
        assertTrue(dialogTexts().contains("Hey, you had entered incorrect email!"));
        login(activity, "9876543210", "asha123");
        assertTrue(dialogTexts().contains("Hey, your password length should be 8!"));
        offline();
        login(activity, "9876543210", "asha12345");
        assertTrue(dialogTexts().contains("Hey, you are offline, no internet connection is available!"));
        // Lets queued work finish, so the final checks see no late login.
        settle();
        assertTrue(shown(activity) instanceof LoginFragment);
        assertEquals("", AppState.userId);
    }

    @Test
    public void theEyeIconMasksAndShowsThePassword() {
        SpeedUp activity = start(null);
        EditText password = activity.findViewById(R.id.password);
        ImageView eye = activity.findViewById(R.id.pass1);
        // The first click masks the field and shows view_pass2; the second click clears the
        // transformation and restores view_pass.
        click(activity, R.id.pass1);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.view_pass2, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(activity, R.id.pass1);
        assertNull(password.getTransformationMethod());
        assertEquals(R.drawable.view_pass, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }
}
