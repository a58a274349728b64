/*
 * Profile screen for the signed-in user, shown only while AppState.userId is non-blank; otherwise
 * onResume swaps in LoginFragment. With a network it fills the details from AppState and loads the
 * photo; without one it shows a separate offline layout. Tapping the photo or the camera icon
 * opens ImageUploadFragment. Logout, after a confirm dialog, deletes the user's local database
 * rows, notifies the host activity through OnMessageListener, clears the user fields in AppState
 * and resets navigation to LoginFragment.
 */
package app.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.imageupload.ImageUploadFragment;

import com.elrero.hive.speedup.CircularImageView;
import com.elrero.hive.speedup.R;

public class ProfileFragment extends Fragment {

    public View rootView;
    public TextView nameView;
    public TextView testView;
    public TextView walletView;
    public TextView courseView;
    public TextView streamView;
    public TextView emailView;
    public TextView contactView;
    public CircularImageView photoView;
    public Button logoutButton;
    /**
     * Host activity callback set in onAttach; logout calls it with 2 after the database delete.
     */
    public OnMessageListener messageListener;
    public ScrollView scrollView;
    public LinearLayout profileLayout;
    public ImageView cameraView;
    /**
     * Created on each view creation with this fragment's Context and used by the logout handler.
     */
    public DatabaseHelper dbHelper;

    /**
     * Implemented by the host activity, which receives integer action codes from this fragment.
     */
    public interface OnMessageListener{
        void onAction(int message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //this will check if the class has implemented interface, if not it will throw exception
        Activity mainActivity = (Activity)context;

        try {
            messageListener = (OnMessageListener) mainActivity;
        }catch (ClassCastException cc){
            // Rethrown with the activity's name, so a host lacking OnMessageListener fails at
            // attach time rather than at logout.
            throw new ClassCastException(mainActivity.toString() + " Must Override OnMessageListner");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //check user status
        if (AppState.userId.trim().equals("")) {
            //go to login fragment
            if (getFragmentManager() != null) {
                androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, new LoginFragment());
                // Added to the back stack, so Back from login returns to this fragment, whose next
                // resume redirects to login again.
                transaction.addToBackStack((String) null);
                transaction.commit();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        scrollView = rootView.findViewById(R.id.r21);
        cameraView = rootView.findViewById(R.id.camera);
        profileLayout = rootView.findViewById(R.id.r20);
        dbHelper = new DatabaseHelper(getContext());
        nameView = rootView.findViewById(R.id.p_name);
        logoutButton = rootView.findViewById(R.id.logout_btn);
        testView = rootView.findViewById(R.id.p_test);
        walletView = rootView.findViewById(R.id.p_wallet);
        courseView = rootView.findViewById(R.id.p_course);
        streamView = rootView.findViewById(R.id.p_stream);
        emailView = rootView.findViewById(R.id.p_email);
        contactView = rootView.findViewById(R.id.p_contact);
        photoView = rootView.findViewById(R.id.p_img);

        ///////set the image view listener
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getFragmentManager() != null) {
                    androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                    // Same destination as the camera icon below; this path adds animations and
                    // that one does not.
                    transaction.replace(R.id.frame, new ImageUploadFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }
            }
        });

        ////camera view
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //go to Image upload Fragment
                if (getFragmentManager() != null) {
                    androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new ImageUploadFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }
            }
        });

        //check connectivity
        boolean result = false;
        // Connectivity is checked once per view creation, so the layout does not switch if the
        // network changes while the screen is open.
        if (getContext() != null){
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = null;
            if (connectivityManager != null){
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            }
            // The device counts as online only when an active network exists and is connected; no
            // Context or no ConnectivityManager both count as offline.
            result =  (activeNetworkInfo != null && activeNetworkInfo.isConnected());
        }

        if (result){
            //show user details
            if (!AppState.userImage.equals("")){
                com.squareup.picasso.Picasso imageLoader = com.squareup.picasso.Picasso.with(getContext());
                // Picasso loads the image asynchronously and sets it when ready; null means no
                // success or error callback.
                imageLoader.load(AppState.userImage).into(photoView, null);
            }else {
                photoView.setImageResource(R.drawable.ic_boy);
            }

            nameView.setText(AppState.userName);
            testView.setText(AppState.testName);
            walletView.setText(String.valueOf(AppState.walletBalance));
            courseView.setText(AppState.courseName);
            streamView.setText(AppState.streamName);
            emailView.setText(AppState.userEmail);
            contactView.setText(AppState.userId);

            // Exactly one of the two layouts is visible at a time: the scroll view with details
            // when online, profileLayout when offline.
            profileLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

        }else {
            // no internet, show the offline layout
            scrollView.setVisibility(View.GONE);
            profileLayout.setVisibility(View.VISIBLE);
        }

        //on logout button click
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Confirm");
                builder.setMessage("Please confirm you want to logout from app?");
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //canceled
                    }
                });

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //delete data from sqlite database
                        SQLiteDatabase database = dbHelper.getReadableDatabase();
                        // Deletes the rows in table mysystem whose pina column equals the current
                        // userId; this must run before userId is cleared below, or the match would
                        // use an empty id.
                        database.delete("mysystem", "pina=?", new String[]{AppState.userId});
                        // Notifies the host activity with code 2 before the local user state is
                        // reset.
                        messageListener.onAction(2);

                        //delete from running data
                        AppState.userId = "";
                        AppState.userImage = "";

                        //remove fragment
                        if (getFragmentManager() != null){
                            // popBackStack only queues a pop, so the count read by the loop does
                            // not drop while it runs; with 3 entries, this line and the loop queue
                            // 4 pops in total.
                            getFragmentManager().popBackStack();
                            for (int index=0; index<getFragmentManager().getBackStackEntryCount();index++){
                                getFragmentManager().popBackStack();
                            }

                            // This transaction is committed after the pops are queued, so once
                            // they run, login is what ends up in the frame container.
                            androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                            transaction.replace(R.id.frame, new LoginFragment());
                            transaction.addToBackStack((String) null);
                            transaction.commit();
                        }
                    }
                });

                //alert dialog
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        return rootView;
    }
}
