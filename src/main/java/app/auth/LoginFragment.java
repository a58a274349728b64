/*
 * Login screen that checks the entered email and password lengths and the network state, then
 * posts the credentials to a login endpoint with Volley. A reply that is not "0" and is longer
 * than three characters is parsed as a JSON array. Its first object fills AppState with the user's
 * profile, the host activity is told through LoginListener, and the screen is replaced by
 * AppState.currentFragment or a new HomeFragment. Any other reply shows a rejection dialog. Links
 * open VerifyFragment for a forgotten password and RegistrationFragment for sign-up, and an icon
 * toggles password masking.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.account.VerifyFragment;

import com.elrero.hive.speedup.R;

import common.progress.ProgressHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends Fragment {
    public ImageView passToggle;
    /**
     * Starts at 0, so the first tap on passToggle masks the password and sets 1, and the next tap
     * unmasks it and sets 0.
     */
    public int passVisible = 0;
    public EditText emailField, passwordField;
    public TextView newRegView, forgetPassView;
    /**
     * Created in onCreateView. A successful login reply passes the returned contact to it through
     * insertPina.
     */
    public DatabaseHelper session;
    /**
     * Set in onAttach from the host activity and told onAction(1) after a successful login.
     */
    public LoginListener listener;
    public Button submitButton;
    public View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity throws ClassCastException here, outside the try.
        Activity activity = (Activity) context;

        try {
            // The host must implement LoginListener, or attaching fails with a ClassCastException
            // whose message names the host.
            listener = (LoginListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " Must Override OnMessageListner");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        session = new DatabaseHelper(getContext());
        forgetPassView = (TextView) rootView.findViewById(R.id.forget_pass);
        emailField = (EditText) rootView.findViewById(R.id.email);
        passwordField = (EditText) rootView.findViewById(R.id.password);
        newRegView = (TextView) rootView.findViewById(R.id.new_reg);
        submitButton = (Button) rootView.findViewById(R.id.submit);
        passToggle = (ImageView) rootView.findViewById(R.id.pass1);
        passToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only 0 and 1 are handled, so any other value would make the tap do nothing.
                if (passVisible == 0) {
                    passVisible = 1;
                    passToggle.setImageResource(R.drawable.view_pass2);
                    // A transformation method masks the text, and null in the other branch shows
                    // it as typed.
                    passwordField.setTransformationMethod(new PasswordTransformationMethod());
                } else if (passVisible == 1) {
                    passVisible = 0;
                    passToggle.setImageResource(R.drawable.view_pass);
                    passwordField.setTransformationMethod(null);
                }
            }
        });
        forgetPassView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps in VerifyFragment and keeps login on the back stack, so Back returns here.
                // With no manager, as when detached, the tap does nothing.
                androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                    transaction.replace(R.id.frame, new VerifyFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String email = emailField.getText().toString();
                String password = passwordField.getText().toString();
                AlertDialog.Builder dialog;
                // Only lengths are checked: the email needs at least 10 characters and the
                // password at least 8. A 7-character password gets the Incorrect Password dialog,
                // and 8 passes. A short email is reported before the password is looked at.
                if (email.length() > 9) {
                    if (password.length() > 7) {
                        // isConnected stays false when there is no context, no ConnectivityManager
                        // or no connected active network, and any of these leads to the offline
                        // dialog.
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
                        if (isConnected) {
                            // Shown before login() so it covers the whole wait until the posted
                            // request replies.
                            ProgressHelper.show(getContext(), "Loading...");
                            login(email, password);
                        } else {
                            // Closes any indicator still open from an earlier attempt before the
                            // offline dialog appears.
                            ProgressHelper.dismiss();
                            dialog = new AlertDialog.Builder(getContext());
                            dialog.setTitle("No Internet");
                            dialog.setMessage("Hey, you are offline, no internet connection is available!");
                            // The empty listener still lets Ok close the dialog, since AlertDialog
                            // dismisses after a button press.
                            dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            dialog.create().show();
                        }
                    } else {
                        dialog = new AlertDialog.Builder(getContext());
                        dialog.setTitle("Incorrect Password");
                        dialog.setMessage("Hey, your password length should be 8!");
                        dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        dialog.create().show();
                    }
                } else {
                    dialog = new AlertDialog.Builder(getContext());
                    dialog.setTitle("Incorrect Email");
                    dialog.setMessage("Hey, you had entered incorrect email!");
                    dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog.create().show();
                }
            }
        });

        newRegView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens RegistrationFragment in the frame and keeps login on the back stack.
                androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                    transaction.replace(R.id.frame, new RegistrationFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }
            }
        });
        return rootView;
    }

    /**
     * Builds and queues a POST with user and pass as form parameters. The work is posted through a
     * Handler, so it runs on a later turn of this thread's Looper, after the click handler has
     * returned.
     */
    public final void login(String user, String pass) {
        // Initialize a new StringRequest
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                final com.android.volley.Response.Listener responseListener = new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String jsonString = ((String) response);
                        // A body of "0", or of three characters or fewer such as "[]", is a
                        // rejection. Anything longer must parse as a JSON array.
                        if (!jsonString.equals("0") && jsonString.length() > 3) {
                            try {
                                JSONArray jsonArray = new JSONArray(jsonString);
                                JSONObject jobject;
                                // Only the first object is read. A missing element or key makes
                                // getJSONObject or getString throw a JSONException, which the
                                // catch handles.
                                jobject = jsonArray.getJSONObject(0);
                                AppState.userId = jobject.getString("contact");
                                // An empty wallet string becomes 0: "" gives 0 and "25" gives 25.
                                int userCoins = (!jobject.getString("wallet").equals("")) ? Integer.parseInt(jobject.getString("wallet")) : 0;
                                AppState.walletBalance = userCoins;
                                AppState.userName = jobject.getString("name");
                                AppState.userEmail = jobject.getString("email");
                                AppState.streamName = jobject.getString("stream");
                                AppState.courseName = jobject.getString("course");
                                AppState.coursePackName = jobject.getString("course_pack");
                                AppState.referralCode = jobject.getString("reff");
                                AppState.userImage = jobject.getString("img");
                                AppState.videoUrl = jobject.getString("vid");
                                // Reached only after every field has been read, so a parse failure
                                // skips this call.
                                session.insertPina(AppState.userId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Fields set in AppState before the failure keep their new values;
                                // only userId is cleared.
                                AppState.userId = "";
                                ProgressHelper.dismiss();
                                return;
                            }
                            // The catch returns when parsing failed, so the host is not told of a login
                            // while AppState may be incomplete.
                            listener.onAction(1);
                            androidx.fragment.app.FragmentManager fragmentManager = getFragmentManager();
                            if (fragmentManager != null) {
                                androidx.fragment.app.FragmentTransaction transaction;
                                // popBackStack and the commit below are both queued, so the top
                                // entry is removed before the new destination is added.
                                fragmentManager.popBackStack();
                                // AppState.currentFragment, when set, is the destination;
                                // otherwise a new HomeFragment opens.
                                if (AppState.currentFragment != null) {
                                    transaction = getFragmentManager().beginTransaction();
                                    transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                                    transaction.replace(R.id.frame, AppState.currentFragment);
                                    transaction.addToBackStack((String) null);
                                    transaction.commit();
                                } else {
                                    transaction = getFragmentManager().beginTransaction();
                                    transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                                    transaction.replace(R.id.frame, new HomeFragment());
                                    transaction.addToBackStack((String) null);
                                    transaction.commit();
                                }
                            }
                        } else if (getContext() != null) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                            dialog.setTitle("Incorrect Password");
                            dialog.setMessage("No user with this username and password!");
                            // this is the response listener. DismissListener ignores it, so the
                            // button only closes the dialog.
                            dialog.setNegativeButton("Ok", new DismissListener(this));
                            dialog.create().show();
                        }
                        // Dismissed on both the success and the rejected path, but not on a
                        // request error here: the error listener dismisses it then.
                        ProgressHelper.dismiss();
                    }
                };
                // A network error or timeout only closes the indicator and shows no message.
                final com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        ProgressHelper.dismiss();

                    }
                };

                // Method 1 is POST in Volley. getParams is read when Volley builds the body, using
                // the user and pass captured from login().
                final com.android.volley.Request objectRequest = new com.android.volley.toolbox.StringRequest(1, "https://portal.example/mobile/login.php", responseListener, errorListener) {
                    @Override
                    public Map<String, String> getParams() {

                        final Map<String, String> map = new HashMap<>();
                        map.put("user", user);
                        map.put("pass", pass);
                        return map;
                    }
                };
                // 30000 ms timeout, one retry, multiplier 1.0. The retry's timeout grows by 30000
                // × 1.0 to 60000 ms, so an unresponsive server can keep the indicator up for about
                // 90 seconds.
                objectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 1, 1.0f));
                VolleySingleton.getInstance(getContext()).requestQueue.add(objectRequest);
            }
        });
    }

    /**
     * Implemented by the host activity. This fragment only sends action 1, after a successful
     * login.
     */
    public interface LoginListener {
        void onAction(int action);
    }

}
