/*
 * Handles the course list response for CoursesFragment. A body of "0" shows the g7 view in place
 * of the list. Any other body is parsed as a JSON array of course objects, appended to the
 * fragment's courses, cached in AppState and shown.
 */
package app.papers;

import android.view.View;

import com.android.volley.Response;
import common.progress.ProgressHelper;
import com.elrero.hive.speedup.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.auth.AppState;
import app.listadapter.NoteItem;

public class CourseResponseListener implements Response.Listener {

    public final CoursesFragment fragment;

    public CourseResponseListener(CoursesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        // StringRequest delivers the body as a String, so the cast holds for requests built in
        // CoursesFragment.
        String responseString = (String) response;
        // trim lets "0" with surrounding whitespace or a newline still count as the empty result.
        if (responseString.trim().equals("0")) {
            fragment.rootView.findViewById(R.id.g7).setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
        } else {
            fragment.rootView.findViewById(R.id.g7).setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);

            try {
                // Each element needs img, cate and code string keys. On the first failure the loop
                // stops, and the items added before it stay in the list.
                JSONArray array = new JSONArray(responseString);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String rang = object.getString("img");
                    String cate = object.getString("cate");
                    String courseCode = object.getString("code");
                    fragment.courses.add(new
                            NoteItem(rang,cate, courseCode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The cache and the fragment now share one list object; it is published even after a
            // parse error.
            AppState.courseItems = fragment.courses;
            fragment.showCourses(AppState.courseItems);

        }

        // Runs on both branches, so the progress indicator started before the request always
        // closes on a response.
        ProgressHelper.dismiss();
    }
}
