/*
 * Posts one request for the free-video list, appends a Video for each JSON element to
 * AppState.answerList, then asks the fragment to rebuild its list. The progress dialog is
 * dismissed after success, a parse error or a network error. run only queues the request, so
 * results arrive later through Volley's callbacks.
 */
package app.video;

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

public class VideoLoader implements Runnable {
    public final VideoListFragment fragment;
    public VideoLoader(final VideoListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {

        final Request stringPostRequest=new StringRequest(
                1, "http://videos.example/app/freevid.php", new Response.Listener() {
            @Override
            public void onResponse(Object o1) {
                String s = (String) o1;
                try {
                    JSONArray jsonArray=new JSONArray(s);
                    // Each element needs string keys name, link and img; a missing key throws and
                    // stops the loop, keeping videos already appended but skipping the reload.
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        AppState.answerList.add(new Video(jsonObject.getString("name"),jsonObject.getString("link"),jsonObject.getString("img")));
                    }

                    // Reached only when every element parsed.
                    VideoListFragment.reloadVideos(fragment);

                }
                catch (JSONException e){
                    // Parse errors are only logged; no message is shown.
                    e.printStackTrace();
                }
                // dismiss the loading dialog
                common.progress.ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                common.progress.ProgressHelper.dismiss();
            }
        });
        // 30-second timeout with one retry, whose timeout grows to 60000 ms under multiplier 1.0.
        stringPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(stringPostRequest);

    }
}
