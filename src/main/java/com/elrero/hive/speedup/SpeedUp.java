/*
 * Hosts the main screen: a navigation drawer whose entries swap fragments into R.id.frame, and a
 * header showing the user's name, wallet balance and picture. onCreate loads the stored user id
 * from the local mysystem table into AppState.userId, subscribes to a messaging topic, posts a
 * server version check and wires up the drawer entries. It then picks the first fragment from the
 * network state, the user id and AppState.shareCount, and for a logged-in user it also sends a
 * profile request. Other components call back through onAction to refresh or reset the header or
 * to open a dialog. Every drawer and startup transaction except the payment dialog's goes onto the
 * back stack, and onBackPressed depends on that.
 */
package com.elrero.hive.speedup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.whatsnew.WhatsNewFragment;
import app.referral.ReferEarnFragment;
import app.notes.NotesFragment;
import app.auth.AppState;
import app.auth.DatabaseHelper;
import app.auth.FeedbackFragment;
import app.auth.HomeFragment;
import app.auth.JobNotificationFragment;
import app.auth.LoginFragment;
import app.auth.PaymentConfirmDialog;
import app.auth.ProfileFragment;
import app.auth.RegistrationFragment;
import app.auth.SpeedUpErrorListener;
import app.auth.UnavailableDialog;
import app.auth.UpdateDialog;
import app.auth.UserInfoRequest;
import app.auth.UserInfoResponseListener;
import app.auth.VideoDialog;
import app.auth.VolleySingleton;
import app.main.course.CourseFragment;
import app.main.test.TestListFragment;
import app.selvotro.VideoListFragment;
import app.course.CourseSelectionFragment;
import app.result.ResultFragment;
import app.test.TestFragment;
import app.account.OtpFragment;
import app.imageupload.ImageUploadFragment;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Implements the listener interfaces of several fragments so they can call back into this
 * activity; onAction is the one callback method defined here.
 */
public class SpeedUp extends AppCompatActivity implements LoginFragment.LoginListener , ProfileFragment.OnMessageListener , ImageUploadFragment.MessageListener , TestListFragment.TestActionListener, RegistrationFragment.RegistrationListener, CourseFragment.CourseActionListener, OtpFragment.OtpCallback {


    public ImageView navButton;
    public RelativeLayout profileAccessLayout;
    public CircularImageView userProfileImage;
    public DrawerLayout drawerLayout;
    public TextView nameText,walletText;
    public LinearLayout myTestLayout,reportLayout,newOfferLayout,referEarnLayout,rateUsLayout,newsLayout,jobNotificationLayout,logoutLayout,cutOffLayout;
    public LinearLayout feedLayout;

    public DatabaseHelper dbHelper;
    public Cursor cursor;
    public LinearLayout myVideoLayout;

    public UnavailableDialog unavailableDialog;
    public UpdateDialog updateDialog;
    /**
     * The version check compares the server's trimmed reply with this value; any reply other than
     * this or "404" opens the update dialog.
     */
    public String latestVersion = "25";

