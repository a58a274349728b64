/*
 * Fragment whose view is a WebView that loads the URL held in AppState.selectedTab, reading it
 * again on every view creation.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.elrero.hive.speedup.R;

public class VideoFragment extends Fragment{


    public View rootView;

    public WebView videoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_video_view, container, false);

        videoView = (WebView) rootView.findViewById(R.id.video);
        videoView.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport, the page is laid out at its own viewport width and then
        // zoomed out to fit the screen.
        videoView.getSettings().setLoadWithOverviewMode(true);
        videoView.getSettings().setUseWideViewPort(true);
        videoView.setWebChromeClient(new WebChromeClient());
        // A WebViewClient keeps link navigation inside this WebView instead of handing it to an
        // external browser.
        videoView.setWebViewClient(new WebViewClient());
        videoView.loadUrl(AppState.selectedTab);

        return rootView;

    }


}
