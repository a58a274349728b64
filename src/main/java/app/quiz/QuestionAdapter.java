/*
 * Recycler adapter that shows each Question as a labelled drawer cell, tinted by its status, and
 * forwards taps to a selection listener. onCreateViewHolder hands the listener's current value
 * into each new holder, so setSelectListener has to run before cells are created for taps to reach
 * it; holders made earlier keep whatever value they captured. The adapter works on the list passed
 * to its constructor rather than a copy, so status changes made in that list show on the next
 * rebind.
 */
package app.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    public interface OnQuestionSelectedListener {
        void onQuestionSelected(final int position);
    }

    public ArrayList<Question> questions=new ArrayList<>();
    public OnQuestionSelectedListener selectListener;

    public static class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public QuestionViewHolder(final View itemView, final OnQuestionSelectedListener selectListener) {
            super(itemView);
            label=(TextView)itemView.findViewById(R.id.Xq1);

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A null listener makes taps do nothing.
                    if(selectListener!=null)
                    {
                        // getAdapterPosition returns NO_POSITION while the holder is not bound to
                        // an item, and such taps are dropped rather than reported.
                        final int position=getAdapterPosition();
                        if(position!=RecyclerView.NO_POSITION)
                        {
                            selectListener.onQuestionSelected(position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder questionViewHolder, int i) {


        Question question=questions.get(i);
        questionViewHolder.label.setText(question.text);
        // Status "0" to "3" each pick a background; any other value leaves the recycled cell's
        // previous background in place, and a null status throws here.
        if(question.status.equals("0"))
            questionViewHolder.label.setBackgroundResource(R.drawable.shape10);
        else if(question.status.equals("1"))
            questionViewHolder.label.setBackgroundResource(R.drawable.shape14);
        else if(question.status.equals("2"))
            questionViewHolder.label.setBackgroundResource(R.drawable.shape13);
        else if(question.status.equals("3"))
            questionViewHolder.label.setBackgroundResource(R.drawable.shape12);
    }


    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // inflates the drawer item layout into the parent
        final View itemView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mcq_drawer_adapt, viewGroup, false);
        // The holder keeps the listener value current at creation time, not later changes.
        return new QuestionViewHolder(itemView,selectListener);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Replaces the field's initial empty list with the caller's list, shared by reference.
     */
    public QuestionAdapter(ArrayList<Question> questions){
        this.questions=questions;

    }


    public void setSelectListener(final OnQuestionSelectedListener listener)
    {
        selectListener=listener;
    }

}
