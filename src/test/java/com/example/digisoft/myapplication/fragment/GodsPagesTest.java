/*
 * Drives one god's page and the temple pages inside a Robolectric Main2Activity, the way a user
 * reaches them. open builds a fresh activity, commits GodsData with the god's id and name into
 * home_frame, flips the static Main2Activity.viewpager12 to a tab, and returns that tab's child
 * fragment. Each test then waits for a list to fill from the server (list), taps rows with
 * synthetic touch events (tap), and reads the intents the activity queued (started). Several tests
 * change static state between steps: SD.common for a failing server, the static adapter player,
 * and the parsed Json lists that the sort must leave alone.
 */
package com.example.digisoft.myapplication.fragment;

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
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.ConnectivityReceiver;
import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.LoginTask;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.adapter.Adapter_god_callertune;
import com.example.digisoft.myapplication.util.Json_god_audio;
import com.example.digisoft.myapplication.util.Json_god_video;
import com.example.digisoft.myapplication.util.JsonparseGod_home;
import com.example.digisoft.myapplication.util.SD;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A god's page and a temple's page, opened in the hub as the app opens them. */
public class GodsPagesTest extends AppTestBase {

    /**
     * Replaced by every open call; tests keep it to pause and resume the activity that currently
     * holds the page, and keep activity to read the intents it started.
     */
    ActivityController<Main2Activity> controller;
    Main2Activity activity;

    /** Opens Shri Ganesh's page (god 1) in the hub and shows the tab of the given type. */
    <T extends Fragment> T open(int index, Class<T> type) {
        // Every test in this class that doesn't name a god uses god "1", whose server data holds
        // the Ganesh videos, tracks, photos and temples asserted below.
        return open("1", "Shri Ganesh", index, type);
    }

