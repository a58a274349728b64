/*
 * Handles Ok on the reset screen's No Internet dialog; its click runs no code beyond closing.
 */
package app.account;

import android.content.DialogInterface;

public class ResetOfflineListener implements DialogInterface.OnClickListener {

    public ResetOfflineListener(ResetPasswordFragment resetPasswordFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
