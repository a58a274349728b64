/*
 * Registers a new user through the form reached from Login, then the OTP dialog and OTP screen. It
 * checks the backend's users table, the SQLite saved user, the drawer and AppState afterwards.
 * register fills every field and submits, and enterOtp types the code into the PinView and submits
 * it. The server starts with two users, so a new user is record 2 and a count of 2 means nothing
 * was added.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import app.account.OtpFragment;
import app.imageupload.ImageUploadFragment;

import com.chaos.view.PinView;
import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;

import org.junit.Test;

import java.util.Map;

/** Register and sign up by OTP: Login → register → reg.php → OTP → checkOtp.php. */
public class SignUpTest extends ScreenTestCase {

    /**
     * start(null) opens Login with no saved row; the spinner positions below (1 and 3) are stored
     * as stream CE and course SSC-JE in the first test.
     */
    static SpeedUp register(String contact) {
        SpeedUp activity = start(null);
        click(activity, R.id.new_reg);
        assertTrue(shown(activity) instanceof RegistrationFragment);
        type(activity, R.id.name, "Meena Das");
        type(activity, R.id.email1, "meena@example.com");
        type(activity, R.id.password1, "meena12345");
        type(activity, R.id.contact, contact);
        type(activity, R.id.reffer, "ASHA40");
        ((Spinner) activity.findViewById(R.id.drop_down2)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.drop_down1)).setSelection(3);
        // click only idles the main looper, and the server's reply comes later, so callers await
        // the resulting dialog.
        click(activity, R.id.register);
        return activity;
    }

    static void enterOtp(SpeedUp activity, String otp) {
        ((PinView) activity.findViewById(R.id.pinView)).setText(otp);
        click(activity, R.id.button);
    }

    @Test
    public void aNewNumberSignsUpByOtpAndIsLoggedIn() {
        SpeedUp activity = register("9000000001");
        await(() -> dialogTexts().contains("We have sent OTP to your number!"));
        press("We have sent OTP to your number!", "Continue");
        assertTrue(shown(activity) instanceof OtpFragment);
        // otpFor reads the OTP the server issued for this number, so the right code is entered
        // without fixing a value.
        enterOtp(activity, server.otpFor("9000000001"));
        await(() -> dialogTexts().contains("You are successfully registered to our application"));
        press("You are successfully registered to our application", "Ok");
        assertTrue(shown(activity) instanceof ImageUploadFragment);
        // Record 2 because the two existing users hold 0 and 1; all seven stored fields are joined
        // into one string so a single assertion covers them.
        Map<String, String> user = server.records("users").get(2);
        assertEquals("9000000001 meena@example.com meena12345 Meena Das ASHA40 CE SSC-JE", user.get("contact") + " "
            + user.get("email") + " " + user.get("password") + " " + user.get("name") + " " + user.get("referred_by")
            + " " + user.get("stream") + " " + user.get("course"));
        assertEquals("9000000001", savedUser(activity));
        assertEquals("Meena Das", text(activity, R.id.textName));
        // The referral code the server generated for the new user must reach AppState.
        assertEquals(user.get("reff"), AppState.referralCode);
    }

    @Test
    public void aRegisteredNumberFailsAndAWrongOtpIsRefused() {
        register("9876543210");
        await(() -> dialogTexts().contains("Hey, this number is already registered!"));
        // A duplicate number adds no user, so the count stays at the two starting users.
        assertEquals(2, server.records("users").size());

        SpeedUp activity = register("9000000002");
        await(() -> dialogTexts().contains("We have sent OTP to your number!"));
        press("We have sent OTP to your number!", "Continue");
        String otp = server.otpFor("9000000002");
        // Chooses a code that is always different from the issued one: 1234, or 4321 if the server
        // happened to issue 1234.
        enterOtp(activity, otp.equals("1234") ? "4321" : "1234");
        await(() -> dialogTexts().contains("Hey, the OTP you have entered is incorrect!"));
        assertEquals(2, server.records("users").size());
        // A refused OTP saves no user and leaves the OTP screen shown.
        assertNull(savedUser(activity));
        assertTrue(shown(activity) instanceof OtpFragment);
    }

    @Test
    public void registeringOfflineGivesTheNoInternetDialog() {
        SpeedUp activity = start(null);
        click(activity, R.id.new_reg);
        // Offline after the form is opened, with only the contact typed; the dialog is checked
        // without awaiting because no request is made.
        offline();
        type(activity, R.id.contact, "9000000003");
        click(activity, R.id.register);
        assertTrue(dialogTexts().contains("Hey, you are offline, no internet connection is available!"));
        settle();
        // A null OTP shows the server was never asked about this number.
        assertNull(server.otpFor("9000000003"));
    }
}
