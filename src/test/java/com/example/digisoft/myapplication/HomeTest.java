/*
 * Drives the app's launch, sign-in, loading and home screens under Robolectric against the local
 * ContentServer that AppTestBase starts. The helpers chain together: home() stores a sign-in, runs
 * Download, waits for the intent it starts and builds Main2Activity from that same intent. tap()
 * and the menu clicks then open pages, page() idles the looper before reading the fragment in
 * home_frame, and up() returns to the feed. Started activities are popped one at a time through
 * next(), so each test has to consume them in the order the app fires them.
 */
package com.example.digisoft.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.digisoft.myapplication.activity.Calendar;
import com.example.digisoft.myapplication.activity.Event;
import com.example.digisoft.myapplication.activity.Granth;
import com.example.digisoft.myapplication.activity.LoginTask;
import com.example.digisoft.myapplication.activity.Panchang;
import com.example.digisoft.myapplication.activity.Privacy_policy;
import com.example.digisoft.myapplication.activity.Rashi;
import com.example.digisoft.myapplication.activity.VideoPlayer;
import com.example.digisoft.myapplication.fragment.GodsData;
import com.example.digisoft.myapplication.fragment.Gurus;
import com.example.digisoft.myapplication.fragment.GurusData;
import com.example.digisoft.myapplication.fragment.Menu_list;
import com.example.digisoft.myapplication.fragment.SearchFragnment;
import com.example.digisoft.myapplication.fragment.Singers;
import com.example.digisoft.myapplication.fragment.SingersData;
import com.example.digisoft.myapplication.service.MusicService;
import com.example.digisoft.myapplication.util.JsonParse;
import com.example.digisoft.myapplication.util.JsonParseSearch;
import com.example.digisoft.myapplication.util.SD;

import java.net.URL;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Start, sign-in, Download and the home screen. */
public class HomeTest extends AppTestBase {

    private static Intent next() {
        // Pops the oldest started-activity intent Robolectric recorded, or returns null when none
        // is left; each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String awaitNext() {
        // A one-slot array lets the lambda store the intent it found, since lambdas can only
        // capture effectively final locals.
        Intent[] intent = new Intent[1];
        // Intents started from network callbacks arrive later, so this polls until one appears and
        // fails after 10 s.
        idleUntil(() -> (intent[0] = next()) != null, 10_000);
        return intent[0].getComponent().getClassName();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(SD.BD_pref, 0);
    }

