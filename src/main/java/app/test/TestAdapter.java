/*
 * Shows TestItem rows with name, question count, date, duration and a lock icon, and turns a tap
 * into a dialog. Unlocked tests (status "0") ask for confirmation and hand the position to
 * TestStartListener. Other tests show the locked notice with the availability date. The click code
 * reaches the test list and context through the TestClickHandler's fragment. That fragment's tests
 * list is the one TestFragment.populateList passes to this adapter.
 */
package app.test;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class TestAdapter extends RecyclerView.Adapter {

    public TestItemClickListener listener;
    public ArrayList<TestItem> tests = new ArrayList<>();

    /**
     * The context is not kept; only the list reference is stored, shared with the fragment.
     */
    public TestAdapter(ArrayList<TestItem> tests, Context context) {
        this.tests = tests;
    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.online_test_list_adapt, viewGroup, false);
        return new TestViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TestViewHolder testViewHolder = (TestViewHolder) holder;
        TestItem test = tests.get(i);
        // Through TestItem's getters, each view gets a JSON field from TestFetchTask: nameView
        // gets "name", qnoView "qno", dateView "date" and durationView "dur".
        testViewHolder.nameView.setText(test.getDuration());
        testViewHolder.qnoView.setText(test.duration);
        testViewHolder.dateView.setText(test.getName());
        testViewHolder.durationView.setText(test.getDate());
        // Status "1" shows the lock icon, "0" hides it
        if (test.status.equals("1")) {
            testViewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else if (test.status.equals("0")) {
            testViewHolder.lockIcon.setVisibility(View.INVISIBLE);
        }
    }

    public static class TestViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView qnoView;
        public TextView durationView;
        public TextView dateView;
        public ImageView lockIcon;

        public TestViewHolder(View view, final TestItemClickListener listener) {
            super(view);
            nameView = view.findViewById(R.id.demoTest);
            this.dateView = view.findViewById(R.id.mcq_avail_date);
            durationView = view.findViewById(R.id.durationText);
            qnoView = view.findViewById(R.id.qno);
            TextView r5 = view.findViewById(R.id.r5);
            lockIcon = view.findViewById(R.id.r6);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        // -1 means the row has no adapter position, so the tap is dropped. The
                        // listener must be a TestClickHandler, or the casts throw.
                        if (pos != -1) {
                            AlertDialog.Builder builder;
                            // Status is trimmed here, so a padded "0" counts as unlocked on tap,
                            // while binding compares the raw value.
                            if (((TestClickHandler) listener).fragment.tests.get(pos).status.trim().equals("0")) {
                                builder = new AlertDialog.Builder(((TestClickHandler) listener).fragment.getContext());
                                builder.setTitle("Confirm");
                                builder.setMessage("Are you sure you want to attempt this test?");
                                builder.setNegativeButton("No", new TestNegativeListener((TestClickHandler) listener));
                                builder.setPositiveButton("Yes", new TestStartListener((TestClickHandler) listener, pos));
                            } else {
                                builder = new AlertDialog.Builder(((TestClickHandler) listener).fragment.getContext());
                                builder.setTitle("Content Locked");
                                // getName returns the date field, which holds the JSON "date"
                                // value.
                                builder.setMessage("The test is not yet available, it will be available from " + ((TestClickHandler) listener).fragment.tests.get(pos).getName());
                                builder.setNegativeButton("Ok", new TestLockedListener((TestClickHandler) listener));
                            }
                            builder.create().show();
                        }
                    }
                }
            });
        }
    }

    public interface TestItemClickListener {
    }
}
