/*
 * Handles any failed course request by only dismissing the progress indicator; the fragment
 * argument is ignored.
 */
package app.papers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import common.progress.ProgressHelper;

public class CourseErrorListener implements Response.ErrorListener {

    public CourseErrorListener(CoursesFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressHelper.dismiss();
    }
}
