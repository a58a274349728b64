/*
 * Ok button listener for the offline notice in TestFragment; clicking only closes the dialog.
 */
package app.test;

import android.content.DialogInterface;

public class TestNoOpListener implements DialogInterface.OnClickListener {
    public TestNoOpListener(TestFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
