/*
 * Parses the user info reply, a JSON array whose first object holds the profile, into AppState and
 * the SpeedUp screen's name and wallet views, then schedules the profile picture update.
 */
package app.auth;

import android.os.Handler;

import com.elrero.hive.speedup.SpeedUp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.progress.ProgressHelper;

public class UserInfoResponseListener implements com.android.volley.Response.Listener {
    public final SpeedUp activity;

    public UserInfoResponseListener(SpeedUp activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String jsonStr = (String) response;
        try {
            // Only element 0 is read; an empty array or a missing key throws JSONException, which
            // skips the rest of the block and leaves later fields unchanged, but the spinner is
            // still dismissed.
            JSONObject jsonObject = new JSONArray(jsonStr).getJSONObject(0);
            AppState.userName = jsonObject.getString("name");
            activity.nameText.setText(AppState.userName);
            AppState.userEmail = jsonObject.getString("email");
            AppState.userImage = jsonObject.getString("img");
            AppState.testName = jsonObject.getString("test");

            // An empty "wallet" gives 0 and "150" gives 150, while the wallet view shows the raw
            // string either way.
            AppState.walletBalance = !jsonObject.getString("wallet").equals("")
                ? Integer.parseInt(jsonObject.getString("wallet")) : 0;

            AppState.referralCode = jsonObject.getString("reff");
            activity.walletText.setText(jsonObject.getString("wallet"));
            AppState.courseName = jsonObject.getString("course");
            AppState.streamName = jsonObject.getString("stream");
            AppState.coursePackName = jsonObject.getString("course_pack");
            AppState.videoUrl = jsonObject.getString("vid");

            // Posted so the picture update runs after this callback, once userImage holds the new
            // value.
            new Handler().post(new ProfileImageUpdater(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressHelper.dismiss();
    }
}
