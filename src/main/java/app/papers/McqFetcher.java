package app.papers;

import android.view.View;

import app.auth.AppState;
import app.auth.VolleySingleton;

import app.galrezo.McqItem;

import c.a.b.f;
import c.a.b.n;
import c.a.b.p;
import c.a.b.t;
import c.a.b.v.i;

import com.elrero.hive.speedup.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class McqFetcher implements Runnable {

    public final McqPreviousFragment fragment;

    public McqFetcher(McqPreviousFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        n stringRequest = new i(1, "http://courses.example/app/fetch_pre_mcq.php", new p.b_2() {
            @Override
            public void a(Object result) {
                String response = (String) result;

                if (response.trim().equals("0")) {
                    fragment.rootView.findViewById(R.id.ols).setVisibility(View.VISIBLE);
                } else {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            McqItem item = new McqItem(
                                    object.getString("link"),
                                    object.getString("name"),
                                    object.getString("date"),
                                    object.getString("dur"),
                                    object.getString("qno"),
                                    object.getString("lang"),
                                    object.getString("cal"),
                                    object.getString("ins")
                            );
                            fragment.items.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    McqPreviousFragment.setupAdapter(fragment);
                }
                c.d.b.p.p.a();
            }
        }, new p.a_2() {
            @Override
            public void a(t error) {
                c.d.b.p.p.a();
            }
        }) {
            @Override
            public Map<String, String> d() {
                Map<String, String> params = new HashMap<>();
                params.put("cate", (AppState.paymentOrderId + AppState.appVersion).trim());
                return params;
            }
        };
        // 30 second timeout, one retry, backoff multiplier 1
        stringRequest.n_2 = new f(30000, 1, 1.0F);
        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(fragment.k()).requestQueue.a(stringRequest);
    }
}
