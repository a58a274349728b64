/*
 * Feeds the quiz list's RecyclerView. Each row shows one Quiz's name and date. A tap on a row's
 * parent layout is turned into a list position and passed to an ItemClickListener, which the
 * caller assigns after constructing the adapter.
 */
package app.dailyquiz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> {

    /**
     * Replaced by the constructor's list, so this initial empty list is never used.
     */
    public ArrayList<Quiz> quizzes = new ArrayList<>();
    public ItemClickListener itemClickListener;


    @NonNull
    @Override
    public QuizViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialy_quiz_list_adpt, viewGroup, false);
        // Each holder keeps the listener that is set at creation time, so changing
        // itemClickListener later does not reach holders that already exist.
        return new QuizViewHolder(view, itemClickListener);
    }

    public QuizAdapter(ArrayList<Quiz> quizzes) {
        // Keeps the caller's list itself; the fetcher passes the fragment's quizzes, so positions
        // here index that same list.
        this.quizzes = quizzes;
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    public static class QuizViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parentLayout;
        public TextView quizName;
        public TextView quizDate;

        public QuizViewHolder(View itemView, final ItemClickListener listener) {
            super(itemView);
            quizName = itemView.findViewById(R.id.quiz_name);
            quizDate = itemView.findViewById(R.id.quiz_date);
            parentLayout = itemView.findViewById(R.id.parent_lay);
            // The listener sits on the parent layout, so taps elsewhere in the row do not count.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // current position of this holder
                        int position = getAdapterPosition();
                        // NO_POSITION occurs when the holder has been removed or the data is
                        // changing; such taps are dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.selectQuiz(position);
                        }
                    }
                }
            });

        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ItemClickListener {
        void selectQuiz(int position);
    }


    @Override
    public void onBindViewHolder(@NonNull QuizViewHolder quizViewHolder, int i) {
        // Index i is the bound position, valid while it is below quizzes.size().
        Quiz quizzes2 = quizzes.get(i);
        quizViewHolder.quizDate.setText(quizzes2.date);
        quizViewHolder.quizName.setText(quizzes2.getName());
    }
}
