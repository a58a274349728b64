/*
 * Opens the refer-and-earn drawer item for a user who has a referral code and a wallet balance. It
 * then checks that the SMS invite, the shared invite and the copy button all carry that code.
 */
package app.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import app.auth.ScreenTestCase;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;

import org.junit.Test;

/** Refer & earn: the drawer item, logged in as a user with a referral code and a wallet. */
public class ReferEarnTest extends ScreenTestCase {

    @Test
    public void theCodeAndWalletShowAndTheInviteIsSentAndCopied() {
        SpeedUp activity = start("9876543210");
        click(activity, R.id.reffer_earn);
        assertTrue(shown(activity) instanceof ReferEarnFragment);
        assertEquals("ASHA40", text(activity, R.id.g8));
        // The wallet amount is shown after a rupee sign (U+20B9) and a space.
        assertEquals("\u20b9 60", text(activity, R.id.my_earn));

        click(activity, R.id.sms_invite);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertTrue(sms.getStringExtra(Intent.EXTRA_TEXT).contains("ASHA40"));
        click(activity, R.id.whatap);
        // The button starts an intent that wraps the send intent in EXTRA_INTENT, as a chooser
        // does, so the inner intent is read.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Both ways of inviting send the same text.
        assertEquals(sms.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT));
        click(activity, R.id.copy_code);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("ASHA40"));
    }
}
