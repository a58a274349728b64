package app.playlist;

import android.view.View;

import app.auth.AppState;
import app.auth.VolleySingleton;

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

public class PlaylistFetcher implements Runnable {

    public final PlaylistFragment fragment;

    public PlaylistFetcher(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        n stringRequest = new i(1, "http://courses.example/app/myplaylist.php", new p.b_2() {
            @Override
            public void a(Object result) {
                String response = (String) result;
                if (!response.trim().equals("0")) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        fragment.items.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            PlaylistItem item = new PlaylistItem(
                                    object.getString("name"),
                                    object.getString("img"),
                                    object.getString("link"),
                                    object.getString("date"),
                                    object.getString("status")
                            );
                            fragment.items.add(item);
                        }
                        PlaylistAdapter adapter = new PlaylistAdapter(fragment.items, fragment.k());
                        fragment.recyclerView.setAdapter(adapter);
                        adapter.clickListener = new PlaylistItemCallback(fragment);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    fragment.rootView.findViewById(R.id.r60).setVisibility(View.VISIBLE);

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
                params.put("cate", AppState.orderAmount);
                return params;
            }
        };
        // 30 second timeout, one retry, backoff multiplier 1
        stringRequest.n_2 = new f(30000, 1, 1.0F);
// Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(fragment.k()).requestQueue.a(stringRequest);
    }
}
