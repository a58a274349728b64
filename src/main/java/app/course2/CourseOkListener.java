/*
 * Handles Ok on the course screen's No Internet dialog; its click runs no code beyond closing.
 */
package app.course2;

import android.content.DialogInterface;

public class CourseOkListener implements DialogInterface.OnClickListener {

    public CourseOkListener(CourseFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
