/*
 * Handles the server's reply to an upload. A trimmed body of "0" means the image was not stored
 * and shows a not-uploaded dialog. Any other body is taken as the stored file name and appended to
 * a fixed image base address in AppState.userImage. The host is then told through onAction(1) and
 * a success dialog is shown, and both dialogs lead to HomeFragment.
 */
package app.imageupload;

import android.app.AlertDialog;

import com.android.volley.Response;
import common.progress.ProgressHelper;
import app.auth.AppState;

public class UploadResponseListener implements Response.Listener {
    public final ImageUploadFragment fragment;
    public UploadResponseListener(ImageUploadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(Object o) {
        // The raw Listener type passes Object, but a StringRequest delivers its body as a String,
        // so the cast holds.
        String response = (String)o;
        if (!response.trim().equals("0")) {
            fragment.skipButton.setText("Continue To Home");
            AppState.userImage = "http://backend.example/app/images/" + response;
            fragment.listener.onAction(1);
            ProgressHelper.dismiss();
            if (fragment.getContext() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setTitle("Successful");
                builder.setMessage("Your profile picture has been uploaded successfully");
                builder.setPositiveButton("Ok", new ContinueClickListener(this));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Registered after show(); cancelling the dialog, for example with the back key,
                // also goes home, like pressing Ok.
                alertDialog.setOnCancelListener(new CancelListener(this));
            }
        } else if (fragment.getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setTitle("Not Uploaded");
            builder.setMessage("Kindly choose smaller image size");
            builder.setPositiveButton("Ok", new RetryClickListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        // Runs for both outcomes, so the progress indicator is hidden even when there is no
        // context to show a dialog.
        ProgressHelper.dismiss();
    }
}
