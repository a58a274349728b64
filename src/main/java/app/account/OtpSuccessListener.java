package app.account;

import android.content.DialogInterface;

import b.k.a.j;
import b.k.a.r;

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
        AppState.referralCode = otp.trim();
        AppState.userName = AppState.batchName;
        AppState.phoneNumber = AppState.userEmail;
        AppState.streamName = AppState.userGender;
        AppState.courseName = AppState.userAddress;

        /*------------------------------ Execution OTP ------------------------------*/
        owner.fragment.callback.onAction(1);

        /*------------------------------ Image Fragment ------------------------------*/
        j fragmentManager = owner.fragment.s;
        if (fragmentManager != null) {
            r fragmentTransaction = fragmentManager.a();
            fragmentTransaction.a(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            fragmentTransaction.a(R.id.frame, new ImageUploadFragment());
            fragmentTransaction.a((String) null);
            fragmentTransaction.a();
        }
    }
}
