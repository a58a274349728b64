/*
 * Screen listing past MCQ papers. onCreateView builds a vertical RecyclerView. If this instance
 * already holds items, it reuses them. If the list is empty and a network is connected, it shows
 * progress and posts an McqFetcher, which fills items and calls setupAdapter. If offline, it shows
 * a No Internet dialog instead. setupAdapter and the reuse branch both attach a GalreZoAdapter
 * over the same items list, together with an McqItemClickCallback.
 */
package app.papers;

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

import app.galrezo.McqItem;
import app.galrezo.GalreZoAdapter;

import common.progress.ProgressHelper;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class McqPreviousFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    public ArrayList<McqItem> items = new ArrayList<>();

    /**
     * Wraps fragment.items without copying, so the adapter sees the entries the fetcher appended.
     * The listener must be in place before rows are created, because each holder copies it only
     * once.
     */
    public static void setupAdapter(final McqPreviousFragment fragment) {

        GalreZoAdapter adapter = new GalreZoAdapter(fragment.items);
        fragment.recyclerView.setAdapter(adapter);
        adapter.clickListener = new McqItemClickCallback(fragment);
    }

    public McqPreviousFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list_of_m_c_q_previous_paper, container, false);
        recyclerView = rootView.findViewById(R.id.previous_mcq_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // Fields outlive the view when the fragment returns from the back stack, so a filled list
        // is shown again without another request.
        if (items.size() == 0) {
            boolean connected = false;
            if (getContext() != null) {
                ConnectivityManager cm =
                        (ConnectivityManager) getContext().getSystemService(getContext().CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = null;
                if (cm != null) {
                    // getActiveNetworkInfo returns null when there is no default network, and the
                    // next line treats that as offline.
                    activeNetwork = cm.getActiveNetworkInfo();
                }
                connected = activeNetwork != null && activeNetwork.isConnected();
            }
            if (connected) {
                ProgressHelper.show(getContext(), "Loading MCQ List...");
                // A Handler created here binds to the main looper, so McqFetcher.run is deferred
                // until after onCreateView has returned and rootView is assigned.
                Handler myHandler = new Handler();
                myHandler.post(new McqFetcher(this));
            } else {
                ProgressHelper.dismiss();
                //no internet message
                Context wrapper = getContext();
                AlertDialog.Builder adb = new AlertDialog.Builder(wrapper);
                adb.setTitle("No Internet");
                adb.setMessage("Hey, you are offline, no internet connection is available!");
                adb.setNegativeButton("Ok", new McqDialogDismissListener(this));
                AlertDialog b = adb.create();
                b.show();
            }
        } else {
            GalreZoAdapter adapter = new GalreZoAdapter(items);
            recyclerView.setAdapter(adapter);
            adapter.clickListener = new McqItemClickCallback(this);
        }
        return rootView;
    }
}
