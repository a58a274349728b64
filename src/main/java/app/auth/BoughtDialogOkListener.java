/*
 * Click handler for the Ok button of the purchase success dialog; pressing it only lets the dialog
 * close itself.
 */
package app.auth;

import android.content.DialogInterface;

public class BoughtDialogOkListener implements DialogInterface.OnClickListener {

    public BoughtDialogOkListener(com.android.volley.Response.Listener responseListener) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ///nothing to do
    }
}
