/*
 * Collects a phone number and starts sending an OTP for it. On each tap of the send button it
 * reads the number and checks for an active network. When online, it posts a SendOtpTask with this
 * fragment and the number to a main-thread Handler. When offline, it dismisses any loader and
 * shows a No Internet dialog.
 */
package app.account;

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
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import common.progress.ProgressHelper;

import com.elrero.hive.speedup.R;

public class VerifyFragment extends Fragment {

    public View rootView;
    public EditText phoneField;
    public Button sendButton;

    public VerifyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_verify__detail, container, false);

        /*------------------------------ Assigning Variables ------------------------------*/
        phoneField = rootView.findViewById(R.id.editNumber);
        sendButton = rootView.findViewById(R.id.sendOtp);

        /*------------------------------ Send OTP Button ------------------------------*/
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*------------------------------ Getting Phone Number ------------------------------*/
                String phoneNumber = phoneField.getText().toString();

                // Online only if the context exists, a ConnectivityManager is available and the
                // active network reports connected.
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

                    /*------------------------------ Fetching Data ------------------------------*/
                    Handler handler = new Handler();
                    // No loader is shown at this point. The Handler, bound to the main thread,
                    // runs the task after the click returns.
                    handler.post(new SendOtpTask(VerifyFragment.this, phoneNumber));

                } else {
                    /*------------------------------ Turnoff Loader ------------------------------*/
                    ProgressHelper.dismiss();

                    /*------------------------------ Dialog Box ------------------------------*/
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("No Internet");
                    builder.setMessage("Hey, you are offline, no internet connection is available!");
                    // The Ok button closes the dialog by itself.
                    builder.setNegativeButton("Ok", new VerifyOfflineListener(VerifyFragment.this));
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }

            }
        });

        return rootView;
    }

}
