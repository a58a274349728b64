/*
 * Plays videos through the ContentTestCase steps: a free video, a live class and a video from a
 * bought course. Each case checks the URLs that played() reports for the player and the chat.
 * played() gives the embed URL and the chat URL joined by a space, with "null" when no chat is
 * loaded.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.course.ContentTestCase;
import app.playlist.PlaylistFragment;

import com.elrero.hive.speedup.R;

import org.junit.Test;

public class VideosTest extends ContentTestCase {
    /**
     * A video id is appended here, followed by "?autoplay=1".
     */
    private static final String EMBED = "https://www.youtube.com/embed/";
    /**
     * The video id is appended after "v=" to load that video's live chat.
     */
    private static final String CHAT = "https://www.youtube.com/live_chat?is_popout=1&v=";

    @Test
    public void freeVideoPlaysWithoutTheLastLiveClassChat() {
        loggedIn();
        tap(R.id.live);
        // A live class with a chat is played first, so the next check shows its chat does not
        // carry over to a free video.
        tapRow(R.id.video_course, 0, 0);
        played();
        back();
        tap(R.id.feedback);
        // tapRow returns the tapped row's texts.
        assertEquals("[Reasoning shortcuts]", tapRow(R.id.recyclerfree, 1, 0).toString());
        assertEquals(EMBED + "Fv2Reason02?autoplay=1 null", played());
    }

    @Test
    public void liveClassPlaysWithItsChat() {
        loggedIn();
        tap(R.id.live);
        assertEquals("[Live: current affairs]", tapRow(R.id.video_course, 0, 0).toString());
        RecyclerView list = shown().getView().findViewById(R.id.video_course);
        // The UP_broad mark is visible on the live row 0 and hidden on row 1.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.UP_broad).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.UP_broad).getVisibility());
        assertEquals(EMBED + "Lv5Affai005?autoplay=1 " + CHAT + "Lv5Affai005", played());
    }

    @Test
    public void boughtCourseVideoPlays() {
        loggedIn();
        drawer(R.id.my_video);
        assertEquals("[Thermodynamics, 18 lectures with solved problems]", tapRow(R.id.video_course, 1, 0).toString());
        assertTrue(shown() instanceof PlaylistFragment);
        tapRow(R.id.play_list, 1, 0);
        assertEquals(EMBED + "Lv4Probl004?autoplay=1 " + CHAT + "Lv4Probl004", played());
    }
}
