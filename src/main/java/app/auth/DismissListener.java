/*
 * Ignores the Volley listener passed in and does nothing on click. LoginFragment gives it to the
 * Ok button of the rejected-login dialog.
 */
package app.auth;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {
    public DismissListener(com.android.volley.Response.Listener listener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
