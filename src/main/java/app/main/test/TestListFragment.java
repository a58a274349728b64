/*
 * Lists tests for purchase and, on submit, passes them on as one bundle. onCreateView sets up the
 * list and the submit button, then either posts a TestListLoader after a connectivity check or
 * shows an offline dialog. The loader fills tests for display. For each paid test only, it adds
 * one entry to each of eleven parallel lists and adds the price to totalPrice. On submit, each
 * list is joined into one string in AppState and the host activity is asked for action 3.
 */
package app.main.test;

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
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;
import app.listadapter.DetailItem;

import common.progress.ProgressHelper;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;
import java.util.Arrays;

public class TestListFragment extends Fragment {

    /**
     * Every test the loader parsed, free or paid, as shown by TestAdapter.
     */
    public ArrayList<DetailItem> tests = new ArrayList<>();
    public RecyclerView recyclerView;
    public Button submitButton;
    public TestActionListener listener;
    public View rootView;
    /**
     * These eleven lists are filled together by TestListLoader. Entry i of each list belongs to
     * the same paid test and ends with separator, as in "45#".
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> dates = new ArrayList<>();
    public ArrayList<String> durations = new ArrayList<>();
    public ArrayList<String> questionCounts = new ArrayList<>();
    public ArrayList<String> codes = new ArrayList<>();
    public ArrayList<String> links = new ArrayList<>();
    public ArrayList<String> statuses = new ArrayList<>();
    public ArrayList<String> subjects = new ArrayList<>();
    public ArrayList<String> languages = new ArrayList<>();
    public ArrayList<String> calendars = new ArrayList<>();
    public ArrayList<String> calendarLabels = new ArrayList<>();



    public interface TestActionListener {
        void onAction(int action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.fragment_test__list, container, false);
        recyclerView = rootView.findViewById(R.id.buy_test_recyclerview);
        recyclerView.setHasFixedSize(true);
        // A grid with one column, so the rows stack like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        submitButton = rootView.findViewById(R.id.r17);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // With no paid test listed there is nothing to buy.
                    if (titles.isEmpty()) {
                        return;
                    }

                    // Because all eleven lists grow together, a non-empty titles list means every
                    // list has a last character for the substring calls below. totalPrice is the
                    // sum of paid prices; tests priced 50, 0 and 100 give 150.
                    AppState.attemptCount = totalPrice;
                    // A test purchase: Pa records it by its default branch (1 is a video course,
                    // 7 a course package), whatever an earlier purchase left here.
                    AppState.productPrice = 0;
                    // Arrays.toString gives "[Alg (D1)#, Geo (D1)#]". Removing the brackets and
                    // commas leaves "Alg (D1)# Geo (D1)#", and the trim below makes it "Alg (D1)#
                    // Geo (D1)". Commas inside a value are removed as well.
                    AppState.lastMessage=Arrays.toString(titles.toArray()).replace("[", "").replace("]", "").replace(",","");
                    AppState.filePath=Arrays.toString(calendarLabels.toArray()).replace("[", "").replace("]", "").replace(",","");
                    // Only the codes also lose their spaces, so ["T1#", "T2#"] becomes "T1#T2#"
                    // and then "T1#T2", while the other joined fields keep "# " between entries.
                    AppState.testCode=Arrays.toString(codes.toArray()).replace("[", "").replace("]", "").replace(",","").replace(" ","");
                    AppState.lastError=Arrays.toString(dates.toArray()).replace("[", "").replace("]", "").replace(",","");
                    AppState.searchQuery=Arrays.toString(durations.toArray()).replace("[", "").replace("]", "").replace(",","");
                    AppState.fileName=Arrays.toString(questionCounts.toArray()).replace("[", "").replace("]", "").replace(",","");
                    AppState.sessionId=Arrays.toString(links.toArray()).replace("[", "").replace("]", "").replace(",","");
                    AppState.tagName=Arrays.toString(statuses.toArray()).replace("[", "").replace("]", "").replace(",","");
                    AppState.sortOrder=Arrays.toString(subjects.toArray()).replace("[", "").replace("]", "").replace(",","");
                    AppState.dateFilter=Arrays.toString(languages.toArray()).replace("[", "").replace("]", "").replace(",","");
                    AppState.timeSlot=Arrays.toString(calendars.toArray()).replace("[", "").replace("]", "").replace(",","");



                    // Strip the trailing separator from each joined list
                    AppState.lastMessage = AppState.lastMessage.substring(0, AppState.lastMessage.length() - 1);
                    AppState.dateFilter = AppState.dateFilter.substring(0, AppState.dateFilter.length() - 1);
                    AppState.testCode = AppState.testCode.substring(0, AppState.testCode.length() - 1);
                    AppState.lastError = AppState.lastError.substring(0, AppState.lastError.length() - 1);
                    AppState.searchQuery = AppState.searchQuery.substring(0, AppState.searchQuery.length() - 1);
                    AppState.sessionId = AppState.sessionId.substring(0, AppState.sessionId.length() - 1);
                    AppState.tagName = AppState.tagName.substring(0, AppState.tagName.length() - 1);
                    AppState.sortOrder = AppState.sortOrder.substring(0, AppState.sortOrder.length() - 1);
                    AppState.timeSlot = AppState.timeSlot.substring(0, AppState.timeSlot.length() - 1);
                    AppState.fileName = AppState.fileName.substring(0, AppState.fileName.length() - 1);
                    AppState.filePath = AppState.filePath.substring(0, AppState.filePath.length() - 1);

                // onAction(3) is sent only while the fragment has a context; listener was set in
                // onAttach.
                if(getContext()!=null)
                {
                    listener.onAction(3);
                }

            }
        });

        boolean isConnected = false;

        if(getContext() != null)
        {
            ConnectivityManager cm =
                    (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
            }
            // Offline when there is no context, no ConnectivityManager, or no connected active
            // network.
            isConnected = activeNetwork != null &&
                    activeNetwork.isConnected();
        }


        if(isConnected) {
            ProgressHelper.show(getContext(),"Loading Test List...");
            // Posting lets the loader start after onCreateView returns, with recyclerView already
            // assigned.
            new Handler().post(new TestListLoader(this));
        } else {
            // Dismisses any open progress dialog before the offline notice.
            ProgressHelper.dismiss();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setTitle("No Internet");
            dialogBuilder.setMessage("Hey, you are offline, no internet connection is available!");
            dialogBuilder.setNegativeButton("Ok", new TestOfflineDismissListener(this));
            dialogBuilder.create().show();
        }

        return rootView;
    }

    /**
     * Sum of the paid prices in the last response; the loader resets it to 0 before parsing.
     */
    public int totalPrice = 0;
    /**
     * Appended to every parallel-list entry, so it ends up between entries in the joined AppState
     * strings.
     */
    public String separator = "#";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context fails this cast outside the try with a plain ClassCastException.
        // An activity that is not a TestActionListener gets the rethrown exception instead.
        Activity activity = (Activity) context;
        try {
            listener = (TestActionListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " Must Override OnMessageListner");
        }

    }
}
