/*
 * A dialog click listener that takes the VerifyFragment but keeps nothing and does nothing on a
 * click.
 */
package app.account;

import android.content.DialogInterface;

public class VerifyOfflineListener implements DialogInterface.OnClickListener {

    public VerifyOfflineListener(VerifyFragment verifyFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
