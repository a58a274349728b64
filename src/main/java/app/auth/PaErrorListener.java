/*
 * Volley error listener for the Pa screen that drops the error and only closes the loading spinner
 * so it does not stay up.
 */
package app.auth;

import com.elrero.hive.speedup.Pa;

import common.progress.ProgressHelper;

public class PaErrorListener implements com.android.volley.Response.ErrorListener {
    public PaErrorListener(Pa activity) {}

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.dismiss();
    }
}
