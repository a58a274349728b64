/*
 * Shows the course list, fetching it from the server only when AppState.courseItems is empty. When
 * a connection is up, a POST request is queued; CourseResponseListener fills courses, caches them
 * and calls showCourses, while CourseErrorListener only dismisses the progress indicator. Offline,
 * a dialog is shown instead. With a non-empty cache the same list is shown straight away. Choosing
 * a course option copies that item's fields into AppState and swaps in PaperSelectionFragment.
 */
package app.papers;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import common.progress.ProgressHelper;

import app.auth.AppState;
import app.auth.VolleySingleton;
import app.listadapter.NoteItem;
import app.listadapter.SelectionAdapter;
import app.listadapter.SelectionAdapter.SelectionListener;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class CoursesFragment extends Fragment {
    public ArrayList<NoteItem> courses = new ArrayList<>();
    public RecyclerView recyclerView;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {


        this.rootView = inflater.inflate(R.layout.fragment_previous__paper, viewGroup, false);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.pre_paper_recyclerview);
        this.recyclerView.setHasFixedSize(true);
        RecyclerView recyclerView = this.recyclerView;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The "0" response never fills the cache, so an empty result triggers a new fetch each
        // time the view is created.
        if (AppState.courseItems.size() == 0) {
            boolean online = false;
            if (getContext() != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = null;
                if (connectivityManager != null) {
                    activeNetwork = connectivityManager.getActiveNetworkInfo();
                }
                // With no context, no ConnectivityManager or no active network, the device counts
                // as offline.
                online = activeNetwork != null && activeNetwork.isConnected();
            }

            if (online) {
                ProgressHelper.show(getContext(), "Loading Courses...");

                CourseResponseListener responseListener = new CourseResponseListener(this);
                CourseErrorListener errorListener = new CourseErrorListener(this);
                StringRequest postRequest = new StringRequest(Request.Method.POST, "https://courses.example/app/fetch_course2.php", responseListener, errorListener);
                // 30000 ms initial timeout, 1 retry and backoff 1.0: Volley's retry timeout
                // becomes 30000 + 30000 × 1.0 = 60000 ms, so the worst case is about 90 s.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                VolleySingleton.getInstance(getContext()).requestQueue.add(postRequest);
            } else {
                ProgressHelper.dismiss();
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setTitle("No Internet");
                dialog.setMessage("Hey, you are offline, no internet connection is available!");
                // AlertDialog closes itself when a button is pressed, so the listener's empty
                // onClick still dismisses the dialog.
                dialog.setNegativeButton("Ok", new DismissDialogListener(this));

                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        } else {
            // Reuses the cached list object instead of copying it.
            this.courses = AppState.courseItems;

            final ArrayList<NoteItem> sampleList = this.courses;
            Context context = getContext();
            SelectionAdapter adapter = new SelectionAdapter(sampleList, context);
            recyclerView.setAdapter(adapter);
            adapter.listener = new ItemClickCallback(this, sampleList);

        }

        return rootView;
    }

    /**
     * Called by CourseResponseListener after parsing; builds a new adapter each time rather than
     * updating an existing one.
     */
    public final void showCourses(ArrayList<NoteItem> list) {
        SelectionAdapter adapter = new SelectionAdapter(list, getContext());
        recyclerView.setAdapter(adapter);
        adapter.listener = new ItemClickCallback(this, list);
    }

    /**
     * Holds the list it was built with, so positions index into that exact list.
     */
    public class ItemClickCallback implements SelectionListener {
        private final ArrayList<NoteItem> list;
        private final CoursesFragment fragment;

        ItemClickCallback(CoursesFragment fragment, ArrayList<NoteItem> list) {
            this.fragment = fragment;
            this.list = list;
        }

        public void selectCourse(int position, int requestCode) {

            // position must be a valid index into list, or get throws IndexOutOfBoundsException;
            // the name, date and link are copied into these AppState fields.
            AppState.localeCode = list.get(position).name;
            AppState.apiKey = list.get(position).date;
            AppState.paymentOrderId = list.get(position).link;

            // Any requestCode other than 1, 2 or 3 leaves appVersion at its previous value; for
            // example, 4 keeps whatever an earlier selection set.
            if (requestCode == 1)
                AppState.appVersion = "ce";
            else if (requestCode == 2)
                AppState.appVersion = "ee";
            else if (requestCode == 3)
                AppState.appVersion = "me";




            // A detached fragment has no manager, so no navigation happens, though AppState was
            // already updated above.
            if (fragment.getFragmentManager() != null) {
                FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                transaction.replace(R.id.frame, new PaperSelectionFragment());
                // Adding to the back stack lets Back return to the course list; the same animation
                // pair is used for entering and for popping.
                transaction.addToBackStack((String) null);
                transaction.commit();
            }
        }

        /**
         * Called by SelectionAdapter's rows: option 1, 2 or 3 is the ce, ee or me button.
         */
        public void onOptionClick(int position, int option) {
            // The option number is passed through unchanged as requestCode.
            selectCourse(position, option);
        }
    }
}