    /** Download as the app opens it (with the link, if any), then the screen it opens. */
    private static Main2Activity home(String mail, String link) {
        signIn(mail);
        // A null link gives a VIEW intent with no data, which is the ordinary launch; a URL gives
        // the shared-link launch that aSharedLinkOpensItsPage checks.
        Robolectric.buildActivity(Download.class, new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link))).setup();
        Intent[] intent = new Intent[1];
        idleUntil(() -> (intent[0] = next()) != null, 10_000);
        assertEquals(Main2Activity.class.getName(), intent[0].getComponent().getClassName());
        // Building from the intent Download started keeps its extras and data, so Main2Activity
        // sees exactly what the app would pass.
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class, intent[0]).setup().get();
        // Idles once more so work posted during setup has run before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static Fragment page(Main2Activity home) {
        // Idling first lets pending fragment transactions commit; null means no page is open and
        // the feed is showing.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.home_frame);
    }

    private static void tap(Main2Activity home, String section) {
        // Finds the section's list by its view tag and taps the centre of its first visible row.
        RecyclerView list = home.findViewById(R.id.lin_home).findViewWithTag(section);
        View row = list.getChildAt(0);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        // A down and an up at one point are dispatched through the list itself, so whatever touch
        // handling the list uses is exercised, rather than calling a row's click directly.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void up(Main2Activity home) {
        // The toolbar home button must close the open page and show the feed again.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertNull(page(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_feed).getVisibility());
    }

    private static AlertDialog awaitDialog(Dialog before) {
        // Waits for a dialog other than before, so a dialog left over from an earlier step isn't
        // mistaken for the new one.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void splashOpensSignInWithoutAStoredLoginAndDownloadWithOne() {
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(MainActivity.class.getName(), awaitNext());
        signIn("splash@example.com");
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals(Download.class.getName(), awaitNext());
    }

    @Test
    public void signInRefusesAnEmptyMailThenStoresTheAccountAndGoesOn() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_name)).setText("Asha");
        // Only the name is filled in at this point, so the press must be refused with a toast, and
        // the screen must stay with nothing stored.
        screen.findViewById(R.id.btn_google).performClick();
        assertEquals("Please enter your e-mail", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(prefs().contains(SD.login_status));

        ((EditText) screen.findViewById(R.id.edt_mail)).setText("asha@example.com");
        // The button pressed decides the stored login_status, which is why it reads facebook here
        // rather than google.
        screen.findViewById(R.id.btn_facebook).performClick();
        assertEquals("facebook", prefs().getString(SD.login_status, ""));
        assertEquals("Asha", prefs().getString(SD.login_name, ""));
        assertEquals("asha@example.com", prefs().getString(SD.login_mail, ""));
        assertEquals(Download.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signInFromALikeButtonReturnsSignedIn() {
        LoginTask screen = Robolectric.buildActivity(LoginTask.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_mail)).setText("liker@example.com");
        screen.findViewById(R.id.btn_google).performClick();
        assertTrue(screen.isFinishing());
        // Opened from a like button, this screen finishes and returns, and unlike MainActivity it
        // starts no other activity.
        assertNull(next());
        // Only the prefix is checked, so any status beginning with g passes.
        assertTrue(prefs().getString(SD.login_status, "").startsWith("g"));
        assertEquals("liker@example.com", prefs().getString(SD.login_mail, ""));
    }

    @Test
    public void downloadOpensTheHomeFeed() {
        Main2Activity home = home("feed@example.com", null);
        // A plain launch passes cat "none" and opens no page, so the feed is what shows.
        assertEquals("none", home.getIntent().getStringExtra("cat"));
        assertNull(page(home));
        View feed = home.findViewById(R.id.lin_home);
        // Every section list must have loaded at least one row from the server; no fav section
        // exists because this account has no subscription.
        for (String section : new String[] {"video", "guru", "god", "singer", "menu", "event"}) {
            RecyclerView list = feed.findViewWithTag(section);
            assertTrue(section, list.getAdapter().getItemCount() > 0);
        }
        assertNull(feed.findViewWithTag("fav"));
    }

    @Test
    public void downloadErrorDialogRetriesOrCloses() {
        String up = SD.common;
        // Points the app at a loopback port expected to have no server, so Download's request
        // fails and shows its error dialog.
        SD.common = "http://127.0.0.1:1/bhaktiapp/";
        Robolectric.buildActivity(Download.class).setup();
        AlertDialog dialog = awaitDialog(null);
        // The real address is restored before retry, so the retried load succeeds and opens
        // Main2Activity.
        SD.common = up;
        dialog.findViewById(R.id.dialogButtonretry).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Main2Activity.class.getName(), awaitNext());

        SD.common = "http://127.0.0.1:1/bhaktiapp/";
        Download download = Robolectric.buildActivity(Download.class).setup().get();
        // Passing the earlier dialog skips it; OK closes the Download screen instead of retrying.
        awaitDialog(dialog).findViewById(R.id.dialogButtonOK).performClick();
        assertTrue(download.isFinishing());
    }

    @Test
    public void eachHomeSectionOpensItsScreen() throws Exception {
        // Subscribes this account to singer 32 before the feed loads, so the feed has a fav
        // section to tap.
        new URL(SD.common + "API/bd_fev_api.php?action=Subscription&mode=singer&subsId=32&email=sections@example.com").openStream().close();
        Main2Activity home = home("sections@example.com", null);

        tap(home, "video");
        Intent video = next();
        assertEquals(VideoPlayer.class.getName(), video.getComponent().getClassName());
        // The extras must come from the first slider entry the parser stored, matching the first
        // row that was tapped.
        assertEquals(JsonParse.list_slider.get(0).getVideo_id(), video.getStringExtra("youtube_id"));
        assertEquals(JsonParse.list_slider.get(0).getId(), video.getStringExtra("id"));

        tap(home, "event");
        Intent event = next();
        assertEquals(Event.class.getName(), event.getComponent().getClassName());
        assertEquals(JsonParse.list_event.get(0).getId(), event.getStringExtra("guru_id"));
        assertEquals(JsonParse.list_event.get(0).getVideo_mode(), event.getStringExtra("category"));
        assertEquals(JsonParse.list_event.get(0).getThumb_url(), event.getStringExtra("banner"));

        // Each row holds a section tag, the fragment class expected, and the parsed list whose
        // first entry gives the expected id and name arguments; fav opens SingersData because the
        // subscription above is to a singer.
        Object[][] pages = {{"guru", GurusData.class, JsonParse.list1}, {"god", GodsData.class, JsonParse.list2},
                {"singer", SingersData.class, JsonParse.list3}, {"fav", SingersData.class, JsonParse.list_fav}};
        for (Object[] p : pages) {
            tap(home, (String) p[0]);
            Fragment page = page(home);
            Model_fav row = ((ArrayList<Model_fav>) p[2]).get(0);
            assertEquals(p[1], page.getClass());
            assertEquals(row.getId(), page.getArguments().getString("id"));
            assertEquals(row.getTitle(), page.getArguments().getString("name"));
            // The feed is hidden while a page is open, and up() then checks that it comes back.
            assertEquals(View.GONE, home.findViewById(R.id.home_feed).getVisibility());
            up(home);
        }
        // The subscribed singer heads the fav list, which confirms the subscription made above
        // reached the feed.
        assertEquals("Arun Bhave", JsonParse.list_fav.get(0).getTitle());

        tap(home, "menu");
        assertEquals(JsonParse.list4.get(0).getCategory(), ((Menu_list) page(home)).getArguments().getString("category"));
    }

    @Test
    public void godsListAndMenuCategoriesOpenTheirPages() {
        Main2Activity home = home("lists@example.com", null);
        shadowOf(home).clickMenuItem(R.id.home_gods);
        AlertDialog gods = awaitDialog(null);
        // Position 1 picks the second god, which in the server's list is Lord Shiva with id 2.
        gods.getListView().performItemClick(null, 1, 1);
        GodsData god = (GodsData) page(home);
        assertEquals("2", god.getArguments().getString("id"));
        assertEquals("Lord Shiva", god.getArguments().getString("name"));
        up(home);

        shadowOf(home).clickMenuItem(R.id.home_menu);
        // Passing the gods dialog makes the wait skip it; position 2 is the third menu category.
        awaitDialog(gods).getListView().performItemClick(null, 2, 2);
        assertEquals("Vrat Katha", ((Menu_list) page(home)).getArguments().getString("category"));
    }

    @Test
    public void searchShowsTheResults() {
        Main2Activity home = home("search@example.com", null);
        EditText search = home.findViewById(R.id.edt_search);
        search.setText("lord shiva");
        // Firing the IME search action starts the search, just as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> page(home) instanceof SearchFragnment, 10_000);
        // The parsed result list is checked rather than the views: its first title must match the
        // query.
        assertEquals("Lord Shiva", JsonParseSearch.list3.get(0).getTitle());
    }

    @Test
    public void theMenuOpensTheOtherScreens() {
        Main2Activity home = home("menu@example.com", null);
        shadowOf(home).clickMenuItem(R.id.home_privacy);
        Intent[] policy = new Intent[1];
        idleUntil(() -> (policy[0] = next()) != null, 10_000);
        assertEquals(Privacy_policy.class.getName(), policy[0].getComponent().getClassName());
        // The policy text is fetched before the screen starts, so the wait covers a network round
        // trip, and the intent carries the whole text.
        assertTrue(policy[0].getStringExtra("privacy_policy").contains("We do not sell or share your data."));

        shadowOf(home).clickMenuItem(R.id.home_panchang);
        // Panchang's image URL is built from the current server root.
        assertEquals(SD.common + "panchang/panchang.png", next().getStringExtra("thumbnails"));
        // These three menu items start activities directly, so next() can be read without waiting.
        Object[][] screens = {{R.id.home_calendar, Calendar.class}, {R.id.home_rashi, Rashi.class}, {R.id.home_granth, Granth.class}};
        for (Object[] s : screens) {
            shadowOf(home).clickMenuItem((Integer) s[0]);
            assertEquals(((Class<?>) s[1]).getName(), next().getComponent().getClassName());
        }
        shadowOf(home).clickMenuItem(R.id.home_gurus);
        assertTrue(page(home) instanceof Gurus);
        up(home);
        shadowOf(home).clickMenuItem(R.id.home_singers);
        assertTrue(page(home) instanceof Singers);
    }

    @Test
    public void aSharedLinkOpensItsPage() {
        // Each link puts the display name as the bare query key before &, the id in i and the page
        // kind in m, with gd, gr and sn mapping to the god, guru and singer pages; the three
        // different hosts show that the host is not checked.
        Object[][] links = {{"http://devotional-app.example/share?Shri+Ganesh&i=1&m=gd", GodsData.class, "1", "Shri Ganesh"},
                {"http://devotion-app.example/share?Acharya+Devmitra&i=11&m=gr", GurusData.class, "11", "Acharya Devmitra"},
                {"http://app.example/share?Meera+Sharan&i=31&m=sn", SingersData.class, "31", "Meera Sharan"}};
        for (Object[] link : links) {
            Fragment page = page(home("link@example.com", (String) link[0]));
            assertEquals(link[1], page.getClass());
            assertEquals(link[2], page.getArguments().getString("id"));
            assertEquals(link[3], page.getArguments().getString("name"));
        }
        // A link without a name and kind opens no page and leaves the feed showing.
        assertNull(page(home("link@example.com", "http://app.example/share?i=31")));
    }

    @Test
    public void musicServiceKeepsOneTimerAndStopsItWhenDestroyed() {
        // Called directly: the controller would run the main looper, which the timer never leaves.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        service.onStartCommand(null, 0, 1);
        // A second start must not queue a second timer message.
        service.onStartCommand(null, 0, 2);
        // Reads the private handler by its field name, so renaming customHandler breaks this test.
        Handler timer = ReflectionHelpers.getField(service, "customHandler");
        assertEquals(1, queued(timer));
        // Destroying the service must remove the pending timer message from the main queue.
        service.onDestroy();
        assertEquals(0, queued(timer));
    }

    private static int queued(Handler handler) {
        int n = 0;
        // Walks the main looper's private message list by reflection and counts the messages whose
        // target is the handler; this relies on the framework's internal field names mMessages and
        // next.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            n += m.getTarget() == handler ? 1 : 0;
        }
        return n;
    }
}
