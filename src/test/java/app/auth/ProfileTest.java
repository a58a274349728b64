/*
 * Drives the logged-in profile screen opened from the drawer. It checks the details shown, logout
 * followed by a second login, the offline panel, and the profile-picture upload screen in both its
 * online and offline cases. profile() starts SpeedUp with the saved user 9876543210 and opens the
 * profile, so each test begins there. Results are read back through the backend's records, the
 * SQLite saved-user row and the static AppState fields.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.imageupload.ImageUploadFragment;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** Profile, logout and the profile picture: the drawer's profile header, logged in. */
public class ProfileTest extends ScreenTestCase {

    /**
     * Fails straight away unless the frame shows ProfileFragment after the tap, so any later
     * failure belongs to the test itself and not to reaching the screen.
     */
    static SpeedUp profile() {
        SpeedUp activity = start("9876543210");
        click(activity, R.id.profile_access);
        assertTrue(shown(activity) instanceof ProfileFragment);
        return activity;
    }

    @Test
    public void theProfileShowsTheUserAndLogoutReturnsToLogin() {
        SpeedUp activity = profile();
        // Only the first seven texts of the details panel r21 are compared, in layout order, so
        // anything the panel shows after them does not matter.
        assertEquals(List.of("Asha Verma", "asha@example.com", "9876543210", "B.Tech", "Science", "2", "60"),
            texts(activity.findViewById(R.id.r21)).subList(0, 7));
        click(activity, R.id.logout_btn);
        // press finds the showing dialog by its message and clicks its "Yes" button, throwing with
        // every dialog text if there is no such dialog.
        press("Please confirm you want to logout from app?", "Yes");
        assertTrue(shown(activity) instanceof LoginFragment);
        // After logout, Login is the only entry left on the back stack.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // savedUser reads the last row of mysystem, so null means no saved row remains; the
        // cleared userId and the drawer's "Login / Register" and "NA" show the in-memory state was
        // reset as well.
        assertNull(savedUser(activity));
        assertEquals("", AppState.userId);
        assertEquals("Login / Register", text(activity, R.id.textName));
        assertEquals("NA", text(activity, R.id.walletText));
        // A second user logs in on the same activity, which checks that the drawer header fills in
        // again after the logout cleared it.
        LoginTest.login(activity, "9123456780", "ravi12345");
        await(() -> shown(activity) instanceof HomeFragment);
        assertEquals("Ravi Kumar", text(activity, R.id.textName));
    }

    @Test
    public void offlineTheProfileShowsItsOfflinePanel() {
        SpeedUp activity = start("9876543210");
        // Going offline before the tap lets the profile decide between its panels on its first
        // view.
        offline();
        click(activity, R.id.profile_access);
        assertEquals(View.GONE, activity.findViewById(R.id.r21).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.r20).getVisibility());
    }

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheUsers() throws Exception {
        SpeedUp activity = profile();
        click(activity, R.id.p_img);
        assertTrue(shown(activity) instanceof ImageUploadFragment);
        click(activity, R.id.upload_img_btn); // with no picture picked yet, the picker opens
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // The picker intent is kept because receiveResult below must be given the very request the
        // app started.
        click(activity, R.id.upload_img);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 16×16 PNG is written so that the returned file URI points at image data that can
        // be decoded.
        File file = new File(activity.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file URI as the picker's answer to that request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        click(activity, R.id.upload_img_btn);
        await(() -> dialogTexts().contains("Your profile picture has been uploaded successfully"));
        // The first upload record; its name is the stored file name, which both the user's img and
        // AppState.userImage must end with under /app/images/.
        Map<String, String> upload = server.records("uploads").get(0);
        assertEquals("9876543210", upload.get("user"));
        assertTrue(server.records("users").get(0).get("img").endsWith("/app/images/" + upload.get("name")));
        assertTrue(AppState.userImage.endsWith("/app/images/" + upload.get("name")));
        assertEquals("Continue To Home", text(activity, R.id.skip));
        press("Your profile picture has been uploaded successfully", "Ok");
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void uploadOfflineWarnsAndSkipGoesHome() {
        SpeedUp activity = profile();
        // The camera entry opens the same upload screen as the picture does.
        click(activity, R.id.camera);
        assertTrue(shown(activity) instanceof ImageUploadFragment);
        // The connection is cut only after the upload screen is shown, so the check happens on the
        // upload click.
        offline();
        click(activity, R.id.upload_img_btn);
        assertTrue(dialogTexts().contains("Please check your internet connection"));
        click(activity, R.id.skip);
        assertTrue(shown(activity) instanceof HomeFragment);
        // An empty uploads table confirms the offline click never reached the server.
        assertTrue(server.records("uploads").isEmpty());
    }
}
