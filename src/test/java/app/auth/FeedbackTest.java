/*
 * UI tests for the Feedback screen, driven through the ScreenTestCase helpers against the test
 * server. feedback opens the screen from a fresh start and fills and submits the form. The tests
 * then check the stored feedback row, the dialogs shown for each refused field or for being
 * offline, and that the progress dialog closes after a failed upload.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;

import org.junit.Test;

import java.util.Map;

/** Feedback: the drawer's Feedback item → feed.php. */
public class FeedbackTest extends ScreenTestCase {

    /**
     * start(null) begins with no saved user, so Feedback is reached without logging in.
     */
    static SpeedUp feedback(String message, String email, String contact) {
        SpeedUp activity = start(null);
        click(activity, R.id.feed);
        assertTrue(shown(activity) instanceof FeedbackFragment);
        // Fills all three fields and presses the send button, with no wait for a reply.
        send(activity, message, email, contact);
        return activity;
    }

    static void send(SpeedUp activity, String message, String email, String contact) {
        type(activity, R.id.feed_mess, message);
        type(activity, R.id.feed_email, email);
        type(activity, R.id.feed_contact, contact);
        click(activity, R.id.tro);
    }

    @Test
    public void feedbackIsStoredAndAcknowledged() {
        feedback("Please add more mock tests", "kiran@example.com", "9000000005");
        await(() -> dialogTexts().contains("Your precious feedback has been received, Thank you"));
        Map<String, String> row = server.records("feedback").get(0);
        // Joins the stored contact, email and message so a single assert checks all three fields
        // and which column each one went into.
        assertEquals("9000000005 kiran@example.com Please add more mock tests", row.get("u") + " " + row.get("e") + " " + row.get("m"));
        assertFalse(dialogTexts().contains("Uploading Feed..."));
    }

    @Test
    public void aFailedUploadClosesItsProgress() throws Exception {
        SpeedUp activity = start(null);
        click(activity, R.id.feed);
        // Set before sending, so the upload itself gets the 500 reply.
        serverAnswers(500, "");
        send(activity, "Please add more mock tests", "kiran@example.com", "9000000005");
        await(() -> !dialogTexts().contains("Uploading Feed..."));
    }

    @Test
    public void badFieldsAndOfflineGiveTheirDialogsAndSendNothing() {
        // "Hi" is refused as a message while the email and contact are valid, so only the message
        // check fires.
        SpeedUp activity = feedback("Hi", "kiran@example.com", "9000000005");
        assertTrue(dialogTexts().contains("Kindly enter message in the box"));
        // "k@x" fails the email check, and the nine-digit number below fails the contact check.
        send(activity, "Good app", "k@x", "9000000005");
        assertTrue(dialogTexts().contains("Kindly enter email in the box"));
        send(activity, "Good app", "kiran@example.com", "900000000");
        assertTrue(dialogTexts().contains("Kindly enter correct number in the box"));
        offline();
        send(activity, "Good app", "kiran@example.com", "9000000005");
        assertTrue(dialogTexts().contains("Please check your internet connection"));
        // Lets any queued work finish, so an empty feedback table means no request was made.
        settle();
        assertTrue(server.records("feedback").isEmpty());
        assertFalse(dialogTexts().contains("Your feedback has been submitted successfully"));
    }
}
