package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.auth.AppState;
import app.auth.DatabaseHelper;
import app.auth.VolleySingleton;
import backend.BackendServer;

import com.elrero.hive.speedup.R;
import com.elrero.hive.speedup.SpeedUp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: a fresh stand-in backend per test that the app's requests go to
 * (app.server), AppState and the live classes' cache as at process start, and waiting for
 * Volley's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackendServer server;
    private HttpServer answering;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        // Each test gets its own port, so the property must be set before the app sends its first
        // request.
        System.setProperty("app.server", server.baseUrl());
        // Cleared so that no instance from an earlier test carries into this one.
        VolleySingleton.instance = null;
        // These static caches would otherwise show an earlier test's course list.
        app.selvotro.VideoListFragment.courseItems = new ArrayList<>();
        app.selvotro.VideoListFragment.lastCategory = "";
        // Picasso, WebView and downloads fetch URLs outside Volley: any host goes to the stand-in too.
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", URI.create(server.baseUrl()).getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Loopback URLs, the server's own included, go direct; any other host is sent
                // through the proxy to the server.
                return List.of("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY : proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // Only static String, int, ArrayList and Fragment fields are reset, to "", 0, a new list
        // and null. Fields of other types keep their values.
        for (Field field : AppState.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            if (field.getType() == String.class) {
                field.set(null, "");
            } else if (field.getType() == int.class) {
                field.setInt(null, 0);
            } else if (field.getType() == ArrayList.class) {
                // A new list: timers of earlier tests' screens may still hold the old one.
                field.set(null, new ArrayList<>());
            } else if (field.getType() == Fragment.class) {
                field.set(null, null);
            }
        }
    }

    @After
    public void stopBackend() {
        server.stop();
        if (answering != null) {
            answering.stop(0);
        }
    }

    /** SpeedUp as the launcher starts it; with a user, as after that user's login (its SQLite row saved). */
    protected static SpeedUp startSpeedUp(String savedUser) {
        if (savedUser != null) {
            new DatabaseHelper(RuntimeEnvironment.getApplication()).insertPina(savedUser);
        }
        return Robolectric.buildActivity(SpeedUp.class).setup().get();
    }

    /** The screen SpeedUp shows in R.id.frame. */
    protected static Fragment shown(SpeedUp activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Sends the app's requests to a server that answers each with this status and body. */
    protected void serverAnswers(int status, String body) throws IOException {
        // The seeded server is stopped, so every request gets this one answer. stopBackend() at
        // teardown also stops this server.
        stopBackend();
        answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answering.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        answering.start();
        // The port is read after binding, since port 0 lets the system pick a free one.
        System.setProperty("app.server", "http://127.0.0.1:" + answering.getAddress().getPort());
    }

    /** Takes the device's network away. */
    protected static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, giving the app's requests up to 10 s. */
    protected static void await(BooleanSupplier condition) {
        // The deadline is in wall-clock time, because answers come from real threads and not from
        // the looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle() runs what is due now without moving the looper clock on.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                // The 20 ms pause lets network threads post their answers between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for half a second of real time, letting pending requests answer. */
    protected static void settle() {
        // For example, 500 ms lets the looper idle about 25 times, once per 20 ms pause.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Lets the main looper's clock run on, running what was posted for that time. */
    protected static void pass(long millis) {
        // The clock only moves forward, and pass(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the visible text views under the view, in layout order; an empty field gives its [hint]. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible view hides its whole subtree, even visible children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The hint is used only when the text is empty. A view with neither adds nothing.
            if (text.getText().length() > 0) {
                out.add(text.getText().toString());
            } else if (text.getHint() != null) {
                out.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of every dialog shown so far that is still showing (titles, messages, buttons). */
    protected static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in getShownDialogs(), so only those still showing are read.
            if (dialog.isShowing()) {
                out.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        return out;
    }
}
