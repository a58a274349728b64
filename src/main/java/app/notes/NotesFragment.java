/*
 * Screen that lists notes as PDF entries. onCreateView sets up the RecyclerView and, when online,
 * shows a progress indicator and posts a NotesFetchTask, which fills AppState.bookmarkList and
 * calls setupList. When offline it shows a dialog instead. Tapping a row stores its link in
 * AppState.selectedTab and opens VideoFragment in R.id.frame.
 */
package app.notes;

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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auth.AppState;
import app.auth.VideoFragment;
import app.paper.adapter.PdfListAdapter;
import common.progress.ProgressHelper;

import com.elrero.hive.speedup.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class NotesFragment extends Fragment {
    public View rootView;
    public RecyclerView notesList;

    public NotesFragment() {
    }

    /**
     * Builds a fresh adapter over AppState.bookmarkList on each call, so it must run after that
     * list is filled; i is the tapped row's index into the same list.
     */
    public final void setupList() {
        PdfListAdapter pdfListAdapter = new PdfListAdapter(AppState.bookmarkList);
        notesList.setAdapter(pdfListAdapter);
        pdfListAdapter.clickListener = new PdfListAdapter.PdfClickListener() {
            @Override
            public void onItemClick(int i) {
                // The link is handed on through shared AppState, not fragment arguments; the
                // transaction is back-stacked so back returns to the list.
                AppState.selectedTab = AppState.bookmarkList.get(i).link;
                FragmentManager supportFragmentManager = getFragmentManager();
                if (supportFragmentManager != null) {
                    FragmentTransaction transcation = supportFragmentManager.beginTransaction();
                    transcation.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                    transcation.replace(R.id.frame,new VideoFragment());
                    transcation.addToBackStack((String)null);
                    transcation.commit();
                }
            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_notes, container, false);
        notesList = rootView.findViewById(R.id.xnotes);
        notesList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Tells RecyclerView that its own size does not change when adapter contents change, so it
        // can skip relayout of itself.
        notesList.setHasFixedSize(true);
        // No context or no ConnectivityManager counts as offline.
        boolean isConnectedToInternet = false;
        if (getContext() != null) {
            ConnectivityManager cm = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            isConnectedToInternet = activeNetwork != null && activeNetwork.isConnected();
        }
        if(isConnectedToInternet) {
            ProgressHelper.show(getContext(),"Loading List of Pdf...");
            // A Handler made on this thread runs the fetch after onCreateView returns, by which
            // time rootView and notesList are set.
            new Handler().post(new NotesFetchTask(this));
        } else {
            ProgressHelper.dismiss();
            Context context = getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("No Internet");
            builder.setMessage("Hey, you are offline, no internet connection is available!");
            builder.setNegativeButton("Ok",new DismissClickListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        System.out.println("MY_LOG Notes");
        return rootView;
    }
}
