/*
 * Shows every test that TestListLoader parsed, free and paid, one row each, with a lock icon on
 * some. Each holder passes its taps to a TestHolderClickListener.
 */
package app.main.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listadapter.DetailItem;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder> {

    /**
     * Replaced by the constructor argument, the fragment's tests list, so the adapter shows what
     * the loader filled.
     */
    public ArrayList<DetailItem> tests = new ArrayList<>();


    public TestAdapter(ArrayList<DetailItem> tests) {
        this.tests = tests;

    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_packages_test_adapt,parent,false);
        return new TestViewHolder(view);
    }



    @Override
    public void onBindViewHolder(TestViewHolder holder, int position) {

        DetailItem currentItem = tests.get(position);
        // The view named date shows the item's subject field.
        holder.date.setText(currentItem.subject);
        holder.name.setText(currentItem.title);
        // Only "1" shows the icon and only "0" hides it; any other value leaves whatever
        // visibility the recycled holder had from its last row.
        if (currentItem.getUrl().equals("1"))
            holder.lockIcon.setVisibility(View.VISIBLE);
        else if (currentItem.getUrl().equals("0"))
            holder.lockIcon.setVisibility(View.GONE);

        // Fixed suffixes are added: "30" shows as "30 mins", a question count of "20" as "20
        // Questions", and a price of "99" as "₹ 99".
        holder.duration.setText(currentItem.summary + " mins");
        holder.price.setText(new StringBuilder("\u20b9 ").append(currentItem.size).toString());
        holder.questionCount.setText(currentItem.topicLink + " Questions");

    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    public static class TestViewHolder extends RecyclerView.ViewHolder {
        public TextView name,date,duration,questionCount,price;
        public ImageView lockIcon;

        public TestViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.r11);
            date = itemView.findViewById(R.id.r12);
            duration = itemView.findViewById(R.id.r13);
            questionCount = itemView.findViewById(R.id.r14);
            price = itemView.findViewById(R.id.r15);
            lockIcon = itemView.findViewById(R.id.lock);
            itemView.setOnClickListener(new TestHolderClickListener(this));
        }
    }
}
