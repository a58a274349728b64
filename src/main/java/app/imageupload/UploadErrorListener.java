/*
 * Volley error callback for the upload: it only hides the progress indicator, so the picked image
 * stays and upload can be pressed again.
 */
package app.imageupload;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import common.progress.ProgressHelper;

public class UploadErrorListener implements Response.ErrorListener {
    public UploadErrorListener(ImageUploadFragment fragment) {
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ProgressHelper.dismiss();
    }
}
