/*
 * Drives the gurus list and one guru's page inside a Robolectric Main2Activity. show commits a
 * fragment into home_frame on a freshly set-up activity; openGuru does this for GurusData with an
 * id, a "Guru <id>" name and "1" as item. tab flips the static Main2Activity.viewpager12 and
 * advances the clock 100 ms, page finds a tab by the tag the pager adapter gives it, and loaded
 * waits for an exact row count. Tests check network results, sorting, follow, media players and
 * connectivity through this path, and reset static state they share, such as SD.common and
 * Gurus.guru_first.
 */
package com.example.digisoft.myapplication.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.ConnectivityReceiver;
import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.Event;
import com.example.digisoft.myapplication.activity.LoginTask;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.adapter.Adapter_guru_callertune;
import com.example.digisoft.myapplication.adapter.Adapter_guru_ringtone;
import com.example.digisoft.myapplication.model.Model_singer_audio;
import com.example.digisoft.myapplication.util.JsonParseGurus_Event;
import com.example.digisoft.myapplication.util.JsonparseGuru_home;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.myapplication.util.json_guru_audio;
import com.example.digisoft.myapplication.util.jsonparseGuru_video;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class GurusTest extends AppTestBase {

    /**
     * Each show replaces both fields; controller lets tests pause and resume, and activity
     * supplies the started intents.
     */
    private ActivityController<Main2Activity> controller;
    private Main2Activity activity;

    private Main2Activity show(Fragment fragment) {
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        activity = controller.get();
        // commitNow attaches the fragment at once, so its views and child pager exist when the
        // tests go on.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_frame, fragment).commitNow();
        return activity;
    }

    private GurusData openGuru(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("name", "Guru " + id);
        args.putString("item", "1");
        GurusData data = new GurusData();
        data.setArguments(args);
        show(data);
        return data;
    }

    /** Shows tab {@code position} of the open guru page and returns its view once laid out. */
    private View tab(GurusData data, int position) {
        // smoothScroll false switches tabs without an animation, so the short frames step is
        // enough to build the tab.
        Main2Activity.viewpager12.setCurrentItem(position, false);
        frames();
        // Returns null and throws here if the pager has not created the fragment at that position.
        return page(data, position).getView();
    }

    private static Fragment page(GurusData data, int position) {
        // Pages of a FragmentPagerAdapter are tagged "android:switcher:" with the pager id and the
        // position, so position 2 finds "android:switcher:<id>:2"; a page never created, or
        // already dropped, gives null.
        return data.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_singer + ":" + position);
    }

    private static void frames() {
        // Advancing 100 ms runs posted work and anything delayed up to 100 ms, such as layout
        // passes and short view delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static RecyclerView loaded(View root, int id, int rows) {
        RecyclerView rv = root.findViewById(id);
        // Waits for this exact count, not just for some rows, so loaded can also check a page
        // appended later, 10 rows becoming 11.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows, 10000);
        // Frames after the count let the list lay out, so findViewHolderForAdapterPosition finds
        // holders for the new rows.
        frames();
        return rv;
    }

    /** A tap on a row as the RecyclerTouchListener sees it. */
    private static void tap(RecyclerView rv, int position) {
        // Depends on loaded having laid the list out; a row that is not laid out has no holder and
        // fails with a NullPointerException.
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // No idle follows; started() can read the intent right away, and tests that need posted
        // work run frames themselves.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Applies an order from a tab's sort dialog. */
    private static void sort(View filter, int option) {
        filter.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The frames let the list redraw in the new order before the test reads it.
        frames();
    }

    /** The first row of another tune list, bound while this one's clip loads; its clip is other.mp3. */
    private static <H extends RecyclerView.ViewHolder> View otherRow(RecyclerView.Adapter<H> other, RecyclerView parent) {
        // A second adapter instance builds and binds its first row inside the on-screen list
        // without adding it there, so the test can press that row's play button while the first
        // clip is still loading.
        H held = other.createViewHolder(parent, 0);
        other.bindViewHolder(held, 0);
        return held.itemView;
    }

    private static ArrayList<Model_singer_audio> otherClips() {
        Model_singer_audio clip = new Model_singer_audio();
        // A source that differs from every server clip, so a switch of the shared player to it is
        // plain in getDataSource.
        clip.setAudio_file(SD.common + "AudioFiles/other.mp3");
        ArrayList<Model_singer_audio> clips = new ArrayList<>();
        clips.add(clip);
        return clips;
    }

    @Test
    public void listLoadsAndAppendsTheNextPageAtTheEnd() {
        // guru_first is a static flag that outlives the previous test's activity, so each list
        // test sets it before showing Gurus.
        Gurus.guru_first = true;
        show(new Gurus());
        RecyclerView rv = loaded(activity.findViewById(R.id.home_frame), R.id.recycler_view_singers, 10);

        // Row 9 is the last of the first page of 10; a 1-pixel scroll then fires the scroll
        // listener that asks for the next page, which adds one row to make 11.
        rv.scrollToPosition(9);
        frames();
        rv.smoothScrollBy(0, 1);
        loaded(activity.findViewById(R.id.home_frame), R.id.recycler_view_singers, 11);
    }

    @Test
    public void aFailedFirstLoadShowsRetryWhichLoadsTheList() {
        Gurus.guru_first = true;
        String server = SD.common;
        // Nothing listens on port 1, so the first load fails and only the retry view is shown.
        SD.common = "http://127.0.0.1:1/bhaktiapp/";
        show(new Gurus());
        View retry = activity.findViewById(R.id.lin_retry);
        idleUntil(() -> retry.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, activity.findViewById(R.id.refreshlayout).getVisibility());

        SD.common = server;
        // With the real server back, retry loads the 10 rows and hides the retry view again.
        activity.findViewById(R.id.btn_retry).performClick();
        loaded(activity.findViewById(R.id.home_frame), R.id.recycler_view_singers, 10);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void aRowOpensTheGuruPage() {
        Gurus.guru_first = true;
        show(new Gurus());
        RecyclerView rv = loaded(activity.findViewById(R.id.home_frame), R.id.recycler_view_singers, 10);

        // performClick on the row's own view, not a touch sequence, because the list rows here
        // answer clicks directly.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        frames();

        Fragment open = activity.getSupportFragmentManager().findFragmentById(R.id.home_frame);
        assertTrue(open instanceof GurusData);
        // Row 1 is guru "12"; its id goes to the static GurusData.guru_id and its name into the
        // toolbar.
        assertEquals("12", GurusData.guru_id);
        assertEquals("Swami Kavindra Giri", Main2Activity.toolbarTitle.getText().toString());
    }

    @Test
    public void eachTabLoads() {
        GurusData data = openGuru("11");
        View home = tab(data, 0);
        // The home tab's player is kept before leaving the tab, so the test can see later that it
        // was released.
        MediaPlayer homePlayer = ((GurusHome) page(data, 0)).musicplayer;
        loaded(home, R.id.recycler_gods_home, 3);
        loaded(home, R.id.recycler_gods_home_photo, 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_live).getVisibility());
        home.findViewById(R.id.btn_view_more_fav2).performClick();
        // The home tab's "view more" for its second section moves the pager to index 2, the audio
        // tab.
        assertEquals(2, Main2Activity.viewpager12.getCurrentItem());

        // Expected rows per tab for guru 11: one video, two tracks, two events and two wallpapers.
        loaded(tab(data, 1), R.id.recycler_view_singers_home, 1);
        loaded(tab(data, 2), R.id.recycler_view_singers_home, 2);
        loaded(tab(data, 3), R.id.recycler_view, 2);
        loaded(tab(data, 4), R.id.recycler_view_gurus_wallpaper, 2);

        View about = tab(data, 5);
        TextView followers = about.findViewById(R.id.txt_follower);
        // Follower text appears only once the About data has loaded, and the checks below need it.
        idleUntil(() -> followers.getText().length() > 0, 10000);
        assertTrue(((TextView) about.findViewById(R.id.text_about)).getText().toString().contains("satsang"));
        assertEquals(View.VISIBLE, about.findViewById(R.id.lin_web_link).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.lin_twitter).getVisibility());

        // The rebuilt home view lets go of the player of the one before; every load shares a queue.
        tab(data, 0);
        // END is the shadow's state after release(), so coming back to the home tab released the
        // player of the view before it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(homePlayer).getState());
        assertEquals(4, volleyDispatchers());
    }

    /** A body that is not JSON still stops the home tab's refresh spinner. */
    @Test
    public void aHomeBodyThatIsNotJsonStopsTheSpinner() {
        // The list reference is recorded so that the wait below can tell when a parse has replaced
        // it.
        Object before = JsonparseGuru_home.list_live_guru;
        // Every path appended after "?" becomes a query string, so each request the page sends
        // gets the image bytes back and not JSON.
        SD.common = server.baseUrl() + "Thumbnails/guru.png?";
        SwipeRefreshLayout refresh = tab(openGuru("11"), 0).findViewById(R.id.refreshlayout);
        idleUntil(() -> JsonparseGuru_home.list_live_guru != before && !refresh.isRefreshing(), 10000);
    }

    @Test
    public void homeSectionsOpenLiveVideoPhotosAndEvents() {
        GurusData data = openGuru("11");
        View home = tab(data, 0);
        RecyclerView events = loaded(home, R.id.recycler_gods_home_temple, 2);

        home.findViewById(R.id.txt_live).performClick();
        Intent live = started();
        assertEquals(VideoPlayer.class.getName(), live.getComponent().getClassName());
        assertEquals("live", live.getStringExtra("live"));

        tap(loaded(home, R.id.recycler_gods_home_photo, 2), 1);
        frames();
        assertTrue(page(data, 0).getParentFragmentManager().findFragmentByTag("slideshow") instanceof God_wallpaper_slide);

        tap(events, 0);
        assertEquals(Event.class.getName(), started().getComponent().getClassName());
    }

    /** The colour the view draws at its left edge, half-way down: its background, not its label. */
    private static int shownBackground(View v) {
        // NATIVE graphics mode makes draw render real pixels; x 4 and half the height lie inside
        // the button's background and clear of its centred label.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap.getPixel(4, v.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void followNeedsSignInThenFlips() {
        GurusData data = openGuru("13");
        View home = tab(data, 0);
        loaded(home, R.id.recycler_gods_home, 3);
        Button follow = home.findViewById(R.id.imageView4);

        follow.performClick();
        assertEquals(LoginTask.class.getName(), started().getComponent().getClassName());

        // The colour is taken while still not following, so the change after the follow succeeds
        // can be compared against it.
        int followBackground = shownBackground(follow);
        signIn("follow-guru@test.example");
        follow.performClick();
        // The text flips only after the server answers; the second click turns it back to
        // "Follow".
        idleUntil(() -> follow.getText().toString().equals("Following"), 10000);
        assertNotEquals(followBackground, shownBackground(follow));
        follow.performClick();
        idleUntil(() -> follow.getText().toString().equals("Follow"), 10000);

        // A failed follow request gives the button back, on Home and on About.
        SD.common = "http://127.0.0.1:1/bhaktiapp/";
        follow.performClick();
        idleUntil(follow::isEnabled, 10000);
        assertEquals("Try Again Or Check Network", ShadowToast.getTextOfLatestToast());
        // server.baseUrl() points back to the working test server, so the About tab can load its
        // follower count before the next failure.
        SD.common = server.baseUrl();
        View about = tab(data, 5);
        TextView followers = about.findViewById(R.id.txt_follower);
        idleUntil(() -> followers.getText().length() > 0, 10000);
        View aboutFollow = about.findViewById(R.id.follow);
        // Fails the About tab's follow as well; the wait on isEnabled needs the button to be given
        // back when the request fails.
        SD.common = "http://127.0.0.1:1/bhaktiapp/";
        aboutFollow.performClick();
        idleUntil(aboutFollow::isEnabled, 10000);
    }

    @Test
    public void audioPlaysAndMovesOnToTheNextTrack() {
        GurusData data = openGuru("11");
        RecyclerView homeAudio = loaded(tab(data, 0), R.id.recycler_gods_home_audio, 2);
        GurusHome home = (GurusHome) page(data, 0);
        // The home player plays the last home track, so the loop below can check what its
        // completion does when the first track fails to load.
        tap(homeAudio, 1); // the last track
        idleUntil(() -> home.musicplayer.isPlaying(), 10000);
        View view = tab(data, 2);
        tap(loaded(view, R.id.recycler_view_singers_home, 2), 0);
        Gurusaudio audio = (Gurusaudio) page(data, 2);
        TextView song = view.findViewById(R.id.txt_song);
        idleUntil(() -> audio.musicplayer.isPlaying(), 10000);
        assertEquals("Devmitra bhajan 1", song.getText().toString());

        // After 5 seconds, a buffering start is reported by calling onInfo directly and the track
        // is then completed; the next track has to begin under 5000 ms and not at the earlier
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        audio.onInfo(audio.musicplayer, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        shadowOf(audio.musicplayer).invokeCompletionListener();
        idleUntil(() -> audio.musicplayer.isPlaying(), 10000);
        assertEquals("Devmitra bhajan 2", song.getText().toString());
        assertTrue(audio.musicplayer.getCurrentPosition() < 5000);

        // The last track ends and the first can no longer be loaded: neither player is misused.
        ShadowMediaPlayer.addException(DataSource.toDataSource(json_guru_audio.guru_audio.get(0).getAudio_file()), new IOException("gone"));
        for (MediaPlayer player : new MediaPlayer[] {home.musicplayer, audio.musicplayer}) {
            // ASSERT turns any call made in an invalid player state into an AssertionError while
            // the completion runs; SILENT then puts the shadow back so teardown is not checked.
            shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            shadowOf(player).invokeCompletionListener();
            shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT);
        }

        // Removing GurusData destroys its tabs: the audio tab's player is cleared, its runnable
        // removed from the handler, and it stops being the connectivity listener.
        activity.getSupportFragmentManager().beginTransaction().remove(data).commitNow();
        assertNull(audio.musicplayer);
        assertFalse(audio.handler.hasCallbacks(audio.runnable));
        assertNotSame(audio, ConnectivityReceiver.connectivityReceiverListener);
        assertFalse(home.handler.hasMessages(0) || home.handler_current.hasMessages(0));
    }

    @Test
    public void aDroppedConnectionResumesTheTrackWhereItWas() {
        GurusData data = openGuru("11");
        View view = tab(data, 2);
        tap(loaded(view, R.id.recycler_view_singers_home, 2), 0);
        Gurusaudio audio = (Gurusaudio) page(data, 2);
        idleUntil(() -> audio.musicplayer.isPlaying(), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Losing the connection and getting it back makes the player prepare the same track again;
        // it has to come back at 5000 ms or later, where it was, and not at 0.
        audio.onNetworkConnectionChanged(false);
        audio.onNetworkConnectionChanged(true);
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(audio.musicplayer).getState());
        idleUntil(() -> audio.musicplayer.isPlaying(), 10000);
        assertTrue(audio.musicplayer.getCurrentPosition() >= 5000);
    }

    @Test
    public void ringtonePreviewPlaysAndCallerTuneDials() {
        GurusData data = openGuru("11");
        View view = tab(data, 2);
        loaded(view, R.id.recycler_view_singers_home, 2);

        view.findViewById(R.id.btn_ringtine).performClick();
        RecyclerView ringtones = loaded(view, R.id.recycler_view_singers_ringtone, 1);
        View ringtone = ringtones.findViewHolderForAdapterPosition(0).itemView;
        ringtone.findViewById(R.id.img_play).performClick();
        // The other ringtone row is made while the first clip is still preparing.
        View otherRingtone = otherRow(new Adapter_guru_ringtone(activity, otherClips()), ringtones);
        // STARTED means the first clip's preparation is done, so its spinner has to be gone.
        idleUntil(() -> shadowOf(Adapter_guru_ringtone.player).getState() == ShadowMediaPlayer.State.STARTED, 10000);
        assertEquals(View.GONE, ringtone.findViewById(R.id.songProgress).getVisibility());
        // The shared static player has to move to the other row's clip and not keep playing the
        // first one.
        otherRingtone.findViewById(R.id.img_play).performClick(); // plays its own clip
        idleUntil(() -> Adapter_guru_ringtone.player.isPlaying(), 10000);
        assertEquals(DataSource.toDataSource(SD.common + "AudioFiles/other.mp3"), shadowOf(Adapter_guru_ringtone.player).getDataSource());

        view.findViewById(R.id.btn_call_tune).performClick();
        // Switching to caller tunes stops the ringtone preview, leaving its player STOPPED.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(Adapter_guru_ringtone.player).getState());
        RecyclerView tunes = loaded(view, R.id.recycler_view_singers_callertune, 1);
        controller.pause().resume(); // the sort still applies to the caller tunes on screen
        sort(view.findViewById(R.id.img_filter), R.id.radio_old);
        // The caller-tune sort leaves the audio list, guru_audio, in its server order.
        assertEquals("Devmitra bhajan 1", json_guru_audio.guru_audio.get(0).getTitle());
        View tune = tunes.findViewHolderForAdapterPosition(0).itemView;
        tune.findViewById(R.id.img_play).performClick();
        View otherTune = otherRow(new Adapter_guru_callertune(activity, otherClips()), tunes);
        idleUntil(() -> Adapter_guru_callertune.player.isPlaying(), 10000);
        assertEquals(View.GONE, tune.findViewById(R.id.songProgress).getVisibility());
        otherTune.findViewById(R.id.img_play).performClick();
        idleUntil(() -> Adapter_guru_callertune.player.isPlaying(), 10000);
        assertEquals(DataSource.toDataSource(SD.common + "AudioFiles/other.mp3"), shadowOf(Adapter_guru_callertune.player).getDataSource());
        tune.findViewById(R.id.img_callertune).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // For this tune only the Airtel choice shows; its dial code is "*678*11#".
        assertEquals(View.GONE, dialog.findViewById(R.id.lin_idea_main).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.lin_voda_main).getVisibility());
        dialog.findViewById(R.id.lin_airtel).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("*678*11#", dial.getData().getSchemeSpecificPart());

        // With a preparation delay of -1 the shadow never finishes preparing on its own, so the
        // spinner stays visible until the error below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30_000, -1));
        tune.findViewById(R.id.img_play).performClick();
        assertEquals(View.VISIBLE, tune.findViewById(R.id.songProgress).getVisibility());
        shadowOf(Adapter_guru_callertune.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // The error callback hides the spinner of the row that was loading.
        assertEquals(View.GONE, tune.findViewById(R.id.songProgress).getVisibility());
    }

    @Test
    public void anEventOpensEvent() {
        GurusData data = openGuru("11");
        tap(loaded(tab(data, 3), R.id.recycler_view, 2), 0);

        Intent intent = started();
        assertEquals(Event.class.getName(), intent.getComponent().getClassName());
        // The event row passes its own id as "guru_id", together with the "guru" category.
        assertEquals(JsonParseGurus_Event.gurus_event.get(0).getId(), intent.getStringExtra("guru_id"));
        assertEquals("guru", intent.getStringExtra("category"));
    }

    /** Slip: the rebuilt Video tab showed the Bhajan list under Katha and left Kirtan empty. */
    @Test
    public void rebuiltVideoTabKeepsEachListInItsOwnTab() {
        GurusData data = openGuru("12");
        View first = tab(data, 1);
        loaded(first, R.id.recycler_view_singers_home, 2);
        // Going to tab 4 and back makes the pager rebuild the video tab, so video is a new view,
        // not the first one.
        tab(data, 4);
        View video = tab(data, 1);
        assertNotSame(first, video);

        loaded(video, R.id.recycler_view_singers_home, 2);
        // Each list of the rebuilt tab must hold its own data: one katha video and one kirtan
        // video for guru 12.
        loaded(video, R.id.recycler_view_singers_katha, 1);
        loaded(video, R.id.recycler_view_singers_kirtan, 1);

        video.findViewById(R.id.btn_gatha).performClick();
        controller.pause().resume(); // the sort still applies to the katha list on screen
        sort(video.findViewById(R.id.img_filter), R.id.radio_old);
        // Sorting the katha list on screen leaves gurus_video, the bhajan list, in its server
        // order.
        assertEquals("Kavindra Giri Bhajan 1", jsonparseGuru_video.gurus_video.get(0).getVid_title());
    }
}
