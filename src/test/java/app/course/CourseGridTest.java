/*
 * Drives the course grids reached from Home and the drawer. It follows Cut Off through a course
 * and its PDF list to the WebView, checks each list's empty notice once the seed data is changed,
 * and checks that every drawer list warns when offline.
 */
package app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import app.auth.VideoFragment;
import app.papers.PdfListFragment;

import com.elrero.hive.speedup.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class CourseGridTest extends ContentTestCase {
    @Test
    public void cutOffCourseToItsPdf() {
        loggedIn();
        tap(R.id.notes); // the notes grid's section must not stay for Cut Off
        drawer(R.id.cutoffvac);
        // tapRow returns row 1's texts before clicking its eseLogo, so the row must show exactly
        // "Railway".
        assertEquals("[Railway]", tapRow(R.id.cutoffcourse, 1, R.id.eseLogo).toString());
        assertTrue(screen().contains("Railway"));
        tap(R.id.r33);
        assertTrue(shown() instanceof PdfListFragment);
        await(() -> screen().contains("2024 list"));
        // viewId 0 clicks the row itself rather than a view inside it.
        tapRow(R.id.previous_pdf, 1, 0);
        assertTrue(shown() instanceof VideoFragment);
        WebView web = shown().getView().findViewById(R.id.video);
        // The expected URL is built from the running server's base URL, so the test does not
        // depend on which port it is on.
        assertEquals(server.baseUrl() + "/app/pdf/list2024.pdf", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void emptyRepliesShowTheEmptyNotice() throws Exception {
        // reseed requires each "from" text to occur in the seed, failing with that text otherwise.
        // It then restarts the server on the same port, so the app's base URL stays valid. The
        // pairs change seed values so that the screens visited below get nothing to list.
        reseed("\"ke\": \"mth np2\"", "\"ke\": \"np2\"",
                "\"cate\": \"jece jeee jeme aece aeee aeme\"", "\"cate\": \"aece aeee aeme\"",
                "\"news\"", "\"old_news\"", "\"VC3 VC4 s3 s4 o3 o4\"", "\"VC4 s3 s4 o3 o4\"",
                "\"grid\": \"cutoff\"", "\"grid\": \"old\"");
        loggedIn();
        tap(R.id.notes);
        tapRow(R.id.cutoffcourse, 1, R.id.eseLogo);
        await(() -> screen().contains("No notes available"));
        // Two Backs leave the notes list and the grid, returning to the screen that holds
        // pre_paper.
        back();
        back();
        tap(R.id.pre_paper);
        tapRow(R.id.pre_paper_recyclerview, 0, R.id.ce);
        tap(R.id.pdf);
        await(() -> screen().contains("No PDF available"));
        back();
        tap(R.id.take_test);
        await(() -> screen().contains("No test available"));
        drawer(R.id.news);
        await(() -> screen().contains("Nothing new yet"));
        drawer(R.id.my_video);
        tapRow(R.id.video_course, 1, 0);
        await(() -> screen().contains("No video available"));
        drawer(R.id.cutoffvac);
        await(() -> screen().contains("No course available"));
    }

    @Test
    public void offlineListsSayNoInternet() {
        loggedIn();
        offline();
        // Each of the seven drawer entries is opened in turn, from the screen the previous Back
        // left.
        for (int id : new int[] {R.id.notes, R.id.pre_paper, R.id.feedback, R.id.live, R.id.cutoffvac, R.id.my_video, R.id.new_offer}) {
            drawer(id);
            await(() -> dialogTexts().stream().anyMatch(text -> text.startsWith("No Internet")));
            // Every dialog shown so far is dismissed before Back, so the next entry's "No
            // Internet" dialog is what the await finds.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.dismiss();
            }
            back();
        }
    }
}
