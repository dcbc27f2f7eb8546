/*
 * Robolectric tests of the category screen Menu_list and the single-mode list
 * Menu_audio_video_text that its "view more" buttons open, both shown inside a real Main2Activity.
 * The static helpers share one activity field, which open sets (SearchFragnmentTest sets it
 * directly). v, shown, tap, started, text and count all reach the current screen through that
 * field, so a screen must be opened first. tap sends a real down and up touch so the lists' touch
 * listener fires. Media players are Robolectric shadows, so the tests script buffering and load
 * failures through ShadowMediaPlayer and read player state with state().
 */
package com.example.digisoft.myapplication.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.ConnectivityReceiver;
import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.Text;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.util.SD;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class MenuListTest extends AppTestBase {

    /**
     * Every helper below reads this field, and each call to open replaces it. A test that rebuilds
     * the activity must update it, or the helpers act on the old screen.
     */
    static Main2Activity activity;

    /** Shows the fragment in the hub's frame, as Main2Activity does. */
    static Main2Activity open(Fragment fragment) {
        // setup() takes the activity through create, start and resume. commitNow on the next line
        // attaches the fragment's view before returning, so v can find views at once.
        activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_frame, fragment).commitNow();
        return activity;
    }

    /** A view of the screen now shown in the hub's frame. */
    static <T extends View> T v(int id) {
        // Resolves ids in whatever fragment sits in home_frame right now, so the same helpers keep
        // working after a navigation replaces it. requireView throws if that fragment has no view
        // yet.
        return activity.getSupportFragmentManager().findFragmentById(R.id.home_frame).requireView().findViewById(id);
    }

    static Fragment shown(String tag) {
        // Advancing the main looper by 500 ms first lets pending transactions and dialog shows
        // run. A null tag means the fragment in home_frame; any other tag, such as "slideshow",
        // looks the fragment up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return tag == null ? activity.getSupportFragmentManager().findFragmentById(R.id.home_frame)
                : activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A finger tap on a row, which the lists' RecyclerTouchListener turns into onClick. */
    static void tap(int list, int position) {
        RecyclerView rv = v(list);
        // Idling first lets the adapter lay out its rows. findViewByPosition gives null for a row
        // that is not attached, so position must be on screen.
        shadowOf(Looper.getMainLooper()).idle();
        View row = rv.getLayoutManager().findViewByPosition(position);
        // The row's centre in the list's own coordinates, since getX and getY are relative to the
        // parent. A row at y = 200 with height 100 is hit at y = 250.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down, so the pair reads as a tap, not a long press. The
        // idle after it runs the click's transaction or activity start.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(Class<?> screen) {
        // Takes the next intent the shadow activity recorded. If nothing was started, i is null
        // and the following line throws.
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    static String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    static int count(int list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) v(list)).getAdapter();
        // Returns -1 for a list with no adapter, which keeps it apart from an adapter with zero
        // rows.
        return a == null ? -1 : a.getItemCount();
    }

    static ShadowMediaPlayer.State state(Object fragment) {
        // Each of the three screens has its own musicplayer field. Any other object falls into the
        // last branch and fails the cast.
        return shadowOf(fragment instanceof Menu_list ? ((Menu_list) fragment).musicplayer
                : fragment instanceof SearchFragnment ? ((SearchFragnment) fragment).musicplayer
                : ((Menu_audio_video_text) fragment).musicplayer).getState();
    }

    static void assertPlaying(Object fragment, String title) {
        // Preparing happens asynchronously, so this first waits for STARTED and only then checks
        // the player bar: title, visible bar and pause button, and a hidden spinner.
        idleUntil(() -> state(fragment) == ShadowMediaPlayer.State.STARTED, 10000);
        assertEquals(title, text(R.id.txt_song));
        assertEquals(View.VISIBLE, v(R.id.lin_player).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.img_pause).getVisibility());
        assertEquals(View.GONE, v(R.id.pb).getVisibility());
    }

    /**
     * Passes the "category" argument the screen reads, then waits for the pull-to-refresh spinner
     * to stop, which happens on both success and failure of the load.
     */
    Menu_list category(String category) {
        Menu_list menu = new Menu_list();
        Bundle args = new Bundle();
        args.putString("category", category);
        menu.setArguments(args);
        open(menu);
        idleUntil(() -> !((SwipeRefreshLayout) v(R.id.refreshlayout)).isRefreshing(), 10000);
        return menu;
    }

    /** Every track stalls for 200 ms to buffer at 5 s. */
    static void bufferAtFiveSeconds() {
        // The provider answers for every data source. Each track lasts 30 000 ms, is ready without
        // delay, and stalls for 200 ms at 5 000 ms. This lets tests check that the next track
        // starts from 0, not from where the last one buffered.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(30_000, 0);
            info.scheduleBufferUnderrunAtOffset(5_000, 200);
            return info;
        });
    }

    @Test
    public void categoryShowsItsFourSectionsOrNoData() {
        category("Mantra Jaap");
        assertEquals("Mantra Jaap", Main2Activity.toolbarTitle.getText().toString());
        for (int id : new int[]{R.id.card_view1, R.id.card_view2, R.id.card_view3, R.id.card_view4,
                R.id.lin_button1, R.id.lin_button2, R.id.lin_button3, R.id.lin_button4}) {
            assertEquals(View.VISIBLE, v(id).getVisibility());
        }
        assertEquals(View.GONE, v(R.id.lin_nodata).getVisibility());
        // The test server has two videos, two audios, two photos and one text for this category,
        // in the lists for video, audio, photo and text (temple) in that order.
        assertEquals(2, count(R.id.recycler_gods_home));
        assertEquals(2, count(R.id.recycler_gods_home_audio));
        assertEquals(2, count(R.id.recycler_gods_home_photo));
        assertEquals(1, count(R.id.recycler_gods_home_temple));
        // Lays out the text list so its first child row exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView texts = v(R.id.recycler_gods_home_temple);
        assertEquals("Mantra Jaap text", ((TextView) texts.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());

        // Calling category again builds a fresh activity. An unknown category hides every section
        // and shows the no-data panel.
        category("No such category");
        assertEquals(View.VISIBLE, v(R.id.lin_nodata).getVisibility());
        assertEquals(View.GONE, v(R.id.card_view1).getVisibility());
    }

    @Test
    public void failedLoadShowsRetryWhichReloads() {
        // Requests under this base fail, so the screen shows the retry panel instead of the
        // sections.
        SD.common = server.baseUrl() + "unreachable/";
        Menu_list menu = category("Mantra Jaap");
        assertEquals(View.VISIBLE, v(R.id.lin_retry).getVisibility());
        assertEquals(View.GONE, v(R.id.card_view1).getVisibility());

        // The base is restored before the click, so the retry reads SD.common again and this time
        // succeeds.
        SD.common = server.baseUrl();
        v(R.id.btn_retry).performClick();
        idleUntil(() -> v(R.id.card_view1).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, v(R.id.lin_retry).getVisibility());

        // With no active network, onRefresh shows a toast and stops the spinner without loading.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        menu.onRefresh();
        assertEquals("check internet", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) v(R.id.refreshlayout)).isRefreshing());
    }

    @Test
    public void eachKindOfItemOpensOrPlays() {
        Menu_list menu = category("Mantra Jaap");

        // Row 1 is the second video. VideoPlayer gets the youtube id, title, category and id of
        // that row as extras.
        tap(R.id.recycler_gods_home, 1);
        Intent video = started(VideoPlayer.class);
        assertEquals("yt000000811", video.getStringExtra("youtube_id"));
        assertEquals("Mantra Jaap video 2", video.getStringExtra("title"));
        assertEquals("GURU", video.getStringExtra("category"));
        assertEquals("202", video.getStringExtra("id"));

        tap(R.id.recycler_gods_home_temple, 0);
        // Text is started with the intent it received, so its displayed body can be checked.
        Text text = Robolectric.buildActivity(Text.class, started(Text.class)).setup().get();
        assertEquals("Mantra Jaap: read, recite and reflect.\n\nOm shanti.",
                ((TextView) text.findViewById(R.id.txt)).getText().toString().trim());

        tap(R.id.recycler_gods_home_photo, 1);
        // The slideshow dialog opens at the tapped photo's index. It is dismissed so the next tap
        // reaches the list.
        assertEquals(1, ((God_wallpaper_slide) shown("slideshow")).viewPager.getCurrentItem());
        ((God_wallpaper_slide) shown("slideshow")).dismiss();

        tap(R.id.recycler_gods_home_audio, 1);
        assertPlaying(menu, "Mantra Jaap audio 2");
        // mp3 holds the full URL of the playing track, built on SD.common.
        assertEquals(SD.common + "AudioFiles/menu_audio.mp3", menu.mp3);
    }

    @Test
    public void inlinePlayerMovesToTheNextTrackAndObeysItsControls() {
        bufferAtFiveSeconds();
        Menu_list menu = category("Mantra Jaap");
        tap(R.id.recycler_gods_home_audio, 0);
        assertPlaying(menu, "Mantra Jaap audio 1");

        // 31 s of simulated time carries the 30 s track past its end, so completion starts the
        // next row (r_position 1) from the beginning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertPlaying(menu, "Mantra Jaap audio 2");
        assertEquals(1, menu.r_position);
        assertTrue(menu.musicplayer.getCurrentPosition() < 5_000);

        // With two tracks the controls wrap. Forward from audio 2 goes to audio 1, backward from
        // audio 1 goes to audio 2, and backward again goes to audio 1.
        v(R.id.img_forward).performClick();
        assertPlaying(menu, "Mantra Jaap audio 1");
        v(R.id.img_backward).performClick();
        assertPlaying(menu, "Mantra Jaap audio 2");
        v(R.id.img_backward).performClick();
        assertPlaying(menu, "Mantra Jaap audio 1");

        v(R.id.img_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(menu));
        assertEquals(View.VISIBLE, v(R.id.img_play).getVisibility());
        v(R.id.img_play).performClick();
        assertPlaying(menu, "Mantra Jaap audio 1");

        SeekBar seek = v(R.id.seek_bar);
        // The bar maps 0–100 onto the track's length, so 50 seeks to 15 000 of 30 000 ms once
        // tracking stops.
        seek.setProgress(50);
        menu.onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15000, menu.musicplayer.getCurrentPosition());

        // The last track ends and the first one can no longer be loaded: the player stops, no crash.
        v(R.id.img_forward).performClick();
        assertPlaying(menu, "Mantra Jaap audio 2");
        // EMULATE makes calls in a wrong player state behave as a device player would rather than
        // throw. The registered IOException makes the next load of the URL now in mp3 fail when
        // this track ends.
        shadowOf(menu.musicplayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        ShadowMediaPlayer.addException(DataSource.toDataSource(menu.mp3), new IOException("gone"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNotEquals(ShadowMediaPlayer.State.STARTED, state(menu));
    }

    @Test
    public void viewMoreListsOneModeWithTheSameTaps() {
        category("Mantra Jaap");
        // The four view-more buttons open one mode each: video here, audio (fav2), wallpaper
        // (fav3) and text (fav4).
        v(R.id.btn_view_more_fav).performClick();
        assertTrue(shown(null) instanceof Menu_audio_video_text);
        assertEquals("Video", Main2Activity.toolbarTitle.getText().toString());
        assertEquals(2, count(R.id.recycler_view));
        // In video mode only the video list gets an adapter.
        assertNull(((RecyclerView) v(R.id.recycler_view_audio)).getAdapter());
        tap(R.id.recycler_view, 0);
        assertEquals("yt000000810", started(VideoPlayer.class).getStringExtra("youtube_id"));

        // Popping returns to Menu_list, whose view is rebuilt and reloaded, so the test waits for
        // the sections before pressing the next button.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idleUntil(() -> v(R.id.card_view4).getVisibility() == View.VISIBLE, 10000);
        v(R.id.btn_view_more_fav3).performClick();
        shown(null);
        assertEquals("Wallpaper", Main2Activity.toolbarTitle.getText().toString());
        // The wallpaper mode lays its list out as a three-column grid.
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) v(R.id.recycler_view)).getLayoutManager()).getSpanCount());
        tap(R.id.recycler_view, 1);
        assertEquals(1, ((God_wallpaper_slide) shown("slideshow")).viewPager.getCurrentItem());
        ((God_wallpaper_slide) shown("slideshow")).dismiss();

        activity.getSupportFragmentManager().popBackStackImmediate();
        idleUntil(() -> v(R.id.card_view3).getVisibility() == View.VISIBLE, 10000);
        v(R.id.btn_view_more_fav4).performClick();
        shown(null);
        assertEquals(1, count(R.id.recycler_view));
        tap(R.id.recycler_view, 0);
        assertTrue(started(Text.class).getStringExtra("txt").contains("Om shanti."));
    }

    @Test
    public void audioModePlaysAndMovesToTheNextTrack() {
        bufferAtFiveSeconds();
        category("Mantra Jaap");
        v(R.id.btn_view_more_fav2).performClick();
        Fragment audio = shown(null);
        // In audio mode the audio list holds both tracks, and the same auto-advance and wrap rules
        // as the inline player apply.
        assertEquals(2, count(R.id.recycler_view_audio));
        tap(R.id.recycler_view_audio, 0);
        assertPlaying(audio, "Mantra Jaap audio 1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertPlaying(audio, "Mantra Jaap audio 2");
        assertTrue(((Menu_audio_video_text) audio).musicplayer.getCurrentPosition() < 5_000);
        v(R.id.img_forward).performClick();
        assertPlaying(audio, "Mantra Jaap audio 1");
        v(R.id.img_forward).performClick();
        assertPlaying(audio, "Mantra Jaap audio 2");
        // The same failure setup as the inline test: the track that follows cannot load, and the
        // player must end up not STARTED.
        shadowOf(((Menu_audio_video_text) audio).musicplayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        ShadowMediaPlayer.addException(DataSource.toDataSource(((Menu_audio_video_text) audio).mp3), new IOException("gone"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNotEquals(ShadowMediaPlayer.State.STARTED, state(audio));
    }

    @Test
    public void leavingReleasesThePlayersAndStopsTheirTimers() {
        Menu_list menu = category("Mantra Jaap");
        tap(R.id.recycler_gods_home_audio, 0);
        assertPlaying(menu, "Mantra Jaap audio 1");
        // Kept so the test can check that leaving Menu_list released this player; END is the
        // shadow state after release().
        MediaPlayer first = menu.musicplayer;
        v(R.id.btn_view_more_fav2).performClick();
        Menu_audio_video_text audio = (Menu_audio_video_text) shown(null);
        tap(R.id.recycler_view_audio, 1);
        assertPlaying(audio, "Mantra Jaap audio 2");

        // Popping back destroys the audio screen. Both of its updaters must have nothing pending,
        // and Menu_list's first player must be released.
        activity.getSupportFragmentManager().popBackStackImmediate();
        shown(null);
        // A posted Runnable is a message with what 0: no timer is left pending.
        assertFalse(audio.handler.hasMessages(0) || audio.handler_current.hasMessages(0));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        idleUntil(() -> v(R.id.card_view2).getVisibility() == View.VISIBLE, 10000);
        tap(R.id.recycler_gods_home_audio, 1);
        assertPlaying(menu, "Mantra Jaap audio 2");

        // Removing Menu_list must clear both of its handlers and stop it being the connectivity
        // listener.
        activity.getSupportFragmentManager().beginTransaction().remove(menu).commitNow();
        assertFalse(menu.handler.hasMessages(0) || menu.handler_current.hasMessages(0));
        assertNotSame(menu, ConnectivityReceiver.connectivityReceiverListener);
    }
}
