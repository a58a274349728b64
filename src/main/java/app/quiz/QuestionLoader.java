/*
 * Fetches the quiz questions with one POST request and fills the fragment's parallel lists, one
 * entry per JSON element, so index i in every list refers to the same question. After the loop it
 * draws the question, attaches listeners, starts the timer and builds the question drawer. run
 * only queues the request, so all of this happens later in Volley's callbacks, and the loading
 * dialog is dismissed on success, parse failure or network error.
 */
package app.quiz;

import android.widget.Toast;

import app.auth.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import common.progress.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionLoader implements Runnable {
    public final AttemptMcqFragment quiz;
    public final String url;
    public QuestionLoader(final AttemptMcqFragment quiz, final String url) {
        this.quiz = quiz;
        this.url = url;
    }
    @Override
    public void run() {
        // Method 1 is Request.Method.POST; no body or parameters are supplied.
        final Request stringPostRequest=new StringRequest(
                1, url, new Response.Listener() {
            @Override
            public void onResponse(Object o1) {
                String s = (String) o1;
                try {
                    JSONArray jsonArray=new JSONArray(s);
                    // Each element must carry string keys A to L, Q and R; a missing key throws
                    // JSONException partway through, keeping whatever was already appended to the
                    // lists.
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        quiz.englishQuestionList.add(jsonObject.getString("A"));
                        quiz.ans1List.add(jsonObject.getString("B"));
                        quiz.ans2List.add(jsonObject.getString("C"));
                        quiz.ans3List.add(jsonObject.getString("D"));
                        quiz.ans4List.add(jsonObject.getString("E"));
                        quiz.hindiQuestionList.add(jsonObject.getString("F"));
                        quiz.hinans1List.add(jsonObject.getString("G"));
                        quiz.hinans2List.add(jsonObject.getString("H"));
                        quiz.hinans3List.add(jsonObject.getString("I"));
                        quiz.hinans4List.add(jsonObject.getString("J"));
                        quiz.answerList.add(jsonObject.getString("K"));
                        quiz.quesImageList.add(jsonObject.getString("L").trim());
                        quiz.positiveList.add(jsonObject.getString("Q").trim());
                        quiz.negativeList.add(jsonObject.getString("R").trim());

                        // Every question starts unanswered as "0", and its drawer cell shows its
                        // 1-based number, so element i = 0 appears as "1" with status "0".
                        quiz.userAnswersList.add("0");
                        quiz.drawerList.add( new Question(String.valueOf(i+1),"0"));
                    }
                    // These run only after every element parsed, since showQuestion reads the
                    // filled lists.
                    AttemptMcqFragment.showQuestion(quiz);
                    AttemptMcqFragment.attachListeners(quiz);
                    quiz.startTimer();

                    // The drawer adapter shares drawerList, so later status edits in that list
                    // appear when cells rebind.
                    quiz.drawerAdapter = new QuestionAdapter(quiz.drawerList);
                    quiz.recyclerView.setAdapter(quiz.drawerAdapter);
                    quiz.drawerAdapter.setSelectListener(new QuestionSelectListener(quiz));


                }
                catch (JSONException e){
                    e.printStackTrace();
                    // A parse failure shows the exception text in a toast and skips showing
                    // questions, starting the timer and building the drawer.
                    Toast.makeText(quiz.getContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
                // dismiss the loading dialog
                ProgressHelper.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors only close the loading dialog; nothing is shown and the lists
                // stay empty.
                ProgressHelper.dismiss();
            }
        });
        // 30-second timeout with one retry; multiplier 1.0 grows the retry's timeout to 30000 +
        // 30000 × 1.0 = 60000 ms.
        stringPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        VolleySingleton.getInstance(quiz.getContext()).requestQueue.add(stringPostRequest);

    }
}
