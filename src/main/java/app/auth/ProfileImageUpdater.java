/*
 * Sets the profile picture on the SpeedUp screen: the bundled default drawable when
 * AppState.userImage is empty, otherwise the image at that URL loaded by Picasso.
 */
package app.auth;

import com.elrero.hive.speedup.R;

import com.squareup.picasso.Picasso;

public class ProfileImageUpdater implements Runnable {
    public final UserInfoResponseListener profileListener;

    public ProfileImageUpdater(UserInfoResponseListener profileListener) {
        this.profileListener = profileListener;
    }

    @Override
    public void run() {
        if (AppState.userImage.equals("")) {
            profileListener.activity.userProfileImage.setImageResource(R.drawable.ic_boy);
        } else {
            // Picasso loads asynchronously; the null callback means there is no success or failure
            // hook.
            Picasso.with(profileListener.activity)
                .load(AppState.userImage)
                .into(profileListener.activity.userProfileImage, null);
        }
    }
}
