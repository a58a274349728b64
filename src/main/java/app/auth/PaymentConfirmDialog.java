/*
 * Builds a checkout dialog whose amounts are read from and written back to shared AppState. The
 * sub-total is attemptCount, the wallet deduction is walletBalance capped at 50 (kept in
 * pageNumber), and the payable total is their difference, stored in both questionIndex and
 * timerSeconds. Typing a coupon schedules a POST three seconds later, and the reply either clears
 * the discount or supplies one, making timerSeconds questionIndex minus that discount. Confirm
 * picks the path from timerSeconds: above 3 it starts the Pa activity, otherwise
 * lockWhileConnected shows a progress message and posts a BoughtTestUploader.
 */
package app.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import common.progress.ProgressHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.elrero.hive.speedup.Pa;
import com.elrero.hive.speedup.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentConfirmDialog extends Dialog{

    /**
     * These view fields are assigned in onCreate and stay null until the dialog is first shown.
     */
    public TextView walletText,messageText;
    public EditText couponField;
    public TextView subTotalText;

    public TextView totalText;

    public Button confirmButton,cancelButton;


    public PaymentConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.payment_confirmation_dialog);

        couponField = findViewById(R.id.coupon);
        totalText = findViewById(R.id.Xtotal);
        subTotalText = findViewById(R.id.Xsub_total);
        walletText = findViewById(R.id.Xwallet);
        messageText = findViewById(R.id.mess);
        confirmButton = findViewById(R.id.confirm);
        cancelButton = findViewById(R.id.cancel);


        subTotalText.setText(String.valueOf(AppState.attemptCount));

        // Caps the wallet deduction at 50: a balance of 80 deducts 50, while a balance of 30
        // deducts all 30.
        if (AppState.walletBalance>50){

            AppState.pageNumber=50;
        }
        else {

            AppState.pageNumber = AppState.walletBalance;
        }

        walletText.setText(String.valueOf(AppState.pageNumber));



        // With attemptCount 120 and a balance of 80 this shows 70; questionIndex keeps that
        // pre-coupon total so each coupon reply recomputes from it rather than from an already
        // discounted value.
        totalText.setText(String.valueOf(AppState.attemptCount - AppState.pageNumber));
        AppState.questionIndex = AppState.attemptCount - AppState.pageNumber;
        // Until a coupon reply arrives, the total Confirm checks is the undiscounted one.
        AppState.timerSeconds = AppState.questionIndex;

        couponField.addTextChangedListener(new TextWatcher() {
            // Every edit posts its own delayed request and earlier ones are not cancelled, so
            // typing five characters sends five requests and whichever reply arrives last sets the
            // total.
            public void afterTextChanged(Editable arg0) {

                // Checks the coupon code three seconds after each change.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // The Handler above was created on the UI thread, so this request is
                        // queued from the main thread, and Volley delivers its callbacks there
                        // too, where they may update views.
                        Request<String> jsonObjectRequest = new StringRequest(Request.Method.POST,
                                "http://testportal.example/app/coupon.php",
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String re1) {

                                        // A reply of "0" means no discount: the total reverts to
                                        // questionIndex and the message view is shown.
                                        if (re1.equals("0")) {
                                            AppState.retryCount = 0;
                                            AppState.timerSeconds = AppState.questionIndex - AppState.retryCount;
                                            totalText.setText(String.valueOf(AppState.timerSeconds));
                                            messageText.setVisibility(View.VISIBLE);


                                        } else {

                                            try {

                                                messageText.setVisibility(View.INVISIBLE);
                                                // Any other reply is read as a JSON array whose
                                                // first object holds the discount under "val"; with
                                                // questionIndex 70 and a val of 20, the total
                                                // becomes 50.
                                                JSONArray soss = new JSONArray(re1);

                                                JSONObject viewx = soss.getJSONObject(0);
                                                AppState.retryCount = Integer.parseInt(viewx.getString("val"));

                                                AppState.timerSeconds = AppState.questionIndex - AppState.retryCount;

                                                totalText.setText(String.valueOf(AppState.timerSeconds));

                                            } catch (JSONException e) {

                                                // On malformed JSON the message stays hidden and the
                                                // total keeps its previous value.
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            // Network errors leave the total and the message unchanged.
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        }) {

                            @Override
                            public Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<String, String>();

                                // Volley reads this when it builds the request body, so the
                                // trimmed text sent is whatever the field holds at send time, not
                                // at the moment of the edit.
                                params.put("cou", couponField.getText().toString().trim());

                                return params;
                            }
                        };


                        // 30 second timeout and one retry; a backoff multiplier of 1 keeps the
                        // retry at 30 seconds as well.
                        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                        VolleySingleton.getInstance(getContext()).requestQueue.add(jsonObjectRequest);
                    }

                }, 3000);

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cancel();

            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // timerSeconds is the total after the wallet and the coupon: a total of 50 opens
                // Pa, while 3, 0 or a negative value after a large coupon takes the upload path.
                if (AppState.timerSeconds>3) {

                    Intent intent = new Intent(getContext(), Pa.class);
                    getContext().startActivity(intent);


                }else {

                    // With no connected network this returns without showing anything, and the
                    // dialog stays open.
                    lockWhileConnected(PaymentConfirmDialog.this);

                }
            }
        });
    }

    /** Shows a progress message and posts the upload, but only when a network is connected. */
    public static void lockWhileConnected(final PaymentConfirmDialog dialog) {
        boolean deviceIsConnected = false;
        // With no context or no connectivity service, the device is treated as offline.
        if (dialog.getContext() != null) {
            ConnectivityManager connMgr = (ConnectivityManager)
                    dialog.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connMgr != null) {
                networkInfo = connMgr.getActiveNetworkInfo();
            }
            deviceIsConnected = networkInfo != null && networkInfo.isConnected();
        }

        if (deviceIsConnected) {

            ProgressHelper.show(dialog.getContext(),"Do not press back button...");
            // Posting defers the upload until after this click handler has returned.
            new Handler().post(new BoughtTestUploader(dialog));
        }
    }
}
