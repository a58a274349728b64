package com.elrero.hive.speedup;

/**
 * Called by the players (Youtube, Youtube2) after Back has released their views and finished the
 * activity. Nothing in the app shows any further work done on that exit, so there is none here.
 */
public class ExitHelper {

    /**
     * The activity has already finished, so anything added here must not touch its views.
     */
    public static void onExit() {
    }
}
