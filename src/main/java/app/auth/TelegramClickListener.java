/*
 * Opens a fixed link with an ACTION_VIEW intent, letting the system pick a browser or app that can
 * handle it.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class TelegramClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public TelegramClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://messenger.example/team"));
        fragment.startActivity(browserIntent);
    }
}
