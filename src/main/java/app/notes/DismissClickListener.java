/*
 * Ok handler for the notes screen's offline dialog; the body is empty because AlertDialog closes
 * itself after any button press.
 */
package app.notes;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(NotesFragment notesFragment) {
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
