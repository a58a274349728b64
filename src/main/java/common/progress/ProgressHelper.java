package common.progress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog of the app: a screen shows it while a request runs, and whichever
 * listener handles the answer dismisses it.
 */
public class ProgressHelper {
    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        // Closing the previous dialog first means a second show never leaves an unreachable dialog
        // on screen.
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back cannot close it, so every path after a show must call dismiss.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
