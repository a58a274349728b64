package app.whatsnew;

import android.view.View;

import app.auth.AppState;
import app.auth.RequestQueueSingleton;

import c.a.b.f;
import c.a.b.n;
import c.a.b.p;
import c.a.b.t;
import c.a.b.v.i;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhatsNewLoader implements Runnable {

    public final WhatsNewFragment fragment;

    public WhatsNewLoader(WhatsNewFragment wf) {
        this.fragment=wf;
    }


    @Override
    public void run() {
        n stringRequest = new i(1, "http://news.example/app/whatsnew.php",
                new p.b_2() {
                    @Override
                    public void a(Object result) {
                        String response = (String) result;
                        if(!response.trim().equals("0")){
                            fragment.recyclerView.setVisibility(View.VISIBLE);
                            fragment.loadingLayout.setVisibility(View.GONE);


                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    AppState.videoList.add(new NewsItem(jsonObject.getString("name"), jsonObject.getString("type"), jsonObject.getString("link"), jsonObject.getString("date")));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            fragment.setupAdapter();
                        }else {
                            fragment.recyclerView.setVisibility(View.GONE);
                            fragment.loadingLayout.setVisibility(View.VISIBLE);
                        }

                        c.d.b.p.p.a();
                    }
                },
                new p.a_2() {
                    @Override
                    public void a(t error) {
                        c.d.b.p.p.a();
                    }
                }
        );
        stringRequest.n_2 = new f(30000,1,1f);
        RequestQueueSingleton.getInstance(fragment.k()).requestQueue.a(stringRequest);
    }


}
