/*
 * Binds VideoItem rows to a list row showing name, thumbnail, lock and checkbox for paid items, an
 * offline label and an animated live badge. Each flag-driven visibility is set in both branches of
 * bind, so a recycled holder does not keep the previous row's state. Taps on a whole row are
 * forwarded by adapter position to the OnVideoClickListener, which the owning fragment assigns
 * after construction.
 */
package app.selvotro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class VideoCourseAdapter extends RecyclerView.Adapter<VideoCourseAdapter.VideoViewHolder> {
    public Context context;
    public ArrayList<VideoItem> items;

    public interface OnVideoClickListener {
        void onItemClick(int position);
    }

    public OnVideoClickListener listener;

    /**
     * Uses the position as the item id, so an item's id changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_video_adapt2, parent, false);

        return new VideoViewHolder(view);

    }
    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {

        VideoItem item = items.get(position);

        holder.description.setText(item.name);
        // The price view is hidden in the holder constructor, so this rupee-prefixed text is set
        // but not shown.
        holder.price.setText("\u20B9 " + item.price);

        // An image value of "0" (after trimming) means no thumbnail and uses the bundled drawable;
        // any other value is handed to Glide to load.
        if (item.getImage().trim().equals("0")) {
            holder.image.setImageResource(R.drawable.ic_boy);
        } else {
            com.bumptech.glide.Glide.with(context).load(item.getImage()).into(holder.image);
        }

        // A price of "0" marks a free row, shown without lock or checkbox.
        if (item.price.trim().equals("0")) {
            holder.lockIcon.setVisibility(View.GONE);
            // The paid branch makes the checkbox visible again, so a recycled holder does not keep
            // the visibility it last had.
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        // Compared without trimming, so only the exact string "1" shows the offline label.
        if (item.offline.equals("1")) {
            holder.offlineLabel.setVisibility(View.VISIBLE);

        } else {
            holder.offlineLabel.setVisibility(View.GONE);
        }

        if(item.getLive().equals("1")){
            holder.broadcastIcon.setVisibility(View.VISIBLE);
            // animated "live" badge from a drawable resource
            com.bumptech.glide.Glide.with(context).asGif().load(R.drawable.live_class).into(holder.broadcastIcon);
        } else {
            holder.broadcastIcon.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public TextView description;
        public TextView price;
        public ImageView lockIcon;
        public TextView offlineLabel;
        public ImageView image;
        public ImageView broadcastIcon;
        public CheckBox checkBox;


        public VideoViewHolder(View itemView) {
            super(itemView);

            description = itemView.findViewById(R.id.UP_des);
            image = itemView.findViewById(R.id.UP_img);
            lockIcon = itemView.findViewById(R.id.UP_lock);
            broadcastIcon = itemView.findViewById(R.id.UP_broad);
            price = itemView.findViewById(R.id.UP_price);
            offlineLabel = itemView.findViewById(R.id.UP_offline);
            // Price text is hidden for every row here, and bind never makes it visible again.
            price.setVisibility(View.GONE);
            RelativeLayout relatvie= itemView.findViewById(R.id.Uy1);
            checkBox = itemView.findViewById(R.id.Ucheck2);


            // As a non-static inner class, the holder reads the adapter's current listener at tap
            // time, so a listener assigned after setAdapter still takes effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Keeps the list by reference; the fragment passes its static courseItems, so the adapter and
     * tap handler index the same list.
     */
    public VideoCourseAdapter(Context context, ArrayList<VideoItem> items) {
        this.context = context;
        this.items = items;
    }

}
