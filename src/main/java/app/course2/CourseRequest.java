/*
 * A Volley string request for the course list whose POST body carries the current user id. The
 * fragment argument is not kept, and other arguments go straight to StringRequest.
 */
package app.course2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.auth.AppState;

import java.util.HashMap;
import java.util.Map;

public class CourseRequest extends StringRequest {

    public CourseRequest(CourseFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // AppState.userId is read when Volley builds the body, not when the request is created.
        params.put("cate", AppState.userId);
        return params;
    }
}
