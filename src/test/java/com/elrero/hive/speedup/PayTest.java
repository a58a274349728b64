/*
 * Runs payments through Pa and checks what each kind of purchase records on the server: a test
 * package, a video course and a course package. An unpaid checkout and an offline payment record
 * nothing. Checkout.answerNextAsPaid sets the next checkout to come back paid with the given id.
 * Without it the checkout is not paid, as unpaidCheckoutRecordsNothing relies on. AppState fields
 * set in each test carry the chosen product, much as the buy screens would.
 */
package com.elrero.hive.speedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import app.auth.AppState;
import app.auth.PaymentConfirmDialog;
import app.auth.VideoDialog;

import com.razorpay.Checkout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Paying in Pa through the billing stand-in, and the purchase each kind of product records. */
public class PayTest extends SpeedUpCase {

    /**
     * Id of a user with no tests of his own; startAs takes it as the phone and the bought records
     * are filtered by it.
     */
    static final String RAVI = "9123456780";

    static Pa pay(Intent intent) {
        return Robolectric.buildActivity(Pa.class, intent).setup().get();
    }

    static String message(Pa pa) {
        return pa.messageText.getText().toString();
    }

    @Test
    public void paidTestPackageIsRecordedListedInMyTestsAndOffered() {
        AppState.productPrice = 1; // left by an earlier video course purchase
        SpeedUp activity = startAs(RAVI);
        // Waits for the profile name, so the purchase uses a loaded user.
        await(() -> activity.nameText.getText().toString().equals("Ravi Kumar"));
        activity.findViewById(R.id.new_offer).performClick();
        await(() -> texts(shown(activity).getView()).contains("Railway Mock Test 1"));
        activity.findViewById(R.id.r17).performClick();
        PaymentConfirmDialog confirm = (PaymentConfirmDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog shows the package total before payment.
        assertEquals("148", confirm.totalText.getText().toString());
        Checkout.answerNextAsPaid("pay_T");
        confirm.confirmButton.performClick();
        // Confirming only starts an intent, so Pa is built from it here.
        Pa pa = pay(shadowOf(activity).getNextStartedActivity());
        await(() -> message(pa).equals("Your payment has done successfully"));
        // One purchase of this package records two tests, T1 and T2, for the user.
        assertEquals(List.of("T1", "T2"), server.records("bought_tests").stream()
            .filter(t -> t.get("user").equals(RAVI)).map(t -> t.get("code")).toList());

        pa.payButton.performClick();
        // After success, the pay button starts SpeedUp, which shows an offer to attempt the bought
        // test.
        SpeedUp home = Robolectric.buildActivity(SpeedUp.class, shadowOf(pa).getNextStartedActivity()).setup().get();
        assertTrue(dialogTexts().contains("You have successfully purchased test would you like to attempt now?"));
        home.findViewById(R.id.my_test).performClick();
        await(() -> String.join("|", texts(shown(home).getView())).contains("Railway Mock Test 1"));
    }

    @Test
    public void unpaidCheckoutRecordsNothing() {
        AppState.userId = RAVI;
        AppState.questionIndex = 99;
        // No paid answer was set, so this checkout fails.
        Pa pa = pay(new Intent());
        pass(0);
        assertEquals("Payment Not Successful", message(pa));
        // The pay button stays visible after the failure, so the user can pay again.
        assertEquals(View.VISIBLE, pa.payButton.getVisibility());
        // Lets pending work finish before counting, so a late record would be caught; only the two
        // seeded tests are there.
        settle();
        assertEquals(2, server.records("bought_tests").size());
    }

    @Test
    public void paidVideoCourseIsRecordedAndListedInMyVideos() {
        SpeedUp activity = startAs(RAVI);
        await(() -> activity.nameText.getText().toString().equals("Ravi Kumar"));
        // what the video course catalogue's Buy leaves for the dialog (course VC2 of 149)
        AppState.regNumber = "149";
        // The course code, name and image set here are what the stored purchase and My videos are
        // checked against.
        AppState.categoryName = "VC2";
        AppState.productName = "Surveying";
        AppState.productImage = server.baseUrl() + "/app/images/vc2.png";
        AppState.productDescription = "12 lectures with field examples";
        // onAction(4) opens the VideoDialog read below.
        activity.onAction(4);
        VideoDialog dialog = (VideoDialog) ShadowDialog.getLatestDialog();
        Checkout.answerNextAsPaid("pay_V");
        dialog.confirmButton.performClick();
        Pa pa = pay(shadowOf(activity).getNextStartedActivity());
        await(() -> message(pa).equals("Your payment has done successfully"));
        // Two video purchases are seeded, so the new one is at index 2.
        Map<String, String> bought = server.records("bought_videos").get(2);
        assertEquals(List.of(RAVI, "VC2", "Surveying"), List.of(bought.get("user"), bought.get("cate"), bought.get("course")));

        activity.findViewById(R.id.my_video).performClick();
        await(() -> texts(shown(activity).getView()).contains("Surveying"));
    }

    @Test
    public void paidCoursePackageIsAddedToTheUsersPackages() {
        AppState.userId = RAVI;
        AppState.productPrice = 7; // what a course package's Buy leaves
        AppState.shareText = "PK1";
        AppState.shareUrl = "Full course package";
        AppState.questionIndex = 499;
        Checkout.answerNextAsPaid("pay_C");
        Pa pa = pay(new Intent());
        await(() -> message(pa).equals("Your payment has done successfully"));
        // On success, the bought package code is kept in AppState.coursePackName as a JSON object.
        assertEquals("{\"code\":\"PK1\"}", AppState.coursePackName);
        assertEquals("PK1", server.records("bought_courses").get(0).get("code"));
    }

    @Test
    public void offlinePaymentOfEachKindAsksForNetworkAndRecordsNothing() {
        offline();
        AppState.userId = RAVI;
        // productPrice takes each kind value in turn, so every kind of purchase meets the offline
        // check.
        for (int kind : new int[] {0, 1, 7}) {
            AppState.productPrice = kind;
            // A paid answer is set, so only the offline check can stop the record.
            Checkout.answerNextAsPaid("pay_" + kind);
            pay(new Intent());
            pass(0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Hey, you are offline, no internet connection is available!", shadowOf(dialog).getMessage().toString());
            // The negative button must close the offline dialog.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            pass(0);
            assertFalse(dialog.isShowing());
        }
        settle();
        assertEquals(2, server.records("bought_tests").size());
        assertEquals(2, server.records("bought_videos").size());
        // The two seeded test and video purchases stay as they were, and no course is recorded.
        assertTrue(server.records("bought_courses").isEmpty());
    }
}
