/*
 * Registration screen that collects name, email, contact, password, referral and two spinner
 * choices. When a network is active it copies them into AppState, shows a progress indicator and
 * posts a RegisterTask through a Handler. Without a network it shows an offline dialog instead. A
 * link swaps to LoginFragment, and an icon toggles password masking.
 */
package app.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrero.hive.speedup.R;

import common.progress.ProgressHelper;

public class RegistrationFragment extends Fragment {
    public ImageView passToggle;
    /**
     * Starts at 0, so the first tap masks the password and sets 1, and the next tap unmasks it.
     * Values other than 0 and 1 make taps do nothing.
     */
    public int passVisible = 0;
    public EditText emailField, passwordField, nameField, contactField,referralField;
    public TextView loginLink;
    public Button registerButton;
    public Spinner streamSpinner, courseSpinner;
    public View rootView;
    /**
     * Index 0 of each array is a prompt entry shown first in its spinner. The selected string
     * itself is later stored, not its index.
     */
    public String[] streamItems = { "Select Stream", "CE" , "ME", "EE" };
    public String[] courseItems = { "Select Course", "ESE" , "GATE", "SSC-JE","UPSSSC-JE", "UPPSC-AE", "DMRC", "LMRC", "ISRO", "BARC", "State Engineering Exam", "Other" };
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity fails this cast before the try, also with
        // ClassCastException.
        Activity activity = (Activity) context;

        try {
            // The cast result is not kept. It only makes attaching fail when the host does not
            // implement RegistrationListener.
            RegistrationListener registrationListener = (RegistrationListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " Must Override OnMessageListner");
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_registration, container, false);
        new DatabaseHelper(getContext());
        registerButton = (Button) rootView.findViewById(R.id.register);
        passToggle = (ImageView)rootView.findViewById(R.id.pass2);
        loginLink = (TextView) rootView.findViewById(R.id.reg_btn);
        referralField = (EditText)rootView.findViewById(R.id.reffer);
        loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps in a fresh LoginFragment and keeps this screen on the back stack. While
                // detached there is no manager and the tap does nothing.
                androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null){
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim,R.anim.twoanim);
                    transaction.replace(R.id.frame,new LoginFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }
            }
        });
        nameField = (EditText) rootView.findViewById(R.id.name);
        emailField = (EditText) rootView.findViewById(R.id.email1);
        passwordField = (EditText) rootView.findViewById(R.id.password1);
        contactField = (EditText) rootView.findViewById(R.id.contact);
        // Course is read from drop_down1 and stream from drop_down2, and the adapters and AppState
        // assignments below follow the same pairing.
        courseSpinner = (Spinner)rootView.findViewById(R.id.drop_down1);
        streamSpinner = (Spinner)rootView.findViewById(R.id.drop_down2);
        passToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(passVisible == 0) {
                    passVisible = 1;
                    passToggle.setImageResource(R.drawable.view_pass2);
                    passwordField.setTransformationMethod(new PasswordTransformationMethod());
                }
                else if(passVisible == 1) {
                    passVisible = 0;
                    passToggle.setImageResource(R.drawable.view_pass);
                    passwordField.setTransformationMethod(null);
                }
            }
        });
        // Adapters are set only while a context exists, and course and stream each get their own
        // array.
        if(getContext()!=null){
            ArrayAdapter<CharSequence> course = new ArrayAdapter<CharSequence>(getContext(),com.razorpay.R.layout.support_simple_spinner_dropdown_item,courseItems);
            ArrayAdapter<CharSequence> stream = new ArrayAdapter<CharSequence>(getContext(),com.razorpay.R.layout.support_simple_spinner_dropdown_item,streamItems);
            courseSpinner.setAdapter(course);
            streamSpinner.setAdapter(stream);
        }
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name = nameField.getText().toString();
                final String email = emailField.getText().toString();
                final String contact = contactField.getText().toString();
                final String password = passwordField.getText().toString();
                final String referral = referralField.getText().toString();

                // isConnected stays false when there is no context, no ConnectivityManager or no
                // connected active network, and any of these gives the offline dialog.
                boolean isConnected = false;
                Context context1 = getContext();
                if (context1 != null) {
                    ConnectivityManager mConnectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mNetworkInfo = null;
                    if (mConnectivityManager != null) {
                        mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    }
                    if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                        isConnected = true;
                    }
                }
                if(isConnected){
                    // Form values go into AppState before the task is posted, so they are in place
                    // when it runs. The contact is also passed to RegisterTask directly.
                    AppState.batchName = name;
                    AppState.userState = contact;
                    AppState.userEmail = email;
                    AppState.userGender = streamSpinner.getSelectedItem().toString();
                    AppState.userAddress = courseSpinner.getSelectedItem().toString();
                    AppState.userDob = referral;
                    AppState.userCity = password;
                    // Opened before posting, so it is visible while the task waits in the queue.
                    ProgressHelper.show(getContext(), "Registering...");
                    // Handler() binds to this thread's Looper, which is the main one for a click.
                    // post() therefore only defers RegisterTask to a later message on the same
                    // thread.
                    Handler mHandler = new Handler();
                    mHandler.post(new RegisterTask(RegistrationFragment.this,contact));
                }
                else {
                    // Closes any indicator left from an earlier attempt before the offline dialog
                    // appears.
                    ProgressHelper.dismiss();
                    AlertDialog.Builder builder= new AlertDialog.Builder(getContext());
                    builder.setTitle("No Internet");
                    builder.setMessage("Hey, you are offline, no internet connection is available!");
                    // The empty listener still lets Ok close the dialog, since AlertDialog
                    // dismisses after a button press.
                    builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }
            }
        });
        return rootView;
    }

    /**
     * Has no methods. onAttach only checks that the host implements it.
     */
    public interface RegistrationListener {
    }

}
