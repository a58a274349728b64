/*
 * Volley string request that posts three values from a FeedbackFragment's contact, email and
 * message inputs, under the keys u, e and m. They are read when Volley calls getParams to build
 * the body, so the text at send time is sent, not the text at construction.
 */
package app.auth;

import java.util.HashMap;
import java.util.Map;

public class RegistrationRequest extends com.android.volley.toolbox.StringRequest {
    public final FeedbackFragment fragment;
    public RegistrationRequest(FeedbackFragment fragment, int method, String url, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("u",fragment.contactInput.getText().toString());
        map.put("e",fragment.emailInput.getText().toString());
        map.put("m",fragment.messageInput.getText().toString());
        return map;
    }
}
