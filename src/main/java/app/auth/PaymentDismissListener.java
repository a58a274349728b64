/*
 * Dialog button listener built from a Pa instance; clicking it runs no code.
 */
package app.auth;

import android.content.DialogInterface;

import com.elrero.hive.speedup.Pa;

public class PaymentDismissListener implements DialogInterface.OnClickListener{



    public PaymentDismissListener(Pa paymentActivity) {


    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


    }
}
