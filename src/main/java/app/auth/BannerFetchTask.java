package app.auth;

import android.content.DialogInterface;
import android.os.Handler;

import c.a.b.f;
import c.d.b.p.p;

/**
 * Fetches banner links by POST, or shows a no-internet alert when offline.
 */
public class BannerFetchTask implements Runnable {
    public final HomeFragment fragment;

    public BannerFetchTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (HomeFragment.isNetworkAvailable(fragment)) {
            String url = "https://portal.example/app/fetch_ban.php";
            c.a.b.p.b_2 responseListener = new BannerResponseListener(this);
            c.a.b.p.a_2 errorListener = new c.a.b.p.a_2() {
                @Override
                public void a(c.a.b.t error) {
                    p.a();
                }
            };
            c.a.b.n postRequest = new c.a.b.v.i(
                1, url, responseListener, errorListener);
            // Allows a 30000 ms timeout, one retry and a backoff multiplier of 1.0.
            postRequest.n_2 = new f(30000, 1, 1.0F);
            VolleySingleton.getInstance(fragment.k()).requestQueue.a(postRequest);
        } else {
            // The loading indicator opened by HomeFragment is closed before the offline alert
            // appears.
            p.a();
            // A detached fragment has no context, so the alert is skipped.
            if (fragment.k() != null) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(fragment.k());
                builder.setTitle("No Internet");
                builder.setMessage("Please check your internet connection");
                builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                });
                android.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    /** Posts the banner response to the main thread for parsing. */
    public static class BannerResponseListener implements c.a.b.p.b_2 {
        public final BannerFetchTask task;

        public BannerResponseListener(BannerFetchTask task) {
            this.task = task;
        }

        @Override
        public void a(Object response) {
            String jsonText = (String) response;
            // Parsing is posted so it runs after this callback returns, on the thread that created
            // the Handler.
            new Handler().post(new BannerParseTask(this, jsonText));
        }
    }
}
