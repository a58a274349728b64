package app.auth;

import com.elrero.hive.speedup.Pa;

import c.d.b.p.p;

/**
 * Shows the payment outcome message once the server answers.
 */
public class PaymentResponseListener implements c.a.b.p.b_2 {
    public final Pa paymentActivity;

    public PaymentResponseListener(Pa activity) {
        paymentActivity = activity;
    }

    @Override
    public void a(Object response) {
        String result = (String) response;
        // Set to 2 for every reply, success or not.
        AppState.paymentState = 2;
        // Only an exact "1" counts as success; whitespace or any other body shows the cancel
        // message.
        if (result.equals("1")) {
            paymentActivity.messageText.setText("Your payment has done successfully");
        } else {
            paymentActivity.messageText.setText("You order has been canceled!");
        }
        p.a();
    }
}
