/*
 * Binds news entries to rows of the whatsnewadapt layout, choosing the visible views from each
 * entry's type string. Types "1" and "3" show an image loaded from the link and hide both icons
 * and the action area. Type "2" hides the image, fills date and title, and shows the icons and
 * action area. Each holder forwards row taps to the listener it was created with, passing the
 * adapter position and a fixed click source of 2.
 */
package app.whatsnew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class WhatsNewAdapter extends RecyclerView.Adapter<WhatsNewAdapter.WhatsNewHolder> {
    public ArrayList<NewsItem> items = new ArrayList<>();
    public Context context;
    public WhatsNewAdapter.OnItemClickListener listener;


    public WhatsNewAdapter(ArrayList<NewsItem> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public WhatsNewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.whatsnewadapt, parent, false);
        // The listener is captured now, so replacing the adapter's listener later leaves existing
        // holders with the old value.
        return new WhatsNewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(WhatsNewHolder holder, int position) {
        NewsItem newsItem = items.get(position);
        // Recycled holders carry the visibility from their last binding, so each branch sets every
        // toggled view explicitly; a type other than "1", "2" or "3" changes nothing and keeps the
        // previous row's state.
        if (newsItem.type.equals("1") || newsItem.type.equals("3")) {
            Picasso.with(context)
                    .load(newsItem.getLink())
                    .into(holder.thumbnail, null);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.firstIcon.setVisibility(View.GONE);
            holder.secondIcon.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.GONE);
        } else if (newsItem.type.equals("2")) {
            holder.thumbnail.setVisibility(View.GONE);
            holder.dateView.setText(newsItem.date);
            holder.titleView.setText(newsItem.title);
            holder.firstIcon.setVisibility(View.VISIBLE);
            holder.secondIcon.setVisibility(View.VISIBLE);
            holder.actionLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class WhatsNewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView firstIcon;
        public ImageView secondIcon;
        public TextView dateView, titleView;
        public RelativeLayout actionLayout;

        public WhatsNewHolder(View itemView, final WhatsNewAdapter.OnItemClickListener listener) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.whatsnewimg);
            firstIcon = itemView.findViewById(R.id.r24);
            secondIcon = itemView.findViewById(R.id.r25);
            titleView = itemView.findViewById(R.id.t5);
            dateView = itemView.findViewById(R.id.t4);
            actionLayout = itemView.findViewById(R.id.r23);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // This holder always reports 2 as the click source; receivers get it
                            // as the second argument.
                            listener.onItemClick(position, 2);
                        }
                    }
                }
            });


        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, int clickSource);
    }
}
