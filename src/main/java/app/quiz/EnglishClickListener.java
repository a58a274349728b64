/*
 * Click listener that accepts the fragment but keeps no reference and does nothing on click.
 */
package app.quiz;

import android.view.View;

public class EnglishClickListener implements View.OnClickListener {
    public EnglishClickListener(AttemptMcqFragment fragment) {
    }

    public void onClick(View v) {
    }
}
