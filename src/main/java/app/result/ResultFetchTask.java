package app.result;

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

public class ResultFetchTask implements Runnable {
    public final ResultFragment fragment;

    public ResultFetchTask(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        n request = new i(1, "http://quiz-portal.example/app/fetch_my_res.php", new p.b_2() {
            @Override
            public void a(Object obj) {
                String response = (String) obj;
                // "0" means the user has no results yet
                if (!response.equals("0")) {
                    fragment.empty.setVisibility(View.GONE);
                    fragment.myResult.setVisibility(View.VISIBLE);
                    try {
                        JSONArray jarr = new JSONArray(response);
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject jsnobject = jarr.getJSONObject(i);
                            float totalMarks = Integer.parseInt(jsnobject.getString("attempted")) + Float.parseFloat(jsnobject.getString("left_ques").trim());

                            AppState.menuItems.add(new ResultItem(jsnobject.getString("test_name"), jsnobject.getString("left_ques"), jsnobject.getString("pos"),
                                    jsnobject.getString("neg"), jsnobject.getString("attempted"),
                                    jsnobject.getString("timetaken"), jsnobject.getString("timegiven"),
                                    jsnobject.getString("scored") + "/" + totalMarks, jsnobject.getString("date"),
                                    jsnobject.getString("course"), jsnobject.getString("scored")));
                        }
                        fragment.populateList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    fragment.empty.setVisibility(View.VISIBLE);
                    fragment.myResult.setVisibility(View.GONE);
                }
                ProgressHelper.dismiss();
            }
        }, new p.a_2() {
            @Override
            public void a(t volleyError) {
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
