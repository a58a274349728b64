/*
 * Opens the OTP screen when the dialog button it is attached to is pressed, reaching the fragment
 * manager through the registration response handler's task owner.
 */
package app.auth;

import android.content.DialogInterface;

import app.account.OtpFragment;

import com.elrero.hive.speedup.R;

public class LoginRedirectListener implements DialogInterface.OnClickListener {
    public final RegisterTask.ResponseHandler owner;

    public LoginRedirectListener(RegisterTask.ResponseHandler owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The OTP screen replaces the frame and is pushed on the back stack, so Back returns to
        // the screen underneath. A null manager skips navigation.
        androidx.fragment.app.FragmentManager fragmentManager = owner.task.owner.getFragmentManager();
        if (fragmentManager != null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            transaction.replace(R.id.frame, new OtpFragment());
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }
}
