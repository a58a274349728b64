/*
 * Runs a timed multiple-choice test screen. It shows one question at a time from parallel lists
 * indexed by qCounter, records the chosen letter for each question, keeps a per-question status
 * grid in a side drawer, then scores the attempt and moves to a result screen. The static helpers
 * and the listener classes all take the fragment and read or write its public fields, so they
 * share the question lists, qCounter and the radio buttons. AppState carries test settings in and
 * score values out. computeResult must fill AppState before submitTest runs, because the upload
 * reads those values. The countdown keeps the remaining time in timeMillis, and computeResult
 * turns that into minutes taken.
 */
package app.quiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;

import app.auth.AppState;
import app.auth.CalculatorDialog;
import app.auth.ResultFragment;
import app.auth.VolleySingleton;
import app.auth.result.QuizResultItem;
import common.progress.ProgressHelper;
import common.text.SpannableHelper;
import com.squareup.picasso.Picasso;
import com.elrero.hive.speedup.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AttemptMcqFragment extends Fragment {


    public CalculatorDialog calculatorDialog;
    /**
     * Minutes taken, set by computeResult as the given minutes minus the whole minutes remaining,
     * and sent as time_taken through AppState.totalAmount.
     */
    public long minutesLeft;

    /**
     * Milliseconds remaining: set to the full test length in onCreateView, then overwritten on
     * each timer tick.
     */
    public long timeMillis = 0;
    /**
     * Zero-based index of the question on screen; every per-question list is read and written at
     * this index.
     */
    public int qCounter = 0;
    /**
     * Score totals, rewritten from zero by each computeResult call.
     */
    public int Total = 0;
    public int notAttemptCounter = 0;
    public int attemptCounter = 0;
    public float negativeMarks = 0;
    public float positiveMarks = 0;
    public CountDownTimer cdt;
    public View mView;

    public TextView Tquestion;
    public DrawerLayout drawerLayout;
    public RadioButton optionA, optionB, optionC, optionD;
    public RadioGroup Gradios;
    public Button previousButton, nextButton, markButton, submitButton;

    public ImageView quesImage, langImage;
    public TextView Tpos, Tneg, Qid, Text_timer, Tlang, Teng, Rcalculater;

    /**
     * Parallel per-question lists, where index i in each list refers to question i+1. English and
     * Hindi texts live in separate lists, and answerList holds the correct letter, which is
     * compared as a string with userAnswersList.
     */
    public ArrayList<String> englishQuestionList = new ArrayList<>();
    public ArrayList<String> ans1List = new ArrayList<>();
    public ArrayList<String> ans2List = new ArrayList<>();
    public ArrayList<String> ans3List = new ArrayList<>();
    public ArrayList<String> ans4List = new ArrayList<>();
    public ArrayList<String> hindiQuestionList = new ArrayList<>();
    public ArrayList<String> hinans1List = new ArrayList<>();
    public ArrayList<String> hinans2List = new ArrayList<>();
    public ArrayList<String> hinans3List = new ArrayList<>();
    public ArrayList<String> hinans4List = new ArrayList<>();
    public ArrayList<String> answerList = new ArrayList<>();
    /**
     * quesImageList holds an image URL or "0" for none; computeResult counts a "0" in
     * userAnswersList as not attempted; positiveList and negativeList hold marks as strings parsed
     * with Float.parseFloat.
     */
    public ArrayList<String> quesImageList = new ArrayList<>();
    public ArrayList<String> userAnswersList = new ArrayList<>();
    public ArrayList<String> positiveList = new ArrayList<>();
    public ArrayList<String> negativeList = new ArrayList<>();
    /**
     * One drawer entry per question, replaced in place when its status changes; drawerAdapter must
     * be notified after each change.
     */
    public ArrayList<Question> drawerList = new ArrayList<>();
    public RecyclerView recyclerView;
    public QuestionAdapter drawerAdapter;
    public ImageView userImage;
    public TextView uposition;

    public LinearLayout swipeLayout;

    /**
     * Direction of the next language tap: 0 means the next tap tries Hindi, 1 means it tries
     * English.
     */
    public int languageFlag = 0;

    /**
     * Scores the attempt by walking answerList together with userAnswersList, positiveList and
     * negativeList at the same index, so those three lists need at least as many entries as
     * answerList and every mark must parse as a float. A match adds the positive mark, "0" counts
     * as not attempted, and any other answer adds to negativeMarks. Both matches and wrong answers
     * count as attempted.
     */
    public static void computeResult(AttemptMcqFragment fragment) {
        // Reset so that a repeat call does not add onto earlier totals.
        fragment.positiveMarks = 0;
        fragment.negativeMarks = 0;
        fragment.notAttemptCounter = 0;
        fragment.attemptCounter = 0;

        fragment.Total = fragment.answerList.size();
        for (int count = 0; count < fragment.answerList.size(); count++) {
            if (fragment.userAnswersList.get(count).equals(fragment.answerList.get(count))) {
                fragment.positiveMarks = fragment.positiveMarks + Float.parseFloat(fragment.positiveList.get(count));
            } else if (fragment.userAnswersList.get(count).equals("0")) {
                fragment.notAttemptCounter += 1;
                // Skips the attempt increment below, so an unanswered question is counted only as
                // not attempted.
                continue;
            } else {
                fragment.negativeMarks = fragment.negativeMarks + Float.parseFloat(fragment.negativeList.get(count));
            }
            fragment.attemptCounter = fragment.attemptCounter + 1;
        }

        // Example: three questions worth "2" and "0.5" each, answered correct, wrong and "0", give
        // positiveMarks 2.0, negativeMarks 0.5 and attemptCounter 2. fontSize then gets 1.5,
        // titleText "0.5", lastLoadedUrl "1.0" and gridColumns 2, which submitTest uploads as
        // score, neg, left and attempted.
        AppState.descriptionText = String.valueOf(fragment.Total);
        AppState.lineSpacing = fragment.positiveMarks;
        AppState.fontSize = fragment.positiveMarks - fragment.negativeMarks;
        AppState.titleText = String.valueOf(fragment.negativeMarks);
        AppState.lastLoadedUrl = String.valueOf(fragment.Total - fragment.positiveMarks);
        AppState.gridColumns = fragment.attemptCounter;
        // Integer division drops partial minutes of the remaining time. With testMinutes "30" and
        // 1,230,000 ms left, that is 1230 s or 20 minutes, so minutesLeft is 10. Throws
        // NumberFormatException if testMinutes is not a whole number.
        fragment.minutesLeft = Long.parseLong(AppState.testMinutes.trim()) - (((fragment.timeMillis / 1000) / 60));
        AppState.totalAmount = (int) fragment.minutesLeft;
        AppState.discountAmount = Integer.parseInt(AppState.testMinutes.trim());
        AppState.listPosition = fragment.answerList.size();
    }

    /**
     * Fills the screen for qCounter. It shows a one-based QID and picks texts by
     * AppState.quizScore: 1 or 3 gives English, 2 gives Hindi, and any other value leaves the
     * texts as they were. It then labels the correct and wrong marks and restores the saved answer
     * and image.
     */
    public static void showQuestion(AttemptMcqFragment fragment) {
        int ques = fragment.qCounter + 1;
        fragment.Qid.setText("QID. " + ques);

        if (AppState.quizScore == 1 || AppState.quizScore == 3) {
            fragment.Tquestion.setText(fragment.englishQuestionList.get(fragment.qCounter));
            fragment.optionA.setText(fragment.ans1List.get(fragment.qCounter));
            fragment.optionB.setText(fragment.ans2List.get(fragment.qCounter));
            fragment.optionC.setText(fragment.ans3List.get(fragment.qCounter));
            fragment.optionD.setText(fragment.ans4List.get(fragment.qCounter));
        } else if (AppState.quizScore == 2) {
            fragment.Tquestion.setText(fragment.hindiQuestionList.get(fragment.qCounter));
            fragment.optionA.setText(fragment.hinans1List.get(fragment.qCounter));
            fragment.optionB.setText(fragment.hinans2List.get(fragment.qCounter));
            fragment.optionC.setText(fragment.hinans3List.get(fragment.qCounter));
            fragment.optionD.setText(fragment.hinans4List.get(fragment.qCounter));
        }
        fragment.Tpos.setText(SpannableHelper.newBuilder("C: ").append(fragment.positiveList.get(fragment.qCounter)).toString());
        fragment.Tneg.setText(SpannableHelper.newBuilder("W: ").append(fragment.negativeList.get(fragment.qCounter)).toString());
        fragment.restoreAnswer();
    }

    /**
     * Wires the language, option and navigation controls to listener objects that hold this
     * fragment; the submit button and the calculator are wired in onCreateView instead.
     */
    public static void attachListeners(AttemptMcqFragment fragment) {
        fragment.langImage.setOnClickListener(new LanguageSwitchListener(fragment));
        fragment.Teng.setOnClickListener(new EnglishClickListener(fragment));
        fragment.Tlang.setOnClickListener(new HindiClickListener(fragment));
        fragment.Gradios.setOnCheckedChangeListener(new OptionCheckListener(fragment));
        fragment.previousButton.setOnClickListener(new PreviousClickListener(fragment));
        fragment.nextButton.setOnClickListener(new NextQuestionListener(fragment));
        fragment.markButton.setOnClickListener(new QuizActionListener(fragment));
    }

    // Updates the drawer status of the current question: "1" answered, "2" unanswered, "3" marked for review.
    public static void saveAnswerAndAdvance(AttemptMcqFragment fragment) {
        // With no option checked, a question already marked "3" keeps that mark, and any other
        // question becomes "2".
        if (!fragment.optionA.isChecked() && !fragment.optionB.isChecked() && !fragment.optionC.isChecked()
                && !fragment.optionD.isChecked()) {
            if (fragment.drawerList.get(fragment.qCounter).status.equals("3")) {
                fragment.markForReview();
            } else {
                // Removing and then inserting at the same index keeps the list size and order, so
                // position qCounter still belongs to question qCounter+1.
                fragment.drawerList.remove(fragment.qCounter);
                fragment.drawerList.add(fragment.qCounter, new Question(String.valueOf(fragment.qCounter + 1), "2"));
            }
        } else {
            fragment.drawerList.remove(fragment.qCounter);
            fragment.drawerList.add(fragment.qCounter, new Question(String.valueOf(fragment.qCounter + 1), "1"));
        }
        fragment.drawerAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the radio group back in the state stored for the current question and shows its image.
     * While OptionCheckListener is attached, checking a button or clearing the group can fire it,
     * which writes the same letter back and refreshes the drawer status.
     */
    public final void restoreAnswer() {
        switch (userAnswersList.get(qCounter))
        {
            case "A":
                optionA.setChecked(true);
                break;
            case "B":
                optionB.setChecked(true);
                break;
            case "C":
                optionC.setChecked(true);
                break;
            case "D":
                optionD.setChecked(true);
                break;
            // Any value other than A to D, such as "0", clears all four options.
            default:
                Gradios.clearCheck();
                break;
        }

        // A trimmed "0" means the question has no image. The view is hidden so that an earlier
        // question's image does not stay on screen.
        if (quesImageList.get(qCounter).trim().equals("0")) {
            quesImage.setVisibility(View.GONE);
        } else {
            quesImage.setVisibility(View.VISIBLE);
            // Picasso loads the URL asynchronously into the view with no callback.
            Picasso.with(getContext()).load(quesImageList.get(qCounter)).into(quesImage, null);
        }
    }

    /**
     * Sets the current question's drawer status to "3" in place and redraws the grid;
     * saveAnswerAndAdvance keeps the "3" as long as no option is checked.
     */
    public final void markForReview() {
        drawerList.remove(qCounter);
        drawerList.add(qCounter, new Question(String.valueOf(qCounter + 1), "3"));
        drawerAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the per-question result list and opens ResultFragment. This happens directly when
     * AppState.answerCount is 1, or otherwise after a successful upload of the score values that
     * computeResult left in AppState. When offline, only a dialog is shown and no results are
     * built.
     */
    public final void submitTest() {
        // Cleared first so that a repeated submit does not append a second copy of the results.
        AppState.liveClassList.clear();

        // answerCount 1 skips the upload. It is reset to 0 after navigation, so a later submit
        // takes the upload path.
        if (AppState.answerCount == 1)
        {
            // Each item pairs the question and options, in the language chosen by quizScore, with
            // the correct and given answers, the image and a one-based number. A quizScore other
            // than 1, 2 or 3 adds no items.
            for (int i = 0; i < englishQuestionList.size(); i++) {
                if (AppState.quizScore == 1 || AppState.quizScore == 3)
                    AppState.liveClassList.add(new QuizResultItem(englishQuestionList.get(i), ans1List.get(i), ans2List.get(i), ans3List.get(i), ans4List.get(i), answerList.get(i), userAnswersList.get(i), quesImageList.get(i), String.valueOf(i + 1)));
                else if (AppState.quizScore == 2)
                    AppState.liveClassList.add(new QuizResultItem(hindiQuestionList.get(i), hinans1List.get(i), hinans2List.get(i), hinans3List.get(i), hinans4List.get(i), answerList.get(i), userAnswersList.get(i), quesImageList.get(i), String.valueOf(i + 1)));
            }
            androidx.fragment.app.FragmentManager fm = getFragmentManager();
            // getFragmentManager returns null when the fragment is detached, and then no
            // navigation happens.
            if (fm != null) {
                // The pop is queued before the replace in the same manager, so the result screen
                // takes the place of the top back-stack entry rather than stacking above it.
                fm.popBackStack();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                ft.replace(R.id.frame, new ResultFragment());
                ft.addToBackStack((String) null);
                ft.commit();
            }
            AppState.answerCount = 0;
        }
        else if (isOnline()) {
            ProgressHelper.show(getContext(), "Uploading Test Report...");

            // The Handler is bound to the calling thread's looper; posting defers the request
            // until the current click handling has returned.
            Handler handler = new Handler();

            handler.post(new Runnable() {
                @Override
                public void run() {

                    // Method code 1 is Volley's POST, and the response arrives as a string.
                    com.android.volley.Request request = new com.android.volley.toolbox.StringRequest(1, "https://testportal.example/app/upload_report.php", new com.android.volley.Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            // Only a trimmed body of "1" builds the results and navigates. Any
                            // other body just closes the progress dialog and leaves the test on
                            // screen.
                            if (((String) response).trim().equals("1"))
                            {
                                for (int i = 0; i < englishQuestionList.size(); i++) {
                                    if (AppState.quizScore == 1 || AppState.quizScore == 3)
                                        AppState.liveClassList.add(new QuizResultItem(englishQuestionList.get(i), ans1List.get(i), ans2List.get(i), ans3List.get(i), ans4List.get(i), answerList.get(i), userAnswersList.get(i), quesImageList.get(i), String.valueOf(i + 1)));
                                    else if (AppState.quizScore == 2)
                                        AppState.liveClassList.add(new QuizResultItem(hindiQuestionList.get(i), hinans1List.get(i), hinans2List.get(i), hinans3List.get(i), hinans4List.get(i), answerList.get(i), userAnswersList.get(i), quesImageList.get(i), String.valueOf(i + 1)));
                                }
                                AppState.menuIndex = 1;
                                ProgressHelper.dismiss();
                                androidx.fragment.app.FragmentManager fm = AttemptMcqFragment.this.getFragmentManager();
                                if (fm != null) {
                                    fm.popBackStack();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    ft.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                                    ft.replace(R.id.frame, new ResultFragment());
                                    ft.addToBackStack((String) null);
                                    ft.commit();
                                }
                            }
                            // Runs for every successful response, including "1", where the dialog
                            // was already dismissed above.
                            ProgressHelper.dismiss();
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(com.android.volley.VolleyError error) {
                            // Network or server errors only close the progress dialog; the test
                            // stays open and can be submitted again.
                            ProgressHelper.dismiss();
                        }
                    }) {
                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("user", AppState.userId);
                            params.put("test_name", AppState.testTitle);
                            params.put("score", String.valueOf(AppState.fontSize));
                            params.put("left", String.valueOf(AppState.lastLoadedUrl));
                            params.put("attempted", String.valueOf(AppState.gridColumns));
                            params.put("neg", String.valueOf(AppState.titleText));
                            params.put("pos", String.valueOf(AppState.lineSpacing));
                            params.put("time_taken", String.valueOf(AppState.totalAmount));
                            params.put("time_given", String.valueOf(AppState.discountAmount));
                            params.put("cate", AppState.paymentStatus);
                            return params;
                        }
                    };
                    // 30-second timeout, one retry, backoff multiplier 1.
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 1, 1.0F));
                    VolleySingleton.getInstance(AttemptMcqFragment.this.getContext()).requestQueue.add(request);
                }
            });
        } else {
            ProgressHelper.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("No Internet");
            builder.setMessage("Hey, you are offline, no internet connection is available!");

            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_attempt__m_c_q, container, false);

        if (getContext() != null) {
            calculatorDialog = new CalculatorDialog(getContext());
        }

        Tpos = mView.findViewById(R.id.positive);
        Tneg = mView.findViewById(R.id.negative);
        langImage = mView.findViewById(R.id.lang_switch);
        Teng = mView.findViewById(R.id.eng);
        Tlang = mView.findViewById(R.id.hin);
        Rcalculater = mView.findViewById(R.id.calculator);
        userImage = mView.findViewById(R.id.mcq_user_img);

        drawerLayout = mView.findViewById(R.id.layout_drawer);

        recyclerView = mView.findViewById(R.id.mcq_drawer);
        // The drawer grid's own size does not depend on its items, so adapter updates do not force
        // a full relayout.
        recyclerView.setHasFixedSize(true);

        swipeLayout = mView.findViewById(R.id.swipe);

        // Four question boxes per row in the drawer.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);


        previousButton =  mView.findViewById(R.id.MbuttonPrevious);
        nextButton =  mView.findViewById(R.id.MbuttonNext);
        markButton =  mView.findViewById(R.id.MbuttonMark);
        submitButton =  mView.findViewById(R.id.MbuttonSubmit);
        Gradios =  mView.findViewById(R.id.Mgrp);
        optionA = mView.findViewById(R.id.Moption1);
        optionB = mView.findViewById(R.id.Moption2);
        optionC = mView.findViewById(R.id.Moption3);
        optionD = mView.findViewById(R.id.Moption4);
        quesImage = mView.findViewById(R.id.questionImage);
        Text_timer = mView.findViewById(R.id.timer);
        Qid = mView.findViewById(R.id.Qid1);
        Tquestion = mView.findViewById(R.id.MtextQuestion1);

        Rcalculater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calculator opens only when AppState.quizCount is 1; otherwise a dialog
                // explains that it is not allowed.
                if (AppState.quizCount == 1) {
                    calculatorDialog.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Not Available");
                    builder.setMessage("This test is not allowed to use calculator");
                    builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
            }
        });


        // AppState.questionsUrl is handed to QuestionLoader, which runs on a later pass of this
        // thread's message queue.
        String phone = AppState.questionsUrl;

        if (isOnline()) {
            ProgressHelper.show(getContext(), "Loading MCQ...");
            Handler handler = new Handler();
            handler.post(new QuestionLoader(this, phone));
        } else
        {
            ProgressHelper.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("No Internet");
            builder.setMessage("Hey, you are offline, no internet connection is available!");
            builder.setNegativeButton("Ok", new EmptyDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        uposition = mView.findViewById(R.id.uasName);
        uposition.setText(AppState.userName);
        // Full test length in milliseconds; for example, "30" becomes 1,800,000. startTimer counts
        // down from this value.
        timeMillis = (Long.parseLong(AppState.testMinutes.trim())) * 60000;
        swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        });

        // Scoring must come first, because submitTest and its upload read the values that
        // computeResult writes to AppState.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                computeResult(AttemptMcqFragment.this);
                submitTest();
            }
        });
        // An empty image string falls back to the bundled default picture.
        if (AppState.userImage.equals("")) {
            userImage.setImageResource(R.drawable.ic_boy);
        } else {
            Picasso.with(getContext()).load(AppState.userImage).into(userImage, null);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks and onFinish from touching views or showing a dialog after the
        // fragment is gone.
        if (cdt != null) {
            cdt.cancel();
        }
    }

    /**
     * Static entry point for callers that hold only the fragment.
     */
    public static void markCurrentForReview(AttemptMcqFragment fragment) {
        fragment.markForReview();
    }

    /**
     * Returns true only with an attached context, a connectivity service and an active, connected
     * network; a detached fragment reports offline.
     */
    public final boolean isOnline() {

        if (getContext() != null) {
            ConnectivityManager cm = (ConnectivityManager)
                    getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = null;
            if (cm != null) {
                netInfo = cm.getActiveNetworkInfo();
            }
            return netInfo != null && netInfo.isConnected();
        }
        return false;
    }

    /**
     * Counts down from timeMillis in one-second ticks, so a new timer starts from whatever time is
     * left.
     */
    public final void startTimer() {
        cdt = new CountDownTimer(timeMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time here is what lets computeResult work out the minutes
                // taken.
                timeMillis = millisUntilFinished;

                // Example: 125,000 ms is 125 s, which is 2 minutes and 5 seconds, shown as
                // "02:05".
                int seconds = (int) (timeMillis / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                Text_timer.setText(timeFormatted);
            }

            public void onFinish() {

                // The dialog shows only while the fragment is attached to an activity. Scoring and
                // submission happen when the user taps Ok, not at the moment time runs out.
                if (getActivity() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Time Finished");
                    builder.setMessage("Your time has finished!");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            computeResult(AttemptMcqFragment.this);
                            submitTest();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        };
        cdt.start();
    }


}
