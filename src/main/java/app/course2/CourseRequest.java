package app.course2;

import c.a.b.Response;
import c.a.b.v.StringRequest;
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
        params.put("cate", AppState.userId);
        return params;
    }
}
