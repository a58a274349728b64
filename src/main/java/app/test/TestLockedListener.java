/*
 * Ok button listener for the locked-test dialog; it does nothing, so the dialog simply closes.
 */
package app.test;

import android.content.DialogInterface;

public class TestLockedListener implements DialogInterface.OnClickListener {
    public TestLockedListener(TestClickHandler clickHandler) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
