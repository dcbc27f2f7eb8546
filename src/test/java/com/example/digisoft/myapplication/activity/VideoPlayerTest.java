/*
 * Robolectric tests of the video player. They cover the like button, which needs a sign-in, and
 * tapping a suggestion. They also check that the watched time is posted on a switch or on leaving,
 * that ended videos move on through the suggestions, and the pause, seek, play and description
 * controls. Simulated time is advanced by idling the main looper, which runs the player's handler
 * timers. The pending helper counts the messages each handler has queued, so the tests can check
 * that only one timer runs and that destroy removes all of them.
 */
package com.example.digisoft.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.ConnectivityReceiver;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.util.SD;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class VideoPlayerTest extends AppTestBase {

    /** Opens the player on one of Shri Ganesh's videos (ids 101-104) as the lists do. */
    private static ActivityController<VideoPlayer> open(int id) {
        // The extras match what the lists send: an id, the youtube id made by appending it to
        // "yt000000", a title, an HTML description and the category GOD.
        Intent intent = new Intent(context(), VideoPlayer.class).putExtra("id", String.valueOf(id))
                .putExtra("youtube_id", "yt000000" + id).putExtra("title", "Video " + id)
                .putExtra("desc", "<p>About video " + id + "</p>").putExtra("category", "GOD");
        ActivityController<VideoPlayer> c = Robolectric.buildActivity(VideoPlayer.class, intent).setup();
        RecyclerView list = c.get().findViewById(R.id.recyclerView1);
        // The player counts as ready once the suggestion list has an adapter and the progress view
        // is gone.
        idleUntil(() -> list.getAdapter() != null && c.get().findViewById(R.id.progress).getVisibility() == View.GONE, 10000);
        return c;
    }

    private static void play(int seconds) {
        // idleFor moves Robolectric's clock forward and runs every delayed message that comes due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String title(VideoPlayer a) {
        return ((TextView) a.findViewById(R.id.txt_title)).getText().toString();
    }

    /** Runs pending on the main looper for the handler: one per timer chain. */
    private static int pending(Handler h) {
        int n = 0;
        // Walks the queue's private linked list of messages, starting at mMessages and following
        // next, and counts those addressed to h.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getTarget() == h) n++;
        }
        return n;
    }

    private static int heart(VideoPlayer a) {
        // Compares hearts by the background's source resource, which Robolectric's shadow records.
        return shadowOf(a.findViewById(R.id.like).getBackground()).getCreatedFromResId();
    }

    @Test
    public void likeAsksForSignInThenFlipsTheHeart() {
        VideoPlayer a = open(101).get();
        View like = a.findViewById(R.id.like);
        assertEquals(R.drawable.heart, heart(a));
        like.performClick();
        assertEquals(LoginTask.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        signIn("player-like@test.example");
        like.performClick();
        idleUntil(() -> "You liked this video".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(R.drawable.heart_fill, heart(a));
        like.performClick();
        idleUntil(() -> "You unlike this video".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(R.drawable.heart, heart(a));
    }

    @Test
    public void tappedSuggestionPlaysAndTheWatchedTimeIsPosted() {
        VideoPlayer a = open(102).get();
        // Twelve seconds pass before the tap, so the post for 102 must carry at least 12 000, the
        // 12 seconds in milliseconds, as the second value returned by plays; the first value is
        // the number of posts.
        play(12);
        ContentScreensTest.tapRow(a.findViewById(R.id.recyclerView1), 1);
        assertEquals(VideoPlayer.suggestive_list.get(1).getVid_title(), title(a));
        assertEquals("Ganesh Mantra 3", title(a));
        idleUntil(() -> server.plays("GOD", "102")[0] == 1, 10000);
        assertTrue(server.plays("GOD", "102")[1] >= 12_000);
    }

    @Test
    public void leavingPostsTheWatchedTime() {
        ActivityController<VideoPlayer> c = open(103);
        play(15);
        // Pausing and stopping the screen must post the 15 seconds watched, with no switch to
        // another video.
        c.pause().stop();
        idleUntil(() -> server.plays("GOD", "103")[0] == 1, 10000);
        assertTrue(server.plays("GOD", "103")[1] >= 15_000);
    }

    @Test
    public void endedVideoMovesOnThroughTheSuggestionsAndLikeFollows() throws Exception {
        ActivityController<VideoPlayer> c = open(104);
        VideoPlayer a = c.get();
        // 61 seconds passes the end of the 60-second video, so the player moves to the next
        // suggestion; a second 61 seconds moves it on again.
        play(61);
        assertEquals("Ganesh Aarti 1", title(a));
        play(61);
        assertEquals("Ganesh Aarti 2", title(a));
        assertEquals(1, pending(a.handler_current_time)); // one timer, however many videos started

        signIn("player-next@test.example");
        a.findViewById(R.id.like).performClick();
        idleUntil(() -> "You liked this video".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The like must be recorded for the video now playing, yt000000102, and not for the opened
        // 104, so the test reads that video's state back from the server for the signed-in email.
        try (InputStream in = new URL(SD.common + "API/bd_video_suggest_API.php?action=PlayerContent"
                + "&vidTitle=yt000000102&email=player-next@test.example").openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("\"UserVideoLike\":\"1\""));
        }
        assertEquals(4, volleyDispatchers());
        c.pause().stop().destroy();
        // After destroy, neither handler may have messages queued and the activity must no longer
        // be the connectivity listener.
        assertEquals(0, pending(a.handler) + pending(a.handler_current_time));
        assertNotSame(a, ConnectivityReceiver.connectivityReceiverListener);
    }

    @Test
    public void pauseSeekPlayAndExpandTheDescription() {
        VideoPlayer a = open(101).get();
        View playButton = a.findViewById(R.id.play_video), pauseButton = a.findViewById(R.id.pause_video);
        SeekBar seek = a.findViewById(R.id.video_seekbar);
        pauseButton.performClick();
        // Progress 50 of 100 is 30 s of the 60-second video. The 6 s played add 10 to give 60,
        // while the 6 s spent paused add nothing.
        seek.setProgress(50);
        // setProgress does not fire onStopTrackingTouch, so the callback is called directly to
        // make the screen seek.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        playButton.performClick();
        assertEquals(View.VISIBLE, pauseButton.getVisibility());
        play(6);
        pauseButton.performClick();
        assertEquals(View.VISIBLE, playButton.getVisibility());
        play(6);
        playButton.performClick();
        assertEquals(60, seek.getProgress()); // 30 s + 6 s played of 60 s

        TextView desc = a.findViewById(R.id.txt_desc);
        // Each tap toggles the description between unlimited lines and two lines.
        a.findViewById(R.id.image_more_about).performClick();
        assertEquals(Integer.MAX_VALUE, desc.getMaxLines());
        a.findViewById(R.id.image_more_about).performClick();
        assertEquals(2, desc.getMaxLines());
    }
}
