/*
 * Dialog click listener that ignores both its constructor argument and the click itself.
 */
package app.auth;

import android.content.DialogInterface;

import com.elrero.hive.speedup.Pa;

public class DismissClickListener2 implements DialogInterface.OnClickListener {
    public DismissClickListener2(Pa activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
