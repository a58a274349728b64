/*
 * Shows the videos of the shared history list as RecyclerView rows, each with a thumbnail loaded
 * by Picasso from the item's image and its name as text. The constructor points the adapter at
 * AppState.historyList itself, and each holder turns row taps into adapter positions for the
 * listener.
 */
package app.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.playlist.PlaylistItem;
import app.auth.AppState;
import app.selvotro.VideoItem;

import com.squareup.picasso.Picasso;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.Youtube;

import java.util.ArrayList;

public class LiveVideoAdapter extends RecyclerView.Adapter<LiveVideoAdapter.LiveVideoHolder> {
    public ArrayList<VideoItem> items = new ArrayList<>();
    public Context context;
    public OnVideoClickListener listener;



    public LiveVideoAdapter(Youtube youtube) {
        // Plain reference assignment: the adapter reads the same list object that other code
        // holds, not a snapshot of it.
        this.items=AppState.historyList;
        this.context=youtube;
    }



    @Override
    public LiveVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.live_video_list, parent, false);
        // The holder keeps the listener value passed here, so a listener set after a row is
        // created never reaches that row.
        return new LiveVideoHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(LiveVideoHolder holder, int position) {
        VideoItem item = items.get(position);
        Picasso.with(context)
                .load(item.getImage())
                .into(holder.thumbnail, null);
        holder.descriptionView.setText(item.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LiveVideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView descriptionView;

        public LiveVideoHolder(View v, final OnVideoClickListener listener) {
            super(v);
            descriptionView = v.findViewById(R.id.Live_des);
            thumbnail = v.findViewById(R.id.Live_img);
            v.setOnClickListener(view -> {
                if (listener != null) {
                    // A row that is being removed or is not yet laid out reports NO_POSITION; such
                    // taps are dropped instead of indexing the list with -1.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onVideoClick(position);
                    }
                }
            });
        }


    }

    public interface OnVideoClickListener {
        void onVideoClick(int position);

    }
}
