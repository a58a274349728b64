/*
 * Hosts a video page in one WebView and, depending on AppState.paymentDate, either a live chat
 * page in a second WebView or a list of other videos. onCreate sets up the chat view directly and
 * posts playerSetupTask to mainHandler. That task sets up the player, loads the embed URL built
 * from AppState.paymentMethod and sizes the player to a third of the screen height. When a player
 * page finishes loading, the names in hiddenClasses are injected as JavaScript that removes those
 * elements, and scheduleHiding repeats this every 3 seconds until playerView is null. The two view
 * fields are shared with the WebView callbacks and onConfigurationChanged, which check them for
 * null first.
 */
package com.elrero.hive.speedup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.AppState;
import app.live.LiveVideoAdapter;
import app.selvotro.VideoItem;

import java.util.ArrayList;

public class Youtube extends AppCompatActivity {

    public WebView playerView;
    public WebView chatView;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so tasks posted here run on the UI thread.
     */
    public Handler mainHandler = new Handler();
    /**
     * Built in onCreate and kept so onBackPressed and onDestroy can remove it if it has not run
     * yet.
     */
    public Runnable playerSetupTask;
    /**
     * Holds only the loop most recently built by scheduleHiding, because each call replaces it; a
     * replaced loop keeps running until its playerView check stops it.
     */
    public Runnable cleanupTask;
    /**
     * CSS class names that hideElements hides and removes; the player's onPageFinished appends the
     * same 17 names to it each time a page finishes.
     */
    public ArrayList<String> hiddenClasses = new ArrayList<>();
    public RecyclerView apiList;
    /**
     * pollHandler posts the first run of cleanupTask and repeatHandler posts every later run, so
     * onDestroy has to remove cleanupTask from both.
     */
    public Handler repeatHandler = new Handler();
    public Handler pollHandler = new Handler();

