/*
 * Sends the forgot-password OTP request for one phone number and acts on the reply. run shows the
 * shared progress dialog, then queues a POST on the app's Volley queue carrying the phone. The
 * reply listener either shows a "not registered" dialog, or stores the phone in AppState and swaps
 * OtpFragment in. Both the reply listener and the error listener close the progress dialog, so it
 * never outlives the request.
 */
package app.account;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import common.progress.ProgressHelper;
import app.auth.AppState;
import app.auth.VolleySingleton;

import com.elrero.hive.speedup.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Forgot password: asks the server to send an OTP to the given phone number. "0" means the number
 * is not registered; any other reply means the OTP was sent, and OtpFragment opens in reset mode
 * (registrationState 0) for that number.
 */
public class SendOtpTask implements Runnable {

    /**
     * Supplies the context for dialogs and the Volley queue, and the FragmentManager used to open
     * OtpFragment.
     */
    public final VerifyFragment fragment;
    /**
     * The number posted to the server and later copied into AppState.batchName.
     */
    public final String phone;

    public SendOtpTask(VerifyFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void run() {
        // Plain http, so the app's network security settings must allow cleartext to this host.
        String URL = "http://courses.example/app/sendOTP2.php";

        /*------------------------------ Showing Loader ------------------------------*/
        ProgressHelper.show(fragment.getContext(), "Sending OTP...");

        /*------------------------------ Fetching Data ------------------------------*/
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // StringRequest delivers the body as a String, so the cast holds.
                String send_response = (String) response;
                // Trimming lets a reply such as "0\n" still count as an unregistered number.
                if (send_response.trim().equals("0")) {

                    /*------------------------------ Dialog Box ------------------------------*/
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                    builder.setTitle("Failed");
                    builder.setMessage("Hey, this number is not registered!");
                    builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                } else {
                    /*------------------------------ Saving Data ------------------------------*/
                    AppState.batchName = phone;
                    // Set before the transaction, so both values are in place when OtpFragment is
                    // created.
                    AppState.registrationState = 0;

                    /*------------------------------ OTP Fragment ------------------------------*/
                    FragmentManager fragmentManager = fragment.getFragmentManager();
                    // A detached fragment has no manager; the screen then stays put, though the
                    // progress dialog is still closed below.
                    if (fragmentManager != null) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                        fragmentTransaction.replace(R.id.frame, new OtpFragment());
                        // Puts the verify screen on the back stack, so Back from the OTP screen
                        // returns to it.
                        fragmentTransaction.addToBackStack((String) null);
                        fragmentTransaction.commit();
                    }
                }
                // Runs after either branch, so the loader closes whether a dialog or a new screen
                // follows.
                ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only closes the loader and shows no message; the user stays on
                // the same screen.
                ProgressHelper.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body, here "phone=<number>".
                Map<String, String> Value = new HashMap<>();
                Value.put("phone", phone);
                return Value;
            }
        };

        /*------------------------------ Volley Policy ------------------------------*/
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // The timeout is 30000 ms with 1 retry; Volley grows the timeout by timeout×1.0 before the
        // retry, so the second try waits 60000 ms.
        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(stringRequest);
    }
}
