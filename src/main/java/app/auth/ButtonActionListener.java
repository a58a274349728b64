/*
 * Forwards any click on its view to HomeFragment.onBuyPackages, passing the HomeFragment it was
 * built with.
 */
package app.auth;

import android.view.View;

public class ButtonActionListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public ButtonActionListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View view) {
        HomeFragment.onBuyPackages(homeFragment);
    }
}
