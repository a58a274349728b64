/*
 * Stand-in for the billing SDK's PaymentResultListener (com.razorpay:checkout), which is not
 * available here. It is not the real library. The activity that opens Checkout implements it and
 * is answered through it.
 */
package com.razorpay;

/**
 * The answer to a checkout: paid with a payment id, or not paid with a code and a description.
 */
public interface PaymentResultListener {

    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
