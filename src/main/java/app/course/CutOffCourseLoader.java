/*
 * Runs the course-list request for a CourseSelectionFragment, using the url the fragment chose,
 * and fills the fragment's shared fields from the reply. A reply of "0" hides the grid and shows
 * the empty view. Any other reply is parsed as a JSON array of objects with name, code and link
 * into fragment.courseList, and a new adapter with a CourseSelectListener is installed. Both the
 * success and error paths dismiss the progress dialog the fragment opened.
 */
package app.course;

import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import common.progress.ProgressHelper;

import app.auth.VolleySingleton;

import com.elrero.hive.speedup.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CutOffCourseLoader implements Runnable {

    public final CourseSelectionFragment fragment;

    public CutOffCourseLoader(CourseSelectionFragment courseSelectionFragment) {
        this.fragment = courseSelectionFragment;
    }

    @Override
    public void run() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, fragment.url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Trimming lets "0" with surrounding whitespace or a newline still count as the
                // empty reply.
                if (response.trim().equals("0")) {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.view.findViewById(R.id.g2).setVisibility(View.VISIBLE);
                } else {
                    fragment.view.findViewById(R.id.g2).setVisibility(View.GONE);

                    // Clearing first keeps a reload from appending duplicates to the list the
                    // adapter and tap handler read.
                    fragment.courseList.clear();

                    try {

                        JSONArray course = new JSONArray(response);

                        for (int i = 0; i < course.length(); i++) {
                            JSONObject courselist = course.getJSONObject(i);

                            CourseItem item = new CourseItem(courselist.getString("name"), courselist.getString("code"), courselist.getString("link"));

                            fragment.courseList.add(item);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    CutOffCourseAdapter adapter = new CutOffCourseAdapter(fragment.courseList, fragment.getContext());
                    fragment.recyclerView.setAdapter(adapter);

                    // Assigned in the same callback as setAdapter, before the next layout pass
                    // creates the view holders that capture it.
                    adapter.listener = new CourseSelectListener(fragment);
                }
                ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error the list and views are left as they were; only the progress
                // closes.
                ProgressHelper.dismiss();
            }
        });

        // Allows 30 seconds per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(stringRequest);
    }
}
