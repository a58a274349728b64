/*
 * Shows a course's subject, object and PDF lectures in expandable lists behind two tab bars,
 * fetching them with one POST request keyed by AppState.shareText. onCreate wires the tabs and
 * calls loadCourseData. The reply fills the shared group lists and child maps, and only after that
 * does setupAdapters attach adapters and click handlers, so the lists stay blank until a reply
 * parses. Tab handlers choose between a list and the empty layout by checking whether the matching
 * child map has entries. Tapping a lecture copies its code into AppState and opens SpeedUp.
 */
package com.elrero.hive.speedup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import common.progress.ProgressHelper;

import app.auth.AppState;
import app.auth.VolleySingleton;
import com.app.core.common.adapter.ExpandableAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Course_Package_Class extends AppCompatActivity {
    public RelativeLayout emptyLayout;
    public RelativeLayout contentLayout;
    public ExpandableListView videoListView, pdfListView, subjectListView, objectListView;
    public TabLayout mainTabLayout, objectTabLayout;

    public List<String> videoGroups = new ArrayList<>();
    public HashMap<String, List<String>> videoChildren = new HashMap<>();
    public ExpandableAdapter videoAdapter;

    /**
     * Each section keeps its group titles in a list, in reply order, plus a map from each title to
     * that group's children. Each child is stored as "name~code", and the section's adapter reads
     * both structures.
     */
    public List<String> objectGroups = new ArrayList<>();
    public HashMap<String, List<String>> objectChildren = new HashMap<>();
    public ExpandableAdapter objectAdapter;

    public List<String> subjectGroups = new ArrayList<>();
    public HashMap<String, List<String>> subjectChildren = new HashMap<>();
    public ExpandableAdapter subjectAdapter;

    public List<String> pdfGroups = new ArrayList<>();
    public HashMap<String, List<String>> pdfChildren = new HashMap<>();
    public ExpandableAdapter pdfAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course__package__class);

        videoListView = findViewById(R.id.live2);
        pdfListView = findViewById(R.id.live3);
        subjectListView = findViewById(R.id.live4_S);
        objectListView = findViewById(R.id.live4_O);
        emptyLayout = findViewById(R.id.r66);
        contentLayout = findViewById(R.id.live5);
        mainTabLayout = findViewById(R.id.tab_layout2);
        objectTabLayout = findViewById(R.id.tab_layout3);

        // Inner tabs: position 0 shows the object list and position 1 the subject list. If the
        // matching child map is empty, the empty layout shows instead. Any other position changes
        // nothing.
        objectTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()){
                    case 0:
                        // Emptiness is judged by the map's size, and a group whose lecture list is
                        // empty is still put into the map. Such a group therefore counts as
                        // content.
                        if (objectChildren.size() != 0){
                            emptyLayout.setVisibility(View.GONE);
                            subjectListView.setVisibility(View.GONE);
                            objectListView.setVisibility(View.VISIBLE);
                        }else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            subjectListView.setVisibility(View.GONE);
                            objectListView.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (subjectChildren.size() != 0){
                            emptyLayout.setVisibility(View.GONE);
                            subjectListView.setVisibility(View.VISIBLE);
                            objectListView.setVisibility(View.GONE);
                        }else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            subjectListView.setVisibility(View.GONE);
                            objectListView.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This is the state before any data arrives: the content area and object list are visible
        // and the video list is hidden. The PDF list and empty layout keep whatever visibility the
        // layout file gives them.
        contentLayout.setVisibility(View.VISIBLE);
        videoListView.setVisibility(View.GONE);
        objectListView.setVisibility(View.VISIBLE);
        // Handle TabLayout selection changes
        mainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the content area when either the object map or the subject map
                // has entries. Position 1 shows the PDF list or the empty layout.
                switch (tab.getPosition()) {
                    case 0:
                        if (objectChildren.size() != 0 || subjectChildren.size() != 0){
                            emptyLayout.setVisibility(View.GONE);
                            videoListView.setVisibility(View.GONE);
                            pdfListView.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                            // Returning here skips the final line that hides the content area. The
                            // empty branch of case 0 and both branches of case 1 break instead, so
                            // they reach that line and hide it.
                            return;
                        }else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            videoListView.setVisibility(View.GONE);
                            pdfListView.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (pdfChildren.size() != 0){
                            emptyLayout.setVisibility(View.GONE);
                            videoListView.setVisibility(View.GONE);
                            pdfListView.setVisibility(View.VISIBLE);
                        }else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            videoListView.setVisibility(View.GONE);
                            pdfListView.setVisibility(View.GONE);
                        }
                        break;
                    // Any other position returns before the content area is touched, so the
                    // current visibility stays as it is.
                    default:
                        return;
                }
                contentLayout.setVisibility(View.GONE);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        // Load data
        loadCourseData();
    }

    /**
     * Checks connectivity, then either queues the course request or shows a No Internet dialog
     * whose Retry calls this method again. Parsed groups are appended to the existing lists and
     * maps; nothing clears them first.
     */
    public final void loadCourseData(){
        // Check internet availability for API call
        boolean isInternetAvailable = false;
        Context appContext = getApplicationContext();
        // If there is no application context, no ConnectivityManager, or no connected active
        // network, the flag stays false and the dialog branch runs.
        if (appContext != null) {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            isInternetAvailable = activeNetwork != null && activeNetwork.isConnected();
        }
        if (isInternetAvailable) {
            // This progress dialog is dismissed in each of the four outcomes handled below: a bare
            // "0" reply, a parsed reply, a JSONException, and a Volley error.
            ProgressHelper.show(this, "Loading...");
            // The Handler is bound to the calling thread's looper, which is the main thread from
            // onCreate or a dialog click. The request is therefore built and queued on a later
            // pass of the main loop.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    StringRequest stringRequest = new StringRequest(Request.Method.POST,
                            "https://courses.example/app/course_data.php",
                            new Response.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    // The raw Listener type hands the body over as Object.
                                    // StringRequest delivers a String, so the cast holds.
                                    String tempText = (String) response;
                                    // A reply of "0", ignoring surrounding whitespace, means there
                                    // is no content. Only the empty layout is shown, and
                                    // setupAdapters is never called.
                                    if (tempText.trim().equals("0")) {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        ProgressHelper.dismiss();
                                    } else
                                        try {
                                            JSONObject jsonResponse = new JSONObject(tempText);
                                            // getString also returns an array value as its JSON
                                            // text, so each section key may hold either "0" for
                                            // none or an array of groups. A missing key throws
                                            // JSONException, which stops parsing at that point.
                                            if (!jsonResponse.getString("sub").equals("0")) {
                                                JSONArray jsonArray = jsonResponse.getJSONArray("sub");
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject object = jsonArray.getJSONObject(i);
                                                    subjectGroups.add(object.getString("name"));
                                                    List<String> lectureList = new ArrayList<>();
                                                    JSONArray lectureArray;
                                                    // "child" is re-parsed from its string form, so it
                                                    // may arrive either as a nested array or as a string
                                                    // containing array text. A value of "0" leaves the
                                                    // group with an empty lecture list.
                                                    if (!object.getString("child").trim().equals("0")) {
                                                        lectureArray = new JSONArray(object.getString("child"));
                                                        for (int x = 0; x < lectureArray.length(); x++) {
                                                            JSONObject lecture = lectureArray.getJSONObject(x);
                                                            // Example: {"name":"Intro","code":"A12"} is stored
                                                            // as "Intro~A12", and the click handlers later take
                                                            // "A12" from index 1 of a split on "~".
                                                            lectureList.add(lecture.getString("name") + "~" + lecture.getString("code"));
                                                        }
                                                    }
                                                    // If a group name repeats, a second title is added
                                                    // to the list, but the map keeps only the last child
                                                    // list stored under that name.
                                                    subjectChildren.put(object.getString("name"), lectureList);
                                                }
                                            }
                                            // "obj" has the same shape as "sub" and fills the
                                            // object list and map.
                                            if (!jsonResponse.getString("obj").equals("0")) {
                                                JSONArray jsonArray = jsonResponse.getJSONArray("obj");
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject object = jsonArray.getJSONObject(i);
                                                    objectGroups.add(object.getString("name"));
                                                    List<String> lectureList = new ArrayList<>();
                                                    JSONArray lectureArray;
                                                    if (!object.getString("child").trim().equals("0")) {
                                                        lectureArray = new JSONArray(object.getString("child"));
                                                        for (int x = 0; x < lectureArray.length(); x++) {
                                                            JSONObject lecture = lectureArray.getJSONObject(x);
                                                            lectureList.add(lecture.getString("name") + "~" + lecture.getString("code"));
                                                        }
                                                    }
                                                    objectChildren.put(object.getString("name"), lectureList);
                                                }
                                            }
                                            // PDF groups follow the same group and child shape and
                                            // fill the PDF list and map.
                                            if (!jsonResponse.getString("pdf").equals("0")) {
                                                JSONArray jsonVideo = jsonResponse.getJSONArray("pdf");
                                                for (int i = 0; i < jsonVideo.length(); i++) {
                                                    JSONObject object = jsonVideo.getJSONObject(i);
                                                    pdfGroups.add(object.getString("name"));
                                                    List<String> lectureList = new ArrayList<>();
                                                    JSONArray lectureArray;
                                                    if (!object.getString("child").trim().equals("0")) {
                                                        lectureArray = new JSONArray(object.getString("child"));
                                                        for (int x = 0; x < lectureArray.length(); x++) {
                                                            JSONObject lecture = lectureArray.getJSONObject(x);
                                                            lectureList.add(lecture.getString("name") + "~" + lecture.getString("code"));
                                                        }
                                                    }
                                                    pdfChildren.put(object.getString("name"), lectureList);
                                                }
                                            }
                                            // Adapters are attached only after all three sections
                                            // parse. A JSONException partway through leaves the
                                            // earlier groups in the lists but sets no adapter on
                                            // any view.
                                            setupAdapters();
                                            ProgressHelper.dismiss();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ProgressHelper.dismiss();
                                        }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A network error or timeout only closes the progress dialog.
                                    // The lists stay empty, and no further attempt is made beyond
                                    // the retry policy set below.
                                    ProgressHelper.dismiss();
                                }
                            }) {
                        @Override
                        public Map<String, String> getParams() {
                            // The only form parameter is the category, read from
                            // AppState.shareText at the moment the request is sent.
                            Map<String, String> params = new HashMap<>();
                            params.put("cate", AppState.shareText);
                            return params;
                        }
                    };
                    final int timeout = 30 * 1000; // 30 Seconds
                    // The first attempt gets 30 s and one retry is allowed. With a backoff
                    // multiplier of 1, Volley adds 30 s to the timeout, so the retry waits up to
                    // 60 s.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, 1f));
                    VolleySingleton.getInstance(Course_Package_Class.this
                            .getApplicationContext()).requestQueue.add(stringRequest);
                }
            });
        } else {
            // Offline path: Retry reruns the whole connectivity check, so loading goes ahead only
            // once a connection exists. Cancel just closes the dialog and leaves the screen as it
            // is.
            AlertDialog.Builder noConnectionDialog = new AlertDialog.Builder(this);
            final AlertDialog.Builder ncd = noConnectionDialog.setTitle("No Internet");
            final AlertDialog.Builder nc = ncd
                    .setPositiveButton("Retry",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    loadCourseData();
                                }
                            });
            nc.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            nc.setMessage("Kindly connect to internet and retry");
            nc.create().show();
        }
    }

    /**
     * Builds a fresh adapter for each of the four sections over the lists and maps filled during
     * parsing, so those must be complete before this runs. It also installs child-click handlers
     * on the PDF, subject and object lists.
     */
    public final void setupAdapters() {
        videoAdapter = new ExpandableAdapter(videoGroups, videoChildren, this);
        subjectAdapter = new ExpandableAdapter(subjectGroups, subjectChildren, this);
        objectAdapter = new ExpandableAdapter(objectGroups, objectChildren, this);
        pdfAdapter = new ExpandableAdapter(pdfGroups, pdfChildren, this);
        videoListView.setAdapter(videoAdapter);
        pdfListView.setAdapter(pdfAdapter);
        subjectListView.setAdapter(subjectAdapter);
        objectListView.setAdapter(objectAdapter);
        pdfListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Get the clicked child item
                String clickedChild = pdfAdapter.getChild(groupPosition, childPosition).toString();
                // Index 1 is the code only when the lecture name contains no "~" of its own. A
                // child string with no "~" at all throws ArrayIndexOutOfBoundsException here.
                AppState.buttonLabel = clickedChild.split("~")[1];
                // PDF taps put the code in AppState.buttonLabel and set shareCount to 777. Subject
                // and object taps put it in shareTitle and set 888.
                AppState.shareCount = 777;
                Intent intent = new Intent(Course_Package_Class.this, SpeedUp.class);
                startActivity(intent);
                return true; // Consume the click event
            }
        });
        subjectListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Get the clicked child item
                String clickedChild = subjectAdapter.getChild(groupPosition, childPosition).toString();
                // The subject and object handlers differ only in which adapter they read the child
                // from.
                AppState.shareTitle = clickedChild.split("~")[1];
                AppState.shareCount = 888;
                Intent intent = new Intent(Course_Package_Class.this, SpeedUp.class);
                startActivity(intent);
                return true; // Consume the click event
            }
        });
        objectListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Get the clicked child item
                String clickedChild = objectAdapter.getChild(groupPosition, childPosition).toString();
                AppState.shareTitle = clickedChild.split("~")[1];
                AppState.shareCount = 888;
                Intent intent = new Intent(Course_Package_Class.this, SpeedUp.class);
                startActivity(intent);
                return true; // Consume the click event
            }
        });
    }
}
