/*
 * Click handler for the buy-packages tile that only delegates to HomeFragment.onBuyPackages, which
 * shows the "Not Active" dialog.
 */
package app.auth;

import android.view.View;

public class BuyPackagesClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public BuyPackagesClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        HomeFragment.onBuyPackages(fragment);
    }
}
