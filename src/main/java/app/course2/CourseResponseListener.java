/*
 * Turns the course endpoint's reply into the list on screen. A trimmed reply of "0" shows the
 * status text. Any other reply is parsed as a JSON array of objects with course, img, des and
 * cate. These replace fragment.courses, and a new adapter with a CourseItemClickListener is
 * attached. The loader is dismissed in every case.
 */
package app.course2;

import android.view.View;

import com.android.volley.Response;
import common.progress.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseResponseListener implements Response.Listener {

    public final CourseFragment fragment;

    public CourseResponseListener(CourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String response_to_string = (String) response;
        // Trimmed before comparing, unlike the account replies, so "0" with trailing whitespace
        // still counts as no courses.
        if (response_to_string.trim().equals("0")) {
            /*------------------------------ Status Text ------------------------------*/
            fragment.statusText.setVisibility(View.VISIBLE);
        } else {
            try {
                JSONArray course_object = new JSONArray(response_to_string);
                // Clearing first makes a repeated reply replace the list instead of appending to
                // it.
                fragment.courses.clear();
                for (int i = 0; i < course_object.length(); i++) {
                    JSONObject individual_course = course_object.getJSONObject(i);
                    // getString throws JSONException when a key is missing. The catch below then
                    // leaves the cards added so far in the list, and no new adapter is attached.
                    fragment.courses.add(new CourseItem(individual_course.getString("course"), individual_course.getString("img"), individual_course.getString("des"), individual_course.getString("cate")));
                }
                /*------------------------------ Course Adapter ------------------------------*/
                CourseAdapter courseAdapter = new CourseAdapter(fragment.courses, fragment.getContext());
                fragment.courseList.setAdapter(courseAdapter);
                // Set after setAdapter. The holders read this field when they are created.
                courseAdapter.listener = new CourseItemClickListener(fragment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached after success, the "0" reply, or a caught parse error, so the loader always
        // closes once a reply arrives.
        ProgressHelper.dismiss();
    }
}
