/*
 * Handles the payment-status reply. Any reply sets AppState.paymentState to 2 and closes the
 * spinner; the activity's message shows success only when the body is exactly "1".
 */
package app.auth;

import com.elrero.hive.speedup.Pa;

import common.progress.ProgressHelper;

public class PaymentResponseListener implements com.android.volley.Response.Listener {
    public final Pa paymentActivity;

    public PaymentResponseListener(Pa activity) {
        paymentActivity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        AppState.paymentState = 2;
        // Compared without trimming, so "1" followed by a newline counts as a cancellation.
        if (result.equals("1")) {
            paymentActivity.messageText.setText("Your payment has done successfully");
        } else {
            paymentActivity.messageText.setText("You order has been canceled!");
        }
        ProgressHelper.dismiss();
    }
}
