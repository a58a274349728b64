/*
 * Listens for cancellation of the registration-success dialog shown by OtpVerifyTask; onCancel
 * runs no code.
 */
package app.account;

import android.content.DialogInterface;

public class OtpCancelListener implements DialogInterface.OnCancelListener {

    public OtpCancelListener(OtpVerifyTask otpVerifyTask) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
