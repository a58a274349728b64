/*
 * Lists the videos of the category named in AppState.shareTitle and starts the Youtube player for
 * free ones. The list and the category it was fetched for are kept in static fields, so they
 * outlive the fragment instance. onCreateView reuses that cache when it is non-empty and the
 * category is unchanged. Otherwise it calls loadCourses, which posts the category to the playlist
 * endpoint, rebuilds the cache from the JSON reply and then calls showCourses. showCourses puts a
 * fresh adapter over the shared list and sends taps either to the player, passing data through
 * AppState, or to a not-purchased alert.
 */
package app.selvotro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import common.progress.ProgressHelper;

import app.auth.AppState;
import app.auth.VolleySingleton;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.Youtube;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends Fragment {

    public View view;
    /**
     * Category the static list was last loaded or shown for; starts empty, so the first visit
     * always loads.
     */
    public static String lastCategory = "";
    public RecyclerView recyclerView;
    /**
     * Static cache shared by every instance and handed to the player through AppState.historyList.
     */
    public static ArrayList<VideoItem> courseItems = new ArrayList<>();
    public VideoCourseAdapter adapter;


    public VideoListFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_video__list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.video_course);


        Button backButton = (Button) view.findViewById(R.id.r17);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The three clauses reduce to "list empty or category changed". With lastCategory "A",
        // shareTitle "A" and 5 cached items, the cache is shown; with shareTitle "B" or with 0
        // items, the list is reloaded.
        if ((courseItems.size() == 0 && !lastCategory.equals((AppState.shareTitle))) || !AppState.shareTitle.equals(lastCategory) || courseItems.size() == 0) {
            // lastCategory is updated on both paths, before any reply arrives.
            lastCategory = AppState.shareTitle;
            loadCourses();

        } else {
            lastCategory = AppState.shareTitle;
            showCourses();
        }

        return  view;
    }




    /**
     * Checks for an active network first; with one it shows progress and sends the POST, and
     * without one it shows a bilingual offline alert.
     */
    public final void loadCourses() {
        boolean isConnected = false;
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

            ProgressHelper.show(getContext(),"Loading course...");

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://learning-app.example/app/myplaylist.php", new Response.Listener<String>() {


                @Override
                public void onResponse(String response) {

                    System.out.println("Mylog" + response);
                    // Cleared before parsing; on a parse error showCourses is skipped, so items
                    // read before the error stay cached but are not bound.
                    courseItems.clear();

                    try {

                        JSONArray course = new JSONArray(response);

                        for (int i = 0; i < course.length(); i++) {
                            JSONObject courselist = course.getJSONObject(i);

                            // Only the name, img, link, date and status keys are read; a missing
                            // key makes getString throw and ends parsing at that element.
                            VideoItem item = new VideoItem(courselist.getString("name"), courselist.getString("img"), courselist.getString("link"),"",courselist.getString("date"), courselist.getString("status"),"","0","");
                            courseItems.add(item);
                        }

                        showCourses();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Runs whether or not parsing succeeded, so the progress always closes once a
                    // reply arrives.
                    ProgressHelper.dismiss();
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    ProgressHelper.dismiss();
                }
            }) {

                // Volley calls getParams when it builds the request body, so "cate" carries
                // AppState.shareTitle as of sending time.
                @Override
                public Map<String, String> getParams() {

                    Map<String, String> map = new HashMap<String, String>();

                    map.put("cate", AppState.shareTitle);

                    return map;
                }


            };

            // Allows 30 seconds per attempt, with Volley's default retry count and backoff
            // multiplier.
            int socketTimeout = 30000;// 30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);
            VolleySingleton.getInstance(getContext()).requestQueue.add(stringRequest);


        } else {
            ProgressHelper.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("No Internet/इंटरनेट नहीं है");
            builder.setMessage("Hey, you are offline, no internet connection is available!/अरे, आप ऑफ़लाइन हैं, कोई इंटरनेट कनेक्शन उपलब्ध नहीं है!");



            // The Ok handler is empty; pressing the button still dismisses the dialog.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {


                }
            };
            builder.setNegativeButton("Ok", listener);
            builder.create().show();
        }


    }


    /**
     * Creates a new adapter over the shared static list each time, so the cached path and the
     * freshly loaded path render the same way.
     */
    public final void showCourses() {
        adapter = new VideoCourseAdapter(getContext(), courseItems);
        recyclerView.setAdapter(adapter);

        // Set after setAdapter; it still works because the holder reads the listener when the row
        // is tapped.
        adapter.listener = new VideoCourseAdapter.OnVideoClickListener() {
            @Override
            public void onItemClick(int position) {
                // Free rows pass their link and live flag through AppState before starting the player;
                // any other price only shows a "not purchased" alert.
                if (courseItems.get(position).price.equals("0")) {
                    AppState.paymentMethod = courseItems.get(position).link;
                    AppState.paymentDate = courseItems.get(position).getLive();
                    // Hands over the same static list object, not a copy, so the player sees later
                    // changes to it.
                    AppState.historyList = courseItems;
                    Intent intent= new Intent(getContext(), Youtube.class);
                    startActivity(intent);

                } else {
                    // Any price other than exactly "0" lands here, including "0" with surrounding
                    // spaces.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());


                    builder.setTitle("Alert/चेतावनी");
                    builder.setMessage("You had not purchased this course/आपने यह कोर्स नहीं खरीदा था");

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    };
                    builder.setNegativeButton("Ok/ठीक", listener);
                    builder.create().show();


                }
            }
        };
    }
}
