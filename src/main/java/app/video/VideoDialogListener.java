/*
 * Dialog button handler that ignores its fragment argument and does nothing when clicked.
 */
package app.video;

import android.content.DialogInterface;

public class VideoDialogListener implements DialogInterface.OnClickListener {
    public VideoDialogListener(final VideoListFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
