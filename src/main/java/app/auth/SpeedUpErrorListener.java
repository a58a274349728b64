/*
 * Volley error listener for the SpeedUp screen that ignores the error and only closes the loading
 * spinner.
 */
package app.auth;

import com.elrero.hive.speedup.SpeedUp;

import common.progress.ProgressHelper;

public class SpeedUpErrorListener implements com.android.volley.Response.ErrorListener {
    public SpeedUpErrorListener(SpeedUp activity) {}

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.dismiss();
    }
}