    @Override
    public void onBackPressed() {

        // With only one back stack entry left, the exit dialog is shown instead of popping.
        // Otherwise the default back behaviour pops the top screen off the back stack.
        if(getSupportFragmentManager().getBackStackEntryCount() == 1){
            // AlertDialog is cancellable by default, so a back press or an outside tap closes this
            // dialog the same way "No" does.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit");
            builder.setMessage("Are your sure you want to exit from app");
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                }
            });
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // finish closes only this activity.
                    finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both dialogs are built here so the posted version-check callback can show them later;
        // they are non-cancellable, so neither back nor an outside tap can cancel them.
        unavailableDialog = new UnavailableDialog(this);
        unavailableDialog.setCancelable(false);
        unavailableDialog.setCanceledOnTouchOutside(false);

        updateDialog = new UpdateDialog(this);
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);

        // The click listener uses drawerLayout, which is assigned further down; this works because
        // a click can only arrive after onCreate has returned.
        navButton = (ImageView) findViewById(R.id.nav);
        ScrollView yt = (ScrollView) findViewById(R.id.yt);

        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(8388611);
            }
        });


        dbHelper = new DatabaseHelper(this);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Each row's column 0 is written to AppState.userId, so with several rows the last row
        // wins; with no rows, userId keeps whatever value it already had.
        cursor = db.rawQuery("SELECT * FROM mysystem",null);

        while (cursor.moveToNext()){

            AppState.userId = cursor.getString(0);

        }
        cursor.close();

        // The completion listener is empty, so the result of the subscription is never inspected.
        FirebaseMessaging.getInstance().subscribeToTopic("myupdate")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                });

        userProfileImage = (CircularImageView) findViewById(R.id.userProImage);
        nameText = (TextView)findViewById(R.id.textName);
        feedLayout = (LinearLayout) findViewById(R.id.feed);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        walletText = (TextView)findViewById(R.id.walletText);
        profileAccessLayout = (RelativeLayout) findViewById(R.id.profile_access);
        myTestLayout = (LinearLayout)findViewById(R.id.my_test);
        reportLayout = (LinearLayout)findViewById(R.id.report);
        newOfferLayout = (LinearLayout)findViewById(R.id.new_offer);
        referEarnLayout = (LinearLayout)findViewById(R.id.reffer_earn);
        rateUsLayout = (LinearLayout)findViewById(R.id.rateus);
        jobNotificationLayout = (LinearLayout)findViewById(R.id.job_notification);
        logoutLayout = (LinearLayout)findViewById(R.id.logout);
        newsLayout = (LinearLayout)findViewById(R.id.news);
        cutOffLayout = (LinearLayout)findViewById(R.id.cutoffvac);
        myVideoLayout = (LinearLayout)findViewById(R.id.my_video);


        // Posting defers the version check until after onCreate returns, by which point both
        // dialogs exist; finish() in the no-network branch does not remove this runnable.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                // Method 1 is Volley's POST. The reply is trimmed before comparing, so "25\n"
                // matches latestVersion and nothing is shown, "404" opens the unavailable dialog,
                // and for example "26" opens the update dialog. Errors are ignored, so when the
                // request fails neither dialog appears.
                StringRequest request = new StringRequest(1, "https://www.update-server.example/sp4/ver.php", new Listener() {
                    @Override
                    public void onResponse(Object response) {

                        if(response.toString().trim().equals("404")){

                            unavailableDialog.show();

                        } else if(response.toString().trim().equals(latestVersion)){

                        } else {

                            updateDialog.show();
                        }

                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

                // 30000 ms timeout, one retry and a backoff multiplier of 1.0: at most two
                // attempts, and the retry's timeout grows by 30000 × 1.0 to 60000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));
                VolleySingleton.getInstance(getApplicationContext()).requestQueue.add(request);

            }
        });


        cutOffLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawer(8388611);

                // A user id equal to "" sends the user to LoginFragment instead of the cut-off
                // screen; the profile entry uses the same check. The drawer is closed before
                // either transaction.
                if(AppState.userId.equals("")){
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new LoginFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();


                } else {
                    AppState.orderCurrency = "Cut Off";
                    // 3 is the cut-off section (1 tech quizzes, 2 notes, 4 videos), so the grid
                    // loads cutoff.php even after Notes or Tech quiz set another section.
                    AppState.selectedPosition = 3;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new CourseSelectionFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }


            }
        });

        myVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Uses the CourseFragment from app.course2; the app.main.course CourseFragment
                // imported above appears here only as a listener interface.
                transaction.replace(R.id.frame, new app.course2.CourseFragment());
                transaction.addToBackStack((String) null);
                transaction.commit();

                drawerLayout.closeDrawer(8388611);
            }
        });
        profileAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawer(8388611);

                if(AppState.userId.equals("")){
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new LoginFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();


                } else {

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new ProfileFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();

                }

            }
        });

        // Unlike the cut-off and profile entries, this entry and the ones after it open their
        // fragment without checking the user id.
        myTestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new TestFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();

                drawerLayout.closeDrawer(8388611);

            }
        });

        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, new ResultFragment());
                transaction.addToBackStack((String) null);
                transaction.commit();

                drawerLayout.closeDrawer(8388611);

            }
        });

        newOfferLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, new TestListFragment());
                transaction.addToBackStack((String) null);
                transaction.commit();

                drawerLayout.closeDrawer(8388611);
            }
        });

        // Hands the store listing to whatever app handles ACTION_VIEW; the drawer stays open and
        // the back stack is unchanged.
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elrero.hive.speedup")));



            }
        });

        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawer(8388611);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, new WhatsNewFragment());
                transaction.addToBackStack((String) null);
                transaction.commit();

            }
        });

        jobNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawer(8388611);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, new JobNotificationFragment());
                transaction.addToBackStack((String) null);
                transaction.commit();

            }
        });

        // Only closes the drawer; nothing in AppState or the local table is cleared here.
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawerLayout.closeDrawer(8388611);


            }
        });

        referEarnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, new ReferEarnFragment());
                transaction.addToBackStack((String) null);
                transaction.commit();

                drawerLayout.closeDrawer(8388611);


            }
        });

        feedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, new FeedbackFragment());
                transaction.addToBackStack((String) null);
                transaction.commit();

                drawerLayout.closeDrawer(8388611);

            }
        });



        // Runs before the startup fragment is chosen. "Yes" replaces the frame with HomeFragment
        // without adding a back stack entry, so the back stack count stays the same, while "No"
        // leaves the startup fragment in place.
        if(AppState.paymentState == 1){

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Successful Payment");
            builder.setMessage("You have successfully purchased test would you like to attempt now?");
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                }
            });
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new HomeFragment());
                    transaction.commit();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }


        // With no connection, the activity starts No_Internet_Con and finishes, so no startup
        // fragment or profile request is made.
        if(isNetworkAvailable()){

            if(AppState.userId.equals("")){

                nameText.setText("Login / Register");
                walletText.setText("NA");

                // HomeFragment is recorded in AppState.currentFragment while LoginFragment is the
                // one displayed.
                AppState.currentFragment = new HomeFragment();

                // show the login page
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame, new LoginFragment());
                transaction.addToBackStack((String) null);
                // Because this first fragment goes on the back stack, the count starts at 1, and a
                // back press then shows the exit dialog instead of popping it and leaving the
                // frame empty.
                transaction.commit();

            } else {

                // shareCount picks the first screen: 777 opens NotesFragment, 888 opens
                // VideoListFragment, and any other value opens HomeFragment. Each one is pushed on
                // the back stack so the exit-dialog rule holds.
                int loginAction = AppState.shareCount;

                FragmentTransaction transaction;

                if(loginAction == 777){
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new NotesFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }else if(loginAction == 888){
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new VideoListFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                } else {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame, new HomeFragment());
                    transaction.addToBackStack((String) null);
                    transaction.commit();
                }


                // The connection was already checked above, so this second check only fails if the
                // network drops in between.
                if(isNetworkAvailable()){

                    // The progress indicator is shown before the request is queued, and the
                    // response and error listeners are both given this activity.
                    common.progress.ProgressHelper.show(this,"Loading Profile...");

                    UserInfoRequest request = new UserInfoRequest(this, 1, "https://app-server.example/app/fetch_user.php", new UserInfoResponseListener(this),new SpeedUpErrorListener(this));
                    // Same retry policy as the version check: at most two attempts, 30 and then 60
                    // seconds.
                    request.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));
                    VolleySingleton.getInstance(getApplicationContext()).requestQueue.add(request);

                }
            }

        } else {

            startActivity(new Intent(this, No_Internet_Con.class));
            finish();
        }


    }

    /**
     * Takes an action code: 1 fills the header from AppState, 2 restores the logged-out header, 3
     * shows the payment confirmation dialog and 4 shows the video dialog; any other value does
     * nothing.
     */
    @Override
    public void onAction(int i) {

        switch (i){

            case 1:
                // Only the image load is deferred; the name and wallet text below are set at once.
                // An empty userImage falls back to the bundled ic_boy drawable; otherwise Picasso
                // loads the URL into the header view with no callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(AppState.userImage.equals("")){
                            userProfileImage.setImageResource(R.drawable.ic_boy);
                        } else {
                            com.squareup.picasso.Picasso imageLoader = com.squareup.picasso.Picasso.with(SpeedUp.this);
                            imageLoader.load(AppState.userImage).into(userProfileImage, null);

                        }
                    }
                });
                nameText.setText(AppState.userName);
                // String.valueOf turns the balance into text, so setText always gets a string
                // whatever numeric type the balance has.
                walletText.setText(String.valueOf(AppState.walletBalance));
                break;

            case 2:

                // Matches the logged-out header that onCreate sets when there is no user id.
                userProfileImage.setImageResource(R.drawable.ic_boy);
                nameText.setText("Login / Register");
                walletText.setText("NA");
                break;

            case 3:

                new PaymentConfirmDialog(this).show();
                break;

            case 4 :

                new VideoDialog(this).show();
                break;

        }
    }

    // NETWORK CHECK
    public final boolean isNetworkAvailable() {

        // Returns true only when the context, the ConnectivityManager and an active network all
        // exist and that network reports itself connected; any missing piece gives false.
        Context context = getApplicationContext();
        if (context != null) {

            ConnectivityManager cm =
                    (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            // if no network is available networkInfo will be null, otherwise check if we are connected
            return activeNetwork != null && activeNetwork.isConnected();
        } else {
            return false;
        }
    }
}
