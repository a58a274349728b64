/*
 * No button listener for the start-test confirmation; it takes no action and the dialog closes.
 */
package app.test;

import android.content.DialogInterface;

public class TestNegativeListener implements DialogInterface.OnClickListener {
    public TestNegativeListener(TestClickHandler clickHandler) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
