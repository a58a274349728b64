/*
 * Shows the test instructions page in a WebView and gates the start of the test behind a consent
 * checkbox. Continue opens AttemptMcqFragment only when the box is ticked; otherwise it shows a
 * note. The checkbox listener keeps the button colour in step with the tick, starting from the
 * unticked colour.
 */
package app.auth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.quiz.AttemptMcqFragment;

import com.elrero.hive.speedup.R;

public class InstructionFragment extends Fragment {

    public View rootView;
    public WebView webView;
    public CheckBox consentCheckBox;
    public Button continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_instruction, container, false);
        webView = rootView.findViewById(R.id.ins_web);
        continueButton = rootView.findViewById(R.id.ins_con);
        consentCheckBox = rootView.findViewById(R.id.ins_check);

        //load instructions
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode plus a wide viewport make the page zoom out to fit the screen width
        // instead of showing at desktop size.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps links opening inside this view rather than handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // AppState.instructionsUrl has to be set before this fragment is created; the page is
        // loaded again on each view creation.
        webView.loadUrl(AppState.instructionsUrl);

        //on continue
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!consentCheckBox.isChecked()){
                    // When the fragment is detached there is no Context, so the unticked click is
                    // silently ignored.
                    if (getContext() != null){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Note");
                        builder.setMessage("Kindly tick the check box to continue");
                        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //nothing to do
                            }
                        });

                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }else {
                    // The test screen replaces this one in the frame container and goes on the
                    // back stack, so Back returns to the instructions.
                    if (getFragmentManager() != null){
                        androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                        transaction.replace(R.id.frame, new AttemptMcqFragment());
                        transaction.addToBackStack((String) null);
                        transaction.commit();
                    }
                }
            }
        });

        //check listener
        consentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttons, boolean state) {
                // Reads the checkbox directly instead of the state argument; both hold the same
                // value at this point.
                if (consentCheckBox.isChecked()){
                    continueButton.setBackgroundColor(-144);
                }else {
                    continueButton.setBackgroundColor(-76);
                }
            }
        });
        // Sets the unticked colour at the start, since the listener only fires on later changes.
        continueButton.setBackgroundColor(-76);
        return rootView;
    }
}
