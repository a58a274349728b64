/*
 * Ignores the fragment it receives; pressing "Ok" on the offline dialog only closes the dialog.
 */
package app.main.test;

import android.content.DialogInterface;

public class TestOfflineDismissListener implements DialogInterface.OnClickListener {
    public TestOfflineDismissListener(TestListFragment testListFragment)
    {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
