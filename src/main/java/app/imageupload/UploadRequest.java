/*
 * POST request whose form fields are built from the fragment's picked image and a user key taken
 * from AppState.
 */
package app.imageupload;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.auth.AppState;

import java.util.HashMap;
import java.util.Map;

public class UploadRequest extends StringRequest {
    public final ImageUploadFragment fragment;
    public UploadRequest(ImageUploadFragment fragment,int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("imgstr", fragment.encodeBitmap(fragment.bitmap));
        String ke = (AppState.userId.equals("") ? AppState.batchName : AppState.userId);
        params.put("u", ke);
        return params;
    }
}
