/*
 * Fetches the home-screen banner list, or tells the user there is no connection. HomeFragment
 * posts it to run on the main thread. It sends a POST through the shared Volley queue and hands
 * the reply text to BannerParseTask via a Handler post. The loading spinner is closed here on
 * error or when offline, and by BannerParseTask after parsing.
 */
package app.auth;

import android.content.DialogInterface;
import android.os.Handler;

import com.android.volley.DefaultRetryPolicy;
import common.progress.ProgressHelper;

public class BannerFetchTask implements Runnable {
    public final HomeFragment fragment;

    public BannerFetchTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Checking first gives an offline device an immediate dialog instead of waiting out the
        // request timeouts.
        if (HomeFragment.isNetworkAvailable(fragment)) {
            String url = "https://portal.example/app/fetch_ban.php";
            com.android.volley.Response.Listener responseListener = new BannerResponseListener(this);
            com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    ProgressHelper.dismiss();
                }
            };
            // Method 1 is Volley's POST; no parameters are added to the body.
            com.android.volley.Request postRequest = new com.android.volley.toolbox.StringRequest(
                1, url, responseListener, errorListener);
            // The first attempt times out after 30 s and the single retry gets 60 s, because
            // Volley adds timeout × multiplier to the timeout on each retry.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
            VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(postRequest);
        } else {
            // Closes the spinner HomeFragment opened before posting this task.
            ProgressHelper.dismiss();
            if (fragment.getContext() != null) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(fragment.getContext());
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
    public static class BannerResponseListener implements com.android.volley.Response.Listener {
        public final BannerFetchTask task;

        public BannerResponseListener(BannerFetchTask task) {
            this.task = task;
        }

        @Override
        public void onResponse(Object response) {
            // Volley delivers the reply on the main thread; the post defers parsing to a later
            // turn of the main loop.
            String jsonText = (String) response;
            new Handler().post(new BannerParseTask(this, jsonText));
        }
    }
}
