/*
 * Shows the user's wallet balance and referral code, and offers three ways to pass on an invite
 * message: plain send, a share chooser, or copying it to the clipboard. All three use
 * inviteMessage, which is built once from AppState.referralCode.
 */
package app.referral;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.elrero.hive.speedup.R;

import app.auth.AppState;

public class ReferEarnFragment extends Fragment {

    public View rootView;
    public Button copyButton;
    public RelativeLayout smsInviteLayout;
    public RelativeLayout whatsappLayout;
    public ClipboardManager clipboardManager;
    public ClipData clipData;
    /**
     * Built when the fragment object is constructed, so a referralCode that changes later is not
     * reflected here, while the code text at the end of onCreateView is read on each view
     * creation.
     */
    public String inviteMessage = new StringBuilder("Hye my friend install this learning app Speed Up. Use this referral code to ").append(AppState.referralCode)
            .append(" you will 40RS in your E-wallet https://play.google.com/store/apps/details?id=com.example.referral")
            .toString();
    public TextView earnText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {



        this.rootView = inflater.inflate(R.layout.fragment_reffer__earn, viewGroup, false);
        this.copyButton = (Button) this.rootView.findViewById(R.id.copy_code);
        this.smsInviteLayout = (RelativeLayout) rootView.findViewById(R.id.sms_invite);
        this.earnText = (TextView) rootView.findViewById(R.id.my_earn);
        // Prefixes a currency sign and a space to the balance value as read when the view is
        // created.
        this.earnText.setText(new StringBuilder("\u20b9 ").append(AppState.walletBalance).toString());
        this.whatsappLayout = (RelativeLayout) rootView.findViewById(R.id.whatap);
        this.smsInviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the message as plain text through startActivity without a chooser, so the
                // system either picks a default handler or asks the user.
                Intent smsIntent = new Intent();
                smsIntent.setAction("android.intent.action.SEND");
                smsIntent.putExtra("android.intent.extra.TEXT",inviteMessage);
                smsIntent.setType("text/plain");
                ReferEarnFragment.this.startActivity(smsIntent);
            }
        });

        this.whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.putExtra("android.intent.extra.TEXT",inviteMessage);
                sendIntent.setType("text/plain");
                // createChooser always shows the picker, titled "Share code using", even when a
                // default handler exists.
                ReferEarnFragment.this.startActivity(Intent.createChooser(sendIntent,"Share code using"));


            }
        });
        this.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clipboard service is looked up on each click and only while the fragment has
                // a context.
                if (ReferEarnFragment.this.getContext() != null) {
                    ReferEarnFragment.this.clipboardManager = (ClipboardManager) ReferEarnFragment.this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                }
                // Copies the whole invite message under the label "text", not only the referral
                // code.
                ReferEarnFragment.this.clipData = ClipData.newPlainText("text",inviteMessage);
                ReferEarnFragment.this.clipboardManager.setPrimaryClip(ReferEarnFragment.this.clipData);

                Toast.makeText(ReferEarnFragment.this.getContext(), "Code Copied", Toast.LENGTH_SHORT).show();
            }
        });

        ((TextView)this.rootView.findViewById(R.id.g8)).setText(String.valueOf(AppState.referralCode));

        return rootView;
    }

}
