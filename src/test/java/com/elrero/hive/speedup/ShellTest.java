/*
 * Checks the app's start and shell through Robolectric. Each test builds Splash or SpeedUp, with
 * or without a saved user row, against the per-test backend and the AppState reset that
 * AppTestCase provides, then drives the main looper. pass moves the looper clock for the app's
 * timers and posted fragment commits. await and settle spin the looper in real time until Volley's
 * answers arrive. Static AppState fields set before a start decide which screen opens, and they
 * stay set for any later start within the same test.
 */
package com.elrero.hive.speedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.auth.AppState;
import app.auth.FeedbackFragment;
import app.auth.HomeFragment;
import app.auth.JobNotificationFragment;
import app.auth.LoginFragment;
import app.auth.ProfileFragment;
import app.auth.UnavailableDialog;
import app.auth.UpdateDialog;
import app.main.test.TestListFragment;
import app.referral.ReferEarnFragment;
import app.test.TestFragment;
import app.whatsnew.WhatsNewFragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The app's start and shell: splash, session, version check, offline start, drawer, Back, push. */
public class ShellTest extends SpeedUpCase {

    @Test
    public void splashTypesTheWholeSloganThenOpensSpeedUp() {
        // setup() takes the activity through create, start and resume, so the splash's timers are
        // already posted before the clock is moved.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Nothing is started at 4.4 s of looper time, but SpeedUp is started 0.1 s later, so the
        // hand-over falls due within that 100 ms window.
        pass(4400);
        assertNull(shadowOf(splash).getNextStartedActivity());
        pass(100);
        assertEquals(SpeedUp.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself as it opens SpeedUp, so Back cannot return to it.
        assertTrue(splash.isFinishing());
        // The slogan is checked a further second on, once all typing posted to the looper has run.
        pass(1000);
        assertEquals("Your success is our dream...", splash.typeWriter.getText().toString());
    }

    @Test
    public void withoutSavedUserLoginAndEmptyHeader() {
        SpeedUp activity = start();
        // settle gives any request made at start half a second to answer, so the header and dialog
        // checks see the settled state; dialogTexts counts only dialogs still showing.
        settle();
        assertTrue(shown(activity) instanceof LoginFragment);
        assertEquals("Login / Register", activity.nameText.getText().toString());
        assertEquals("NA", activity.walletText.getText().toString());
        assertTrue(dialogTexts().isEmpty());
    }

    @Test
    public void savedUserOpensHomeAndLoadsProfile() {
        SpeedUp activity = startAs("9876543210");
        assertTrue(shown(activity) instanceof HomeFragment);
        // The first dialog shown during setup is the profile loader, and its window holds only
        // that text.
        assertEquals(List.of("Loading Profile..."), texts(ShadowDialog.getShownDialogs().get(0).getWindow().getDecorView()));
        // await is needed here, not pass, because the name comes from the backend's fetch_user
        // answer over real HTTP on Volley's threads.
        await(() -> activity.nameText.getText().toString().equals("Asha Verma"));
        assertEquals("60", activity.walletText.getText().toString());
        // The picture is fetched by Picasso through the proxy the base class installs; a
        // BitmapDrawable in the view means it arrived.
        await(() -> {
            pass(100); // Picasso hands its results over after a delay on the looper clock
            return activity.userProfileImage.getDrawable() instanceof BitmapDrawable;
        });
    }

    @Test
    public void shareCountOpensNotesOrCourseVideos() {
        // shareCount is reset to 0 before each test, and 777 sends a logged-in start to Notes
        // instead of Home.
        AppState.shareCount = 777;
        assertTrue(shown(startAs("9876543210")) instanceof app.notes.NotesFragment);
        // 888 opens the course video list even with no saved user; the second start sees the new
        // value because AppState is static.
        AppState.shareCount = 888;
        assertTrue(shown(start()) instanceof app.selvotro.VideoListFragment);
    }

    @Test
    public void versionCheck() {
        // ver.php answers whatever setVersion set, and "404" makes SpeedUp show a dialog the user
        // cannot dismiss.
        server.setVersion("404");
        start();
        await(() -> ShadowDialog.getLatestDialog() instanceof UnavailableDialog);
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

        // The same backend now answers "26", which the app treats as needing an update; a second
        // SpeedUp is started in the same test, so getLatestDialog gives that one's dialog.
        server.setVersion("26");
        start();
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog update = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(update).isCancelable());
        update.updateButton.performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.elrero.hive.speedup", store.getDataString());
    }

