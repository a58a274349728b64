/*
 * Handles Ok on the OTP screen's No Internet dialog; its click runs no code beyond closing.
 */
package app.account;

import android.content.DialogInterface;

public class OtpOfflineListener implements DialogInterface.OnClickListener {

    public OtpOfflineListener(OtpFragment otpFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
