/*
 * Binds PlaylistItem entries to rows of a RecyclerView; each row shows a thumbnail loaded by
 * Picasso from the item's image, plus its name and date. onCreateViewHolder hands the current
 * clickListener to every new PlaylistViewHolder, which reports a tapped row's adapter position to
 * it. Picasso loads images with the context passed to the constructor.
 */
package app.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter {

    public ArrayList<PlaylistItem> items = new ArrayList<>();
    public Context context;
    /**
     * Copied into each holder when it is created, so it must be assigned before rows exist; rows
     * created earlier ignore taps.
     */
    public PlaylistItemClickListener clickListener;

    public interface PlaylistItemClickListener {
    }

    public PlaylistAdapter(ArrayList<PlaylistItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playtlist_adapt, parent, false);
        return new PlaylistViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
        PlaylistItem item = items.get(position);
        // Picasso is called on every bind, so a recycled row's ImageView is given the new item's
        // image, and Picasso drops the earlier request for that view.
        Picasso.with(context)
                .load(item.getImage())
                .into(playlistViewHolder.thumbView, null);
        playlistViewHolder.titleView.setText(item.getName());
        playlistViewHolder.dateView.setText(item.date);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, dateView;

        public ImageView thumbView;

        public PlaylistViewHolder(View itemView, final PlaylistItemClickListener listener) {
            super(itemView);

            titleView = itemView.findViewById(R.id.V_TITILE);
            thumbView = itemView.findViewById(R.id.V_THUMB);
            dateView = itemView.findViewById(R.id.V_Date);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // A position of -1 means the row has no current position, for example
                        // while data changes are pending, so the tap is ignored.
                        if (position != -1) {
                            ((PlaylistItemCallback) listener).onItemClick(position);
                        }
                    }
                }
            });
        }
    }

}
