/*
 * Drives the Youtube player and Youtube2: the embedded video URL, the live chat WebView for a live
 * video, and for a course video the list of the course's other videos. Activities started by the
 * app are built from the intents they capture. The list opens a free video in a new player and
 * closes the current one, while a paid one is refused with a dialog. After back, the pending
 * hiding steps must not load another page into the closed player's view.
 */
package com.elrero.hive.speedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The player: the embedded video, its live chat or the list of the course's other videos. */
public class PlayerTest extends SpeedUpCase {

    /** Clicks a list row once the list has laid it out. */
    static void clickRow(RecyclerView list, int position) {
        // Each poll advances the clock 20 ms so the list can lay out the row before the holder is
        // checked.
        await(() -> {
            pass(20);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Youtube play(Intent intent) {
        return Robolectric.buildActivity(Youtube.class, intent).setup().get();
    }

    @Test
    public void courseVideoPlaysWithTheOtherVideosListThatPlaysFreeAndRefusesPaid() {
        AppState.shareCount = 888; // a course package's subject, "s1"
        AppState.shareTitle = "s1";
        // With the subject set above, the start screen lists that subject's videos in
        // video_course.
        SpeedUp activity = startAs("9876543210");
        RecyclerView videos = activity.findViewById(R.id.video_course);
        clickRow(videos, 0);
        Youtube player = play(shadowOf(activity).getNextStartedActivity());
        // A video with no chat flag autoplays and hides the chat view.
        assertEquals("https://www.youtube.com/embed/Lv1Intro001?autoplay=1", shadowOf(player.playerView).getLastLoadedUrl());
        assertEquals(View.GONE, player.chatView.getVisibility());
        // The other-videos list fills asynchronously, so it is polled until both titles are there.
        await(() -> {
            pass(20);
            return texts(player.apiList).equals(List.of("Lecture 1: introduction", "Live: doubt session"));
        });

        clickRow(player.apiList, 1);
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(Youtube.class.getName(), next.getComponent().getClassName());
        // Picking another video starts a new player and finishes this one, so back does not return
        // to the old video.
        assertTrue(player.isFinishing());
        Youtube second = play(next);
        assertEquals("https://www.youtube.com/embed/Lv2Doubt002?autoplay=1", shadowOf(second.playerView).getLastLoadedUrl());

        // A price of "49" makes the first video paid, so picking it must start nothing and show
        // the paid-content message.
        AppState.historyList.get(0).price = "49";
        clickRow(second.apiList, 0);
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals("This is paid content, if you have purchased this video kindly go to `My Purchases`",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void liveVideoShowsItsChatAndBackLeaves() {
        AppState.paymentMethod = "Lv2Doubt002"; // as a live playlist row leaves it
        AppState.paymentDate = "1";
        Youtube player = play(new Intent());
        assertEquals("https://www.youtube.com/embed/Lv2Doubt002?autoplay=1", shadowOf(player.playerView).getLastLoadedUrl());
        // For a live video the chat loads with the same id, and the other-videos list is hidden.
        assertEquals("https://www.youtube.com/live_chat?is_popout=1&v=Lv2Doubt002", shadowOf(player.chatView).getLastLoadedUrl());
        assertEquals(View.GONE, player.apiList.getVisibility());
        WebView view = player.playerView;
        // Two calls schedule two hiding steps, so both are still pending when back is pressed.
        player.scheduleHiding(view); // as each page finish starts the hiding loop
        player.scheduleHiding(view);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        // Ten seconds let every pending step run; the view must still show the video URL it loaded
        // first.
        pass(10000);
        assertEquals("https://www.youtube.com/embed/Lv2Doubt002?autoplay=1", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void playerAloneLoadsTheVideo() {
        AppState.paymentMethod = "Lv1Intro001";
        // Built with no intent, so the video id comes only from AppState.paymentMethod.
        Youtube2 player = Robolectric.buildActivity(Youtube2.class).setup().get();
        assertEquals("https://www.youtube.com/embed/Lv1Intro001?autoplay=1", shadowOf(player.playerView).getLastLoadedUrl());
        WebView view = player.playerView;
        player.scheduleHiding(view);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        // The one pending hiding step runs after back, and no other URL is loaded.
        pass(10000);
        assertEquals("https://www.youtube.com/embed/Lv1Intro001?autoplay=1", shadowOf(view).getLastLoadedUrl());
    }
}
