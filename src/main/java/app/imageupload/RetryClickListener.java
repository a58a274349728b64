package app.imageupload;

import android.content.DialogInterface;

import b.k.a.j;
import b.k.a.r;

import app.auth.HomeFragment;

import com.elrero.hive.speedup.R;

public class RetryClickListener implements DialogInterface.OnClickListener {
    public final UploadResponseListener owner;
    public RetryClickListener(UploadResponseListener owner) {
        this.owner =owner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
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
