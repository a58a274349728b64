/*
 * Shows the quizzes of the category stored in AppState. onCreateView inflates the list, then
 * checks connectivity. When online it opens a progress dialog and posts a QuizListFetcher, which
 * fills quizzes, sets the adapter and closes the dialog. When offline it only shows a "No
 * Internet" alert, so the list stays empty.
 */
package app.dailyquiz;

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

import app.auth.AppState;
import common.progress.ProgressHelper;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class QuizListFragment extends Fragment {
    /**
     * Shared with the adapter and the click handler, which read items by position.
     */
    public ArrayList<Quiz> quizzes = new ArrayList<>();
    public RecyclerView quizList;
    public View rootView;

    public QuizListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_daily__quiz__list, container, false);
        quizList = rootView.findViewById(R.id.quiz_list);
        quizList.setHasFixedSize(true);
        quizList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The category is read once here, so it must be set before this fragment creates its view.
        final String table = AppState.quizCategory;
        // Stays false when there is no context, no ConnectivityManager or no connected network,
        // and any of these leads to the offline alert.
        boolean checkNetwork = false;
        if (getContext() != null) {
            ConnectivityManager connMgr = (ConnectivityManager)
                    getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connMgr != null) {
                networkInfo = connMgr.getActiveNetworkInfo();
            }
            if (networkInfo != null && networkInfo.isConnected()) {
                checkNetwork = true;
            }
        }
        if (checkNetwork) {
            // The fetcher's callbacks dismiss this dialog on both success and error.
            ProgressHelper.show(getContext(), "Loading Quiz List...");
            // Posting runs the fetch after onCreateView returns, so rootView and quizList are
            // already assigned when the fetcher uses them.
            new Handler().post(new QuizListFetcher(this, table));
        } else {
            Context context = getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("No Internet");
            builder.setMessage("Hey, you are offline, no internet connection is available!");
            builder.setNegativeButton("Ok", new OkDismissListener(QuizListFragment.this));
            builder.create().show();
        }

        return rootView;
    }

    // Lifecycle callback: drops the loaded quizzes
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list when the fragment is destroyed, so a later load starts from nothing.
        quizzes.clear();
    }
}
