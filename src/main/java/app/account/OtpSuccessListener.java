/*
 * Finishes a successful registration once Ok is pressed on the Successful dialog. It stores the
 * user through the fragment's database helper and shuffles the registration values held in
 * AppState into their logged-in fields. It then tells the host activity through
 * callback.onAction(1) and replaces the frame with ImageUploadFragment, keeping a back-stack
 * entry.
 */
package app.account;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.AppState;
import app.imageupload.ImageUploadFragment;

import com.elrero.hive.speedup.R;

public class OtpSuccessListener implements DialogInterface.OnClickListener {

    public final OtpVerifyTask owner;
    public final String otp;

    public OtpSuccessListener(OtpVerifyTask owner, String otp) {
        this.owner = owner;
        this.otp = otp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /*------------------------------ Login Database ------------------------------*/
        owner.fragment.progressHelper.insertPina(AppState.userState);

        /*------------------------------ Saving Data ------------------------------*/
        AppState.userId = AppState.userState;
        // otp holds the server's reply string that OtpVerifyTask passes in, not the typed PIN. It
        // is trimmed before being saved as the referral code.
        AppState.referralCode = otp.trim();
        AppState.userName = AppState.batchName;
        AppState.phoneNumber = AppState.userEmail;
        AppState.streamName = AppState.userGender;
        AppState.courseName = AppState.userAddress;

        /*------------------------------ Execution OTP ------------------------------*/
        owner.fragment.callback.onAction(1);

        /*------------------------------ Image Fragment ------------------------------*/
        FragmentManager fragmentManager = owner.fragment.getFragmentManager();
        // getFragmentManager returns null once the fragment is detached. In that case nothing is
        // navigated, but the AppState changes and the callback above have already run.
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            fragmentTransaction.replace(R.id.frame, new ImageUploadFragment());
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        }
    }
}
