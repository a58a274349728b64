/*
 * Button listener for the offline dialog that takes no action; the dialog just closes.
 */
package app.result;

import android.content.DialogInterface;

public class ResultCancelListener implements DialogInterface.OnClickListener {
    public ResultCancelListener(ResultFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
