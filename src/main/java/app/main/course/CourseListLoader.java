package app.main.course;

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

public class CourseListLoader implements Runnable {
    public final CourseFragment fragment;

    @Override
    public void run() {
        n stringPostRequest = new  i(1, "http://courses-host.example/app/videoplaylist.php", new p.b_2() {
            @Override
            public void a(Object result) {
                String response = (String) result;

                if (!(response.equals("0")))
                {

                    fragment.courses.clear();
                    try {
                        JSONArray root = new JSONArray(response);

                        for (int i = 0; i < root.length(); i++) {
                            JSONObject jsonObject = root.getJSONObject(i);
                            fragment.courses.add(new CourseItem(
                                     jsonObject.getString("course"),
                                    jsonObject.getString("img"),
                                    jsonObject.getString("price"),
                                    jsonObject.getString("des"),
                                    jsonObject.getString("code"),
                                    "0"

                            ));
                        }

                        CourseAdapter adapter = new CourseAdapter(fragment.courses,fragment.k());
                        fragment.recyclerView.setAdapter(adapter);
                        adapter.clickListener = new CourseClickHandler(fragment);
                        c.d.b.p.p.a();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    fragment.rootView.findViewById(R.id.g23).setVisibility(View.GONE);
                }
                else
                {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.rootView.findViewById(R.id.g23).setVisibility(View.VISIBLE);
                }
                c.d.b.p.p.a();
            }
        }, new p.a_2() {
            @Override
            public void a(t error) {
            }
        }){
            @Override
            public Map<String,String> d(){
                Map<String,String> params = new HashMap<String,String>();
                params.put("cate", AppState.buttonLabel);
                return params;
            }
        };

        stringPostRequest.n_2 = new f(30000, 1, 1.0F);

        VolleySingleton.getInstance(fragment.k()).requestQueue.a(stringPostRequest);
    }

    public CourseListLoader(CourseFragment courseFragment)
    {
        fragment = courseFragment;
    }
}