    /**
     * Each class name gets two injected scripts: the first hides the first matching element, and
     * the second deletes every match. Two seconds later the first settings button and the first
     * fullscreen button are set back to inline display.
     */
    public void hideElements(final WebView webView) {

        try {

            for (String className : hiddenClasses) {
                // A name with spaces, such as 'ytp-button ytp-endscreen-next', matches only
                // elements that carry every listed class.
                webView.loadUrl("javascript:(function() { document.getElementsByClassName('" + className + "')[0].style.display='none'; })()");
                // The loop keeps removing index 0 because getElementsByClassName returns a live
                // collection, which shrinks as nodes leave the DOM, so it ends when the collection
                // is empty.
                webView.loadUrl("javascript:(function() {  var elements = document.getElementsByClassName('"+className+"');    while(elements.length > 0){        elements[0].parentNode.removeChild(elements[0]);    } })()");
            }

            // A new Handler on the calling thread; the callers are WebViewClient callbacks and the
            // cleanup loop, which all run on the main thread.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-button ytp-settings-button')[0].style.display='inline'; })()");
                            webView.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-fullscreen-button ytp-button')[0].style.display='inline'; })()");

                        }
                    }, 2000);


        } catch (Exception err) {
            // Only exceptions thrown on the Java side reach this block; a script that fails inside
            // the page does not.
            Log.e("error player", err.toString());
        }
    }

    /**
     * Order matters: each WebView is paused and destroyed before its field is nulled, because the
     * client callbacks and onConfigurationChanged test these fields for null before touching the
     * views. The cleanupTask loops are not cancelled here; each ends on its next run, playerView being null.
     */
    @Override
    public void onBackPressed() {
        playerView.onPause();
        playerView.pauseTimers();
        playerView.destroy();
        playerView = null;
        chatView.onPause();
        chatView.pauseTimers();
        chatView.destroy();
        chatView = null;
        // Removes playerSetupTask if Back arrives before it has run, since that task would
        // otherwise use the nulled playerView.
        mainHandler.removeCallbacks(playerSetupTask);
        finish();
        ExitHelper.onExit();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops screenshots and keeps the window's content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_youtube);

        // Rotation follows the sensor in all four directions; onConfigurationChanged resizes the
        // player to match.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        playerView = findViewById(R.id.youtube_player_view);

        chatView = findViewById(R.id.comment);

        // The Following lines are responsible for the live video comments
        WebSettings webSettings = chatView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        // Content access is turned on here and turned off again at the end of this block, so the
        // later setting is the one in effect.
        webSettings.setAllowContentAccess(true);
        chatView.getSettings().setJavaScriptEnabled(true);
        chatView.getSettings().setUseWideViewPort(true);
        chatView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The chat view sends the same desktop browser user agent as the player view.
        chatView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:50.0) Gecko/20100101 Firefox/50.0");
        chatView.getSettings().setLoadWithOverviewMode(false);
        chatView.getSettings().supportMultipleWindows();
        chatView.setWebChromeClient(new WebChromeClient());
        chatView.getSettings().setDisplayZoomControls(true);
        chatView.getSettings().setAllowContentAccess(false);


        // This initializes Player view
        playerSetupTask = new Runnable() {
            @Override
            public void run() {
                playerView.getSettings().setAppCacheEnabled(false);
                // LOAD_NO_CACHE fetches each resource from the network and ignores any cached
                // copy.
                playerView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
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
                        // playerView is null once Back has been pressed or onDestroy has run, so
                        // the error text is shown only while the activity still holds the view.
                        if (playerView != null) {
                            view.loadData("Please try after some time.", "text/html", "UTF-8");
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);

                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (playerView != null) {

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




                            // One hide pass runs at once, then scheduleHiding starts a loop whose
                            // first run is 3 seconds later. Each page finish starts one more loop.
                            hideElements(playerView);

                            scheduleHiding(playerView);


                        }
                    }

                    @Override
                    public void onPageCommitVisible(WebView view, String url) {
                        super.onPageCommitVisible(view, url);

                    }

                    // Returning true cancels every navigation the page itself starts, so the
                    // player stays on the embed page. loadUrl calls made from Java, including the
                    // injected scripts, do not pass through here.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return true;
                    }

                    @Override
                    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                        return super.onRenderProcessGone(view, detail);
                    }
                });

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // This API exists only from Android O. BOUND with true keeps the renderer at
                    // bound priority while visible and lets it drop to the lowest priority when
                    // the view is not visible.
                    playerView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
                }


                // Changing the play video based on the selected video
                playerView.loadUrl(new StringBuilder("https://www.youtube.com/embed/").append(AppState.paymentMethod).append("?autoplay=1").toString());

                DisplayMetrics displayMetrics = new DisplayMetrics();
                Youtube.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                // Full width and a third of the height: on a 1080x2340 display the player is 1080
                // by 780 pixels, which matches onConfigurationChanged in portrait.
                playerView.setLayoutParams(new RelativeLayout.LayoutParams(width, height / 3));

            }
        };
        // Posting the task rather than running it inline means player setup happens on the main
        // thread after onCreate has returned.
        mainHandler.post(playerSetupTask);
        apiList = findViewById(R.id.youtubeapilist);
        apiList.setHasFixedSize(true);
        apiList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // The trimmed string "1" picks the chat layout and any other value picks the video list. A
        // null paymentDate would throw a NullPointerException here.
        if (AppState.paymentDate.trim().equals("1")) {
            chatView.setVisibility(View.VISIBLE);
            apiList.setVisibility(View.GONE);
            chatView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // A URL containing "watch" but not "google" reloads the chat and shows the
                    // player. A URL containing "google" hides the player, and a "live_chat" URL
                    // shows it. A URL that contains both "watch" and "google" fails the first test
                    // and hides the player.
                    if(url.contains("watch") && !url.contains("google") && playerView!=null && chatView!=null){
                        chatView.loadUrl(new StringBuilder("https://www.youtube.com/live_chat?is_popout=1&v=").append(AppState.paymentMethod).toString());
                        playerView.setVisibility(View.VISIBLE);

                    }else if(url.contains("google"))
                    {
                        if(playerView!=null)
                        playerView.setVisibility(View.GONE);
                    }else if(url.contains("live_chat"))
                    {
                        if(playerView!=null)
                            playerView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The script widens the chat app, body and html to 100%, hides the engagement
                    // message and the element with id card, and appends a viewport meta tag to
                    // head. If any element it indexes is missing, the script throws at that step
                    // and the steps after it do not run.
                    if (chatView != null)
                        chatView.loadUrl("javascript:(function() { document.getElementsByTagName('yt-live-chat-app')[0].style.width='100%'; document.getElementsByTagName('body')[0].style.width='100%'; document.getElementsByTagName('yt-live-chat-viewer-engagement-message-renderer')[0].style.display='none';document.getElementsByClassName('style-scope yt-live-chat-viewer-engagement-message-renderer')[0].style.display='none';document.getElementsByTagName('html')[0].style.width='100%';document.getElementById('card').style.display='none';        var a=document.createElement('meta');\n        a.setAttribute('name', 'viewport');\n        a.content = \"width=device-width, initial-scale=1.0\";\n        var b=document.createElement('style');\n        b.type=\"text/css\";\n        b.appendChild(document.createTextNode('html, body, yt-live-chat-app { max-height: 100% !important; overflow-x: hidden !important;}'));\n        document.getElementsByTagName('head')[0].appendChild(a);\n})()");
                }

                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    super.onPageCommitVisible(view, url);

                }

                @Override
                public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {


                    return super.onRenderProcessGone(view, detail);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the chat view follow each link itself; the URL is
                    // printed to standard output first.
                    System.out.println("My_LOG :" + url);
                    return false;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    if (view != null) {
                        WebSettings settings = view.getSettings();

                        view.loadData("Please try after some time.", "text/html", "UTF-8");
                    }
                }
            });

            chatView.setClickable(true);
            // The initial chat load; the same URL is loaded again from onPageStarted when the page
            // navigates to a watch URL.
            chatView.loadUrl(new StringBuilder("https://www.youtube.com/live_chat?is_popout=1&v=").append(AppState.paymentMethod).toString());

        } else {
            chatView.setVisibility(View.GONE);
            // Clicks index videoIds, the rows the caller left in AppState.historyList. Position i
            // is taken to match the adapter's rows.
            final ArrayList<VideoItem> videoIds = AppState.historyList;
            LiveVideoAdapter adapter = new LiveVideoAdapter(this);
            apiList.setAdapter(adapter);
            adapter.listener =
                    new LiveVideoAdapter.OnVideoClickListener() {
                        @Override
                        public void onVideoClick(int i) {
                            // Only a row whose price is exactly "0" opens. Its "0" becomes
                            // paymentDate, which is not "1", so the relaunched activity shows the
                            // list again, and its trimmed videoId becomes the video to play.
                            if (videoIds.get(i).price.equals("0")) {
                                AppState.paymentDate = videoIds.get(i).price;
                                AppState.paymentMethod = videoIds.get(i).videoId.trim();
                                // The new instance reads the updated AppState in its onCreate, and
                                // finish closes this one.
                                Intent intent = new Intent(Youtube.this, Youtube.class);
                                startActivity(intent);
                                finish();

                            }else
                            {

                                // Any other price shows a notice. The Ok button's empty handler
                                // works because a dialog button click dismisses the dialog.
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Youtube.this);
                                alertDialog.setTitle("Alert");
                                alertDialog.setMessage("This is paid content, if you have purchased this video kindly go to `My Purchases`");
                                alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                });
                                alertDialog.create().show();

                            }

                        }
                    };

        }


    }

    /**
     * Builds a loop that hides elements in the given view, playerView here. pollHandler runs it
     * first after 3 seconds, then repeatHandler re-posts it every 3 seconds until playerView is
     * null.
     */
    public void scheduleHiding(final WebView webView) {
        cleanupTask = new Runnable() {
            @Override
            public void run() {
                // Once the player is released (Back or destroy) each loop ends here.
                if (playerView == null) {
                    return;
                }
                hideElements(webView);
                // Re-run every 3 seconds
                repeatHandler.postDelayed(this, 3000);
            }
        };
        pollHandler.postDelayed(cleanupTask, 3000);
    }

    /**
     * Landscape gives the player the whole display, for example 2340 by 1080. Portrait returns it
     * to full width and a third of the height. Other orientation values leave the layout as it is.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // playerView is null once Back has been pressed or onDestroy has run.
                if (playerView == null) return;
                playerView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

                return;

            case Configuration.ORIENTATION_PORTRAIT:
                if (playerView == null) return;
                playerView.setLayoutParams(new RelativeLayout.LayoutParams(width, height / 3));
        }
    }

    @Override
    public void onDestroy() {
        // The fields are nulled first, so any hide run still queued sees null and stops. The
        // pending tasks are then removed from all three handlers.
        playerView = null;
        chatView = null;
        mainHandler.removeCallbacks(playerSetupTask);
        pollHandler.removeCallbacks(cleanupTask);
        repeatHandler.removeCallbacks(cleanupTask);
        System.out.println("ON Destrou Called");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pauseTimers affects every WebView in the process, so resumeTimers here undoes the pause
        // that onBackPressed makes.
        playerView.resumeTimers();
        playerView.onResume();
        chatView.resumeTimers();
        chatView.onResume();
    }
}
