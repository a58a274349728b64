/*
 * Volley string request that posts AppState.userId as form field "user"; the value is read when
 * Volley builds the body, not when the request is constructed.
 */
package app.auth;

import com.elrero.hive.speedup.SpeedUp;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRequest extends com.android.volley.toolbox.StringRequest {

    public UserInfoRequest (SpeedUp activity, int method, String url, com.android.volley.Response.Listener responseListener,
                            com.android.volley.Response.ErrorListener errorListener){
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> getParams(){
        Map<String, String> MyData = new HashMap<String, String>();
        MyData.put("user", AppState.userId);
        return MyData;
    }
}
