/*
 * Tests the search results screen SearchFragnment, reusing MenuListTest's helpers by assigning
 * MenuListTest.activity. search downloads the results and parses them with JsonParseSearch before
 * the screen is shown. The parser's static lists list1 to list7 then hold the seven sections that
 * the screen displays and that the assertions compare against. Tests cover each section's target
 * page, track playback and failure, and restoring the wallpaper slideshow from saved state.
 */
package com.example.digisoft.myapplication.fragment;

import static com.example.digisoft.myapplication.fragment.MenuListTest.assertPlaying;
import static com.example.digisoft.myapplication.fragment.MenuListTest.shown;
import static com.example.digisoft.myapplication.fragment.MenuListTest.started;
import static com.example.digisoft.myapplication.fragment.MenuListTest.tap;
import static com.example.digisoft.myapplication.fragment.MenuListTest.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.Main2Activity;
import com.example.digisoft.myapplication.Model_fav;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.activity.Event;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.util.JsonParseSearch;
import com.example.digisoft.myapplication.util.SD;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class SearchFragnmentTest extends AppTestBase {

    /** Runs a search and shows its results, as Main2Activity does. */
    static ActivityController<Main2Activity> search(String keyword) throws Exception {
        // The keyword is URL-encoded, so "Meera bhajan" becomes "Meera+bhajan".
        String url = SD.common + "API/search_webservice.php?action=Search&keyword=" + URLEncoder.encode(keyword, "UTF-8");
        // The parser is constructed only to fill its static lists, and the instance is dropped.
        new JsonParseSearch(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        // Set before the fragment is shown so the shared helpers act on this activity.
        MenuListTest.activity = controller.get();
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_frame, SearchFragnment.newInstance()).commitNow();
        return controller;
    }

    /**
     * Taps a row, checks which page replaced the results, pops back, and returns that page's
     * arguments, which stay readable after the pop.
     */
    static Bundle opened(int list, int position, Class<?> page) {
        tap(list, position);
        Fragment f = shown(null);
        assertEquals(page, f.getClass());
        MenuListTest.activity.getSupportFragmentManager().popBackStackImmediate();
        return f.getArguments();
    }

    @Test
    public void searchShowsItsSevenSectionsAndEachOpensItsPage() throws Exception {
        search("a");
        for (int id : new int[]{R.id.lin_1, R.id.lin_2, R.id.lin_3, R.id.lin_4, R.id.lin_5, R.id.lin_6, R.id.lin_7}) {
            assertEquals(View.VISIBLE, v(id).getVisibility());
        }
        Model_fav guru = JsonParseSearch.list1.get(0), singer = JsonParseSearch.list2.get(0), god = JsonParseSearch.list3.get(0);
        // Held to check that opening a page from the results released the search player.
        MediaPlayer first = ((SearchFragnment) shown(null)).musicplayer;
        assertEquals(guru.getId(), opened(R.id.recyclerView1, 0, GurusData.class).getString("id"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(singer.getTitle(), opened(R.id.recycler_view2, 0, SingersData.class).getString("name"));
        assertEquals(god.getId(), opened(R.id.recycler_view3, 0, GodsData.class).getString("id"));

        tap(R.id.recycler_view4, 0);
        assertEquals(JsonParseSearch.list4.get(0).getVideo_id(), started(VideoPlayer.class).getStringExtra("youtube_id"));

        tap(R.id.recyclerView7, 0);
        Intent event = started(Event.class);
        assertEquals(JsonParseSearch.list7.get(0).getId(), event.getStringExtra("guru_id"));
        assertEquals("guru", event.getStringExtra("category"));

        // Position 1 checks that the second audio row plays its own title.
        tap(R.id.recyclerView5, 1);
        assertPlaying(shown(null), JsonParseSearch.list5.get(1).getTitle());

        tap(R.id.recyclerView6, 1);
        assertEquals(1, ((Search_wallpaper_slide) shown("slideshow")).viewPager.getCurrentItem());
    }

    @Test
    public void aFirstTrackThatFailsToLoadAfterTheLastStopsThePlayerAndLeavingStopsItsTimers() throws Exception {
        search("Meera bhajan");
        SearchFragnment results = (SearchFragnment) shown(null);
        tap(R.id.recyclerView5, 1);
        assertPlaying(results, "Meera bhajan 2");
        shadowOf(results.musicplayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Track index 0 follows the last one, so its file is made to fail. After 31 s the playing
        // second track ends and the wrap to the first cannot load.
        ShadowMediaPlayer.addException(DataSource.toDataSource(JsonParseSearch.list5.get(0).getRow_file()), new IOException("gone"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(results.musicplayer).getState());

        // Removing the results screen must leave neither updater with pending work.
        MenuListTest.activity.getSupportFragmentManager().beginTransaction().remove(results).commitNow();
        assertFalse(results.handler.hasMessages(0) || results.handler_current.hasMessages(0));
    }

    @Test
    public void wallpaperSlideSurvivesTheSavedStateOfTheScreen() throws Exception {
        ActivityController<Main2Activity> controller = search("a");
        tap(R.id.recyclerView6, 1);
        Bundle saved = new Bundle();
        // Pausing and stopping before saving matches how the system saves a screen. The parcel
        // round trip forces every saved value through Parcel, as a process restart would.
        controller.pause().stop().saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());

        // setup(restored) hands the bundle to onCreate, so the fragment manager re-creates the
        // "slideshow" dialog from saved state.
        MenuListTest.activity = Robolectric.buildActivity(Main2Activity.class).setup(restored).get();
        Search_wallpaper_slide slide = (Search_wallpaper_slide) shown("slideshow");
        assertEquals(1, slide.viewPager.getCurrentItem());
        String title = JsonParseSearch.list6.get(1).getTitle();
        boolean shownTitle = false;
        // The ViewPager keeps nearby pages as children in no guaranteed order, so a match in any
        // child counts.
        for (int i = 0; i < slide.viewPager.getChildCount(); i++) {
            shownTitle |= title.equals(((TextView) slide.viewPager.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        assertTrue(shownTitle);
    }
}
