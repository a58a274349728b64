/*
 * Does nothing when the offline dialog's Ok button is pressed; AlertDialog closes itself, and the
 * fragment argument is ignored.
 */
package app.papers;

import android.content.DialogInterface;

public class PdfDialogDismissListener implements android.content.DialogInterface.OnClickListener {

    public PdfDialogDismissListener(PdfListFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
