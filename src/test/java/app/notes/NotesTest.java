/*
 * Goes from Home's notes grid to a course's NotesFragment, opens its first note and checks that
 * VideoFragment's WebView loaded the PDF URL built from the server's base URL.
 */
package app.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.auth.VideoFragment;
import app.course.ContentTestCase;

import com.elrero.hive.speedup.R;

import org.junit.Test;

public class NotesTest extends ContentTestCase {
    @Test
    public void homeNotesCourseToItsPdf() {
        loggedIn();
        tap(R.id.notes);
        tapRow(R.id.cutoffcourse, 1, R.id.eseLogo);
        assertTrue(shown() instanceof NotesFragment);
        await(() -> screen().contains("Calculus notes"));
        // Clicks row 0 itself; the test waited above for "Calculus notes" so the list has loaded
        // first.
        tapRow(R.id.xnotes, 0, 0);
        assertTrue(shown() instanceof VideoFragment);
        WebView web = shown().getView().findViewById(R.id.video);
        assertEquals(server.baseUrl() + "/app/pdf/algebra.pdf", shadowOf(web).getLastLoadedUrl());
    }
}
