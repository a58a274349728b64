/*
 * Screen listing past PDF papers. onCreateView sets up a vertical RecyclerView. Unlike the MCQ
 * screen, it requests the list on every view creation while connected, posting a PdfFetcher that
 * clears and refills items and attaches the adapter. Without a connection it shows a No Internet
 * dialog, and no adapter is attached.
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

import app.paper.adapter.PdfItem;

import common.progress.ProgressHelper;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class PdfListFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Filled only by PdfFetcher and indexed by position in PdfItemClickListener, so it must stay
     * the same list the adapter shows.
     */
    public ArrayList<PdfItem> items = new ArrayList<>();


    public PdfListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_list__of__p_d_f__previous__paper, container, false);
        recyclerView = rootView.findViewById(R.id.previous_pdf);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        boolean connected = false;
        if (getContext() != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) getContext().getSystemService(getContext().CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = null;
            if (cm != null) {
                // With no default network, getActiveNetworkInfo gives null, which counts as
                // offline below.
                activeNetwork = cm.getActiveNetworkInfo();
            }
            connected = activeNetwork != null && activeNetwork.isConnected();
        }
        if (connected) {
            ProgressHelper.show(getContext(), "Loading List of Pdf...");
            // Posting defers PdfFetcher.run to a later pass of the main looper, after this method
            // has returned rootView, which the fetcher uses.
            Handler myHandler = new Handler();
            myHandler.post(new PdfFetcher(this));
        } else {
            //no internet message
            ProgressHelper.dismiss();
            Context wrapper = getContext();
            AlertDialog.Builder adb = new AlertDialog.Builder(wrapper);
            adb.setTitle("No Internet");
            adb.setMessage("Hey, you are offline, no internet connection is available!");
            adb.setNegativeButton("Ok", new PdfDialogDismissListener(this));
            AlertDialog b = adb.create();
            b.show();
        }
        return rootView;
    }
}
