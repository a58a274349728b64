/*
 * Loads the signed-in user's results from the server and feeds them into ResultFragment. run
 * queues a POST carrying AppState.userId through the shared Volley queue. For a "0" reply, the
 * success callback shows the empty view. Otherwise it rebuilds AppState.menuItems from the JSON
 * array and calls populateList. Both callbacks dismiss the progress dialog that ResultFragment
 * opened.
 */
package app.result;

import android.view.View;

import app.auth.AppState;
import app.auth.VolleySingleton;
import common.progress.ProgressHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultFetchTask implements Runnable {
    public final ResultFragment fragment;

    public ResultFetchTask(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Method 1 is Volley's POST, so getParams below supplies the form body.
        Request request = new StringRequest(1, "http://quiz-portal.example/app/fetch_my_res.php", new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                String response = (String) obj;
                // "0" means the user has no results yet
                if (!response.equals("0")) {
                    fragment.empty.setVisibility(View.GONE);
                    fragment.myResult.setVisibility(View.VISIBLE);
                    try {
                        // The shared cache is emptied before parsing so a reload does not append
                        // duplicates; the adapter already on screen holds this same list.
                        AppState.menuItems.clear();
                        JSONArray jarr = new JSONArray(response);
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject jsnobject = jarr.getJSONObject(i);
                            // The total is attempted plus left_ques, e.g. "20" and "5" give 25.0,
                            // which makes the score text "18/25.0" when scored is "18".
                            float totalMarks = Integer.parseInt(jsnobject.getString("attempted")) + Float.parseFloat(jsnobject.getString("left_ques").trim());

                            AppState.menuItems.add(new ResultItem(jsnobject.getString("test_name"), jsnobject.getString("left_ques"), jsnobject.getString("pos"),
                                    jsnobject.getString("neg"), jsnobject.getString("attempted"),
                                    jsnobject.getString("timetaken"), jsnobject.getString("timegiven"),
                                    jsnobject.getString("scored") + "/" + totalMarks, jsnobject.getString("date"),
                                    jsnobject.getString("course"), jsnobject.getString("scored")));
                        }
                        fragment.populateList();
                    } catch (JSONException e) {
                        // On malformed JSON the list keeps the rows parsed so far and populateList
                        // is not called.
                        e.printStackTrace();
                    }
                } else {
                    fragment.empty.setVisibility(View.VISIBLE);
                    fragment.myResult.setVisibility(View.GONE);
                }
                ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ProgressHelper.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<>();
                MyData.put("user", AppState.userId);
                return MyData;
            }
        };

        // 30-second timeout and one retry; with a backoff multiplier of 1.0, Volley adds the
        // timeout times 1.0, so the retry gets 60 seconds.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(30000,
                1,
                1.0F);
        request.setRetryPolicy(policy);

        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(request);
    }
}
