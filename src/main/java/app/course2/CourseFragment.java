/*
 * Loads the user's courses into a vertical list when the view is created. If the device is online,
 * it shows a loader and queues a Volley POST through CourseRequest. CourseResponseListener fills
 * courses and attaches the adapter, and CourseErrorListener dismisses the loader. If offline, it
 * shows a No Internet dialog instead. The fetch runs again each time onCreateView runs.
 */
package app.course2;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import common.progress.ProgressHelper;
import app.auth.VolleySingleton;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class CourseFragment extends Fragment {

    public View rootView;
    public RecyclerView courseList;
    public TextView statusText;
    /**
     * Filled by CourseResponseListener and handed to CourseAdapter as the same list, so the
     * adapter's taps index into it.
     */
    public ArrayList<CourseItem> courses = new ArrayList<>();

    public CourseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my__video, container, false);

        /*------------------------------ Assigning Variables ------------------------------*/
        courseList = rootView.findViewById(R.id.video_course);
        // Made visible by CourseResponseListener when the server replies "0".
        statusText = rootView.findViewById(R.id.r59);

        /*------------------------------ Course RecyclerView ------------------------------*/
        courseList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        /*------------------------------ Checking Network ------------------------------*/
        boolean _NetworkState = false;
        // Online only if a context exists and the active network reports connected; otherwise the
        // offline branch runs.
        if (getContext() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            if (networkInfo != null && networkInfo.isConnected()) {
                _NetworkState = true;
            }
        }

        if (_NetworkState) {
            /*------------------------------ Showing Loader ------------------------------*/
            ProgressHelper.show(getContext(), "Loading course...");

            /*------------------------------ Fetching Data ------------------------------*/
            CourseResponseListener courseResponseListener = new CourseResponseListener(this);
            CourseErrorListener courseErrorListener = new CourseErrorListener(this);
            // CourseRequest supplies the form body (the user id from AppState), so no getParams
            // override is needed here.
            CourseRequest CourseRequest = new CourseRequest(this, Request.Method.POST, "http://courses.example/app/myvideo.php", courseResponseListener, courseErrorListener);

            /*------------------------------ Volley Policy ------------------------------*/
            CourseRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
            // One retry: 30 s for the first try and 60 s for the retry, since the 1.0 multiplier
            // doubles the timeout.
            VolleySingleton.getInstance(getContext()).requestQueue.add(CourseRequest);

        } else {
            /*------------------------------ Turnoff Loader ------------------------------*/
            ProgressHelper.dismiss();

            /*------------------------------ Dialog Box ------------------------------*/
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("No Internet");
            builder.setMessage("Hey, you are offline, no internet connection is available!");
            // Ok just closes the dialog; the list stays empty until the view is created again.
            builder.setNegativeButton("Ok", new CourseOkListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        return rootView;
    }

}
