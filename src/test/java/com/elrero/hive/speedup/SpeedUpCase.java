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
     * Home's banner timer runs on after a test and keeps paging over AppState.slideList: give the
     * next test's reset a new list to clear, not the one that pager shows.
     */
    @After
    public void detachSlides() {
        AppState.slideList = new ArrayList<>();
    }

    static SpeedUp start() {
        return Robolectric.buildActivity(SpeedUp.class).setup().get();
    }

    /** Starts SpeedUp with the user's row saved in SQLite, as after a login. */
    static SpeedUp startAs(String phone) {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertPina(phone);
        return start();
    }

    static Fragment shown(SpeedUp activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }
}
