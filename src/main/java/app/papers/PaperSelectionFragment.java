/*
 * Entry screen that shows a picture and a title taken from AppState and offers two buttons. The
 * pdf button swaps R.id.frame to a new PdfListFragment, and the take_test button swaps it to a new
 * McqPreviousFragment. Both add the transaction to the back stack so Back returns here, and both
 * use the same pair of animations.
 */
package app.papers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import app.auth.AppState;

import com.squareup.picasso.Picasso;

import com.elrero.hive.speedup.R;

public class PaperSelectionFragment extends Fragment {

    public View rootView;
    public ImageView preImage;
    public TextView nameView;
    public Button pdfButton, testButton;


    public PaperSelectionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_pre__paper__selection, container, false);
        preImage = rootView.findViewById(R.id.PreImage);
        nameView = rootView.findViewById(R.id.PreName);
        pdfButton = rootView.findViewById(R.id.pdf);
        testButton = rootView.findViewById(R.id.take_test);

        // Picasso loads the image at AppState.localeCode into preImage asynchronously. The null
        // callback means success or failure of the load is not reported.
        Picasso.with(getContext())
                .load(AppState.localeCode)
                .into(preImage, null);
        // The title is read from AppState.apiKey once, when the view is created, so later changes
        // to it do not show until the view is rebuilt.
        nameView.setText(AppState.apiKey);


        pdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getFragmentManager is null when the fragment is no longer attached, and the tap
                // is then ignored.
                if (getFragmentManager() != null) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // The four arguments are the enter, exit, pop-enter and pop-exit animations,
                    // so the same oneanim/twoanim pair plays going forward and when Back pops the
                    // transaction.
                    transaction.setCustomAnimations(
                            R.anim.oneanim,
                            R.anim.twoanim,
                            R.anim.oneanim,
                            R.anim.twoanim);
                    transaction.replace(R.id.frame, new PdfListFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }
            }
        });
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getFragmentManager() != null) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(
                            R.anim.oneanim,
                            R.anim.twoanim,
                            R.anim.oneanim,
                            R.anim.twoanim);
                    // Each tap builds a fresh McqPreviousFragment with an empty list, so that
                    // screen fetches again; only returning to it through Back reuses its items.
                    transaction.replace(R.id.frame, new McqPreviousFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }

            }
        });
        return rootView;
    }
}
