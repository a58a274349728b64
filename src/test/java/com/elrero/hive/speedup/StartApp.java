package com.elrero.hive.speedup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestCase;

/**
 * The app's start (README): launches the manifest's launcher activity with the stand-in backend,
 * lets the splash's 4.5 s pass and prints each visible view's text of the screen that follows,
 * then of its drawer.
 * Run with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestCase {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher is read from the manifest, so this follows whichever activity it names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The splash starts its next activity at exactly 4.5 s of looper time.
        pass(4500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> shown = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Robolectric only records the started intent, so the next screen is built from it here.
        Activity screen = Robolectric.buildActivity(shown, next).setup().get();
        settle();
        System.out.println("== " + shown.getSimpleName() + " shows:");
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println(text);
        }
        android.view.ViewGroup drawer = screen.findViewById(R.id.yt);
        // The drawer is only opened when the screen has an R.id.yt view.
        if (drawer != null) {
            screen.findViewById(R.id.nav).performClick();
            pass(1000);
            System.out.println("== its drawer (nav button) shows:");
            for (String text : texts(drawer.getChildAt(0))) {
                System.out.println(text);
            }
        }
    }
}
