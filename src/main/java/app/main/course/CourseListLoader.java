/*
 * Fetches the courses of the category in AppState.buttonLabel and fills the fragment's list. run()
 * queues a Volley POST. Any body other than "0" is parsed as a JSON array into fragment.courses,
 * and a new CourseAdapter with a CourseClickHandler is installed. A body of "0" hides the list and
 * shows the empty-message view. Both branches and the error listener close the progress dialog.
 */
package app.main.course;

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

public class CourseListLoader implements Runnable {
    public final CourseFragment fragment;

    @Override
    public void run() {
        // Method 1 is Volley's POST, so the category travels in the form body built by getParams.
        Request stringPostRequest = new  StringRequest(1, "http://courses-host.example/app/videoplaylist.php", new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                String response = (String) result;

                if (!(response.equals("0")))
                {

                    // Clearing first keeps a repeat load from duplicating rows.
                    fragment.courses.clear();
                    try {
                        JSONArray root = new JSONArray(response);

                        for (int i = 0; i < root.length(); i++) {
                            JSONObject jsonObject = root.getJSONObject(i);
                            // Each course starts as not bought ("0"), so a tap on it takes the
                            // purchase path in CourseAdapter.
                            fragment.courses.add(new CourseItem(
                                     jsonObject.getString("course"),
                                    jsonObject.getString("img"),
                                    jsonObject.getString("price"),
                                    jsonObject.getString("des"),
                                    jsonObject.getString("code"),
                                    "0"

                            ));
                        }

                        CourseAdapter adapter = new CourseAdapter(fragment.courses,fragment.getContext());
                        fragment.recyclerView.setAdapter(adapter);
                        // This must happen before any holder is created, because each holder keeps
                        // the listener value it saw at creation.
                        adapter.clickListener = new CourseClickHandler(fragment);
                        common.progress.ProgressHelper.dismiss();
                    } catch (JSONException e) {
                        // After a parse error the adapter is not installed, though courses keeps
                        // any items parsed before the bad one.
                        e.printStackTrace();
                    }
                    fragment.rootView.findViewById(R.id.g23).setVisibility(View.GONE);
                }
                else
                {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.rootView.findViewById(R.id.g23).setVisibility(View.VISIBLE);
                }
                // Runs after both branches, so the dialog also closes when the body is "0" or
                // cannot be parsed.
                common.progress.ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                common.progress.ProgressHelper.dismiss();
            }
        }){
            @Override
            public Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String,String>();
                params.put("cate", AppState.buttonLabel);
                return params;
            }
        };

        stringPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));

        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(stringPostRequest);
    }

    public CourseListLoader(CourseFragment courseFragment)
    {
        fragment = courseFragment;
    }
}
