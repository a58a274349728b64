/*
 * Sends a registration POST with the entered phone number and shows the outcome in a dialog. A
 * reply of "0", after trimming, means the number is already registered; any other reply is treated
 * as an OTP having been sent. In that case both Continue and cancelling the dialog go to redirect
 * listeners. Errors only close the spinner, so the user sees no message.
 */
package app.auth;

import android.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import common.progress.ProgressHelper;

import java.util.HashMap;
import java.util.Map;

public class RegisterTask implements Runnable {
    public final RegistrationFragment owner;
    public final String phoneNumber;

    public RegisterTask(RegistrationFragment owner, String phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        String url = "https://portal.example/app/reg.php";
        // Declared as ResponseHandler so each dialog listener built below receives this handler
        // and can reach the task and its fragment through its task field.
        com.android.volley.Response.Listener responseListener = new ResponseHandler() {
            @Override
            public void onResponse(Object response) {
                String jsonStr = (String) response;
                System.out.println("MY_LOG : " + jsonStr);
                // Set on every reply, before the body is checked.
                AppState.registrationState = 1;

                AlertDialog.Builder alertDialogBuilder = null;
                // trim() lets a reply of "0" with surrounding whitespace or a newline still count
                // as already registered.
                if (jsonStr.trim().equals("0")) {
                    alertDialogBuilder = new AlertDialog.Builder(owner.getContext());
                    alertDialogBuilder.setTitle("Failed");
                    alertDialogBuilder.setMessage("Hey, this number is already registered!");
                    alertDialogBuilder.setNegativeButton("Ok", new OkClickListener(this));
                } else {
                    alertDialogBuilder = new AlertDialog.Builder(owner.getContext());
                    alertDialogBuilder.setTitle("Verify");
                    alertDialogBuilder.setMessage("We have sent OTP to your number!");
                    alertDialogBuilder.setPositiveButton("Continue", new LoginRedirectListener(this));
                    alertDialogBuilder.setOnCancelListener(new CancelRedirectListener(this));
                }
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                ProgressHelper.dismiss();
            }
        };
        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                ProgressHelper.dismiss();
            }
        };
        // Method 1 is POST; getParams sends the phone number as form field r_c.
        com.android.volley.Request request = new com.android.volley.toolbox.StringRequest(
            1, url, responseListener, errorListener) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("r_c", RegisterTask.this.phoneNumber);
                return params;
            }
        };
        // 30 s for the first attempt and 60 s for the one retry, because Volley adds timeout ×
        // multiplier on each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        // Uses the process-wide queue; the context matters only for the first getInstance call,
        // which creates the queue.
        VolleySingleton.getInstance(owner.getContext()).requestQueue.add(request);
    }

    /**
     * The reply listener of this task; the dialog listeners it creates hold it to reach the task
     * and, through it, the registration screen.
     */
    public abstract class ResponseHandler implements com.android.volley.Response.Listener {
        public final RegisterTask task = RegisterTask.this;
    }
}
