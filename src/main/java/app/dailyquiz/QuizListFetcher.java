/*
 * Loads the quiz list for one category and fills the fragment's view. run builds a Volley POST
 * whose only parameter is the category as "table" and queues it. The response listener either
 * shows the empty placeholder or parses a JSON array into Quiz objects, installs a new adapter and
 * hooks up QuizClickHandler. Both the success and the error listener close the progress dialog
 * that the fragment opened before posting this task.
 */
package app.dailyquiz;

import android.view.View;

import app.auth.VolleySingleton;
import common.progress.ProgressHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.elrero.hive.speedup.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizListFetcher implements Runnable {
    public final QuizListFragment fragment;
    public final String table;

    @Override
    public void run() {
        // Method 1 is Volley's POST, so getParams below becomes the form body.
        Request stringRequest = new StringRequest(1, "http://quiz-portal.example/app/fetch_quiz.php", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String result = (String)response;
                // After trimming, a bare "0" means no quizzes: the placeholder g3 is shown and the
                // list hidden.
                if(result.trim().equals("0")){
                    fragment.rootView.findViewById(R.id.g3).setVisibility(View.VISIBLE);
                    fragment.quizList.setVisibility(View.GONE);
                } else {
                    fragment.rootView.findViewById(R.id.g3).setVisibility(View.GONE);
                    fragment.quizList.setVisibility(View.VISIBLE);
                    // Clearing first keeps a repeated load from appending duplicates.
                    fragment.quizzes.clear();
                    // getString throws when a key is missing. Parsing then stops at that entry,
                    // the entries added before it are kept, and the adapter is still built. A body
                    // that is not a JSON array shows an empty list.
                    try {
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String quizName = jsonObject.getString("name");
                            String quizDate = jsonObject.getString("date");
                            String quizLink = jsonObject.getString("link");
                            String quizLang = jsonObject.getString("lang");
                            String quizCal = jsonObject.getString("cal");
                            Quiz quizzesObj = new Quiz(quizName, quizDate, quizLink, quizLang, quizCal);
                            fragment.quizzes.add(quizzesObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A fresh adapter wraps the fragment's own list, so click positions index
                    // fragment.quizzes.
                    QuizAdapter quizAdapter = new QuizAdapter(fragment.quizzes);
                    fragment.quizList.setAdapter(quizAdapter);
                    quizAdapter.itemClickListener = new QuizClickHandler(QuizListFetcher.this);
                }
                ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ProgressHelper.dismiss();
            }
        }) {
            // Sends the selected category as "table"
            @Override
            public Map<String, String> getParams() {
                Map<String, String> state = new HashMap<>();
                state.put("table", table);
                return state;
            }
        };
        // Gives a 30 s timeout and one retry with the default backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request queue is obtained through the singleton with the fragment's context.
        VolleySingleton.getInstance(fragment.getContext()).requestQueue.add(stringRequest);
    }

    public QuizListFetcher(QuizListFragment fragment, String table) {
        this.fragment = fragment;
        this.table = table;
    }
}
