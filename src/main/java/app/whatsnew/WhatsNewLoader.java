/*
 * Fetches the news list with a POST through the shared Volley queue and feeds it to the fragment
 * that posted this loader. A trimmed body of "0" hides the list and shows the fragment's loading
 * area. Any other body is parsed as a JSON array whose objects are appended to AppState.videoList
 * before setupAdapter binds them. The progress dialog is dismissed on success and on error.
 */
package app.whatsnew;

import android.view.View;

import app.auth.AppState;
import app.auth.VolleySingleton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhatsNewLoader implements Runnable {

    public final WhatsNewFragment fragment;

    public WhatsNewLoader(WhatsNewFragment wf) {
        this.fragment=wf;
    }


    @Override
    public void run() {
        Request stringRequest = new StringRequest(1, "https://news.example/app/whatsnew.php",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object result) {
                        String response = (String) result;
                        if(!response.trim().equals("0")){
                            fragment.recyclerView.setVisibility(View.VISIBLE);
                            fragment.loadingLayout.setVisibility(View.GONE);


                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Entries are appended, not replaced; the fragment starts a
                                    // load only while the list is empty.
                                    AppState.videoList.add(new NewsItem(jsonObject.getString("name"), jsonObject.getString("type"), jsonObject.getString("link"), jsonObject.getString("date")));

                                }
                            } catch (JSONException e) {
                                // A malformed entry stops parsing at that point; entries already
                                // added stay, and setupAdapter still runs with them.
                                e.printStackTrace();
                            }
                            fragment.setupAdapter();
                        }else {
                            fragment.recyclerView.setVisibility(View.GONE);
                            fragment.loadingLayout.setVisibility(View.VISIBLE);
                        }

                        common.progress.ProgressHelper.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the views keep their current visibility; only the progress
                        // dialog goes away.
                        common.progress.ProgressHelper.dismiss();
                    }
                }
        );
        // 30000 ms timeout with one retry; with a backoff multiplier of 1, Volley doubles the
        // timeout, so the retry waits up to 60000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,1,1f));
        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(stringRequest);
    }


}
