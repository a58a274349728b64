/*
 * Posts a form request for the past MCQ list and fills the owning McqPreviousFragment from the
 * reply. run queues a POST whose only parameter, cate, comes from AppState. A reply of "0" reveals
 * the R.id.ols view; any other reply is read as a JSON array whose objects become McqItem entries
 * appended to fragment.items, and then McqPreviousFragment.setupAdapter attaches them. Both the
 * success and the error paths end with ProgressHelper.dismiss, matching the ProgressHelper.show
 * the fragment calls before posting this runnable.
 */
package app.papers;

import android.view.View;

import app.auth.AppState;
import app.auth.VolleySingleton;

import app.galrezo.McqItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.elrero.hive.speedup.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class McqFetcher implements Runnable {

    public final McqPreviousFragment fragment;

    public McqFetcher(McqPreviousFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Method 1 is Volley's POST, so the map from getParams below is sent as the form body.
        Request stringRequest = new StringRequest(1, "http://courses.example/app/fetch_pre_mcq.php", new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                String response = (String) result;

                // Trimming lets a "0" reply with surrounding whitespace or a trailing newline
                // still count as the empty marker.
                if (response.trim().equals("0")) {
                    fragment.rootView.findViewById(R.id.ols).setVisibility(View.VISIBLE);
                } else {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            McqItem item = new McqItem(
                                    object.getString("link"),
                                    object.getString("name"),
                                    object.getString("date"),
                                    object.getString("dur"),
                                    object.getString("qno"),
                                    object.getString("lang"),
                                    object.getString("cal"),
                                    object.getString("ins")
                            );
                            // Appends without clearing; the fragment only posts this fetcher when
                            // its list is empty, so entries are not doubled.
                            fragment.items.add(item);
                        }
                    } catch (JSONException e) {
                        // A missing key or a malformed reply stops the loop. Items parsed before
                        // that point stay, and setupAdapter still runs with them.
                        e.printStackTrace();
                    }
                    McqPreviousFragment.setupAdapter(fragment);
                }
                common.progress.ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request leaves the list and the R.id.ols view untouched; only the
                // progress is dismissed.
                common.progress.ProgressHelper.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The two AppState fields are joined first and then trimmed, so only whitespace at
                // the outer ends of the joined string is removed.
                params.put("cate", (AppState.paymentOrderId + AppState.appVersion).trim());
                return params;
            }
        };
        // 30 second timeout, one retry, backoff multiplier 1
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(stringRequest);
    }
}
