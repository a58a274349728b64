/*
 * Shows a list of McqItem entries in a RecyclerView. onCreateViewHolder inflates one row layout
 * and builds an McqViewHolder that keeps the current clickListener. onBindViewHolder copies an
 * item's strings into the row's four TextViews, and a tap on a row passes its adapter position to
 * that listener. The list is shared with whoever constructed the adapter, not copied, so adding to
 * it elsewhere changes what getItemCount reports.
 */
package app.galrezo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.papers.McqItemClickCallback;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class GalreZoAdapter extends RecyclerView.Adapter {

    public ArrayList<McqItem> items = new ArrayList<>();
    /**
     * Read once per holder in onCreateViewHolder, so it must be set before the RecyclerView
     * creates rows; a holder made while it is null keeps that null and ignores taps even after it
     * is recycled.
     */
    public McqClickListener clickListener;

    public interface McqClickListener {
    }

    public GalreZoAdapter(ArrayList<McqItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_of_mcq_previous_paper_adapt, parent, false);
        return new McqViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        McqViewHolder viewHolder = (McqViewHolder) holder;
        McqItem item = items.get(position);
        viewHolder.nameView.setText(item.getName());
        viewHolder.dateView.setText(item.getDate());
        viewHolder.subtitleView.setText(item.getDate());
        viewHolder.questionCountView.setText(item.questionCount);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class McqViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, dateView, subtitleView, questionCountView;

        public McqViewHolder(View itemView, final McqClickListener listener) {

            super(itemView);

            nameView = itemView.findViewById(R.id.r9);
            dateView = itemView.findViewById(R.id.r10);
            subtitleView = itemView.findViewById(R.id.r7);
            questionCountView = itemView.findViewById(R.id.r8);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) while the row has
                        // no valid position, for example during a pending data change, so such
                        // taps are dropped.
                        if (position != -1) {
                            ((McqItemClickCallback) listener).onItemClick(position);
                        }
                    }
                }
            });
        }
    }
}
