/*
 * Taps rows of the What's new list, whose row types lead to different actions. With storage
 * permission granted, a PDF row downloads its file through DownloadManager; without it, the row
 * asks for the two storage permissions and downloads nothing. Another row has no action and says
 * so, and a link row opens its page in a VideoFragment WebView.
 */
package app.whatsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.webkit.WebView;

import app.auth.VideoFragment;
import app.course.ContentTestCase;

import com.elrero.hive.speedup.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Arrays;

public class WhatsNewTest extends ContentTestCase {
    @Test
    public void newsPdfIsDownloaded() {
        // Granted before login, so tapping the PDF row downloads right away instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loggedIn();
        drawer(R.id.news);
        assertEquals("[Railway notice, 2024-05-08]", tapRow(R.id.whats_new_view, 3, 0).toString());
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        // Exactly one download is queued for the one tap.
        assertEquals(1, shadow.getRequestCount());
        assertEquals(server.baseUrl() + "/app/pdf/railway_notice.pdf",
                shadowOf(shadow.getRequest(0)).getUri().toString());
    }

    @Test
    public void newsTypesAskPermissionsSayNoActionOrOpenTheLink() {
        loggedIn();
        drawer(R.id.news);
        // No permission is granted in this test, so the PDF row asks for both storage permissions
        // instead.
        tapRow(R.id.whats_new_view, 2, 0);
        assertEquals("[android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE]",
                Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The refused download queues no request.
        assertEquals(0, shadowOf(dm).getRequestCount());
        tapRow(R.id.whats_new_view, 0, 0);
        assertEquals("[No Action, No action is available on this content, Ok]", dialogTexts().toString());
        tapRow(R.id.whats_new_view, 5, 0);
        assertTrue(shown() instanceof VideoFragment);
        WebView web = shown().getView().findViewById(R.id.video);
        // The link row's page is loaded from the server's base URL.
        assertEquals(server.baseUrl() + "/app/pages/news2.html", shadowOf(web).getLastLoadedUrl());
    }
}
