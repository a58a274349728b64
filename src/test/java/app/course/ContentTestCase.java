package app.course;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;
import app.auth.DatabaseHelper;

import backend.BackendServer;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;
import com.elrero.hive.speedup.Youtube;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestCase;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * Base of the content screens' tests: SpeedUp started with a saved user, taps on the drawer, on
 * the screen in R.id.frame and on its list rows, and the player a row starts.
 */
public abstract class ContentTestCase extends AppTestCase {
    /**
     * Set by loggedIn. Every helper below reads it.
     */
    protected SpeedUp activity;

    /** Starts SpeedUp as Asha's saved row opens it and waits for her profile. */
    protected void loggedIn() {
        loggedIn("9876543210", "Asha Verma");
    }

    protected void loggedIn(String phone, String name) {
        activity = startSpeedUp(phone);
        // Waits for this user's exact name rather than any name, since AppState is static and
        // shared across tests.
        await(() -> AppState.userName.equals(name));
    }

    /** Restarts the stand-in on its port with the seed's text changed (pairs of from, to). */
    protected void reseed(String... pairs) throws IOException {
        // The path is relative to the working directory.
        String data = Files.readString(Paths.get("stubs/backend/seed.json"));
        // An odd number of arguments throws at pairs[i + 1] for the last from-text.
        for (int i = 0; i < pairs.length; i += 2) {
            // A missing from-text fails here with that text as the message, instead of leaving the
            // seed silently unchanged.
            Assert.assertTrue(pairs[i], data.contains(pairs[i]));
            // Every occurrence is replaced. Later pairs see the earlier replacements.
            data = data.replace(pairs[i], pairs[i + 1]);
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, data);
        // The same port is reused so baseUrl and the URLs the app already built stay valid.
        int port = URI.create(server.baseUrl()).getPort();
        // Stops before starting, since the new server binds the same port.
        server.stop();
        server = BackendServer.start(port, file.toString());
    }

    /** The screen shown in R.id.frame. */
    protected Fragment shown() {
        return shown(activity);
    }

    /** The texts the shown screen displays once laid out (the next frame). */
    protected List<String> screen() {
        // Lets the next frame run so the texts are laid out.
        pass(20);
        return texts(shown().getView());
    }

    /** Clicks the drawer item and lets the app answer. */
    protected void drawer(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Presses Back and lets the app answer. */
    protected void back() {
        activity.onBackPressed();
        settle();
    }

    /** Clicks the view of the shown screen and lets the app answer. */
    protected void tap(int id) {
        shown().getView().findViewById(id).performClick();
        settle();
    }

    /** Waits for the shown screen's list to have row pos and returns that row, laid out. */
    protected View row(int listId, int pos) {
        await(() -> {
            RecyclerView list = shown().getView().findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > pos;
        });
        RecyclerView list = shown().getView().findViewById(listId);
        // A recycler only binds the rows it lays out. A 20000 px tall layout reaches row pos,
        // otherwise the next line would find no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Clicks the view (0: the row itself) of row pos of the list and returns the row's texts. */
    protected List<String> tapRow(int listId, int pos, int viewId) {
        View row = row(listId, pos);
        // Texts are read before the click, because the click may replace the screen.
        List<String> shows = texts(row);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        settle();
        return shows;
    }

    /** Opens the player the app started and returns the URLs its player and chat views loaded. */
    protected String played() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        Assert.assertEquals(Youtube.class.getName(), next.getComponent().getClassName());
        // Built from the started intent so the player gets its extras.
        Youtube player = Robolectric.buildActivity(Youtube.class, next).setup().get();
        settle();
        // The player URL and the chat URL, joined by one space.
        return shadowOf(player.playerView).getLastLoadedUrl() + " " + shadowOf(player.chatView).getLastLoadedUrl();
    }
}
