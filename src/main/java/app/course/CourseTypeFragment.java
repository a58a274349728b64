/*
 * Shows the course chosen on the selection screen, with its image from AppState.helpText and its
 * name from AppState.hintText, plus three buttons. Each button copies AppState.errorText, which
 * the course adapter fills with the tapped course's code, into AppState.paymentOrderId. It also
 * writes a type tag of "VAC", "CUT" or "APP" to AppState.appVersion. It then replaces the frame
 * container with a PdfListFragment on the back stack. The next screen gets no arguments, so it
 * depends on these static fields being written before the transaction commits.
 */
package app.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.papers.PdfListFragment;
import app.auth.AppState;

import com.elrero.hive.speedup.R;
import com.squareup.picasso.Picasso;

public class CourseTypeFragment extends Fragment {

    public TextView nameText;
    public ImageView image;
    public Button vacButton,cutButton,appButton;
    public View view;

    public CourseTypeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_cut_off_course, container, false);
        
        image = view.findViewById(R.id.testImage);
        nameText = view.findViewById(R.id.testName);
        vacButton = view.findViewById(R.id.r32);
        cutButton = view.findViewById(R.id.r33);
        appButton = view.findViewById(R.id.r34);

        // A null callback means load failures leave the image view as it was, with no notice.
        Picasso.with(getContext()).load(AppState.helpText).into(image, null);
        nameText.setText(AppState.hintText);
        AppState.unreadCount = 1;

        vacButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Course code and type tag go into AppState before the commit, because the new
                // PdfListFragment is created without arguments.
                AppState.paymentOrderId = AppState.errorText;
                AppState.appVersion = "VAC";

                // getFragmentManager is null once the fragment is detached, and the tap is then
                // ignored.
                if (getFragmentManager()!=null){
                    FragmentTransaction ft=getFragmentManager().beginTransaction();
                    PdfListFragment testFragment=new PdfListFragment();
                    ft.replace(R.id.frame,testFragment);
                    // Adding to the back stack lets Back return to this button screen.
                    ft.addToBackStack((String) null);
                    ft.commit();
                }

            }
        });

        // Same steps as the VAC button, differing only in the "CUT" tag.
        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppState.paymentOrderId = AppState.errorText;
                AppState.appVersion = "CUT";

                if (getFragmentManager()!=null){
                    FragmentTransaction ft=getFragmentManager().beginTransaction();
                    PdfListFragment testFragment=new PdfListFragment();
                    ft.replace(R.id.frame,testFragment);
                    ft.addToBackStack((String) null);
                    ft.commit();
                }

            }
        });

        // Same steps again with the "APP" tag.
        appButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppState.paymentOrderId = AppState.errorText;
                AppState.appVersion = "APP";

                if (getFragmentManager()!=null){
                    FragmentTransaction ft=getFragmentManager().beginTransaction();
                    PdfListFragment testFragment=new PdfListFragment();
                    ft.replace(R.id.frame,testFragment);
                    ft.addToBackStack((String) null);
                    ft.commit();
                }

            }
        });
        
        return  view;
    }
}
