/*
 * Handles a failed course-list request by dismissing the loading dialog; no message is shown and
 * the list stays empty.
 */
package app.course2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import common.progress.ProgressHelper;

public class CourseErrorListener implements Response.ErrorListener {

    public CourseErrorListener(CourseFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
