package app.main.test;

import app.auth.AppState;
import app.auth.VolleySingleton;
import app.listadapter.DetailItem;

import c.a.b.f;
import c.a.b.n;
import c.a.b.p;
import c.a.b.t;
import c.a.b.v.i;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestListLoader implements Runnable {

    public final TestListFragment fragment;

    @Override
    public void run() {
        n stringPostRequest = new  i(1, "http://courses-host.example/app/fetch_paid_mcq.php", new p.b_2() {
            @Override
            public void a(Object result) {
                String response = (String) result;

                try {
                    JSONArray root = new JSONArray(response);
                    for (int i = 0; i < root.length(); i++) {
                        JSONObject jsonObject = root.getJSONObject(i);

                        DetailItem item = null;

                        item = new DetailItem(jsonObject.getString("name"), jsonObject.getString("date"),
                                jsonObject.getString("qno"), jsonObject.getString("dur"), jsonObject.getString("status"),
                                jsonObject.getString("code"), jsonObject.getString("price"), jsonObject.getString("link"), jsonObject.getString("cal"), jsonObject.getString("lang"), jsonObject.getString("cate"),jsonObject.getString("ins"));
                        fragment.tests.add(item);
                        if (!jsonObject.getString("price").equals("0")) {

                            fragment.totalPrice = fragment.totalPrice + Integer.parseInt(jsonObject.getString("price"));
                            fragment.titles.add(jsonObject.getString("name") + " (" + AppState.deviceId + ")" + fragment.separator);
                            fragment.durations.add(jsonObject.getString("dur") + fragment.separator);
                            fragment.codes.add(jsonObject.getString("code") + fragment.separator);
                            fragment.dates.add(jsonObject.getString("date") + fragment.separator);
                            fragment.links.add(jsonObject.getString("link") + fragment.separator);
                            fragment.questionCounts.add(jsonObject.getString("qno") + fragment.separator);
                            fragment.statuses.add(jsonObject.getString("status") + fragment.separator);
                            fragment.subjects.add(AppState.deviceId + "-" + AppState.appVersion + fragment.separator);
                            fragment.languages.add(jsonObject.getString("lang") + fragment.separator);
                            fragment.calendars.add(jsonObject.getString("cal") + fragment.separator);
                            fragment.calendarLabels.add(jsonObject.getString("cal") + fragment.separator);
                            fragment.separator = "#";

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                TestAdapter testAdapter = new TestAdapter(fragment.tests);
                fragment.recyclerView.setAdapter(testAdapter);
                c.d.b.p.p.a();

            }
        }, new p.a_2() {
            @Override
            public void a(t error) {
                c.d.b.p.p.a();
            }
        }){
            @Override
            public Map<String,String> d(){

                Map<String,String> params = new HashMap<String,String>();
                params.put("cate", AppState.sessionToken+AppState.appVersion);

                return params;
            }
        };

        stringPostRequest.n_2 = new f(30000, 1, 1.0F);

        VolleySingleton.getInstance(fragment.k()).requestQueue.a(stringPostRequest);
    }

    public TestListLoader(TestListFragment testListFragment) {
        fragment = testListFragment;
    }
}
