package app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.auth.VideoFragment;
import app.papers.PdfListFragment;

import com.elrero.hive.speedup.R;

import org.junit.Test;

public class CourseGridTest extends ContentTestCase {
    @Test
    public void cutOffCourseToItsPdf() {
        loggedIn();
        drawer(R.id.cutoffvac);
        tapRow(R.id.cutoffcourse, 1, R.id.eseLogo);
        assertTrue(screen().contains("Railway"));
        tap(R.id.r33);
        assertTrue(shown() instanceof PdfListFragment);
        await(() -> screen().contains("2024 list"));
        tapRow(R.id.previous_pdf, 1, 0);
        assertTrue(shown() instanceof VideoFragment);
        WebView web = shown().getView().findViewById(R.id.video);
        assertEquals(server.baseUrl() + "/app/pdf/list2024.pdf", shadowOf(web).getLastLoadedUrl());
    }
}
