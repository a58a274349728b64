/*
 * Downloads the test list for the fragment and prepares both its display list and its purchase
 * lists. run() queues a Volley POST. The response handler resets every fragment list and
 * totalPrice, parses a JSON array, and adds every test to tests. For each paid test it also adds
 * the price to totalPrice and one separator-terminated entry to each parallel list. It then
 * installs a new TestAdapter and closes the progress dialog; an error only closes the dialog.
 */
package app.main.test;

import app.auth.AppState;
import app.auth.VolleySingleton;
import app.listadapter.DetailItem;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestListLoader implements Runnable {

    public final TestListFragment fragment;

    @Override
    public void run() {
        // Method 1 is Volley's POST. Volley delivers the response on the main thread, where the
        // fragment's views can be changed.
        Request stringPostRequest = new  StringRequest(1, "https://courses-host.example/app/fetch_paid_mcq.php", new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                String response = (String) result;
                // A reload (the screen shown again from the back stack) lists each test once.
                fragment.tests.clear();
                fragment.titles.clear();
                fragment.durations.clear();
                fragment.codes.clear();
                fragment.dates.clear();
                fragment.links.clear();
                fragment.questionCounts.clear();
                fragment.statuses.clear();
                fragment.subjects.clear();
                fragment.languages.clear();
                fragment.calendars.clear();
                fragment.calendarLabels.clear();
                fragment.totalPrice = 0;

                // If the body is not a JSON array, or an object lacks a key, parsing stops there.
                // Earlier items stay, and the adapter below is still installed, empty when nothing
                // was parsed.
                try {
                    JSONArray root = new JSONArray(response);
                    for (int i = 0; i < root.length(); i++) {
                        JSONObject jsonObject = root.getJSONObject(i);

                        DetailItem item = null;

                        // DetailItem receives the twelve keys in this order; TestAdapter reads
                        // them back through DetailItem's own fields.
                        item = new DetailItem(jsonObject.getString("name"), jsonObject.getString("date"),
                                jsonObject.getString("qno"), jsonObject.getString("dur"), jsonObject.getString("status"),
                                jsonObject.getString("code"), jsonObject.getString("price"), jsonObject.getString("link"), jsonObject.getString("cal"), jsonObject.getString("lang"), jsonObject.getString("cate"),jsonObject.getString("ins"));
                        fragment.tests.add(item);
                        // Only the exact string "0" counts as free. A free test is shown but adds
                        // nothing to the total or the parallel lists, so prices "50", "0" and
                        // "100" give totalPrice 150 and two entries per list.
                        if (!jsonObject.getString("price").equals("0")) {

                            fragment.totalPrice = fragment.totalPrice + Integer.parseInt(jsonObject.getString("price"));
                            // The title carries the device id, so the name "Algebra" with device
                            // id D1 becomes "Algebra (D1)#".
                            fragment.titles.add(jsonObject.getString("name") + " (" + AppState.deviceId + ")" + fragment.separator);
                            fragment.durations.add(jsonObject.getString("dur") + fragment.separator);
                            fragment.codes.add(jsonObject.getString("code") + fragment.separator);
                            fragment.dates.add(jsonObject.getString("date") + fragment.separator);
                            fragment.links.add(jsonObject.getString("link") + fragment.separator);
                            fragment.questionCounts.add(jsonObject.getString("qno") + fragment.separator);
                            fragment.statuses.add(jsonObject.getString("status") + fragment.separator);
                            // Subjects come from AppState, not from the JSON: the device id, a
                            // dash and the app version, as in "D1-3#".
                            fragment.subjects.add(AppState.deviceId + "-" + AppState.appVersion + fragment.separator);
                            fragment.languages.add(jsonObject.getString("lang") + fragment.separator);
                            fragment.calendars.add(jsonObject.getString("cal") + fragment.separator);
                            fragment.calendarLabels.add(jsonObject.getString("ins") + fragment.separator);
                            fragment.separator = "#";

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                TestAdapter testAdapter = new TestAdapter(fragment.tests);
                fragment.recyclerView.setAdapter(testAdapter);
                common.progress.ProgressHelper.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                common.progress.ProgressHelper.dismiss();
            }
        }){
            @Override
            public Map<String,String> getParams(){

                Map<String,String> params = new HashMap<String,String>();
                // The two AppState values are joined with nothing between them, so "42" and "3"
                // are sent as "423".
                params.put("cate", AppState.paymentOrderId+AppState.appVersion);

                return params;
            }
        };

        // The timeout is 30 s with one retry, which waits 60 s.
        stringPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));

        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(stringPostRequest);
    }

    public TestListLoader(TestListFragment testListFragment) {
        fragment = testListFragment;
    }
}
