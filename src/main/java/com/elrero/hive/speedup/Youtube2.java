/*
 * Plays the video whose embed URL is built from AppState.paymentMethod in a single WebView, with
 * no chat view or video list. onCreate configures, loads and sizes the view directly. Each page
 * finish appends class names to hiddenClasses, runs hideElements and starts a scheduleHiding loop
 * that repeats every 3 seconds until playerView is null. onConfigurationChanged switches the
 * player between the whole display and a third of its height.
 */
package com.elrero.hive.speedup;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.AppState;

import java.util.ArrayList;

public class Youtube2 extends AppCompatActivity {

    public WebView playerView;
    public ArrayList<String> hiddenClasses = new ArrayList<>();
    /**
     * Carries every run of the hide loop after the first; the loop ends through the playerView
     * null check.
     */
    public Handler mainHandler = new Handler();

    /**
     * For each class name, one script hides the first match and another removes every match from
     * the live collection. Two seconds later the settings and fullscreen buttons are set back to
     * inline display.
     */
    public void hideElements(final WebView webView) {

        try {

            for (String className : hiddenClasses) {
                webView.loadUrl("javascript:(function() { document.getElementsByClassName('" + className + "')[0].style.display='none'; })()");
                webView.loadUrl("javascript:(function() {  var elements = document.getElementsByClassName('" + className + "');    while(elements.length > 0){        elements[0].parentNode.removeChild(elements[0]);    } })()");
            }

            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-button ytp-settings-button')[0].style.display='inline'; })()");
                            webView.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-fullscreen-button ytp-button')[0].style.display='inline'; })()");

                        }
                    }, 2000);


        } catch (Exception err) {
            Log.e("error player", err.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // The view is paused and destroyed before the field is nulled, so the hide loop stops on
        // its next run.
        playerView.onPause();
        playerView.pauseTimers();
        playerView.destroy();
        playerView = null;
        finish();
        ExitHelper.onExit();
    }

    /**
     * The first run comes after 3 seconds on a new Handler of the calling thread, and later runs
     * go through mainHandler every 3 seconds.
     */
    public void scheduleHiding(final WebView webView) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once the player is released (Back or destroy) the loop ends here.
                if (playerView == null) {
                    return;
                }
                hideElements(webView);
                // Re-run every 3 seconds
                mainHandler.postDelayed(this, 3000);
            }
        }, 3000);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // playerView is null after Back or onDestroy.
                if (playerView == null) return;
                playerView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

                return;

            case Configuration.ORIENTATION_PORTRAIT:
                if (playerView == null) return;
                playerView.setLayoutParams(new RelativeLayout.LayoutParams(width, height / 3));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube2);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        playerView = findViewById(R.id.youtube_player_view2);
        playerView.getSettings().setJavaScriptEnabled(true);
        playerView.getSettings().setUseWideViewPort(true);
        playerView.getSettings().setLoadWithOverviewMode(true);
        playerView.setWebChromeClient(new WebChromeClient());
        playerView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:50.0) Gecko/20100101 Firefox/50.0");
        playerView.getSettings().setDisplayZoomControls(true);
        playerView.getSettings().setAllowContentAccess(false);


        playerView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Unlike the player callbacks in Youtube, this shows the error text without
                // checking playerView.
                WebSettings settings = view.getSettings();
                view.loadData("Please try after some time.", "text/html", "UTF-8");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Appends the 17 names each time a page finishes; every hide pass reads the whole
                // list.
                hiddenClasses.add("ytp-chrome-top-buttons");
                hiddenClasses.add("ytp-title");
                hiddenClasses.add("ytp-youtube-button ytp-button yt-uix-sessionlink");
                hiddenClasses.add("ytp-button ytp-endscreen-next");

                hiddenClasses.add("ytp-button ytp-endscreen-previous");

                hiddenClasses.add("ytp-show-cards-title");

                hiddenClasses.add("ytp-endscreen-content");

                hiddenClasses.add("ytp-chrome-top");

                hiddenClasses.add("ytp-ce-covering-overlay");

                hiddenClasses.add("ytp-share-button");

                hiddenClasses.add("ytp-watch-later-button");

                hiddenClasses.add("ytp-pause-overlay");

                hiddenClasses.add("ytp-ce-element");

                hiddenClasses.add("ytp-ce-channel");

                hiddenClasses.add("ytp-ce-channel-this");

                hiddenClasses.add("ytp-ce-bottom-right-quad");

                hiddenClasses.add("ytp-ce-size-1280");


                // view is the WebView that raised the callback, which here is playerView.
                hideElements(view);

                scheduleHiding(view);


            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels navigations that the page starts; Java loadUrl calls are
                // not affected.
                return true;
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                return super.onRenderProcessGone(view, detail);
            }
        });


        playerView.loadUrl(new StringBuilder("https://www.youtube.com/embed/").append(AppState.paymentMethod).append("?autoplay=1").toString());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // On a 1080x2340 display the player is 1080 by 780 pixels, as in portrait.
        playerView.setLayoutParams(new RelativeLayout.LayoutParams(width, height / 3));
    }

    @Override
    public void onDestroy() {
        // Nulling the field stops any hide loop still running on its next pass.
        playerView = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView timers, which are paused process-wide by pauseTimers in
        // onBackPressed.
        playerView.resumeTimers();
        playerView.onResume();
    }
}
