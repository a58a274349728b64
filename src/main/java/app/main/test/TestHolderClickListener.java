/*
 * Receives taps on test rows; onClick is empty, so tapping a row has no effect.
 */
package app.main.test;

import android.view.View;

public class TestHolderClickListener implements View.OnClickListener {

    public final TestAdapter.TestViewHolder holder;

    public TestHolderClickListener(TestAdapter.TestViewHolder viewHolder) {
        holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
    }
}
