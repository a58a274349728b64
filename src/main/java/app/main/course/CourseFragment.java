/*
 * Shows one category's video courses in a vertical list. onCreateView inflates the layout and
 * checks for an active connection. If connected, it shows a progress dialog and posts a
 * CourseListLoader; if not, it shows an offline dialog. The loader later fills courses and
 * installs the adapter. Taps on unbought courses reach courseActionListener, which onAttach takes
 * from the host activity.
 */
package app.main.course;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.progress.ProgressHelper;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class CourseFragment extends Fragment {

    public ArrayList<CourseItem> courses = new ArrayList<>();
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_video__course, container, false);

        recyclerView = rootView.findViewById(R.id.v_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        TextView txtMsg = rootView.findViewById(R.id.g23);

        boolean isConnected = false;

        if(getContext() != null)
        {
            ConnectivityManager cm =
                    (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            // Connected only when the manager exists and its active network reports connected; no
            // active network counts as offline.
            isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
        }

        if(isConnected) {
            ProgressHelper.show(getContext(),"Loading video course list...");
            // Posting lets the loader start after onCreateView returns, so rootView and
            // recyclerView are already assigned when its response handler uses them.
            new Handler().post(new CourseListLoader(this));
        } else {
            // Closes any progress dialog still open before the offline notice appears.
            ProgressHelper.dismiss();
            Context context = getContext();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle("No Internet");
            dialogBuilder.setMessage("Hey, you are offline, no internet connection is available!");
            dialogBuilder.setNegativeButton("Ok", new OfflineDismissListener(this));
            dialogBuilder.create().show();
        }

        return rootView;
    }

    public CourseActionListener courseActionListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast sits outside the try, so a non-Activity context fails with a plain
        // ClassCastException. An activity that lacks CourseActionListener gets the rethrown
        // exception with the message.
        Activity activity = (Activity)context;
        try {
            this.courseActionListener = (CourseActionListener) activity;
        }catch (ClassCastException e){
            throw  new ClassCastException(activity.toString() + " Must Override OnMessageListner");
        }
    }

    public RecyclerView recyclerView;


    public interface CourseActionListener  {
        void onAction(int action);
    }
}
