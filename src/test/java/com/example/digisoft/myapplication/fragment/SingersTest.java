/*
 * Tests the singers list Singers and a singer's page SingersData, whose ViewPager holds six tabs
 * as child fragments: home, video, audio, events, wallpaper and about. Each test gets a fresh
 * Main2Activity from @Before, and show swaps fragments into home_frame. find locates a tab by
 * class among the page's child fragments after idling, and tab first moves the pager there. Lists
 * load from the test server and are awaited with idleUntil. Several tests also read static state:
 * parsed lists in JsonparseSingers and Json_singer_audio, and the adapters' shared players.
 */
package com.example.digisoft.myapplication.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.ConnectivityReceiver;
import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.Event;
import com.example.digisoft.myapplication.activity.LoginTask;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.adapter.Adapter_singer_callertune;
import com.example.digisoft.myapplication.adapter.Adapter_singer_ringtone;
import com.example.digisoft.myapplication.model.Model_singer_audio;
import com.example.digisoft.myapplication.util.Json_singer_audio;
import com.example.digisoft.myapplication.util.JsonparseSingers;
import com.example.digisoft.myapplication.util.SD;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class SingersTest extends AppTestBase {
    /**
     * Kept so tests can drive the host's lifecycle, as the pause and resume calls do.
     */
    private ActivityController<Main2Activity> controller;
    private Main2Activity activity;

    @Before
    public void host() {
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        activity = controller.get();
    }

    private <T extends Fragment> T show(T fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_frame, fragment).commitNow();
        return fragment;
    }

    /** A singer's page as the search screen opens it. */
    private SingersData page(String id, String name) {
        // The same three arguments the search screen passes: singer id, display name and "item".
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("name", name);
        args.putString("item", "1");
        SingersData data = new SingersData();
        data.setArguments(args);
        return show(data);
    }

    private static <T extends Fragment> T tab(SingersData data, int position, Class<T> type) {
        data.viewpager_singer.setCurrentItem(position, false); // a smooth scroll never ends without drawing
        return find(data, type);
    }

    private static <T extends Fragment> T find(SingersData data, Class<T> type) {
        shadowOf(getMainLooper()).idle();
        // Fails with the class name when the pager has not created that tab.
        for (Fragment f : data.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    private static int rows(RecyclerView list) {
        // Counts 0 when the list has no adapter yet, so it can be polled before loading ends.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first because findViewHolderForAdapterPosition gives null for rows not laid out.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap at the row, as the lists' RecyclerTouchListener sees it. */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // 50 ms between down and up still counts as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Applies an order from a tab's sort dialog. */
    private static void sort(View filter, int option) {
        // The filter opens an AlertDialog. option is a radio button id in it, and the positive
        // button applies the chosen order.
        filter.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listLoadsAndItsNextPageAppendsWithFullImageUrls() {
        // Set before every Singers screen in these tests, since a static value outlives a single
        // test.
        Singers.singer_first = true;
        Singers singers = show(new Singers());
        RecyclerView list = singers.recycler_view_singers;
        idleUntil(() -> rows(list) == 10, 10000);

        // Scrolling to row 9, the last of the first ten, asks for the next page. 3 s lets the
        // smooth scroll finish, and the server's second page adds one singer, making 11.
        list.smoothScrollToPosition(9);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> rows(list) == 11, 10000);
        assertEquals("Nandini Rao", JsonparseSingers.singers_list.get(10).getSingerName());
        // The server's relative image paths are stored with SD.common prepended.
        assertEquals(SD.common + "Thumbnails/singer.png", JsonparseSingers.singers_list.get(10).getThumb());
        assertEquals(SD.common + "Thumbnails/singer_banner.png", JsonparseSingers.singers_list.get(10).getImage_banner());
        assertEquals(View.GONE, singers.progressbar.getVisibility());
        assertEquals(4, volleyDispatchers());
    }

    @Test
    public void failedFirstLoadOffersRetryThatLoadsTheList() {
        String server = SD.common;
        // Nothing at this address serves the API, so the first load fails and only the retry panel
        // shows.
        SD.common = "http://127.0.0.1:9/bhaktiapp/";
        Singers.singer_first = true;
        Singers singers = show(new Singers());
        idleUntil(() -> singers.lin_retry.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, singers.lin_main.getVisibility());

        SD.common = server;
        // SD.common is restored first, so the retry loads the full first page of ten.
        singers.btn_retry.performClick();
        idleUntil(() -> rows(singers.recycler_view_singers) == 10, 10000);
        assertEquals(View.VISIBLE, singers.lin_main.getVisibility());
        assertEquals(View.GONE, singers.lin_retry.getVisibility());
    }

    @Test
    public void rowOpensTheSingersPage() {
        Singers.singer_first = true;
        Singers singers = show(new Singers());
        idleUntil(() -> rows(singers.recycler_view_singers) == 10, 10000);

        // Row 1 opens the page for singer 32 and pushes one back stack entry, so Back returns to
        // the list.
        row(singers.recycler_view_singers, 1).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.home_frame);
        assertTrue(shown instanceof SingersData);
        assertEquals("32", SingersData.singer_id);
        assertEquals("Arun Bhave", Main2Activity.toolbarTitle.getText().toString());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void eachTabLoads() {
        SingersData data = page("31", "Meera Sharan");
        // Home shows two events, three videos, two audios and two photos for this singer.
        SingersHome home = tab(data, 0, SingersHome.class);
        idleUntil(() -> rows(home.recycler_gurus_home_event) == 2, 10000);
        assertEquals(3, rows(home.recycler_view_gurus_home_video));
        assertEquals(2, rows(home.recycler_gurus_home_audio));
        assertEquals(2, rows(home.recycler_gurus_home_photo));
        assertEquals(View.VISIBLE, home.lin_button3.getVisibility());
        tap(home.recycler_gurus_home_photo, 1);
        // The slideshow is added to the page's child fragment manager, not the activity's.
        assertNotNull(data.getChildFragmentManager().findFragmentByTag("slideshow"));

        // The view-more buttons move the pager: fav to video (1), fav2 to audio (2), fav4 to
        // events (3) and fav3 to wallpaper (4); about is tab 5.
        home.btn_view_more_fav.performClick();
        assertEquals(1, data.viewpager_singer.getCurrentItem());
        SingersVideo video = find(data, SingersVideo.class);
        idleUntil(() -> rows(video.recycler_view_singers_video) == 1, 10000);
        home.btn_view_more_fav2.performClick();
        assertEquals(2, data.viewpager_singer.getCurrentItem());
        SingersAudio audio = find(data, SingersAudio.class);
        idleUntil(() -> rows(audio.recycler_view_singers_home) == 2, 10000);
        home.btn_view_more_fav4.performClick();
        assertEquals(3, data.viewpager_singer.getCurrentItem());
        SingersEvent event = find(data, SingersEvent.class);
        idleUntil(() -> rows(event.recycler_view) == 2, 10000);
        home.btn_view_more_fav3.performClick();
        assertEquals(4, data.viewpager_singer.getCurrentItem());
        SingersWallpaper wallpaper = find(data, SingersWallpaper.class);
        idleUntil(() -> rows(wallpaper.recycler_view_guru_wallpaper) == 2, 10000);
        SingersAboutUs about = tab(data, 5, SingersAboutUs.class);
        idleUntil(() -> about.txt_total_video.getText().toString().equals("3"), 10000);
        assertEquals("Meera Sharan", about.txt_name.getText().toString());
        assertTrue(about.text_about.getText().toString().contains("shares devotion"));

        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The spinner is turned on by hand to stand for a user's pull. An offline onRefresh must
        // turn it off again.
        about.refreshlayout.setRefreshing(true); // a pull while offline
        about.onRefresh();
        assertFalse(about.refreshlayout.isRefreshing());
    }

    @Test
    public void followNeedsSignInThenFlipsOnHomeAndAbout() {
        SingersData data = page("33", "Kavita Raghav");
        SingersHome home = tab(data, 0, SingersHome.class);
        idleUntil(() -> rows(home.recycler_view_gurus_home_video) > 0, 10000);
        // Without a signed-in user, following starts LoginTask instead.
        home.imageView4.performClick();
        assertEquals(LoginTask.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("follow-singer@test.example");
        home.imageView4.performClick();
        idleUntil(() -> home.imageView4.getText().toString().equals("Following"), 10000);
        assertTrue(home.imageView4.isEnabled());
        String server = SD.common;
        // With the API unreachable the button is disabled during the request, then re-enabled with
        // a toast when it fails.
        SD.common = "http://127.0.0.1:9/bhaktiapp/";
        home.imageView4.performClick();
        idleUntil(() -> home.imageView4.isEnabled(), 10000);
        assertEquals("Try Again Or Check Network", ShadowToast.getTextOfLatestToast());
        SD.common = server;
        home.imageView5.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends in a link carrying the name with spaces as "+", the singer id and
        // m=sn.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share?Kavita+Raghav&i=33&m=sn"));

        SingersAboutUs about = tab(data, 5, SingersAboutUs.class);
        idleUntil(() -> about.txt_follower.getText().length() > 0, 10000);
        assertEquals("Following", about.follow.getText().toString());
        String followers = about.txt_follower.getText().toString();
        about.follow.performClick();
        idleUntil(() -> about.follow.getText().toString().equals("Follow"), 10000);
        // Unfollowing drops the shown follower count by one, e.g. 5 becomes 4, and sets the static
        // SingersHome.subcount to "0".
        assertEquals(Integer.parseInt(followers) - 1, Integer.parseInt(about.txt_follower.getText().toString()));
        assertEquals("0", SingersHome.subcount);

        SD.common = "http://127.0.0.1:9/bhaktiapp/";
        // A failed follow leaves the label at "Follow" and re-enables the button.
        about.follow.performClick();
        idleUntil(() -> about.follow.isEnabled(), 10000);
        assertEquals("Try Again Or Check Network", ShadowToast.getTextOfLatestToast());
        assertEquals("Follow", about.follow.getText().toString());
    }

    @Test
    public void videoTabsShowTheirListsSortAndPlay() {
        SingersData data = page("41", "Nandini Rao");
        SingersVideo video = tab(data, 1, SingersVideo.class);
        idleUntil(() -> rows(video.recycler_view_singers_video) == 2, 10000);
        assertEquals(View.GONE, video.txt_no_data.getVisibility());
        // This singer has no gatha videos, so that filter shows the no-data text. Kirtan has
        // videos and shows its own list.
        video.btn_gatha.performClick();
        assertEquals(View.VISIBLE, video.txt_no_data.getVisibility());
        video.btn_kirtan.performClick();
        assertEquals(View.GONE, video.txt_no_data.getVisibility());
        assertEquals(View.VISIBLE, video.recycler_view_singers_kirtan.getVisibility());

        controller.pause().resume(); // the sort still applies to the kirtan list on screen
        // After sorting by oldest, row 0 of the kirtan list is the video yt000004103, opened with
        // category "SINGER".
        sort(video.img_filter, R.id.radio_old);
        tap(video.recycler_view_singers_kirtan, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("yt000004103", play.getStringExtra("youtube_id"));
        assertEquals("SINGER", play.getStringExtra("category"));

        // The page keeps the lists when the tab's view is made again.
        tab(data, 4, SingersWallpaper.class);
        SingersVideo again = tab(data, 1, SingersVideo.class);
        assertEquals(2, rows(again.recycler_view_singers_video));
        assertEquals(View.GONE, again.txt_no_data.getVisibility());
    }

    @Test
    public void audioPlaysMovesOnAndResumesWhenTheNetworkReturns() {
        SingersData data = page("34", "Ravindra Joshi");
        SingersHome home = find(data, SingersHome.class);
        idleUntil(() -> rows(home.recycler_gurus_home_audio) == 2, 10000);
        tap(home.recycler_gurus_home_audio, 0);
        // Each control starts a new prepare, so the test waits for playback before checking the
        // title.
        idleUntil(() -> home.musicplayer.isPlaying(), 10000);
        home.img_forward.performClick();
        idleUntil(() -> home.musicplayer.isPlaying(), 10000);
        assertEquals("Ravindra bhajan 2", home.txt_song.getText().toString());
        home.img_backward.performClick();
        idleUntil(() -> home.musicplayer.isPlaying(), 10000);
        assertEquals("Ravindra bhajan 1", home.txt_song.getText().toString());
        home.img_forward.performClick();
        // A load error must hide the spinner and offer play again.
        shadowOf(home.musicplayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0); // the track fails to load
        assertEquals(View.GONE, home.pb.getVisibility());
        assertEquals(View.VISIBLE, home.img_play.getVisibility());

        SingersAudio audio = tab(data, 2, SingersAudio.class);
        idleUntil(() -> rows(audio.recycler_view_singers_home) == 2, 10000);
        tap(audio.recycler_view_singers_home, 0);
        idleUntil(() -> audio.musicplayer.isPlaying(), 10000);
        assertEquals("Ravindra bhajan 1", audio.txt_song.getText().toString());
        assertEquals(View.VISIBLE, audio.lin_player.getVisibility());

        // 5 s plus 26 s of simulated time, with a buffering start and end in between, carries the
        // track to its end so the next one plays.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowOf(audio.musicplayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        shadowOf(audio.musicplayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(26));
        assertEquals("Ravindra bhajan 2", audio.txt_song.getText().toString());
        assertTrue(audio.musicplayer.isPlaying());
        assertTrue(audio.musicplayer.getCurrentPosition() < 5000); // from the start, not where the last one buffered
        audio.img_forward.performClick();
        idleUntil(() -> audio.musicplayer.isPlaying(), 10000);
        assertEquals("Ravindra bhajan 1", audio.txt_song.getText().toString());

        // A connectivity broadcast reaches the page's listener, which shows "Network connected"
        // and resumes playback.
        context().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> "Network connected".equals(ShadowToast.getTextOfLatestToast()), 10000);
        idleUntil(() -> audio.musicplayer.isPlaying(), 10000);
        shadowOf(audio.musicplayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.GONE, audio.pb.getVisibility());
        assertEquals(View.VISIBLE, audio.img_play.getVisibility());

        // The last track ends and the first can no longer be loaded: neither player is misused.
        home.img_forward.performClick();
        audio.img_forward.performClick();
        idleUntil(() -> home.musicplayer.isPlaying() && audio.musicplayer.isPlaying(), 10000);
        ShadowMediaPlayer.addException(DataSource.toDataSource(Json_singer_audio.singers_audio.get(0).getAudio_file()), new IOException("gone"));
        for (MediaPlayer player : new MediaPlayer[] {home.musicplayer, audio.musicplayer}) {
            // ASSERT throws on any call in a wrong player state while completion is handled.
            // SILENT afterwards keeps later teardown from throwing.
            shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            shadowOf(player).invokeCompletionListener();
            shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT);
        }

        // Once the page is gone its updaters stop and a network change no longer reaches it.
        show(new Fragment());
        assertFalse(home.handler.hasMessages(0) || home.handler_current.hasMessages(0));
        assertFalse(audio.handler.hasMessages(0));
        assertFalse(audio.handler_current.hasMessages(0));
        assertNotSame(audio, ConnectivityReceiver.connectivityReceiverListener);
        // A broadcast after removal must run without reaching the destroyed tab.
        context().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tunePreviewsPlayOnTheirOwnTabAndCallerTunesDial() {
        SingersData data = page("35", "Sunanda Iyer");
        SingersAudio audio = tab(data, 2, SingersAudio.class);
        idleUntil(() -> rows(audio.recycler_view_singers_home) == 2, 10000);

        // The ringtone list's preview uses a player static to Adapter_singer_ringtone. Switching
        // to caller tunes must stop it.
        audio.btn_ringtine.performClick();
        row(audio.recycler_view_singers_ringtone, 0).findViewById(R.id.img_play).performClick();
        idleUntil(() -> Adapter_singer_ringtone.player.isPlaying(), 10000);

        audio.btn_call_tune.performClick();
        assertFalse(Adapter_singer_ringtone.player.isPlaying());
        controller.pause().resume(); // the sort still applies to the caller tunes on screen
        sort(audio.img_filter, R.id.radio_old);
        assertEquals("Sunanda bhajan 1", Json_singer_audio.singers_audio.get(0).getTitle());
        View tune = row(audio.recycler_view_singers_callertune, 0);
        tune.findViewById(R.id.img_play).performClick();
        // Another tune list binds its first row while the clip loads.
        Model_singer_audio clip = new Model_singer_audio();
        clip.setAudio_file(SD.common + "AudioFiles/other.mp3");
        clip.setAirtel("*678*1#");
        ArrayList<Model_singer_audio> clips = new ArrayList<>();
        clips.add(clip);
        Adapter_singer_callertune other = new Adapter_singer_callertune(activity, clips);
        Adapter_singer_callertune.MyViewHolder held = other.createViewHolder(audio.recycler_view_singers_ringtone, 0);
        other.bindViewHolder(held, 0);
        idleUntil(() -> Adapter_singer_callertune.player.isPlaying(), 10000);
        // Once the shared player is playing, the first row's spinner is hidden and its play icon
        // is visible.
        assertEquals(View.GONE, tune.findViewById(R.id.songProgress).getVisibility());
        assertEquals(View.VISIBLE, tune.findViewById(R.id.img_play).getVisibility());
        // Its row plays its own clip rather than pausing this one.
        held.itemView.findViewById(R.id.img_play).performClick();
        idleUntil(() -> Adapter_singer_callertune.player.isPlaying(), 10000);
        // The data source confirms the other row loaded its own clip rather than toggling the one
        // already playing.
        assertEquals(DataSource.toDataSource(clip.getAudio_file()), shadowOf(Adapter_singer_callertune.player).getDataSource());
        held.itemView.findViewById(R.id.img_callertune).performClick(); // only its operator is offered
        // The clip has only an Airtel code, so the dialog hides the Idea option.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.lin_idea_main).getVisibility());

        // A negative preparation delay means prepare never completes, so the spinner stays up
        // until the error arrives.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, -1)); // never loads
        tune.findViewById(R.id.img_play).performClick();
        assertEquals(View.VISIBLE, tune.findViewById(R.id.songProgress).getVisibility());
        shadowOf(Adapter_singer_callertune.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.GONE, tune.findViewById(R.id.songProgress).getVisibility());
        assertEquals(View.VISIBLE, tune.findViewById(R.id.img_play).getVisibility());
        assertEquals("Try Again Or Check Network", ShadowToast.getTextOfLatestToast());
        tune.findViewById(R.id.img_callertune).performClick();
        // Choosing Airtel opens the dialer with the row's USSD code as the number.
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_airtel).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("*678*35#", dial.getData().getSchemeSpecificPart());

        // Switching to the bhajan list must stop the caller tune preview.
        audio.btn_bhajan.performClick();
        assertFalse(Adapter_singer_callertune.player.isPlaying());
    }

    @Test
    public void audioTabWithoutFullTracksSorts() {
        SingersData data = page("40", "Gopal Verma");
        SingersAudio audio = tab(data, 2, SingersAudio.class);
        // This singer has no full tracks, so the no-data panel shows. Sorting must keep it shown.
        idleUntil(() -> audio.lin_nodata.getVisibility() == View.VISIBLE, 10000);
        sort(audio.img_filter, R.id.radio_alphabet);
        assertEquals(View.VISIBLE, audio.lin_nodata.getVisibility());
    }

    @Test
    public void singerEventsOpenEvent() {
        SingersData data = page("36", "Harish Tandon");
        SingersHome home = tab(data, 0, SingersHome.class);
        idleUntil(() -> rows(home.recycler_gurus_home_event) == 2, 10000);
        // Home's event row 1 opens Event with that event's id, 362.
        tap(home.recycler_gurus_home_event, 1);
        Intent fromHome = shadowOf(activity).getNextStartedActivity();
        assertEquals(Event.class.getName(), fromHome.getComponent().getClassName());
        assertEquals("362", fromHome.getStringExtra("guru_id"));

        SingersEvent events = tab(data, 3, SingersEvent.class);
        idleUntil(() -> rows(events.recycler_view) == 2, 10000);
        tap(events.recycler_view, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Event.class.getName(), open.getComponent().getClassName());
        // The events tab passes id 361, category "singer" and the banner's full URL built on
        // SD.common.
        assertEquals("361", open.getStringExtra("guru_id"));
        assertEquals("singer", open.getStringExtra("category"));
        assertEquals(SD.common + "event_img/event.png", open.getStringExtra("banner"));
    }
}
