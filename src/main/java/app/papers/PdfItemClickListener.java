/*
 * Handles a tap on a PDF row. It stores the row's link in AppState.selectedTab and replaces
 * R.id.frame with a new VideoFragment on the back stack, using the same animation pair as the
 * paper selection screen.
 */
package app.papers;

import app.auth.AppState;

import app.paper.adapter.PdfListAdapter;
import app.auth.VideoFragment;

import androidx.fragment.app.FragmentTransaction;

import com.elrero.hive.speedup.R;

public class PdfItemClickListener implements PdfListAdapter.PdfClickListener {

    public final PdfListFragment fragment;

    public PdfItemClickListener(PdfListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        AppState.selectedTab = fragment.items.get(position).link;
        // Skipped when the fragment is detached; AppState.selectedTab has already been changed by
        // then.
        if (fragment.getFragmentManager() != null) {
            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.oneanim,
                    R.anim.twoanim,
                    R.anim.oneanim,
                    R.anim.twoanim);
            transaction.replace(R.id.frame, new VideoFragment());
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }
}
