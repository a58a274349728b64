package app.imageupload;

import android.content.DialogInterface;

import b.k.a.j;
import b.k.a.r;

import app.auth.HomeFragment;

import com.elrero.hive.speedup.R;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final UploadResponseListener owner;
    public CancelListener(UploadResponseListener owner) {
        this.owner = owner;
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        j supportFragmentManager = owner.fragment.s;
        if (supportFragmentManager != null) {
            r transcation = supportFragmentManager.a();
            transcation.a(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            transcation.a(R.id.frame,new HomeFragment());
            transcation.a((String)null);
            transcation.a();
        }
    }
}
