/*
 * Handles Ok on the password-update error dialog; its click runs no code, so it just closes.
 */
package app.account;

import android.content.DialogInterface;

public class ResetErrorListener implements DialogInterface.OnClickListener {

    public ResetErrorListener(ResetPasswordTask resetPasswordTask) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
