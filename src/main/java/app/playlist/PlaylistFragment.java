/*
 * Playlist screen. onCreateView sets up a vertical RecyclerView. When a network is connected, it
 * shows progress and posts a PlaylistFetcher that fills items and attaches the adapter; otherwise
 * it shows a No Internet dialog. A fetch runs on every view creation, because items is never
 * checked first.
 */
package app.playlist;

import android.app.AlertDialog;
import android.content.Context;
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

import common.progress.ProgressHelper;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class PlaylistFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Shared by reference with the adapter, with PlaylistItemCallback and, after a tap, with
     * AppState.downloadList, so the fetcher's clear changes what all of them see.
     */
    public ArrayList<PlaylistItem> items = new ArrayList<>();

    public PlaylistFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_play_list, container, false);
        recyclerView = rootView.findViewById(R.id.play_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        boolean connected = false;
        if (getContext() != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) getContext().getSystemService(getContext().CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            // isConnected must also be true, so a network that is still connecting counts as
            // offline.
            connected = activeNetwork != null && activeNetwork.isConnected();
        }
        if (connected) {
            ProgressHelper.show(getContext(), "Loading Playlist...");
            Handler myHandler = new Handler();
            // The post runs PlaylistFetcher after onCreateView returns, when rootView is already
            // assigned.
            myHandler.post(new PlaylistFetcher(this));
        } else {
            ProgressHelper.dismiss();
            //no internet message
            Context wrapper = getContext();
            AlertDialog.Builder adb = new AlertDialog.Builder(wrapper);
            adb.setTitle("No Internet");
            adb.setMessage("Hey, you are offline, no internet connection is available!");
            adb.setNegativeButton("Ok", new DialogDismissListener(this));
            AlertDialog b = adb.create();
            b.show();
        }
        return rootView;
    }
}
