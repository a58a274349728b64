/*
 * Ignores the response handler passed in and does nothing on click, leaving only the dialog's
 * default button handling.
 */
package app.auth;

import android.content.DialogInterface;

public class OkClickListener implements DialogInterface.OnClickListener {
    public OkClickListener(RegisterTask.ResponseHandler owner) {
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
