/*
 * Dialog button listener that is built from a Pa instance; neither its constructor nor its click
 * handler runs any code.
 */
package app.auth;

import android.content.DialogInterface;

import com.elrero.hive.speedup.Pa;

public class CancelDismissListener implements DialogInterface.OnClickListener{

    public CancelDismissListener(Pa paymentActivity) {


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