    @Test
    public void offlineStartOpensNoInternetScreen() {
        // The active network is cleared before the start, so SpeedUp sees no connection during
        // setup.
        offline();
        SpeedUp activity = start();
        assertEquals(No_Internet_Con.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushMessageIsBroadcastAndTopicSubscribed() {
        start();
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("myupdate"));
        List<String> bodies = new ArrayList<>();
        // The receiver is registered after start, so it only collects what the service broadcasts
        // on the local "MyData" action.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bodies.add(intent.getStringExtra("body"));
            }
        }, new IntentFilter("MyData"));
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra(RemoteMessage.KEY_TITLE, "News").putExtra(RemoteMessage.KEY_BODY, "New test added");
        // Each delivery builds a fresh service and uses its own start id (1, then 2).
        Robolectric.buildService(MyFireBaseInstance.class, message).create().startCommand(0, 1);
        // A data-only message has no body and must broadcast nothing, so exactly one body is
        // expected.
        Intent dataOnly = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("score", "5");
        Robolectric.buildService(MyFireBaseInstance.class, dataOnly).create().startCommand(0, 2);
        assertEquals(List.of("New test added"), bodies);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackGoesBackThenAsksExit() {
        AppState.selectedPosition = 2; // left by Notes
        SpeedUp activity = startAs("9876543210");
        activity.findViewById(R.id.nav).performClick();
        activity.findViewById(R.id.cutoffvac).performClick();
        // The cut-off categories come from the backend, so the test waits until they are drawn
        // instead of moving the clock.
        await(() -> texts(shown(activity).getView()).containsAll(List.of("Cut Off", "SSC", "Railway")));
        // items and screens are parallel arrays: clicking items[i] must show screens[i].
        int[] items = {R.id.my_video, R.id.profile_access, R.id.my_test, R.id.report, R.id.new_offer, R.id.news,
            R.id.job_notification, R.id.reffer_earn, R.id.feed};
        Class<?>[] screens = {app.course2.CourseFragment.class, ProfileFragment.class, TestFragment.class,
            app.result.ResultFragment.class, TestListFragment.class, WhatsNewFragment.class,
            JobNotificationFragment.class, ReferEarnFragment.class, FeedbackFragment.class};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            // pass(0) runs the fragment transaction that the click posted, without moving the
            // clock.
            pass(0);
            assertEquals(screens[i], shown(activity).getClass());
        }
        // Logout and Rate Us leave Feedback in the frame, and Rate Us opens the store page.
        activity.findViewById(R.id.logout).performClick();
        activity.findViewById(R.id.rateus).performClick();
        pass(0);
        assertEquals(FeedbackFragment.class, shown(activity).getClass());
        assertEquals("https://play.google.com/store/apps/details?id=com.elrero.hive.speedup",
            shadowOf(activity).getNextStartedActivity().getDataString());

        // Back returns to the screen before Feedback, so each drawer screen was put on the back
        // stack.
        activity.onBackPressed();
        pass(0);
        assertEquals(ReferEarnFragment.class, shown(activity).getClass());
        // Back is pressed until one entry is left, and at that point the frame shows Home.
        while (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            activity.onBackPressed();
            pass(0);
        }
        assertTrue(shown(activity) instanceof HomeFragment);
        // Back on Home asks before leaving instead of popping, and the positive button finishes
        // the activity.
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(exit).getTitle().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pass(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedOutCutOffAndProfileOpenLogin() {
        SpeedUp activity = start();
        for (int id : new int[] {R.id.cutoffvac, R.id.profile_access}) {
            // My Test is clicked before each item, so each item is tried from a screen reached
            // through the drawer rather than straight after start.
            activity.findViewById(R.id.my_test).performClick();
            pass(0);
            activity.findViewById(id).performClick();
            pass(0);
            assertTrue(shown(activity) instanceof LoginFragment);
        }
    }
}
