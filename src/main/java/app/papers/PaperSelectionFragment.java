package app.papers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b.k.a.r;

import app.auth.AppState;

import c.f.a.t;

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

        t.a(k())
                .a(AppState.localeCode)
                .a(preImage, null);
        nameView.setText(AppState.apiKey);


        pdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (s != null) {
                    r transaction = s.a();
                    transaction.a(
                            R.anim.oneanim,
                            R.anim.twoanim,
                            R.anim.oneanim,
                            R.anim.twoanim);
                    transaction.a(R.id.frame, new PdfListFragment());
                    transaction.a((String) null);
                    transaction.a();
                }
            }
        });
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (s != null) {
                    r transaction = s.a();
                    transaction.a(
                            R.anim.oneanim,
                            R.anim.twoanim,
                            R.anim.oneanim,
                            R.anim.twoanim);
                    transaction.a(R.id.frame, new McqPreviousFragment());
                    transaction.a((String) null);
                    transaction.a();
                }

            }
        });
        return rootView;
    }
}
