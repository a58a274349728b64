/*
 * Lets the user enter and confirm a new password, then starts the update. Two eye icons switch
 * their fields between masked and plain text. Both share a single visibilityState flag. Submit
 * checks length and equality, then checks the network. When online, it shows a loader and posts a
 * ResetPasswordTask carrying the password. Each failed check shows its own dialog instead.
 */
package app.account;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import common.progress.ProgressHelper;

import com.elrero.hive.speedup.R;

public class ResetPasswordFragment extends Fragment {

    public View rootView;
    /**
     * A single flag for both toggles: 0 means the next tap masks, 1 means the next tap unmasks.
     * For example, tapping the password eye masks the password and sets 1. A following tap on the
     * confirm eye then sees 1 and unmasks the confirm field, setting 0.
     */
    public int visibilityState = 0;
    public ImageView passwordToggle, confirmToggle;
    public EditText passwordField, confirmField;
    public Button submitButton;

    public ResetPasswordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reset__pass, container, false);

        /*------------------------------ Assigning Variables ------------------------------*/
        passwordToggle = rootView.findViewById(R.id.pass3);
        confirmToggle = rootView.findViewById(R.id.pass4);
        passwordField = rootView.findViewById(R.id.editPassword1);
        confirmField = rootView.findViewById(R.id.editPassword2);
        submitButton = rootView.findViewById(R.id.sendOtp2);

        /*------------------------------ Confirm Password Toggle ------------------------------*/
        confirmToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the values 0 and 1 are handled. Any other value would make taps do nothing.
                if (visibilityState == 0) {

                    visibilityState = 1;
                    confirmToggle.setImageResource(R.drawable.view_pass2);
                    // A PasswordTransformationMethod shows dots. Setting null below removes the
                    // transformation, so the text shows in plain form.
                    confirmField.setTransformationMethod(new PasswordTransformationMethod());

                } else {
                    if (visibilityState == 1) {

                        visibilityState = 0;
                        confirmToggle.setImageResource(R.drawable.view_pass);
                        confirmField.setTransformationMethod(null);
                    }
                }
            }
        });

        /*------------------------------ Password Toggle ------------------------------*/
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (visibilityState == 0) {

                    visibilityState = 1;
                    passwordToggle.setImageResource(R.drawable.view_pass2);
                    passwordField.setTransformationMethod(new PasswordTransformationMethod());

                } else {
                    if (visibilityState == 1) {

                        visibilityState = 0;
                        passwordToggle.setImageResource(R.drawable.view_pass);
                        passwordField.setTransformationMethod(null);
                    }
                }
            }
        });

        /*------------------------------ Submit Button ------------------------------*/
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                // Both fields are read fresh on each tap, with no trimming, so spaces count toward
                // the length and the match.
                String _Password = passwordField.getText().toString(), _ConfirmPassword = confirmField.getText().toString();

                // Accepts 8 or more characters of any kind, not just digits. A 7-character entry,
                // for example, gets the Invalid dialog.
                if (_Password.length() > 7) {
                    // An exact, case-sensitive match; "Secret12" and "secret12" are rejected.
                    if (_Password.equals(_ConfirmPassword)) {

                        // Same connectivity test as the other screens: a context, a manager and a
                        // connected active network are all needed for online.
                        boolean _NetworkState = false;
                        android.content.Context context = getContext();
                        if (context != null) {
                            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                            if (networkInfo != null && networkInfo.isConnected()) {
                                _NetworkState = true;
                            }
                        }
                        if (_NetworkState) {

                            /*------------------------------ Showing Loader ------------------------------*/
                            ProgressHelper.show(getContext(), "Updating Password...");

                            /*------------------------------ Fetching Data ------------------------------*/
                            Handler handler = new Handler();
                            // Posted to the main-thread Handler, so the task runs in a later loop
                            // pass, after the loader is shown. The task receives the password
                            // captured above.
                            handler.post(new ResetPasswordTask(ResetPasswordFragment.this, _Password));

                        } else {
                            /*------------------------------ Dialog Box ------------------------------*/
                            builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("No Internet");
                            builder.setMessage("Hey, you are offline, no internet connection is available!");
                            // No loader was shown on this path, so none needs dismissing.
                            builder.setNegativeButton("Ok", new ResetOfflineListener(ResetPasswordFragment.this));
                            builder.create().show();

                        }
                    } else {
                        /*------------------------------ Dialog Box ------------------------------*/
                        builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Invalid");
                        builder.setMessage("Your confirm password is not matching!");
                        // An empty listener; the negative button closes the dialog on its own,
                        // leaving the fields as typed.
                        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.create().show();
                    }
                } else {
                    /*------------------------------ Dialog Box ------------------------------*/
                    builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Invalid");
                    builder.setMessage("Kindly enter 8 digit password!");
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

}
