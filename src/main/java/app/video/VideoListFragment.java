/*
 * Lists videos in a vertical RecyclerView, reusing those already held in AppState.answerList or,
 * when that list is empty and a network is connected, loading them through VideoLoader behind a
 * progress dialog. With no connection it shows an offline dialog and the list stays empty.
 * VideoLoader appends to the shared list and calls reloadVideos, which rebuilds the adapter;
 * tapping a card stores that video's link in AppState and opens the Youtube activity.
 */
package app.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.Youtube;

public class VideoListFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_free_video, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerfree);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // A non-empty shared list means an earlier load already filled it, so no request is sent
        // again.
        if (AppState.answerList.size() != 0) {showVideos();}
        else {

            // Stays false when the fragment has no context or no active network, which routes to
            // the offline dialog.
            boolean isConnected = false;
            if (getContext() != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = null;
                if (connectivityManager != null) {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                }
                isConnected = (networkInfo != null && networkInfo.isConnected());
            }

            if (isConnected == true) {
                // show the loading dialog
                common.progress.ProgressHelper.show(getContext(), "Loading videos...");
                // Posting to a Handler on the current thread's looper defers the request until
                // after onCreateView returns.
                new Handler().post(new VideoLoader(this));
            } else {
                Context context = getContext();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle("No Internet");
                alertDialog.setMessage("Hey, you are offline, no internet connection is available!");
                alertDialog.setNegativeButton("Ok", new VideoDialogListener(this));
                alertDialog.create().show();
            }
        }
        return rootView;
    }


    /**
     * Static entry point VideoLoader uses once parsing succeeds.
     */
    public static void reloadVideos(final VideoListFragment fragment) {
        fragment.showVideos();
    }

    public final void showVideos()
    {
        // Builds a fresh adapter over the shared AppState list on each call, so a reload shows
        // everything appended so far.
        VideoAdapter videoAdapter= new VideoAdapter(AppState.answerList, getContext());
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.itemListener=new VideoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(int position) {

                // The chosen link is stored in AppState.paymentMethod and paymentDate set to "0"
                // before the activity starts; no Intent extras are added.
                AppState.paymentMethod = AppState.answerList.get(position).getLink();
                AppState.paymentDate = "0";
                // A detached fragment has no activity, so the tap is ignored.
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), Youtube.class);
                    startActivity(intent);
                }
            }
        };
    }
}
