/*
 * Opens Course_Package_Class for a package code put in AppState.shareText and checks its tabs:
 * objectives, subjects and PDFs. A child clicked in a list starts SpeedUp, which is built from the
 * captured intent so the notes or videos it leads to can be read. It also checks that a failed or
 * malformed reply closes the loading dialog, that an unknown package shows the empty layout, and
 * that an offline start offers a retry which loads once the network is back.
 */
package com.elrero.hive.speedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import app.auth.AppState;
import app.auth.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A course package's subjects, objectives and PDFs, and where their children lead. */
public class CoursePackageTest extends SpeedUpCase {

    /**
     * The package code must be in AppState.shareText before the build, since setup runs the
     * screen's creation at once.
     */
    static Course_Package_Class open(String pack) {
        AppState.shareText = pack;
        return Robolectric.buildActivity(Course_Package_Class.class).setup().get();
    }

    /** Expands the list's first group and clicks its first child; SpeedUp then starts on its screen. */
    static SpeedUp openFirstChild(Course_Package_Class screen, ExpandableListView list) {
        list.expandGroup(0);
        // Lets the expanded group's children be laid out before a child view is read.
        pass(20);
        // Flat position 0 is the group's own row, so position 1 is its first child.
        list.performItemClick(list.getChildAt(1), 1, 0);
        // The click only starts an intent, so SpeedUp is built from it here to reach the screen it
        // opens.
        return Robolectric.buildActivity(SpeedUp.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tabsShowThePackageAndChildrenOpenNotesOrVideos() {
        // Saves a login row first, so SpeedUp started from a child has a user.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertPina("9876543210");
        Course_Package_Class screen = open("PK1");
        await(() -> texts(screen.objectListView).equals(List.of("Practice sets", "Mock drills")));
        screen.objectTabLayout.getTabAt(1).select();
        pass(20);
        assertEquals(List.of("Mathematics", "Reasoning"), texts(screen.subjectListView));
        screen.mainTabLayout.getTabAt(1).select();
        // The second main tab hides the objectives and subjects content while the PDF list fills.
        assertEquals(View.GONE, screen.contentLayout.getVisibility());
        pass(20);
        assertEquals(List.of("Physics", "Maths"), texts(screen.pdfListView));

        SpeedUp notes = openFirstChild(screen, screen.pdfListView);
        await(() -> texts(shown(notes).getView()).containsAll(List.of("Mechanics notes", "Optics notes")));
        // A PDF child leads to notes and a subject child leads to its videos.
        SpeedUp videos = openFirstChild(screen, screen.subjectListView);
        await(() -> texts(shown(videos).getView()).containsAll(List.of("Lecture 1: introduction", "Live: doubt session")));
    }

    @Test
    public void aFailedOrMalformedReplyClosesTheLoading() throws Exception {
        // A 500 reply with an empty body, and then a reply without the expected lists, must each
        // close "Loading...".
        serverAnswers(500, "");
        open("PK1");
        await(() -> !dialogTexts().contains("Loading..."));
        serverAnswers(200, "{\"sub\": \"0\"}");
        open("PK1");
        await(() -> !dialogTexts().contains("Loading..."));
    }

    @Test
    public void unknownPackageShowsEmptyAndOfflineOffersRetry() {
        Course_Package_Class screen = open("NOPE");
        await(() -> screen.emptyLayout.getVisibility() == View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the app treat itself as offline; the saved network is put
        // back before Retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        Course_Package_Class offline = open("PK1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().containsAll(List.of("No Internet", "Kindly connect to internet and retry")));
        shadowOf(cm).setActiveNetworkInfo(network);
        // Retry loads the package again once the network is back, filling the same objectives as
        // an online start.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> texts(offline.objectListView).equals(List.of("Practice sets", "Mock drills")));
    }
}
