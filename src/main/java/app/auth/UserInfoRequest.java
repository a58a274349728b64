package app.auth;

import com.elrero.hive.speedup.SpeedUp;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile request whose form body is just the current AppState.userId.
 */
public class UserInfoRequest extends c.a.b.v.i {

    public UserInfoRequest (SpeedUp activity, int method, String url, c.a.b.p.b_2 responseListener,
                            c.a.b.p.a_2 errorListener){
        super(method, url, responseListener, errorListener);
    }

    @Override
    public Map<String, String> d(){
        // Read when the request is sent, so it uses the userId current at that moment.
        Map<String, String> MyData = new HashMap<String, String>();
        MyData.put("user", AppState.userId);
        return MyData;
    }
}
