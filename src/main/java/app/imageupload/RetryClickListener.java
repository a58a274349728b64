/*
 * Handles the Ok button of the not-uploaded dialog; like the success path, it replaces R.id.frame
 * with a new, animated HomeFragment on the back stack.
 */
package app.imageupload;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.HomeFragment;

import com.elrero.hive.speedup.R;

public class RetryClickListener implements DialogInterface.OnClickListener {
    public final UploadResponseListener owner;
    public RetryClickListener(UploadResponseListener owner) {
        this.owner =owner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The manager comes from the fragment held by the response listener; null means that
        // fragment is detached, and then only the dialog closes.
        FragmentManager supportFragmentManager = owner.fragment.getFragmentManager();
                    if (supportFragmentManager != null) {
                        FragmentTransaction transcation = supportFragmentManager.beginTransaction();
                        transcation.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                        transcation.replace(R.id.frame,new HomeFragment());
                        transcation.addToBackStack((String)null);
                        transcation.commit();
                    }
    }
}
