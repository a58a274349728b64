/*
 * Requests the user's playlist and shows it in the owning PlaylistFragment. run queues a POST
 * whose cate parameter is AppState.orderAmount. A reply other than "0" is parsed as a JSON array
 * into PlaylistItem entries that replace fragment.items, and a new PlaylistAdapter with a
 * PlaylistItemCallback is then attached. A "0" reply reveals the R.id.r60 view instead. Both the
 * success and the error paths end by dismissing the progress.
 */
package app.playlist;

import android.view.View;

import app.auth.AppState;
import app.auth.VolleySingleton;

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

public class PlaylistFetcher implements Runnable {

    public final PlaylistFragment fragment;

    public PlaylistFetcher(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        Request stringRequest = new StringRequest(1, "http://courses.example/app/myplaylist.php", new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                String response = (String) result;
                if (!response.trim().equals("0")) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Cleared only after the reply has parsed as an array, so a malformed
                        // reply keeps the previous entries.
                        fragment.items.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            PlaylistItem item = new PlaylistItem(
                                    object.getString("name"),
                                    object.getString("img"),
                                    object.getString("link"),
                                    object.getString("date"),
                                    object.getString("status")
                            );
                            fragment.items.add(item);
                        }
                        // This is inside the try, so a bad entry leaves items partly refilled and
                        // no adapter attached.
                        PlaylistAdapter adapter = new PlaylistAdapter(fragment.items, fragment.getContext());
                        fragment.recyclerView.setAdapter(adapter);
                        adapter.clickListener = new PlaylistItemCallback(fragment);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    fragment.rootView.findViewById(R.id.r60).setVisibility(View.VISIBLE);

                }
                common.progress.ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server failure only dismisses the progress; no message is shown and
                // the list is left as it was.
                common.progress.ProgressHelper.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only AppState.orderAmount is sent, as-is, with no concatenation or trimming.
                params.put("cate", AppState.orderAmount);
                return params;
            }
        };
        // 30 second timeout, one retry, backoff multiplier 1
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
// Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(stringRequest);
    }
}
