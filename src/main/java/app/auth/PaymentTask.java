/*
 * Records a course purchase on the server and reports the outcome on the held activity's screen.
 * run() builds a Volley POST that carries the user id and the course code and name from AppState,
 * queues it on the shared request queue, and returns at once. A body of "1" appends the course
 * code to AppState.coursePackName and shows the success text. Any other body shows the cancel
 * text, and a network or HTTP error appears as a toast.
 */
package app.auth;

import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.elrero.hive.speedup.Pa;

import java.util.HashMap;
import java.util.Map;

public class PaymentTask implements Runnable {
     public final Pa activity;


    @Override
    public void run() {
        Request stringPostRequest = new  StringRequest(1, "http://203.0.113.10/app/insertCourse.php", new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                String response = (String) result;
                System.out.println(response);
                // The body is trimmed first, so "1" followed by a newline still counts as success.
                if(response.trim().equals("1")){
                    // Append the bought course code to the JSON list of purchased courses
                    if(AppState.coursePackName.equals("")){
                        AppState.coursePackName+="{\"code\":\""+AppState.shareText+"\"}";
                    }
                    else{
                        // Each purchase after the first gets a leading comma; buying C7 and then
                        // C9 leaves {"code":"C7"},{"code":"C9"}.
                        AppState.coursePackName+=",{\"code\":\""+AppState.shareText+"\"}";
                    }
                    activity.messageText.setText("Your payment has done successfully");
                }
                else
                {
                    activity.messageText.setText("You order has been canceled!");
                }
                common.progress.ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity.getApplicationContext(),error.toString(),Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String,String> getParams(){

                Map<String,String> params = new HashMap<String, String>();
                params.put("user", AppState.userId);
                params.put("code", AppState.shareText);
                params.put("name", AppState.shareUrl);
                return params;
            }
        };

        // The timeout is 30 s with one retry; a backoff multiplier of 1.0 makes Volley double the
        // timeout, so the retry waits 60 s.
        stringPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));

        VolleySingleton.getInstance(activity.getApplicationContext()).requestQueue.add(stringPostRequest);
    }

    public PaymentTask(Pa activity) {
        this.activity=activity;
    }
}
