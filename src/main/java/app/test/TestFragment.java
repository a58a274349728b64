/*
 * Shows the user's test list. At view creation it picks one of four paths: the cached
 * AppState.noticeList, a load through TestFetchTask, an offline notice or a login prompt. Cached
 * or fetched, the rows end up in the tests field. populateList builds a TestAdapter over that list
 * with a TestClickHandler, so taps can read tests back by position. After a load or reuse, tests
 * is the cache object itself, so onDestroy empties the cache and the next visit fetches again.
 */
package app.test;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;
import app.auth.LoginFragment;
import common.progress.ProgressHelper;

import androidx.fragment.app.FragmentTransaction;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class TestFragment extends Fragment {

    public LinearLayout empty;
    public RecyclerView myTest;
    public View rootView;
    /**
     * Shared with the adapter and, after a load or cache reuse, with AppState.noticeList.
     */
    public ArrayList<TestItem> tests = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_my__test, viewGroup, false);
        myTest = rootView.findViewById(R.id.my_test_list);
        empty = rootView.findViewById(R.id.pls);
        myTest.setHasFixedSize(true);
        getContext();
        // Orientation 1 is vertical, not reversed.
        myTest.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        if (!AppState.userId.equals("")) {
            boolean isConnected;
            // Only an empty cache triggers a fetch; there is no reload flag as on the results
            // screen.
            if (AppState.noticeList.size() == 0) {
                // No context, no connectivity service or no connected active network all count as
                // offline.
                if (getContext() != null) {
                    ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = null;
                    if (cm != null) {
                        activeNetwork = cm.getActiveNetworkInfo();
                    }
                    isConnected = activeNetwork != null && activeNetwork.isConnected();
                } else {
                    isConnected = false;
                }

                if (isConnected) {
                    ProgressHelper.show(getContext(), "Loading Test List...");
                    // The post runs after onCreateView returns, when empty and myTest are set for
                    // the task's callbacks.
                    new Handler().post(new TestFetchTask(this));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("No Internet");
                    builder.setMessage("Hey, you are offline, no internet connection is available!");
                    builder.setNegativeButton("Ok", new TestNoOpListener(this));
                    builder.create().show();
                }
            } else {
                // Takes the cached list itself, so the adapter and the click code read the cache
                // directly.
                tests = AppState.noticeList;
                populateList();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Please Login");
            builder.setMessage("Please login to check your result");
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Pops the top back-stack entry, then puts LoginFragment in the frame with a
                    // new entry.
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.frame, new LoginFragment());
                        ft.addToBackStack((String) null);
                        ft.commit();
                    }
                }
            });
            // Cancelling the dialog, for example with back, leads to the login screen as well.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.frame, new LoginFragment());
                        ft.addToBackStack((String) null);
                        ft.commit();
                    }
                }
            });
            builder.create().show();
        }
        return rootView;
    }

    public final void populateList() {
        TestAdapter testAdapter = new TestAdapter(tests, getContext());
        myTest.setAdapter(testAdapter);
        // Holders read the listener when they are created, so it must be set before the list lays
        // out its rows.
        testAdapter.listener = new TestClickHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When tests is the shared cache list, this also empties AppState.noticeList.
        tests.clear();
    }
}
