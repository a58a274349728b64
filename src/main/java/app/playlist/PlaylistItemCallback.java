/*
 * On a tap, copies the chosen entry's link and status into AppState, along with the whole list,
 * and then starts the Youtube activity. The Intent carries no extras, so AppState is the only data
 * handed over.
 */
package app.playlist;

import android.content.Intent;

import app.auth.AppState;

import com.elrero.hive.speedup.Youtube;

public class PlaylistItemCallback implements PlaylistAdapter.PlaylistItemClickListener {

    public final PlaylistFragment fragment;

    public PlaylistItemCallback(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(int position) {
        AppState.paymentMethod = fragment.items.get(position).getLink();
        // Stores the list object itself, so later changes to fragment.items are also seen through
        // AppState.downloadList.
        AppState.downloadList = fragment.items;
        AppState.paymentDate = fragment.items.get(position).status;
        // getActivity is null when the fragment is detached; AppState is still updated, but no
        // activity starts.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), Youtube.class);
            fragment.startActivity(intent);
        }
    }
}
