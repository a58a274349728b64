/*
 * Builds the home screen: a banner slider and a grid of tiles, each wired to a listener that opens
 * another screen, a link or a dialog. onCreateView either replays cached banners from
 * AppState.slideList through SlidesLoadedTask, or shows a spinner and posts BannerFetchTask. Both
 * paths end in startSlider, which chains SliderSetupTask, SliderScheduleTask, SliderTimerTask and
 * PageAdvanceTask. In that chain a Timer thread fires every 8 seconds, and each tick posts a page
 * change back to the main thread. These tasks reach into this fragment's public fields, so slides,
 * slideCount, currentPage, slider and sliderTimer are state shared among them.
 */
package app.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import common.progress.ProgressHelper;

import com.elrero.hive.speedup.R;
import com.study.client.core.slider.SlideItem;

import java.util.ArrayList;
import java.util.Timer;

public class HomeFragment extends Fragment {
    public View rootView;

    /**
     * Assigned by SliderScheduleTask; its background thread drives the automatic page changes.
     */
    public Timer sliderTimer;
    public LinearLayout notesLayout;
    public LinearLayout currentAffairLayout;
    public ViewPager slider;
    /**
     * Index of the next page to show; PageAdvanceTask post-increments it and resets it to 0 once
     * it reaches slideCount.
     */
    public int currentPage = 0;
    /**
     * Number of banners, set from the JSON array length by BannerParseTask or from the cached list
     * size by SlidesLoadedTask.
     */
    public int slideCount = 0;

    /**
     * Returns false when the fragment has no context because it is not attached, when there is no
     * ConnectivityManager, or when there is no connected active network; "connectivity" is the
     * value of Context.CONNECTIVITY_SERVICE.
     */
    public static boolean isNetworkAvailable(HomeFragment fragment) {
        Context context = fragment.getContext();
        NetworkInfo networkInfo = null;
        boolean hasConnection = false;
        if (context != null) {
            ConnectivityManager connectivityManager =
                (ConnectivityManager) fragment.getContext().getSystemService("connectivity");

            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            if (networkInfo != null && networkInfo.isConnected()) {
                hasConnection = true;
            }
        }
        return hasConnection;
    }

    public LinearLayout onlineTestLayout;
    public LinearLayout buyPackagesLayout;
    public LinearLayout liveLayout;
    public LinearLayout prePaperLayout;
    public RelativeLayout contactUsLayout;
    public RelativeLayout facebookLayout;
    public RelativeLayout telegramLayout;
    public LinearLayout dailyQuizLayout;
    public LinearLayout feedbackLayout;
    public LinearLayout whatsNewLayout;
    /**
     * Filled by BannerParseTask or replaced by the cached list; after a fetch it is the same
     * object as AppState.slideList, so changes show in both.
     */
    public ArrayList<SlideItem> slides = new ArrayList<>();

    public HomeFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        currentAffairLayout = (LinearLayout) rootView.findViewById(R.id.current_affair);
        slider = (ViewPager) rootView.findViewById(R.id.slide);

        notesLayout = (LinearLayout) rootView.findViewById(R.id.notes);
        liveLayout = (LinearLayout) rootView.findViewById(R.id.live);
        dailyQuizLayout = (LinearLayout) rootView.findViewById(R.id.daily_quiz);
        onlineTestLayout = (LinearLayout) rootView.findViewById(R.id.online_test);
        feedbackLayout = (LinearLayout) rootView.findViewById(R.id.feedback);
        prePaperLayout = (LinearLayout) rootView.findViewById(R.id.pre_paper);

        contactUsLayout = (RelativeLayout) rootView.findViewById(R.id.contact_us);
        whatsNewLayout = (LinearLayout) rootView.findViewById(R.id.whats_new);
        telegramLayout = (RelativeLayout) rootView.findViewById(R.id.telegram);
        facebookLayout = (RelativeLayout) rootView.findViewById(R.id.facebook);
        buyPackagesLayout = (LinearLayout) rootView.findViewById(R.id.buy_packages);

        // A non-empty cache, left by an earlier fetch in this process, skips the request; the
        // Handler post runs the task on a later main-loop turn, after onCreateView has returned
        // the inflated view.
        if (!AppState.slideList.isEmpty()) {
            new Handler().post(new SlidesLoadedTask(this));
        } else {
            // The spinner is dismissed by BannerFetchTask on error or no network, or by
            // BannerParseTask after parsing.
            if (getContext() != null) {
                ProgressHelper.show(getContext(), "Loading...");
            }
            new Handler().post(new BannerFetchTask(this));
        }
        notesLayout.setOnClickListener(new NotesClickListener(this));
        currentAffairLayout.setOnClickListener(new CurrentAffairsClickListener(this));
        whatsNewLayout.setOnClickListener(new SecondFragmentClickListener(this));
        dailyQuizLayout.setOnClickListener(new ThirdFragmentClickListener(this));
        feedbackLayout.setOnClickListener(new FragmentNavClick(this));
        onlineTestLayout.setOnClickListener(new ButtonActionListener(this));
        prePaperLayout.setOnClickListener(new PrePaperClickListener(this));
        contactUsLayout.setOnClickListener(new WhatsAppClickListener(this));
        buyPackagesLayout.setOnClickListener(new BuyPackagesClickListener(this));
        facebookLayout.setOnClickListener(new FacebookClickListener(this));
        telegramLayout.setOnClickListener(new TelegramClickListener(this));
        liveLayout.setOnClickListener(new LiveClickListener(this));
        return rootView;
    }


    /**
     * Posted rather than run inline, so the adapter is attached on a later main-loop turn.
     */
    public final void startSlider() {
        new Handler().post(new SliderSetupTask(this));
    }

    /**
     * Shown for the buy-packages tile; the Ok button's listener does nothing beyond the dialog
     * closing.
     */
    public final void showInactiveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Not Active");
        builder.setMessage("This section is currently not active");
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create();
        builder.show();
    }

    public static void onBuyPackages(HomeFragment fragment) {
        fragment.showInactiveDialog();
    }
}
