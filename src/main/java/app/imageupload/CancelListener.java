/*
 * Handles cancelling the upload-success dialog, for example with the back key, by swapping
 * whatever sits in R.id.frame for a new HomeFragment, the same result as pressing the dialog's Ok
 * button.
 */
package app.imageupload;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.HomeFragment;

import com.elrero.hive.speedup.R;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final UploadResponseListener owner;
    public CancelListener(UploadResponseListener owner) {
        this.owner = owner;
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        FragmentManager supportFragmentManager = owner.fragment.getFragmentManager();
        // getFragmentManager() returns null once the upload fragment is detached; then nothing is
        // replaced and the dialog simply closes.
        if (supportFragmentManager != null) {
            FragmentTransaction transcation = supportFragmentManager.beginTransaction();
            transcation.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            transcation.replace(R.id.frame,new HomeFragment());
            transcation.addToBackStack((String)null);
            transcation.commit();
        }
    }
}
