package app.video;

import app.auth.AppState;
import app.auth.VolleySingleton;
import c.a.b.f;
import c.a.b.n;
import c.a.b.p;
import c.a.b.t;
import c.a.b.v.i;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to the free-video endpoint and appends each result to the shared AppState.answerList.
 */
public class VideoLoader implements Runnable {
    public final VideoListFragment fragment;
    public VideoLoader(final VideoListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {

        final n stringPostRequest=new i(
                1, "http://videos.example/app/freevid.php", new p.b_2() {
            @Override
            public void a(Object o1) {
                String s = (String) o1;
                try {
                    JSONArray jsonArray=new JSONArray(s);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        // Entries are appended, so a second successful run would add the same
                        // videos again.
                        AppState.answerList.add(new Video(jsonObject.getString("name"),jsonObject.getString("link"),jsonObject.getString("img")));
                    }

                    VideoListFragment.reloadVideos(fragment);

                }
                catch (JSONException e){
                    // A parse error keeps any entries added before it and does not refresh the
                    // list.
                    e.printStackTrace();
                }
                // dismiss the loading dialog
                c.d.b.p.p.a();
            }
        }, new p.a_2() {
            @Override
            public void a(t volleyError) {
                c.d.b.p.p.a();
            }
        });
        // 30 second timeout, one retry, backoff multiplier 1.0.
        stringPostRequest.n_2 = new f(30000, 1, 1.0f);
        VolleySingleton.getInstance(fragment.k()).requestQueue.a(stringPostRequest);

    }
}
