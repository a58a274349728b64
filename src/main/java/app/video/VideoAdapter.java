/*
 * Recycler adapter that shows each Video as a card with its name and a Picasso-loaded thumbnail,
 * and reports taps by position to itemListener. onCreateViewHolder passes the listener's current
 * value into each holder, so the listener has to be set before cards are created. The adapter uses
 * the list it is given rather than a copy, and the stored context feeds Picasso.
 */
package app.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public interface OnVideoClickListener {
        void onVideoClick(final int position);
    }

    public ArrayList<Video> videos = new ArrayList<>();
    public OnVideoClickListener itemListener;
    public Context context;

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public VideoViewHolder(final View itemView, final OnVideoClickListener itemListener) {
            super(itemView);

            title = (TextView)itemView.findViewById(R.id.Xmessage);
            thumbnail = (ImageView)itemView.findViewById(R.id.Xvideo);

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(final View v) {
                    // A null listener or a holder no longer bound to a position makes the tap do
                    // nothing.
                    if(itemListener!=null) {
                        final int position = getAdapterPosition();
                        if (position!=RecyclerView.NO_POSITION) {
                            itemListener.onVideoClick(position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(VideoViewHolder courseViewHolder, int i) {

        Video model = videos.get(i);
        // Overwritten by the name a few lines below, so the card ends up showing the name.
        courseViewHolder.title.setText(model.getLink());
        // load the thumbnail image into the card
        Picasso.with(context).load(model.image).into(courseViewHolder.thumbnail, null);
        courseViewHolder.title.setText(model.name);
    }


    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // inflates the card layout into the parent
        final View itemView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview, viewGroup, false);
        // The holder captures itemListener as it is now; assigning a new listener later does not
        // reach existing holders.
        return new VideoViewHolder(itemView,itemListener);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Shares the caller's list, so items appended to it appear once the adapter is rebuilt or
     * notified.
     */
    public VideoAdapter(ArrayList<Video> videoArrayList, Context context)
    {
        this.videos = videoArrayList;
        this.context = context;
    }


}
