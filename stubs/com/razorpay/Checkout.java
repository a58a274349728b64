/*
 * Stand-in for the billing SDK's Checkout (com.razorpay:checkout), which is not available here.
 * It is not the real library: it takes no payment and calls no server. open() answers the opening
 * activity as not paid. Only a test's own call to answerNextAsPaid makes the next open() answer
 * paid, once.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Opens a checkout for the amount in the options and answers the opening activity, which must be
 * a {@link PaymentResultListener}, on the main thread after open() returns.
 */
public class Checkout {

    /** The code the real SDK gives when the user leaves the checkout without paying. */
    public static final int PAYMENT_CANCELED = 0;

    private static String nextPaymentId;

    private int image;
    private String keyId;

    /** The real SDK loads its checkout page ahead of time; the stand-in has nothing to load. */
    public static void preload(Context context) {
    }

    /**
     * Test hook (not in the real SDK): the next open() answers paid with this payment id; every
     * open() after it answers not paid again.
     */
    public static synchronized void answerNextAsPaid(String paymentId) {
        nextPaymentId = paymentId;
    }

    private static synchronized String takePaymentId() {
        String paymentId = nextPaymentId;
        nextPaymentId = null;
        return paymentId;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    /**
     * The options, key and image are ignored here, whereas the real SDK opens its payment page
     * from them.
     */
    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final String paymentId = takePaymentId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled: no payment was taken");
                }
            }
        });
    }
}
