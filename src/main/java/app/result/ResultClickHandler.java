/*
 * Handles a tap on a result row. It reads the ResultItem at that position from AppState.menuItems
 * and parses its counts into shared AppState fields. It then swaps the app.auth ResultFragment
 * into R.id.frame with a back-stack entry.
 */
package app.result;

import app.auth.AppState;

import androidx.fragment.app.FragmentTransaction;

import com.elrero.hive.speedup.R;

public class ResultClickHandler implements ResultAdapter.ResultItemClickListener {

    public final ResultFragment fragment;

    public ResultClickHandler(ResultFragment fragment) {
        this.fragment = fragment;
    }

    public void selectResult(int position) {
        // Total marks are left questions plus attempted, e.g. leftQuestions "5" and attempted "20"
        // give "25.0". The position matches menuItems because ResultFragment builds the adapter
        // over that same list. Non-numeric strings make parseFloat or parseInt throw
        // NumberFormatException.
        AppState.descriptionText = String.valueOf(Float.parseFloat(AppState.menuItems.get(position).leftQuestions) + Integer.parseInt(AppState.menuItems.get(position).attempted));
        AppState.fontSize = Integer.parseInt(AppState.menuItems.get(position).scored);
        AppState.titleText = String.valueOf(AppState.menuItems.get(position).negative);
        AppState.lineSpacing = Float.parseFloat(AppState.menuItems.get(position).positive);
        AppState.gridColumns = Integer.parseInt(AppState.menuItems.get(position).attempted);
        AppState.totalAmount = Integer.parseInt(AppState.menuItems.get(position).timeTaken);
        AppState.discountAmount = Integer.parseInt(AppState.menuItems.get(position).timeGiven);
        // Total minus scored: with the numbers above and scored "18", this stores "7.0".
        AppState.lastLoadedUrl = String.valueOf((Float.parseFloat(AppState.menuItems.get(position).leftQuestions) + Integer.parseInt(AppState.menuItems.get(position).attempted)) - Integer.parseInt(AppState.menuItems.get(position).scored));
        AppState.listPosition = (int) (Float.parseFloat(AppState.menuItems.get(position).leftQuestions) + Integer.parseInt(AppState.menuItems.get(position).attempted));
        AppState.slideCount = 1;
        // When the fragment has no manager, the AppState values stay set but no screen change
        // happens.
        if (fragment.getFragmentManager() != null) {
            FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
            ft.replace(R.id.frame, new app.auth.ResultFragment());
            ft.addToBackStack((String) null);
            ft.commit();
        }
    }
}
