/*
 * Loads the user's tests with a POST that carries AppState.userId through the shared Volley queue.
 * A "0" reply shows the empty view. Otherwise each JSON object is appended to the fragment's tests
 * list. That list is then stored as AppState.noticeList so TestFragment can reuse it, and
 * populateList shows it. Both callbacks dismiss the progress dialog that TestFragment opened.
 */
package app.test;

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

public class TestFetchTask implements Runnable {
    public final TestFragment fragment;

    public TestFetchTask(TestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Request request = new StringRequest(1, "http://quiz-portal.example/app/fetch_my_test.php", new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                String response = (String) obj;
                // "0" means no tests are assigned to the user
                if (response.equals("0")) {
                    fragment.empty.setVisibility(View.VISIBLE);
                    fragment.myTest.setVisibility(View.GONE);
                } else {
                    fragment.empty.setVisibility(View.GONE);
                    fragment.myTest.setVisibility(View.VISIBLE);
                    try {
                        // Rows are appended to whatever tests already holds; it is not cleared
                        // here.
                        JSONArray jarr = new JSONArray(response);
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject jsnobject = jarr.getJSONObject(i);
                            // Arguments reach TestItem in JSON order name, date, qno, dur, status,
                            // code, link, cate, lang, cal, ins, and the constructor stores them
                            // under fields with other names (see TestItem). dur, link, cate, lang
                            // and cal are trimmed.
                            fragment.tests.add(new TestItem(jsnobject.getString("name"), jsnobject.getString("date"),
                                    jsnobject.getString("qno"), jsnobject.getString("dur").trim(),
                                    jsnobject.getString("status"), jsnobject.getString("code"), jsnobject.getString("link").trim(),
                                    jsnobject.getString("cate").trim(), jsnobject.getString("lang").trim(), jsnobject.getString("cal").trim(), jsnobject.getString("ins")));
                        }
                    } catch (JSONException e) {
                        // On malformed JSON, the rows parsed so far are still cached and shown.
                        e.printStackTrace();
                    }
                    // The cache and the fragment now share one list, so clearing tests later also
                    // empties AppState.noticeList.
                    AppState.noticeList = fragment.tests;
                    fragment.populateList();
                }
                ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
        // Same policy as the results request: 30-second timeout and one retry.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(30000,
                1,
                1.0F);
        request.setRetryPolicy(policy);

        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(request);
    }
}
