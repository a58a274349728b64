package app.auth;

import android.content.DialogInterface;

public class BoughtDialogOkListener implements DialogInterface.OnClickListener {

    public BoughtDialogOkListener(c.a.b.p.b_2 responseListener) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ///nothing to do
    }
}
