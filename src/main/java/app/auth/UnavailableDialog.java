package app.auth;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.elrero.hive.speedup.R;

/**
 * Notice shown when the version check answers "404": the service is unavailable. SpeedUp makes it
 * non-cancelable, so it blocks the app.
 */
public class UnavailableDialog extends Dialog {

    public UnavailableDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This only sets the layout. Whether Back can close the dialog is left to the caller.
        setContentView(R.layout.dialog_unavailable);
    }
}
