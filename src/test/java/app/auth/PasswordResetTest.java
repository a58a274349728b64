/*
 * UI tests for the forgot-password flow. verified walks from Login through the phone and OTP
 * screens to ResetPasswordFragment, using the OTP the test server generated for that number. The
 * tests check that a new password is stored and works for login, that a short or mismatched
 * password is refused, and that an unknown number or a wrong OTP stops the flow.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.account.OtpFragment;
import app.account.ResetPasswordFragment;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;

import org.junit.Test;

/** Forgot password: phone → OTP (checkOTP2.php) → new password (resetPass.php) → Login. */
public class PasswordResetTest extends ScreenTestCase {

    /**
     * Fails if the number is unknown to the server, since OtpFragment would then never show.
     */
    SpeedUp verified(String phone) {
        SpeedUp activity = start(null);
        click(activity, R.id.forget_pass);
        type(activity, R.id.editNumber, phone);
        click(activity, R.id.sendOtp);
        await(() -> shown(activity) instanceof OtpFragment);
        // The test server keeps the OTP it made for each number, so the test can type the correct
        // one.
        SignUpTest.enterOtp(activity, server.otpFor(phone));
        await(() -> shown(activity) instanceof ResetPasswordFragment);
        return activity;
    }

    static void newPassword(SpeedUp activity, String password, String confirm) {
        type(activity, R.id.editPassword1, password);
        type(activity, R.id.editPassword2, confirm);
        click(activity, R.id.sendOtp2);
    }

    @Test
    public void aResetPasswordThenLogsIn() {
        SpeedUp activity = verified("9123456780");
        newPassword(activity, "ravi-new-1", "ravi-new-1");
        await(() -> shown(activity) instanceof LoginFragment);
        // users row 1 is the record for 9123456780; the test then logs in with the new password to
        // show it works.
        assertEquals("ravi-new-1", server.records("users").get(1).get("password"));
        LoginTest.login(activity, "9123456780", "ravi-new-1");
        await(() -> shown(activity) instanceof HomeFragment);
        assertEquals("Ravi Kumar", text(activity, R.id.textName));
    }

    @Test
    public void aShortOrUnmatchedPasswordIsRefused() {
        SpeedUp activity = verified("9123456780");
        newPassword(activity, "ravi123", "ravi123");
        assertTrue(dialogTexts().contains("Kindly enter 8 digit password!"));
        newPassword(activity, "ravi-new-1", "ravi-new-2");
        assertTrue(dialogTexts().contains("Your confirm password is not matching!"));
        settle();
        assertTrue(shown(activity) instanceof ResetPasswordFragment);
        // The stored password is still the seeded one, so neither refused attempt reached the
        // server.
        assertEquals("ravi12345", server.records("users").get(1).get("password"));
    }

    @Test
    public void anUnknownNumberOrAWrongOtpGoesNoFurther() {
        SpeedUp activity = start(null);
        click(activity, R.id.forget_pass);
        type(activity, R.id.editNumber, "9000000009");
        click(activity, R.id.sendOtp);
        await(() -> dialogTexts().contains("Hey, this number is not registered!"));
        // No OTP exists for the unregistered number, so the server never generated one.
        assertNull(server.otpFor("9000000009"));

        // The same phone field is reused after the dialog, now with a registered number.
        type(activity, R.id.editNumber, "9123456780");
        click(activity, R.id.sendOtp);
        await(() -> shown(activity) instanceof OtpFragment);
        // Picks an OTP that is surely wrong: "4321" when the real one is "1234", otherwise "1234".
        SignUpTest.enterOtp(activity, server.otpFor("9123456780").equals("1234") ? "4321" : "1234");
        await(() -> dialogTexts().contains("Hey, the OTP you have entered is incorrect!"));
        assertTrue(shown(activity) instanceof OtpFragment);
    }
}
