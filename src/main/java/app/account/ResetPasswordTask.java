/*
 * Sends the new password to the server and moves on based on the reply. ResetPasswordFragment
 * posts it on the main thread after showing a loader. run queues a Volley POST whose form carries
 * the password and the user identifier from AppState. A reply of "1" replaces the screen with
 * LoginFragment, and "0" shows an error dialog. Every reply and error dismisses the loader.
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
import app.auth.LoginFragment;
import app.auth.VolleySingleton;

import com.elrero.hive.speedup.R;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordTask implements Runnable {

    public final ResetPasswordFragment fragment;
    public final String password;

    public ResetPasswordTask(ResetPasswordFragment fragment, String password) {
        this.fragment = fragment;
        this.password = password;
    }

    @Override
    public void run() {
        // A fixed endpoint, unlike the OTP step, whose URL depends on the registration state.
        String URL = "https://courses.example/app/resetPass.php";

        /*------------------------------ Fetching Data ------------------------------*/
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String reset_respone = (String) response;
                // Exact, untrimmed match. Any reply other than "1" or "0" changes no screen and
                // only dismisses the loader below.
                if (reset_respone.equals("1")) {
                    /*------------------------------ Login Fragment ------------------------------*/
                    FragmentManager fragmentManager = fragment.getFragmentManager();
                    // A detached fragment has no manager, so navigation is skipped and the user
                    // stays on the reset screen.
                    if (fragmentManager != null) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                        fragmentTransaction.replace(R.id.frame, new LoginFragment());
                        fragmentTransaction.addToBackStack((String) null);
                        fragmentTransaction.commit();
                    }
                } else {
                    if (reset_respone.equals("0")) {

                        /*------------------------------ Dialog Box ------------------------------*/
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                        builder.setTitle("Error While Connecting");
                        builder.setMessage("Your password is not yet update, due to some error. Sorry for the inconvenience!");
                        builder.setNegativeButton("Ok", new ResetErrorListener(ResetPasswordTask.this));
                        builder.create().show();
                    }
                }
                // Runs after both branches, so the loader closes for every reply.
                ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only hide the loader; the user gets no message and can tap submit
                // again.
                ProgressHelper.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> Value = new HashMap<>();
                Value.put("pass", password);
                Value.put("u", AppState.batchName);
                return Value;
            }
        };

        /*------------------------------ Volley Policy ------------------------------*/
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Retry policy as in OtpVerifyTask: one retry, 30 s for the first try, then 60 s.
        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(stringRequest);

    }
}
