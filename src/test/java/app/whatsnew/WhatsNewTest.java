package app.whatsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;

import app.course.ContentTestCase;

import com.elrero.hive.speedup.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

public class WhatsNewTest extends ContentTestCase {
    @Test
    public void newsPdfIsDownloaded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loggedIn();
        drawer(R.id.news);
        assertEquals("[Railway notice, 2024-05-08]", tapRow(R.id.whats_new_view, 3, 0).toString());
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        assertEquals(1, shadow.getRequestCount());
        assertEquals(server.baseUrl() + "/app/pdf/railway_notice.pdf",
                shadowOf(shadow.getRequest(0)).getUri().toString());
    }
}
