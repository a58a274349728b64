/*
 * Shows CourseSelectionFragment directly in the frame with AppState.selectedPosition set to 4,
 * then follows a video course to its purchase dialog and Pa. It also checks that when the course
 * list request fails, its progress dialog closes.
 */
package app.main.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.auth.AppState;
import app.course.ContentTestCase;
import app.course.CourseSelectionFragment;

import com.elrero.hive.speedup.Pa;
import com.elrero.hive.speedup.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VideoCatalogueTest extends ContentTestCase {
    @Test
    public void gridSectionFourCourseToPa() {
        loggedIn();
        // Set before the fragment is created, since the test expects grid section four to be
        // shown.
        AppState.selectedPosition = 4;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, new CourseSelectionFragment()).addToBackStack(null).commit();
        settle();
        assertEquals("[Civil video course]", tapRow(R.id.cutoffcourse, 0, R.id.eseLogo).toString());
        // Row 1 of the video list shows title, description and price; tapping it opens the
        // purchase dialog checked next, with sub total and total both 149.
        assertEquals("[Surveying, 12 lectures with field examples, ₹ 149]", tapRow(R.id.v_list, 1, 0).toString());
        assertEquals("[Confirm purchase, Sub total, 149, Total, 149, Cancel, Confirm]", dialogTexts().toString());
        // Vconfirm in that dialog must start Pa and leave productPrice at 1 and categoryName at
        // VC2.
        ShadowDialog.getLatestDialog().findViewById(R.id.Vconfirm).performClick();
        assertEquals(Pa.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AppState.productPrice);
        assertEquals("VC2", AppState.categoryName);
    }

    @Test
    public void aFailedCourseListClosesItsProgress() throws Exception {
        loggedIn();
        AppState.selectedPosition = 4;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, new CourseSelectionFragment()).addToBackStack(null).commit();
        // Waits until the grid's first row exists before the server is switched to failing, so
        // only the course list tap meets the 500 reply.
        row(R.id.cutoffcourse, 0);
        serverAnswers(500, "");
        tapRow(R.id.cutoffcourse, 0, R.id.eseLogo);
        assertTrue(shown() instanceof CourseFragment);
        // The screen still changes to CourseFragment; passing requires the "Loading video course
        // list..." text to disappear from the dialogs.
        await(() -> !dialogTexts().contains("Loading video course list..."));
    }
}
