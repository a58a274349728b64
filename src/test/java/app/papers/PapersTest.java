/*
 * Goes from Home's previous papers to a course's page, opens its MCQ list, taps the second test
 * and checks that InstructionFragment's WebView loaded that test's instructions page from the
 * server's base URL.
 */
package app.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.auth.InstructionFragment;
import app.course.ContentTestCase;

import com.elrero.hive.speedup.R;

import org.junit.Test;

public class PapersTest extends ContentTestCase {
    @Test
    public void homePapersCourseToMcqInstructions() {
        loggedIn();
        tap(R.id.pre_paper);
        // Clicks the ee view inside row 1, not the row itself.
        tapRow(R.id.pre_paper_recyclerview, 1, R.id.ee);
        assertTrue(screen().contains("Assistant Engineer"));
        tap(R.id.take_test);
        await(() -> screen().contains("JE Mock 2"));
        tapRow(R.id.previous_mcq_list, 1, 0);
        assertTrue(shown() instanceof InstructionFragment);
        WebView web = shown().getView().findViewById(R.id.ins_web);
        assertEquals(server.baseUrl() + "/app/pages/ins2.html", shadowOf(web).getLastLoadedUrl());
    }
}
