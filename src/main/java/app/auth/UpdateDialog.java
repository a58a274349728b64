package app.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.elrero.hive.speedup.R;

/**
 * Prompt shown when the version check answers another version than this build's: its button opens
 * the app's Play Store page. SpeedUp makes it non-cancelable, so it blocks the app.
 */
public class UpdateDialog extends Dialog {

    public Button updateButton;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);

        updateButton = findViewById(R.id.update_button);

        // The dialog is not dismissed, so after coming back from the store page the app is still
        // blocked.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id in the link must match the application id for the page to be this app's.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elrero.hive.speedup")));
            }
        });
    }
}
