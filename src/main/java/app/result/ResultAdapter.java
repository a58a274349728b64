/*
 * Shows each ResultItem as a row in a RecyclerView: onCreateViewHolder inflates a row and hands it
 * the current listener, onBindViewHolder copies date, test name, score text and course into the
 * row's four text views, and a tap forwards the row position to ResultClickHandler.selectResult.
 * The adapter stores a reference to the list it is given, so changes to that list reach the
 * adapter.
 */
package app.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class ResultAdapter extends RecyclerView.Adapter {

    public ResultItemClickListener listener;
    public ArrayList<ResultItem> items = new ArrayList<>();

    public ResultAdapter(ArrayList<ResultItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_result_adapt, viewGroup, false);
        // The listener is captured when a holder is created, so it must be set before rows are
        // laid out.
        return new ResultViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ResultViewHolder myViewHolder = (ResultViewHolder) holder;
        ResultItem item = items.get(i);
        myViewHolder.dateView.setText(item.date);
        myViewHolder.nameView.setText(item.testName);
        myViewHolder.scoreView.setText(item.scoreText);
        myViewHolder.detailView.setText(item.course);
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView detailView;
        public TextView dateView;
        public TextView scoreView;

        public ResultViewHolder(View itemView, final ResultItemClickListener listener) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.t2);
            this.dateView = itemView.findViewById(R.id.t3);
            this.scoreView = itemView.findViewById(R.id.t4);
            // detailView comes from t1 and shows the course; t2, t3 and t4 hold name, date and
            // score.
            this.detailView = itemView.findViewById(R.id.t1);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        // -1 is RecyclerView's NO_POSITION, reported for example while the row is
                        // being removed, and the tap is dropped then. The listener must be a
                        // ResultClickHandler, or the cast throws ClassCastException.
                        if (pos != -1) {
                            ((ResultClickHandler) listener).selectResult(pos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Empty marker type; clicks reach ResultClickHandler only through the cast in the holder.
     */
    public interface ResultItemClickListener {}
}
