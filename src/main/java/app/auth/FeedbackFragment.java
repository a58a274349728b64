/*
 * Screen for sending feedback: it prefills the contact and email fields from the signed-in user,
 * then validates the three inputs on submit. Checks run in order (message, email, then contact),
 * and the first one that fails shows a dialog and stops. A valid form with a network queues a POST
 * whose reply goes to FeedbackResponseListener, and the fragment then shows its own success dialog
 * at once. Without a network it shows a No Internet dialog instead.
 */
package app.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.elrero.hive.speedup.R;

public class FeedbackFragment extends Fragment{

    public View rootView;
    public Button submitButton;
    public EditText messageInput;
    public EditText contactInput;
    public EditText emailInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views below are looked up in this layout, so they exist only after onCreateView and
        // are replaced each time the view is recreated.
        rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        submitButton = rootView.findViewById(R.id.tro);
        messageInput = rootView.findViewById(R.id.feed_mess);
        emailInput = rootView.findViewById(R.id.feed_email);
        contactInput = rootView.findViewById(R.id.feed_contact);

        // An empty userId means no one is signed in, so the contact and email fields stay blank
        // for the user to type.
        if (!AppState.userId.equals("")){
            contactInput.setText(AppState.userId);
            emailInput.setText(AppState.userEmail);
        }
        //on submit button click
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A message of fewer than 3 characters is rejected, so "ok" fails while "yes"
                // passes.
                if (messageInput.getText().toString().length() < 3){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Invalid Message");
                    builder.setMessage("Kindly enter message in the box");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    return;
                }else if (emailInput.getText().toString().length() < 4){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Invalid Email");
                    builder.setMessage("Kindly enter email in the box");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    return;
                }else if (contactInput.getText().toString().length() == 10){
                    //check connectivity
                    boolean result = false;
                    // Without a Context the fragment is detached, so result stays false and the No
                    // Internet path runs, whose dialog is then skipped as well.
                    if (getContext() != null) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetworkInfo = null;
                        if (connectivityManager != null) {
                            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        }
                        // The device counts as connected only when an active network exists and
                        // reports itself connected; a missing ConnectivityManager also counts as
                        // offline.
                        result = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    }

                    if (result) {
                        //upload feedback
                        common.progress.ProgressHelper.show(getContext(), "Uploading Feed...");////show the progress Dialog
                        // Method 1 is POST; the request is built by RegistrationRequest from this
                        // fragment, replies go to FeedbackResponseListener and failures go to
                        // SilentErrorListener.
                        com.android.volley.Request request = new RegistrationRequest(FeedbackFragment.this, 1, "https://testportal.example/app/feed.php", new FeedbackResponseListener(FeedbackFragment.this), new SilentErrorListener(FeedbackFragment.this));
                        // Uses the same policy as the bought test upload: a 30000 ms timeout and
                        // one retry.
                        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 1, 1.0f));
                        VolleySingleton.getInstance(getContext()).requestQueue.add(request);
                    } else {
                        // Closes any progress indicator still showing before the offline dialog
                        // appears.
                        common.progress.ProgressHelper.dismiss();
                        if (getContext() != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle("No Internet");
                            builder.setMessage("Please check your internet connection");
                            builder.setNegativeButton("Ok", new DismissClickListener(FeedbackFragment.this));
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                        // Returning here keeps the success dialog below from appearing when
                        // nothing was sent.
                        return;
                    }
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Invalid Number");
                    builder.setMessage("Kindly enter correct number in the box");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    return;
                }


                ///show feedback submitted message
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // Only the upload branch reaches this dialog, right after the request is queued
                // and before any reply arrives, so it appears whatever the server answers.
                builder.setTitle("Successful");
                builder.setMessage("Your feedback has been submitted successfully");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        return rootView;
    }
}
