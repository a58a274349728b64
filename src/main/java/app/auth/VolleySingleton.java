package app.auth;

import android.content.Context;
import android.os.Build;

import c.a.b.o;
import c.a.b.v.b_2;
import c.a.b.v.g;

import java.io.File;

/**
 * Lazily created holder for a single request queue, built with a disk cache in the app's cache
 * directory.
 */
public class VolleySingleton {
    public static VolleySingleton instance;
    public static Context context;
    public o requestQueue;

    public VolleySingleton(Context ctx) {
        // Stored statically; the queue itself only uses the application context.
        context = ctx;
        // Always true in a new instance, so every construction builds a queue; getInstance keeps
        // this to one per process.
        if (requestQueue == null) {
            Context appContext = context.getApplicationContext();
            int sdkInt = Build.VERSION.SDK_INT;
            b_2 network = new b_2(new g());
            File cacheDir = new File(appContext.getCacheDir(), "volley");
            o queue = new o(new c.a.b.v.d_2(cacheDir), network);
            // Stop any running dispatchers, then start a fresh cache dispatcher and network dispatchers.
            c.a.b.d_2 cacheDispatcher = queue.i;
            if (cacheDispatcher != null) {
                cacheDispatcher.b();
            }
            c.a.b.j[] dispatchers = queue.h;
            int i = 0;
            // Marks each old dispatcher to quit and interrupts it, so no thread is left blocked on
            // the queues.
            for (c.a.b.j dispatcher : dispatchers) {
                if (dispatcher != null) {
                    dispatcher.f = true;
                    dispatcher.interrupt();
                }
            }
            queue.i = new c.a.b.d_2(queue.c, queue.d, queue.e, queue.g);
            queue.i.start();
            // The dispatcher count is the length of queue.h as built by o.
            for (; i < queue.h.length; i++) {
                c.a.b.j dispatcher = new c.a.b.j(queue.d, queue.f, queue.e, queue.g);
                queue.h[i] = dispatcher;
                dispatcher.start();
            }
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
}
