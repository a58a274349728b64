/*
 * Shows a PIN entry screen and sends the entered code for server checking. A tap on the verify
 * button reads the PIN and checks for an active network. When online, it shows a loader and posts
 * an OtpVerifyTask, which reads this fragment's url, progressHelper and callback. When offline, it
 * shows a No Internet dialog. The endpoint is picked from AppState.registrationState when the view
 * is created. It must be set before any tap, because the task reads url only when it runs.
 */
package app.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import common.progress.ProgressHelper;
import app.auth.AppState;
import app.auth.DatabaseHelper;

import com.chaos.view.PinView;
import com.elrero.hive.speedup.R;

public class OtpFragment extends Fragment {

    public View rootView;
    public PinView pinView;
    public Button verifyButton;
    public OtpCallback callback;
    /**
     * Built fresh in onCreateView. OtpSuccessListener reaches it through the task to call
     * insertPina after a successful registration.
     */
    public DatabaseHelper progressHelper;
    /**
     * Set at the end of onCreateView to one of two endpoints, for registrationState 0 or 1. For
     * any other state it keeps its initial value, and OtpVerifyTask posts to that value.
     */
    public String url = "";

    public OtpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_o_t_p, container, false);

        /*------------------------------ Database Helper ------------------------------*/
        progressHelper = new DatabaseHelper(getContext());

        /*------------------------------ Assigning Variables ------------------------------*/
        pinView = rootView.findViewById(R.id.pinView);
        verifyButton = rootView.findViewById(R.id.button);

        /*------------------------------ Verify Button ------------------------------*/
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the toString call, because getText on the PIN view may return null. An
                // empty PIN is not null, so it still goes through to the network check.
                if (pinView.getText() != null) {

                    /*------------------------------ Getting OTP From User ------------------------------*/
                    String OTP = pinView.getText().toString();

                    // Counts as online only when there is an attached context, a
                    // ConnectivityManager and an active network that reports connected. Any
                    // missing piece leaves the flag false and leads to the offline dialog.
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
                        ProgressHelper.show(getContext(), "Verifying...");

                        /*------------------------------ Execution OTP ------------------------------*/
                        Handler handler = new Handler();
                        // A Handler built with no Looper binds to the current thread, here the
                        // main thread that runs the click. The task therefore runs in a later
                        // main-loop pass, after the loader is on screen.
                        handler.post(new OtpVerifyTask(OtpFragment.this, OTP));

                    } else {
                        /*------------------------------ Turnoff Loader ------------------------------*/
                        ProgressHelper.dismiss();

                        /*------------------------------ Dialog Box ------------------------------*/
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("No Internet");
                        builder.setMessage("Hey, you are offline, no internet connection is available!");
                        // The Ok button closes the dialog by itself; the listener adds no code of
                        // its own.
                        builder.setNegativeButton("Ok", new OtpOfflineListener(OtpFragment.this));
                        AlertDialog dialog = builder.create();
                        dialog.show();

                    }
                }
            }
        });

        // Runs while the view is being built, before the user can tap verify, so url is set before
        // OtpVerifyTask reads it.
        if (AppState.registrationState == 0) {
            /*------------------------------ Checking OTP ------------------------------*/
            url = "https://courses.example/app/checkOTP2.php";
        } else {
            if (AppState.registrationState == 1) {
                /*------------------------------ Checking OTP ------------------------------*/
                url = "https://courses.example/app/checkOtp.php";
            }
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity. The try only wraps the cast to OtpCallback, and its catch
        // rethrows with the activity named in the message.
        Activity activity = (Activity) context;
        try {
            callback = (OtpCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " Must Override OnMessageListner");
        }
    }

    /**
     * The host Activity implements this interface. OtpSuccessListener calls onAction(1) after a
     * successful registration, before it swaps in the image upload screen.
     */
    public interface OtpCallback {

        void onAction(int action);
    }

}
