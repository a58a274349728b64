package app.auth;

import android.content.Context;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Lazily created holder for a single request queue, built with a disk cache in the app's cache
 * directory.
 */
public class VolleySingleton {
    public static VolleySingleton instance;
    public static Context context;
    public RequestQueue requestQueue;

    public VolleySingleton(Context ctx) {
        // Stored statically; the queue itself only uses the application context.
        context = ctx;
        // Always true in a new instance, so every construction builds a queue; getInstance keeps
        // this to one per process.
        if (requestQueue == null) {
            Context appContext = context.getApplicationContext();
            int sdkInt = Build.VERSION.SDK_INT;
            BasicNetwork network = new BasicNetwork(newStack());
            File cacheDir = new File(appContext.getCacheDir(), "volley");
            RequestQueue queue = new RequestQueue(new com.android.volley.toolbox.DiskBasedCache(cacheDir), network);
            // Stop any running dispatchers, then start a fresh cache dispatcher and network dispatchers.
            queue.start();
            requestQueue = queue;
        }
        requestQueue = requestQueue;
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance. The context passed
     * on later calls is ignored.
     */
    public static synchronized VolleySingleton getInstance(Context context2) {
        VolleySingleton volleySingleton;
        synchronized (VolleySingleton.class) {
            if (instance == null) {
                instance = new VolleySingleton(context2);
            }
            volleySingleton = instance;
        }
        return volleySingleton;
    }

    /**
     * With the system property app.server set (for example http://127.0.0.1:8080), every request
     * keeps its path and goes to that scheme, host and port instead; unset, URLs are untouched.
     */
    static HurlStack newStack() {
        if (System.getProperty("app.server") == null) {
            return new HurlStack();
        }
        return new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                String server = System.getProperty("app.server");
                int path = originalUrl.indexOf('/', originalUrl.indexOf("://") + 3);
                return server + (path < 0 ? "" : originalUrl.substring(path));
            }
        });
    }
}
