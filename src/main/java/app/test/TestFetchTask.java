package app.test;

import android.view.View;

import app.auth.AppState;
import app.auth.VolleySingleton;
import app.util.ProgressHelper;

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

public class TestFetchTask implements Runnable {
    public final TestFragment fragment;

    public TestFetchTask(TestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        n request = new i(1, "http://quiz-portal.example/app/fetch_my_test.php", new p.b_2() {
            @Override
            public void a(Object obj) {
                String response = (String) obj;
                // "0" means no tests are assigned to the user
                if (response.equals("0")) {
                    fragment.empty.setVisibility(View.VISIBLE);
                    fragment.myTest.setVisibility(View.GONE);
                } else {
                    fragment.empty.setVisibility(View.GONE);
                    fragment.myTest.setVisibility(View.VISIBLE);
                    try {
                        JSONArray jarr = new JSONArray(response);
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject jsnobject = jarr.getJSONObject(i);
                            fragment.tests.add(new TestItem(jsnobject.getString("name"), jsnobject.getString("date"),
                                    jsnobject.getString("qno"), jsnobject.getString("dur").trim(),
                                    jsnobject.getString("status"), jsnobject.getString("code"), jsnobject.getString("link").trim(),
                                    jsnobject.getString("cate").trim(), jsnobject.getString("lang").trim(), jsnobject.getString("cal").trim(), jsnobject.getString("ins")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AppState.noticeList = fragment.tests;
                    fragment.populateList();
                }
                ProgressHelper.dismiss();
            }
        }, new p.a_2() {
            @Override
            public void a(t error) {
                ProgressHelper.dismiss();
            }
        }) {
            @Override
            public Map<String, String> d() {
                Map<String, String> MyData = new HashMap<>();
                MyData.put("user", AppState.userId);
                return MyData;
            }
        };
        f policy = new f(30000,
                1,
                1.0F);
        request.n_2 = policy;

        VolleySingleton.getInstance(fragment.k()).requestQueue.a(request);
    }
}
