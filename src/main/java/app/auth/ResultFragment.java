/*
 * Result screen that shows counts and ratios from AppState in three progress bars and six text
 * views, then offers Home and Retry buttons. Home opens HomeFragment and Retry opens
 * AttemptMcqFragment, each replacing the frame and keeping this screen on the back stack. Retry is
 * removed when AppState.slideCount equals 1. All values are read once in onCreateView, so later
 * AppState changes appear only when the view is rebuilt.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.quiz.AttemptMcqFragment;

import com.elrero.hive.speedup.R;

public class ResultFragment extends Fragment {
    public View rootView;
    public ProgressBar progressOne, progressTwo, progressThree;
    public TextView count1Text, count2Text, count3Text, count4Text, count5Text, count6Text;
    public Button homeButton, retryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_m_c_q__result, container, false);
        homeButton = (Button) rootView.findViewById(R.id.r18);
        retryButton = (Button) rootView.findViewById(R.id.r19);
        progressOne = (ProgressBar) rootView.findViewById(R.id.pBar1);
        progressTwo = (ProgressBar) rootView.findViewById(R.id.pBar2);
        progressThree = (ProgressBar) rootView.findViewById(R.id.pBar3);
        count1Text = (TextView) rootView.findViewById(R.id.tView2);
        count2Text = (TextView) rootView.findViewById(R.id.tView4);
        count3Text = (TextView) rootView.findViewById(R.id.tView6);
        count4Text = (TextView) rootView.findViewById(R.id.tView7);
        count5Text = (TextView) rootView.findViewById(R.id.tView8);
        count6Text = (TextView) rootView.findViewById(R.id.tView9);
        // setMax runs before setProgress because ProgressBar clamps progress to the current max.
        // With the default max of 100, setting 150 first would stay at 100 even after the max
        // became 200.
        progressOne.setMax(AppState.discountAmount);
        // A total above the max draws a full bar: totalAmount 12 with discountAmount 10 fills it,
        // while the text still reads 12/10.
        progressOne.setProgress(AppState.totalAmount);
        // Bars two and three share listPosition as their max, while their texts below divide by
        // descriptionText instead.
        progressTwo.setMax(AppState.listPosition);
        progressTwo.setProgress(AppState.gridColumns);
        progressThree.setMax(AppState.listPosition);
        // The int cast drops any fractional part for the bar, while count3Text prints fontSize
        // uncast.
        progressThree.setProgress((int) AppState.fontSize);
        // Each ratio text is value/limit, so totalAmount 7 and discountAmount 10 give 7/10.
        count1Text.setText(AppState.totalAmount + "/" + AppState.discountAmount);
        count3Text.setText(AppState.fontSize + "/" + AppState.descriptionText);
        count2Text.setText(AppState.gridColumns + "/" + AppState.descriptionText);
        count4Text.setText(common.text.SpannableHelper.newBuilder("").append(AppState.lineSpacing).toString());
        count5Text.setText(common.text.SpannableHelper.newBuilder("").append(AppState.titleText).toString());
        // String.valueOf turns a null reference into the text null instead of throwing.
        count6Text.setText(String.valueOf(AppState.lastLoadedUrl));
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                    transaction.replace(R.id.frame, new HomeFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                    transaction.replace(R.id.frame, new AttemptMcqFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }
            }
        });
        // GONE removes Retry from the layout, not only from view, when slideCount is 1.
        if (AppState.slideCount == 1) {
            retryButton.setVisibility(View.GONE);
        }
        return rootView;
    }

}
