/*
 * Buys mock tests from the new_offer list. The confirm dialog combines the sub total, the wallet
 * and a coupon into a total. A total above the threshold starts Pa, while a low enough total
 * records the purchase at once. It also checks that listing again counts each test once, and that
 * with an empty list Buy shows nothing.
 */
package app.main.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;
import app.course.ContentTestCase;

import com.elrero.hive.speedup.Pa;
import com.elrero.hive.speedup.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class BuyTestsTest extends ContentTestCase {
    /**
     * Logs in, opens new_offer, waits for row 1 so the list is filled, taps r17 and returns the
     * latest dialog, which is the purchase dialog.
     */
    private Dialog buy() {
        loggedIn();
        drawer(R.id.new_offer);
        row(R.id.buy_test_recyclerview, 1);
        tap(R.id.r17);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the coupon and lets the dialog's 3 s pass before it asks coupon.php. */
    private void coupon(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.coupon)).setText(code);
        pass(3000);
    }

    private static String total(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.Xtotal)).getText().toString();
    }

    @Test
    public void walletAndCouponLowerTheTotalThenPa() {
        AppState.productPrice = 1; // as a video purchase leaves it
        Dialog dialog = buy();
        assertEquals("[Railway Mock Test 1, 2024-05-27, 10 mins, 2 Questions, ₹ 99]",
                texts(row(R.id.buy_test_recyclerview, 1)).toString());
        // Worked numbers: sub total 148 minus wallet 50 gives total 98; the coupon field appears
        // in brackets.
        assertEquals("[Confirm purchase, Sub total, 148, Wallet, 50, [Coupon code], Total, 98, Cancel, Confirm]",
                dialogTexts().toString());
        coupon(dialog, "SAVE10");
        // SAVE10 takes 10 off, giving 98 − 10 = 88; the await covers the delayed coupon.php reply.
        await(() -> total(dialog).equals("88"));
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(Pa.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Confirming with a total of 88 starts Pa and sets productPrice to 0, replacing the 1 set
        // above.
        assertEquals(0, AppState.productPrice);
    }

    @Test
    public void theListShownAgainCountsEachTestOnceAndWithNoneListedBuyDoesNothing() throws Exception {
        loggedIn();
        drawer(R.id.new_offer);
        // The row's parent is the RecyclerView, so its adapter count is the number of tests
        // listed.
        int listed = ((RecyclerView) row(R.id.buy_test_recyclerview, 1).getParent()).getAdapter().getItemCount();
        drawer(R.id.news);
        // Visiting news and coming back builds the list again; the same count shows no test was
        // added twice.
        back();
        assertEquals(listed, ((RecyclerView) row(R.id.buy_test_recyclerview, 1).getParent()).getAdapter().getItemCount());
        tap(R.id.r17);
        // The sub total stays 148 after the reload.
        assertEquals("148", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.Xsub_total)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // The server now answers an empty list, so after the next reload tapping r17 opens no
        // dialog.
        serverAnswers(200, "[]");
        drawer(R.id.news);
        back();
        tap(R.id.r17);
        assertTrue(dialogTexts().isEmpty());
    }

    @Test
    public void aCouponBringingTheTotalToThreeOrLessRecordsTheTestsAtOnce() throws Exception {
        // The price 99 is changed to 12 in the seed, which gives a total of 11 before any coupon.
        reseed("\"price\": \"99\"", "\"price\": \"12\"");
        Dialog dialog = buy();
        // An invalid coupon shows "Invalid coupon" and leaves the total at 11.
        coupon(dialog, "NOPE");
        await(() -> dialogTexts().contains("Invalid coupon"));
        assertEquals("11", total(dialog));
        coupon(dialog, "SAVE10");
        // SAVE10 then gives 11 − 10 = 1, within the "three or less" case, so confirm records the
        // tests at once instead of starting Pa.
        await(() -> total(dialog).equals("1"));
        dialog.findViewById(R.id.confirm).performClick();
        await(() -> dialogTexts().contains("Successfully Bought"));
        // Record 2 is the new purchase, after the two existing records; it holds the user, test
        // code T2 and the instructions page URL.
        Map<String, String> bought = server.records("bought_tests").get(2);
        assertEquals("9876543210 T2 " + server.baseUrl() + "/app/pages/ins1.html",
                bought.get("user") + " " + bought.get("code") + " " + bought.get("ins"));
    }
}
