/*
 * Shows a two-column grid of courses for the section in AppState.selectedPosition. onCreateView
 * picks the endpoint URL from that position and opens a progress dialog. If a network is active,
 * it posts a CutOffCourseLoader, which fetches into courseList and installs the adapter; otherwise
 * it closes the progress and shows an offline alert. The public fields url, view, recyclerView and
 * courseList are state shared with the loader and the adapter's tap handler, so url must be set
 * before the loader runs.
 */
package app.course;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;
import common.progress.ProgressHelper;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class CourseSelectionFragment extends Fragment {
    public RecyclerView recyclerView;
    public TextView titleText;
    public View view;
    public ArrayList<CourseItem> courseList = new ArrayList<>();
    public String url = "";

    public CourseSelectionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_cut_off_course_selction, container, false);

        recyclerView = view.findViewById(R.id.cutoffcourse);
        titleText = view.findViewById(R.id.r58);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // Positions 1, 2 and 4 each get their own endpoint, and every other value, such as 0 or 3,
        // gets the cut-off list; the adapter branches on the same values when a row is tapped.
        if (AppState.selectedPosition == 1){

            url = "https://learning-app.example/app/tech_course.php";
        } else if (AppState.selectedPosition == 2){

            url = "https://learning-app.example/app/fetch_notes_course.php";
        } else if (AppState.selectedPosition == 4){

            url = "https://learning-app.example/app/videocourse.php";
        } else {
            url = "https://learning-app.example/app/cutoff.php";
        }

        // The heading shows whatever AppState.orderCurrency holds when the view is inflated.
        titleText.setText(AppState.orderCurrency);

        // Stays false when there is no context, no connectivity service or no active network,
        // which leads to the offline branch.
        boolean isConnected = false;
        ProgressHelper.show(getContext(),"Loading course list...");
        Context context = getContext();
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (connectivityManager != null) {
                activeNetwork = connectivityManager.getActiveNetworkInfo();
            }
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        }

        if (isConnected) {
            // Queues the loader on the current thread's looper, so it runs after onCreateView has
            // returned and the view fields are set.
            new Handler().post(new CutOffCourseLoader(this));

        }else {
            // No loader will run on this path, so the progress opened above must be closed here.
            ProgressHelper.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("No Internet");
            builder.setMessage("Hey, you are offline, no internet connection is available!");
            builder.setNegativeButton("Ok", new CancelClickListener(this));
            builder.create().show();
        }

        return view;

    }


}
