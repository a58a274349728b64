/*
 * Ok handler for the no-internet dialog; the body is empty because AlertDialog closes itself after
 * any button press.
 */
package app.imageupload;

import android.content.DialogInterface;

public class DismissClickListener implements  DialogInterface.OnClickListener {
    public DismissClickListener(ImageUploadFragment imageUploadFragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
