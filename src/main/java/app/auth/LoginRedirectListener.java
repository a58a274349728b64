package app.auth;

import android.content.DialogInterface;

import app.account.OtpFragment;

import com.elrero.hive.speedup.R;

/**
 * Opens OtpFragment when the dialog button is pressed.
 */
public class LoginRedirectListener implements DialogInterface.OnClickListener {
    public final RegisterTask.ResponseHandler owner;

    public LoginRedirectListener(RegisterTask.ResponseHandler owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment manager is reached through the response handler, its task and then the
        // fragment; it is null if that fragment is detached.
        b.k.a.j fragmentManager = owner.task.owner.s;
        if (fragmentManager != null) {
            b.k.a.r transaction = fragmentManager.a();
            transaction.a(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            transaction.a(R.id.frame, new OtpFragment());
            transaction.a((String) null);
            transaction.a();
        }
    }
}
