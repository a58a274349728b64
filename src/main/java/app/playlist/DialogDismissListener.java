/*
 * Does nothing when the offline dialog's Ok button is pressed; AlertDialog closes itself, and the
 * fragment argument is ignored.
 */
package app.playlist;

import android.content.DialogInterface;

public class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

    public DialogDismissListener(PlaylistFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
