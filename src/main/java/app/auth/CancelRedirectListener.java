package app.auth;

import android.content.DialogInterface;

import app.account.OtpFragment;

import com.elrero.hive.speedup.R;

/**
 * Opens OtpFragment when the dialog is cancelled, so Back leads to the same place as the button.
 */
public class CancelRedirectListener implements DialogInterface.OnCancelListener {
    public final RegisterTask.ResponseHandler owner;

    public CancelRedirectListener(RegisterTask.ResponseHandler owner) {
        this.owner = owner;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Same navigation as LoginRedirectListener; it is skipped if the owning fragment is
        // detached.
        b.k.a.j fragmentManager = owner.task.owner.s;
        if(fragmentManager!=null) {
            b.k.a.r transaction = fragmentManager.a();
            transaction.a(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            transaction.a(R.id.frame, new OtpFragment());
            transaction.a((String) null);
            transaction.a();
        }
    }
}
