package com.elrero.hive.speedup;

import androidx.fragment.app.Fragment;

import app.auth.AppState;
import app.auth.DatabaseHelper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import testsupport.AppTestCase;

/** Starting SpeedUp as the launcher does, with or without a saved user, and what its frame shows. */
public abstract class SpeedUpCase extends AppTestCase {

    /**
     * Starts with no user row saved by this test, as a first launch.
     */
    static SpeedUp start() {
        return startSpeedUp(null);
    }

    /** Starts SpeedUp with the user's row saved in SQLite, as after a login. */
    static SpeedUp startAs(String phone) {
        return startSpeedUp(phone);
    }
}
