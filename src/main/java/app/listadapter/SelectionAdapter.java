/*
 * RecyclerView adapter that shows NoteItem rows, each with an image, a title and three option
 * labels. onCreateViewHolder hands the current listener to every new SelectionHolder. The holder's
 * option clicks report the row position and an option number from 1 to 3 to that listener through
 * CoursesFragment.ItemClickCallback. Rows are bound from the items list passed in, so getItemCount
 * and onBindViewHolder follow that list.
 */
package app.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.papers.CoursesFragment.ItemClickCallback;
import com.squareup.picasso.Picasso;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class SelectionAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Read when each holder is created, so it must be set before the RecyclerView creates its
     * first rows; holders made while it is null ignore option clicks.
     */
    public SelectionListener listener;
    public ArrayList<NoteItem> items = new ArrayList<>();

    /**
     * Empty marker type; clicks cast the listener to ItemClickCallback, so any listener set here
     * must also implement that interface.
     */
    public interface SelectionListener {
    }

    public SelectionAdapter(ArrayList<NoteItem> data, Context Context) {
        // The list is kept by reference, so later changes to it show up once the adapter is
        // notified.
        this.items = data;
        this.context  = Context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.online_test_selection_adapt,parent,false);
        SelectionHolder selectionHolder = new SelectionHolder(view,listener);
        return selectionHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectionHolder selectionHolder = (SelectionHolder)holder;
        NoteItem item = items.get(position);
        // The item's name is used as the image location that Picasso loads, and its date as the
        // title text.
        Picasso.with(context).load(item.getName()).into(selectionHolder.imageView,null);
        selectionHolder.titleView.setText(item.getDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SelectionHolder extends RecyclerView.ViewHolder {
        public TextView titleView, optionOneView, optionTwoView, optionThreeView;
        public ImageView imageView;

        public SelectionHolder(View view, final SelectionListener listener) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.selection_text);
            imageView = (ImageView) view.findViewById(R.id.selection_img);
            optionOneView = (TextView) view.findViewById(R.id.ce);
            optionTwoView = (TextView) view.findViewById(R.id.ee);
            optionThreeView = (TextView) view.findViewById(R.id.me);

            optionOneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // getAdapterPosition returns NO_POSITION while the row is being removed or
                        // rebound, and such clicks are dropped. Option one reports 1, option two
                        // 2, option three 3.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            ((ItemClickCallback) listener).onOptionClick(position, 1);
                        }
                    }
                }
            });
            optionTwoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            ((ItemClickCallback) listener).onOptionClick(position, 2);
                        }
                    }
                }
            });
            optionThreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            ((ItemClickCallback) listener).onOptionClick(position, 3);
                        }
                    }
                }
            });
        }

    }
}
