/*
 * Sends the user to the OTP screen when a dialog is cancelled, using the fragment manager reached
 * through the registration response handler's task owner.
 */
package app.auth;

import android.content.DialogInterface;

import app.account.OtpFragment;

import com.elrero.hive.speedup.R;

public class CancelRedirectListener implements DialogInterface.OnCancelListener {
    public final RegisterTask.ResponseHandler owner;

    public CancelRedirectListener(RegisterTask.ResponseHandler owner) {
        this.owner = owner;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // onCancel fires for a back press or an outside touch, not for a button press. A null
        // manager skips navigation without any message.
        androidx.fragment.app.FragmentManager fragmentManager = owner.task.owner.getFragmentManager();
        if(fragmentManager!=null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            transaction.replace(R.id.frame, new OtpFragment());
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }
}
