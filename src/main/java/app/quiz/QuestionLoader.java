package app.quiz;

import android.widget.Toast;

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
 * Posts to url and fills the fragment's parallel question lists from the JSON array response.
 */
public class QuestionLoader implements Runnable {
    public final AttemptMcqFragment quiz;
    public final String url;
    public QuestionLoader(final AttemptMcqFragment quiz, final String url) {
        this.quiz = quiz;
        this.url = url;
    }
    @Override
    public void run() {
        // Method 1 is a POST request.
        final n stringPostRequest=new i(
                1, url, new p.b_2() {
            @Override
            public void a(Object o1) {
                String s = (String) o1;
                try {
                    JSONArray jsonArray=new JSONArray(s);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        // Every list gets exactly one entry per element, so the same index
                        // addresses one question across all of them; a missing key throws before
                        // any further adds.
                        quiz.englishQuestions.add(jsonObject.getString("A"));
                        quiz.englishOption1List.add(jsonObject.getString("B"));
                        quiz.englishOption2List.add(jsonObject.getString("C"));
                        quiz.englishOption3List.add(jsonObject.getString("D"));
                        quiz.englishOption4List.add(jsonObject.getString("E"));
                        quiz.hindiQuestions.add(jsonObject.getString("F"));
                        quiz.hindiOption1List.add(jsonObject.getString("G"));
                        quiz.hindiOption2List.add(jsonObject.getString("H"));
                        quiz.hindiOption3List.add(jsonObject.getString("I"));
                        quiz.hindiOption4List.add(jsonObject.getString("J"));
                        quiz.correctAnswers.add(jsonObject.getString("K"));
                        // L, Q and R are trimmed; the other fields are kept as sent.
                        quiz.questionImages.add(jsonObject.getString("L").trim());
                        quiz.positiveMarks.add(jsonObject.getString("Q").trim());
                        quiz.negativeMarks.add(jsonObject.getString("R").trim());

                        // Each question starts unanswered as "0", and its drawer label is its
                        // 1-based number, e.g. index 0 shows "1".
                        quiz.userAnswers.add("0");
                        quiz.drawerItems.add( new Question(String.valueOf(i+1),"0"));
                    }
                    // UI and timer start only after every element parsed; a JSON error skips them
                    // and shows the exception text instead.
                    AttemptMcqFragment.showQuestion(quiz);
                    AttemptMcqFragment.bindListeners(quiz);
                    quiz.startTimer();

                    quiz.drawerAdapter = new QuestionAdapter(quiz.drawerItems);
                    quiz.questionDrawer.setAdapter(quiz.drawerAdapter);
                    quiz.drawerAdapter.setSelectListener(new QuestionSelectListener(quiz));


                }
                catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(quiz.k(), e.toString(), Toast.LENGTH_LONG).show();
                }
                // dismiss the loading dialog
                c.d.b.p.p.a();
            }
        }, new p.a_2() {
            @Override
            public void a(t volleyError) {
                // On a network error only the loading dialog is dismissed; the lists stay empty.
                c.d.b.p.p.a();
            }
        });
        // 30 second timeout, one retry, backoff multiplier 1.0.
        stringPostRequest.n_2 = new f(30000, 1, 1.0f);
        VolleySingleton.getInstance(quiz.k()).requestQueue.a(stringPostRequest);

    }
}
