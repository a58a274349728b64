package app.course2;

import c.a.b.Response;
import c.a.b.VolleyError;
import c.d.b.p.p;

public class CourseErrorListener implements Response.ErrorListener {

    public CourseErrorListener(CourseFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        p.a();
    }
}
