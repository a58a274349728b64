/*
 * Sends the entered OTP to the server with Volley and acts on the reply. OtpFragment posts it on
 * the main thread, and run builds a POST request to the fragment's url. getParams picks the form
 * fields by AppState.registrationState when Volley builds the body. A reply of "0" shows an
 * Incorrect OTP dialog. Any other reply counts as success: in state 1 a Successful dialog leads to
 * OtpSuccessListener, and in other states the screen moves straight to ResetPasswordFragment. Each
 * reply or error dismisses the loader the fragment showed.
 */
package app.account;

import android.app.AlertDialog;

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

public class OtpVerifyTask implements Runnable {

    public final OtpFragment fragment;
    public final String otp;

    public OtpVerifyTask(OtpFragment fragment, String otp) {
        this.fragment = fragment;
        this.otp = otp;
    }

    @Override
    public void run() {

        // fragment.url is read here, when the task runs, not when it was created. Volley delivers
        // both listeners on the main thread, so they can touch views and dialogs directly.
        StringRequest otpRequest = new StringRequest(Request.Method.POST, fragment.url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseString = (String) response;
                // The comparison is exact and untrimmed. A reply such as "0" followed by a newline
                // does not match, so it falls into the success branch.
                if (responseString.equals("0")) {

                    /*------------------------------ Dialog Box ------------------------------*/
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                    builder.setTitle("Incorrect OTP");
                    builder.setMessage("Hey, the OTP you have entered is incorrect!");
                    builder.setNegativeButton("Ok", new OtpIncorrectListener(OtpVerifyTask.this));
                    builder.create().show();

                } else {
                    // Only state 1 means a new registration. State 0, or any other value, sends
                    // the user on to set a new password.
                    if (AppState.registrationState == 1) {

                        /*------------------------------ Dialog Box ------------------------------*/
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                        builder.setTitle("Successful");
                        builder.setMessage("You are successfully registered to our application");
                        // The raw reply is handed over as the otp argument, so OtpSuccessListener
                        // saves the server's reply, trimmed, as the referral code.
                        builder.setNegativeButton("Ok", new OtpSuccessListener(OtpVerifyTask.this, responseString));
                        builder.setOnCancelListener(new OtpCancelListener(OtpVerifyTask.this));
                        builder.create().show();

                    } else {

                        /*------------------------------ Reset Password Fragment ------------------------------*/
                        FragmentManager fragmentManager = fragment.getFragmentManager();
                        // getFragmentManager is null when the fragment is detached. Then no
                        // navigation happens, but the loader is still dismissed below.
                        if (fragmentManager != null) {
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                            fragmentTransaction.replace(R.id.frame, new ResetPasswordFragment());
                            fragmentTransaction.addToBackStack((String) null);
                            fragmentTransaction.commit();
                        }
                    }
                }

                /*------------------------------ Turnoff Loader ------------------------------*/
                ProgressHelper.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A timeout or HTTP failure only hides the loader; no message is shown.
                ProgressHelper.dismiss();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> Value = new HashMap<>();
                if (AppState.registrationState == 1) {
                    Value.put("p_u", AppState.userState);
                    Value.put("otp", otp);
                    Value.put("r_n", AppState.batchName);
                    Value.put("r_p", AppState.userCity);
                    Value.put("r_e", AppState.userEmail);
                    Value.put("reff", AppState.userDob);
                    Value.put("stream", AppState.userGender);
                    Value.put("course", AppState.userAddress);
                } else {
                    if (AppState.registrationState == 0) {
                        Value.put("p_u", AppState.batchName);
                        Value.put("otp", otp);
                    }
                }
                return Value;
            }
        };

        /*------------------------------ Volley Policy ------------------------------*/
        otpRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Queued after the retry policy is set. DefaultRetryPolicy(30000, 1, 1.0f) allows one
        // retry and grows the timeout by current × 1.0, so the first try waits 30 s and the retry
        // 60 s.
        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(otpRequest);

    }
}
