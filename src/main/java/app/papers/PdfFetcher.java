package app.papers;

import android.view.View;

import app.auth.AppState;
import app.auth.VolleySingleton;

import app.pdflist.PdfItem;
import app.pdflist.PdfListAdapter;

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

public class PdfFetcher implements Runnable {

    public final PdfListFragment fragment;

    public PdfFetcher(PdfListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {


        n stringRequest = new i(1, "http://courses.example/app/fetch_pre_pdf.php", new p.b_2() {
            @Override
            public void a(Object result) {
                String response = (String) result;

                if (response.trim().equals("0")) {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.rootView.findViewById(R.id.g5).setVisibility(View.VISIBLE);

                } else {
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    fragment.rootView.findViewById(R.id.g5).setVisibility(View.GONE);
                    fragment.items.clear();
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            PdfItem item = new PdfItem(
                                    object.getString("name"),
                                    object.getString("date"),
                                    object.getString("link")
                            );
                            fragment.items.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                PdfListAdapter adapter = new PdfListAdapter(fragment.items);
                fragment.recyclerView.setAdapter(adapter);
                adapter.clickListener = new PdfItemClickListener(fragment);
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

                params.put("cate", AppState.paymentOrderId + AppState.appVersion);
                return params;
            }
        };
        // 30 second timeout, one retry, backoff multiplier 1
        stringRequest.n_2 = new f(30000, 1, 1.0F);
// Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(fragment.k()).requestQueue.a(stringRequest);
    }
}
