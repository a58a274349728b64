/*
 * Shows the user's result list. At view creation it picks one of four paths: the cached
 * AppState.menuItems, a network load, an offline notice or a login prompt. A load shows a progress
 * dialog and posts ResultFetchTask, which later fills the cache and calls populateList. The cache
 * path and populateList both build a ResultAdapter over AppState.menuItems with a
 * ResultClickHandler. The task relies on the public empty and myResult fields being set.
 */
package app.result;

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

public class ResultFragment extends Fragment {

    public LinearLayout empty;
    public RecyclerView myResult;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_my__result, viewGroup, false);
        myResult = rootView.findViewById(R.id.my_result);
        myResult.setHasFixedSize(true);
        getContext();
        // Orientation 1 is vertical, not reversed.
        myResult.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        empty = rootView.findViewById(R.id.w21);
        // An empty userId leads to the login prompt below instead of any loading.
        if (!AppState.userId.equals("")) {
            boolean isConnected;
            // Reuse the cached results unless a reload was requested
            if (AppState.menuItems.size() != 0 && AppState.menuIndex != 1) {
                ResultAdapter resultAdapter = new ResultAdapter(AppState.menuItems);
                myResult.setAdapter(resultAdapter);
                resultAdapter.listener = new ResultClickHandler(this);
            } else {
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
                    ProgressHelper.show(getContext(), "Loading Result List...");
                    // Posting defers the request until onCreateView has returned, by which time
                    // empty and myResult are assigned for the task's callbacks.
                    new Handler().post(new ResultFetchTask(this));
                } else {
                    ProgressHelper.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("No Internet");
                    builder.setMessage("Hey, you are offline, no internet connection is available!");
                    builder.setNegativeButton("Ok", new ResultCancelListener(this));
                    builder.create().show();
                }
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
            // Cancelling the dialog, for example with back, leads to the login screen the same
            // way.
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

    /**
     * Called from the cache path and from ResultFetchTask after parsing, and makes a fresh adapter
     * each time. Holders read the listener only when they are created, so setting it right after
     * setAdapter must happen before rows are laid out.
     */
    public final void populateList() {
        ResultAdapter resultAdapter = new ResultAdapter(AppState.menuItems);
        myResult.setAdapter(resultAdapter);
        resultAdapter.listener = new ResultClickHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