    <T extends Fragment> T open(String id, String name, int index, Class<T> type) {
        // setup() takes the activity through create, start and resume, so home_frame exists before
        // the transaction below.
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        activity = controller.get();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("name", name);
        args.putString("item", "1");
        GodsData data = new GodsData();
        data.setArguments(args);
        // commitNow attaches GodsData at once, so its child fragment manager can be searched as
        // soon as the looper has idled, without waiting on a posted commit.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_frame, data).commitNow();
        // smoothScroll false makes the pager switch without an animation, so one idle is enough to
        // create the chosen tab.
        Main2Activity.viewpager12.setCurrentItem(index, false);
        // Runs the work the pager and the fragments posted, so the tab at index is attached and
        // its view exists before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager can keep neighbouring tabs alive as well, so the search picks by class rather
        // than by position; the first match in the manager's list wins.
        for (Fragment f : data.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Fails with the requested class in the message when no child of that type was attached,
        // for example an index the pager does not have.
        throw new AssertionError(type);
    }

    /** The row at position, laid out as on a 1080 x 1920 screen. */
    static View row(RecyclerView rv, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this pass findViewHolderForAdapterPosition returns null; EXACTLY fixes the size at 1080
        // by 1920 whatever the parent is.
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        rv.measure(w, View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Only rows that fit within the 1920 pixels get a holder; a position further down would
        // give null here and a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A tap on the row, as the list's touch listener sees it. */
    static void tap(RecyclerView rv, int position) {
        View v = row(rv, position);
        // getLeft and getTop are relative to the RecyclerView, so the point is already in the
        // coordinates dispatchTouchEvent expects; a row at top 0 and 200 high gives y 100.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, stay well under the long-press timeout and
        // never move, so the list's gesture handling reads them as a single tap and not as a
        // scroll or a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click handling may post work, such as a fragment transaction or starting a player,
        // and this idle lets it finish before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Fragment f, int id) {
        RecyclerView rv = f.getView().findViewById(id);
        // The adapter is set or filled only once the server answers, so this waits, up to the
        // 10000 limit, for at least one row; an empty answer times out here.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 10000);
        return rv;
    }

    Intent started() {
        // The shadow hands out queued intents oldest first and removes each one it returns, so two
        // calls in a row give two different starts, and null if nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsItsSectionsSharesAndSwitchesTabs() {
        GodsHome home = open(0, GodsHome.class);
        RecyclerView videos = list(home, R.id.recycler_gods_home);
        // The first video row shows the first title in the server's order; the sort test below
        // starts from the same order.
        assertEquals("Ganesh Aarti 1", text(row(videos, 0), R.id.txt_title));
        assertEquals(2, list(home, R.id.recycler_gods_home_audio).getAdapter().getItemCount());
        assertEquals(3, list(home, R.id.recycler_gods_home_photo).getAdapter().getItemCount());
        assertEquals("Siddhivinayak Mandir", text(row(list(home, R.id.recycler_gods_home_temple), 0), R.id.txt_title));
        // lin_button4 is the home page's fourth section; the check only holds once the temple data
        // has been shown.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.lin_button4).getVisibility());
        assertEquals("Shri Ganesh", Main2Activity.toolbarTitle.getText().toString());

        home.getView().findViewById(R.id.imageView5).performClick();
        // The started intent wraps the real share intent in EXTRA_INTENT, as a chooser does, so
        // the text is read from the inner one.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end is compared, so the server prefix in SD.common does not matter; the space
        // in the name is form-encoded as "+".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share?Shri+Ganesh&i=1&m=gd"));

        tap(list(home, R.id.recycler_gods_home_photo), 1);
        // The slideshow is added through the manager that holds the home tab, not through the home
        // tab's own child manager.
        assertNotNull(home.getFragmentManager().findFragmentByTag("slideshow"));

        home.getView().findViewById(R.id.btn_view_more_fav3).performClick();
        // The "view more" button under the photos moves the shared pager to index 4, the same
        // index that open uses for GodsWallpaper.
        assertEquals(4, Main2Activity.viewpager12.getCurrentItem());
    }

    @Test
    public void followNeedsSignInThenFlipsOnHomeAndAbout() {
        GodsHome home = open(0, GodsHome.class);
        list(home, R.id.recycler_gods_home);
        TextView follow = home.getView().findViewById(R.id.imageView4);
        // Before signIn no user is stored, so the click starts LoginTask and sends no request.
        follow.performClick();
        assertEquals(LoginTask.class.getName(), started().getComponent().getClassName());

        signIn("follow-god@example.com");
        String server = SD.common;
        SD.common = "http://127.0.0.1:9/"; // nothing listens there: the request fails
        follow.performClick();
        // The wait on isEnabled depends on the button being disabled while the request runs and
        // enabled again once it fails; the toast below comes from that failure.
        idleUntil(follow::isEnabled, 10000);
        assertEquals("Try Again Or Check Network", ShadowToast.getTextOfLatestToast());
        SD.common = server;
        // With the real server address back, the same button sends the follow request that
        // succeeds.
        follow.performClick();
        idleUntil(() -> follow.getText().toString().equals("Following"), 10000);
        assertEquals("You are following Shri Ganesh", ShadowToast.getTextOfLatestToast());

        // open builds a new activity, so the About tab's "Following" state and count of 151 come
        // from the server, not from the Home tab above.
        GodsAbout about = open(5, GodsAbout.class);
        TextView followers = about.getView().findViewById(R.id.text_follower);
        // 151 followers once the follow is counted; unfollowing below has to bring the count back
        // to 150.
        idleUntil(() -> followers.getText().toString().equals("151"), 10000);
        assertTrue(text(about.getView(), R.id.text_desc).startsWith("Shri Ganesh: Remover of obstacles"));
        TextView aboutFollow = about.getView().findViewById(R.id.follow);
        assertEquals("Following", aboutFollow.getText().toString());
        aboutFollow.performClick();
        idleUntil(() -> followers.getText().toString().equals("150"), 10000);
        assertEquals("Follow", aboutFollow.getText().toString());
        // 4 is the network thread count of one Volley request queue, so all the requests of both
        // activities went through a single shared queue.
        assertEquals(4, volleyDispatchers());
    }

    @Test
    public void videosOpenThePlayerWithTheirCategory() {
        GodsHome home = open(0, GodsHome.class);
        tap(list(home, R.id.recycler_gods_home), 0);
        Intent it = started();
        assertEquals(VideoPlayer.class.getName(), it.getComponent().getClassName());
        // The player gets the YouTube id of the first video row as an extra.
        assertEquals("yt000000101", it.getStringExtra("youtube_id"));
        home.getView().findViewById(R.id.txt_live).performClick();
        // The live link starts the same player with "1" as its id.
        assertEquals("1", started().getStringExtra("youtube_id"));

        GodsVideo video = open(1, GodsVideo.class);
        tap(list(video, R.id.recycler_view_god_video), 1);
        assertEquals("yt000000102", started().getStringExtra("youtube_id"));
        // btn_gatha and btn_kirtan switch the Video tab to its mantra and bhajan lists; rows
        // started from those lists carry "GOD" as the category.
        video.getView().findViewById(R.id.btn_gatha).performClick();
        tap(list(video, R.id.recycler_view_mantra), 0);
        it = started();
        assertEquals("yt000000103", it.getStringExtra("youtube_id"));
        assertEquals("GOD", it.getStringExtra("category"));
        video.getView().findViewById(R.id.btn_kirtan).performClick();
        tap(list(video, R.id.recycler_view_bhajan), 0);
        assertEquals("GOD", started().getStringExtra("category"));
    }

    /** The sort reorders the list shown, also after a pause; with nothing loaded it only closes. */
    @Test
    public void sortingRedrawsTheShownAartiList() {
        GodsVideo video = open(1, GodsVideo.class);
        RecyclerView aarti = list(video, R.id.recycler_view_god_video);
        assertEquals("Ganesh Aarti 1", text(row(aarti, 0), R.id.txt_title));
        // radio_old reverses the order shown: Aarti 1 first before the sort, Aarti 2 first after
        // it.
        sort(video, R.id.radio_old);
        assertEquals("Ganesh Aarti 2", text(row(aarti, 0), R.id.txt_title));
        video.getView().findViewById(R.id.btn_gatha).performClick();
        // After a pause and a resume, with the mantra list on screen, a new-release sort must
        // reorder only that list; the Aarti list keeps its earlier old-first order, so Aarti 2 is
        // still at index 0.
        controller.pause().resume();
        sort(video, R.id.radio_new_release);
        assertEquals("Ganesh Aarti 2", Json_god_video.god_arti.get(0).getVid_title()); // hidden list untouched

        GodsAudio audio = open(2, GodsAudio.class);
        list(audio, R.id.recycler_view_singers_home);
        audio.getView().findViewById(R.id.btn_call_tune).performClick();
        controller.pause().resume();
        sort(audio, R.id.radio_old);
        // With the caller tunes on screen after a pause and resume, the sort leaves the bhajan
        // list, god_audio, in its server order with Bhajan 1 first.
        assertEquals("Ganesh Bhajan 1", Json_god_audio.god_audio.get(0).getTitle());

        // Each open builds a new activity; god "4" returns no items, so the no-data view is
        // awaited before sorting.
        video = open("4", "Maa Durga", 1, GodsVideo.class); // a god with no videos or tracks
        View none = video.getView().findViewById(R.id.lin_nodata);
        idleUntil(() -> none.getVisibility() == View.VISIBLE, 10000);
        sort(video, R.id.radio_old);
        audio = open("4", "Maa Durga", 2, GodsAudio.class);
        View noTracks = audio.getView().findViewById(R.id.lin_nodata);
        idleUntil(() -> noTracks.getVisibility() == View.VISIBLE, 10000);
        // Nothing is asserted for the empty cases: each sort passes as long as the dialog closes
        // without an exception.
        sort(audio, R.id.radio_old);
    }

    static void sort(Fragment page, int choice) {
        // The filter icon opens the sort dialog as an AlertDialog; the shadow returns the one
        // shown last.
        page.getView().findViewById(R.id.img_filter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        // The choice is applied only when the positive button is pressed; the idle then runs the
        // redraw it posts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeAudioPlaysAndMovesOn() {
        GodsHome home = open(0, GodsHome.class);
        // Tapping the first track row plays it in the home tab's own musicplayer and shows its
        // title.
        tap(list(home, R.id.recycler_gods_home_audio), 0);
        assertTrue(home.musicplayer.isPlaying());
        assertEquals("Ganesh Bhajan 1", text(home.getView(), R.id.txt_song));
        home.getView().findViewById(R.id.img_forward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.musicplayer.isPlaying());
        assertEquals("Ganesh Bhajan 2", text(home.getView(), R.id.txt_song));
        // The second track is the last, so when it ends the player tries to go back to the first
        // track's file, which is made to fail.
        failFirstTrackAfterTheLast(home.musicplayer, JsonparseGod_home.list_god_home_audio.get(0).getAudio_file());
        leave();
        // After the page is removed, no message 0 may remain on either handler, so the updates
        // that go on while a track plays have stopped.
        assertFalse(home.handler.hasMessages(0) || home.handler_current.hasMessages(0));
    }

    /** The last track ends and the first can no longer be loaded: the player stops, no crash. */
    static void failFirstTrackAfterTheLast(MediaPlayer player, String first) {
        // EMULATE makes a call made in the wrong player state act as the real player's would,
        // instead of being ignored, so a misuse after the failed load shows up.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // From here on, setting the first track's source throws IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(first), new IOException("gone"));
        // 31 seconds on the looper's clock lets the current track play to its end under the shadow
        // and run the completion path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(player.isPlaying());
    }

    void leave() {
        // Swapping in an empty Fragment removes the god's page with all its tabs, which runs their
        // teardown.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_frame, new Fragment()).commitNow();
    }

    /**
     * After next, previous or the end of a track, a reconnect reloads the track now shown; a track
     * that buffered once does not push the next one to its offset.
     */
    @Test
    public void audioTabReconnectResumesTheCurrentTrack() {
        GodsAudio audio = open(2, GodsAudio.class);
        String first = SD.common + "god_audio_files/god_audio.mp3", second = SD.common + "god_audio_files/god_audio_2.mp3";
        // Row 1 holds the second track, so the player's source becomes the second URL.
        tap(list(audio, R.id.recycler_view_singers_home), 1);
        assertSource(audio, second);
        // Twenty seconds in, a buffering start is reported; the next 11 seconds end the track, and
        // the player moves on to Bhajan 1 at its start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        shadowOf(audio.musicplayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("Ganesh Bhajan 1", text(audio.getView(), R.id.txt_song));
        // Position under 2000 shows that the roughly 20 seconds reached by the buffered track were
        // not used as the starting point of the next one.
        assertTrue(audio.musicplayer.getCurrentPosition() < 2000); // the next track starts at its beginning
        // Each reconnect has to reload the track whose title is shown: first after the automatic
        // move on, then second after forward, then first after backward.
        reconnect();
        assertSource(audio, first);
        audio.getView().findViewById(R.id.img_forward).performClick();
        assertEquals("Ganesh Bhajan 2", text(audio.getView(), R.id.txt_song));
        reconnect();
        assertSource(audio, second);
        audio.getView().findViewById(R.id.img_backward).performClick();
        reconnect();
        assertSource(audio, first);
        audio.getView().findViewById(R.id.img_forward).performClick();
        failFirstTrackAfterTheLast(audio.musicplayer, first);
        leave();
        assertFalse(audio.handler.hasMessages(0) || audio.handler_current.hasMessages(0));
        // Once the page is removed, the audio tab must no longer be the static listener that
        // connectivity changes are delivered to.
        assertNotSame(audio, ConnectivityReceiver.connectivityReceiverListener);
    }

    static void reconnect() {
        // The first idle finishes any prepare or start still pending, so the broadcast finds the
        // player in a settled state; the second runs the receiver's reload.
        shadowOf(Looper.getMainLooper()).idle();
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertSource(GodsAudio audio, String url) {
        assertTrue(audio.musicplayer.isPlaying());
        // Both sides go through DataSource.toDataSource, so the comparison is on the same form the
        // shadow stored when the source was set.
        assertEquals(DataSource.toDataSource(url), shadowOf(audio.musicplayer).getDataSource());
    }

    @Test
    public void callerTunePreviewPlaysAndDialsAndRingtonePreviews() {
        GodsAudio audio = open(2, GodsAudio.class);
        list(audio, R.id.recycler_view_singers_home);
        audio.getView().findViewById(R.id.btn_call_tune).performClick();
        View tune = row(list(audio, R.id.recycler_view_singers_callertune), 0);
        // The first caller-tune row holds "Ganesh Caller Tune 3", in the order the server
        // returned.
        assertEquals("Ganesh Caller Tune 3", text(tune, R.id.txt_title));
        tune.findViewById(R.id.img_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Caller-tune and ringtone previews share the adapter's static player, not the tab's
        // musicplayer.
        assertTrue(Adapter_god_callertune.player.isPlaying());

        tune.findViewById(R.id.img_callertune).performClick();
        // Choosing the operator starts a dial intent and not a call; getSchemeSpecificPart gives
        // the decoded code, # included.
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_vodafone).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("*123*101#", dial.getData().getSchemeSpecificPart());

        audio.getView().findViewById(R.id.btn_bhajan).performClick();
        // Switching the tab to bhajans stops the preview that was playing.
        assertFalse(Adapter_god_callertune.player.isPlaying());

        audio.getView().findViewById(R.id.btn_ringtine).performClick();
        View ring = row(list(audio, R.id.recycler_view_singers_ringtone), 0);
        // Ringtone rows use the same row layout with the caller-tune button hidden.
        assertEquals(View.GONE, ring.findViewById(R.id.img_callertune).getVisibility());
        ring.findViewById(R.id.img_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Adapter_god_callertune.player.isPlaying());
        audio.getView().findViewById(R.id.btn_call_tune).performClick();
        assertFalse(Adapter_god_callertune.player.isPlaying());

        // The row is looked up again because switching tabs rebinds the list, so the view from
        // before may now show other data.
        tune = row(list(audio, R.id.recycler_view_singers_callertune), 0); // a clip that fails to load
        tune.findViewById(R.id.img_play).performClick();
        // The error callback has to hide the row's spinner and show the network toast, not leave
        // the row loading.
        shadowOf(Adapter_god_callertune.player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.GONE, tune.findViewById(R.id.songProgress).getVisibility());
        assertEquals("Try Again Or Check Network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperTabShowsTheWallpapers() {
        GodsWallpaper wallpaper = open(4, GodsWallpaper.class);
        RecyclerView rv = list(wallpaper, R.id.recycler_view_gods_wallpaper);
        // Three wallpapers in the server's data for god 1, the first titled "Ganesh wallpaper 1".
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Ganesh wallpaper 1", text(row(rv, 0), R.id.txt_title));
    }

    /** The Temple tab and the Home tab both open the tapped temple's page; an offline pull lets go. */
    @Test
    public void templeOpensItsTabsAndGallery() {
        GodsTemple temples = open(3, GodsTemple.class);
        // Row 1 of the temple list is temple "12"; the Home tab's temple row 0 below is temple
        // "11".
        tap(list(temples, R.id.recycler_view_gods_temple), 1);
        // AboutTemple replaces the god's page in home_frame, so it is looked up there rather than
        // among the pager's children.
        AboutTemple page = openedTemple();
        assertEquals("12", AboutTemple.temple_id);
        assertEquals("Dagdusheth Mandir", Main2Activity.toolbarTitle.getText().toString());
        idleUntil(() -> text(page.getView(), R.id.text_about).startsWith("Dagdusheth Mandir is a revered"), 10000);
        com.google.android.material.tabs.TabLayout tabs = page.getView().findViewById(R.id.tab_layout);
        // Tabs 1 and 2 fill the facts and history text; tab 3 puts the gallery into temple_frame.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(page.getView(), R.id.txt_fact).startsWith("Open daily"));
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(page.getView(), R.id.txt_history).startsWith("The shrine of Dagdusheth"));
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment gallery = page.getChildFragmentManager().findFragmentById(R.id.temple_frame);
        tap(list(gallery, R.id.recycler_view), 1);
        GalleryView view = (GalleryView) gallery.getFragmentManager().findFragmentByTag("slideshow");
        // The slideshow opens on the photo that was tapped, position 1.
        assertEquals(1, view.viewPager.getCurrentItem());

        GodsHome home = open(0, GodsHome.class);
        tap(list(home, R.id.recycler_gods_home_temple), 0);
        openedTemple();
        assertEquals("11", AboutTemple.temple_id);

        temples = open(3, GodsTemple.class);
        list(temples, R.id.recycler_view_gods_temple);
        // Without an active network the refresh must not send a request, yet it still has to stop
        // the spinner.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SwipeRefreshLayout refresh = temples.getView().findViewById(R.id.refreshlayout);
        // onRefresh is called directly, not through a pull gesture, so the spinner is switched on
        // by hand to see that it is switched off again.
        refresh.setRefreshing(true); // a pull while offline
        temples.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refresh.isRefreshing());
    }

    AboutTemple openedTemple() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // The tap committed the transaction asynchronously; idling runs it, and the cast fails if
        // some other fragment ends up in home_frame.
        shadowOf(Looper.getMainLooper()).idle();
        return (AboutTemple) fm.findFragmentById(R.id.home_frame);
    }
}
