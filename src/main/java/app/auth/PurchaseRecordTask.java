/*
 * Runnable that POSTs a bought-test record built from twelve AppState fields, then shows the
 * server's answer in the Pa activity's messageText and closes the progress indicator.
 */
package app.auth;

import common.progress.ProgressHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.elrero.hive.speedup.Pa;

import java.util.HashMap;
import java.util.Map;

public class PurchaseRecordTask implements Runnable {

    public final Pa activity;

    public PurchaseRecordTask(Pa paymentActivity) {
        activity = paymentActivity;
    }

    @Override
    public void run() {

        Request<String> jsonObjectRequest = new StringRequest(Request.Method.POST,
                "http://testportal.example/app/insertBoughtTest.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String re1) {
                        // Set on any server reply, whether it is "1" or not; a network error
                        // leaves paymentState untouched.
                        AppState.paymentState = 1;
                        if (re1.equals("1")) {

                            activity.messageText.setText("Your payment has done successfully");


                        } else {
                            activity.messageText.setText("You order has been canceled!");
                        }
                        // Dismissed in both listeners, so the progress indicator closes whether
                        // the request succeeds, is rejected or fails.
                        ProgressHelper.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                ProgressHelper.dismiss();

            }
        }) {

            // Volley calls this when it builds the body, so the AppState values are read at send
            // time, not when the task was created.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", AppState.userId);
                params.put("test_name", AppState.lastMessage);
                params.put("test_date", AppState.lastError);
                params.put("test_dur", AppState.searchQuery);
                params.put("test_qno", AppState.fileName);
                params.put("test_code", AppState.testCode);
                params.put("test_link", AppState.sessionId);
                params.put("test_status", AppState.tagName);
                params.put("test_cate", AppState.sortOrder);
                params.put("test_lang", AppState.dateFilter);
                params.put("test_cal", AppState.timeSlot);
                params.put("test_ins", AppState.filePath);

                return params;
            }
        };

        // 45 second timeout with one retry at that same timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(45000, 1, 1.0f));
        // The application context is passed to the queue instead of the activity itself.
        VolleySingleton.getInstance(activity.getApplicationContext()).requestQueue.add(jsonObjectRequest);

    }

}
