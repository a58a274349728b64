/*
 * Runs a Razorpay checkout as soon as the activity opens and then records the purchase. onCreate
 * builds the payment options from AppState and opens Checkout. Razorpay reports back through
 * onPaymentSuccess or onPaymentError, and both reveal the hidden button that leads to SpeedUp. On
 * success, AppState.productPrice picks which recording step runs. Each step is guarded by a
 * connectivity check that falls back to a No Internet dialog with its own dismiss listener.
 */
package com.elrero.hive.speedup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import common.progress.ProgressHelper;

import app.auth.AppState;
import app.auth.PaErrorListener;
import app.auth.PaymentResponseListener;
import app.auth.PaymentTask;
import app.auth.CancelDismissListener;
import app.auth.ProductRequest;
import app.auth.DismissClickListener2;
import app.auth.PurchaseRecordTask;
import app.auth.PaymentDismissListener;
import app.auth.VolleySingleton;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Pa extends AppCompatActivity implements PaymentResultListener{
    public Button payButton;
    public TextView messageText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pa);

        payButton = findViewById(R.id.invisi);
        messageText = findViewById(R.id.payment_mess);

        // The button stays hidden until one of the payment callbacks makes it visible.
        payButton.setVisibility(View.INVISIBLE);

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Pa.this, SpeedUp.class);
                startActivity(intent);
            }
        });

        // Preloading lets Checkout fetch its resources before open is called below.
        Checkout.preload(this);

        final Checkout co = new Checkout();

        co.setImage(R.drawable.icon);

        try {
            co.setKeyID("YOUR_RAZORPAY_KEY_ID");
            JSONObject options = new JSONObject();
            options.put("currency","INR");
            options.put("id","order_17142020");
            // Example: an AppState.timerSeconds of 499 gives "49900", which is 499.00 INR.
            String payAmount = String.valueOf(AppState.timerSeconds * 100);
            options.put("amount",payAmount);//pass amount in currency subunits

            options.put("name", AppState.userName);
            options.put("prefill.contact", AppState.userId);
            options.put("prefill.email", AppState.userEmail);
            options.put("payment_capture", true);
            co.open(this,options);
        } catch(JSONException e) {
            // If building the options throws, open is never reached, so neither payment callback
            // runs and the button stays hidden.
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        payButton.setVisibility(View.VISIBLE);
        messageText.setText("Payment successful");

        // productPrice 1 sends a ProductRequest through Volley. 7 posts a PaymentTask without
        // showing a progress dialog. Any other value shows progress and posts a
        // PurchaseRecordTask.
        switch (AppState.productPrice) {
            case 1:
                if (isNetworkAvailable()) {
                    ProgressHelper.show(this, "Do not press back button...");
                    ProductRequest productRequest = new ProductRequest(this, Request.Method.POST,
                            "http://courses.example/app/insertBoughtVideo.php",
                            new PaymentResponseListener(this),
                            new PaErrorListener(this)
                    );
                    int timeout = 30 * 1000; // 30 seconds
                    // One retry is allowed; with a multiplier of 1 the retry's timeout grows from
                    // 30 s to 60 s.
                    productRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1f));
                    VolleySingleton.getInstance(getApplicationContext()).requestQueue.add(productRequest);
                } else {
                    ProgressHelper.dismiss();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle("No Internet");
                    // Each offline branch passes a different listener to the "Ok" button, so what
                    // happens after dismissal depends on the product case.
                    alertDialogBuilder
                            .setMessage("Hey, you are offline, no internet connection is available!")
                            .setNegativeButton("Ok", new PaymentDismissListener(this));
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                break;
            case 7:
                if (isNetworkAvailable()) {
                    Handler handler = new Handler();
                    // Posting to a Handler on the main thread runs the task on a later loop pass,
                    // after this callback has returned.
                    handler.post(new PaymentTask(Pa.this));
                } else {
                    ProgressHelper.dismiss();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle("No Internet");
                    alertDialogBuilder
                            .setMessage("Hey, you are offline, no internet connection is available!")
                            .setNegativeButton("Ok", new CancelDismissListener(this));
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
                break;
            default:
                if (isNetworkAvailable()) {
                    ProgressHelper.show(this, "Do not press back button...");
                    Handler handler = new Handler();
                    handler.post(new PurchaseRecordTask(Pa.this));
                } else {
                    ProgressHelper.dismiss();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle("No Internet");
                    alertDialogBuilder
                            .setMessage("Hey, you are offline, no internet connection is available!")
                            .setNegativeButton("Ok", new DismissClickListener2(this));
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
        }
    }

    /**
     * Razorpay supplies the error code i and the description s. Only the description is logged,
     * and no purchase step runs.
     */
    @Override
    public void onPaymentError(int i, String s) {
        Log.e("RAZOR_PAY",s);
        payButton.setVisibility(View.VISIBLE);
        messageText.setText("Payment Not Successful");
    }

    /**
     * Returns true only when an active network reports isConnected. A missing context,
     * ConnectivityManager or active network each yields false.
     */
    public final boolean isNetworkAvailable() {
        boolean isInternetAvailable = false;
        Context appContext = getApplicationContext();
        if (appContext != null) {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            isInternetAvailable = activeNetwork != null && activeNetwork.isConnected();
        }
        return isInternetAvailable;
    }
}
