/*
 * Handles Ok on the Incorrect OTP dialog; its click runs no code, so the dialog simply closes.
 */
package app.account;

import android.content.DialogInterface;

public class OtpIncorrectListener implements DialogInterface.OnClickListener {

    public OtpIncorrectListener(OtpVerifyTask otpVerifyTask) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
