/*
 * Robolectric tests of the Event screen opened for a guru event. They cover the lineup, venue, map
 * and more-info tabs, with the marker and camera the map gets. They also cover the notification
 * bell, which needs a sign-in and then toggles through the server; a swipe refresh reloads the
 * bell state for whoever is signed in. The last test covers an unreadable answer, and a load that
 * answers after the screen has been left. The open helper waits for the event's title, which marks
 * the point where the load has finished.
 */
package com.example.digisoft.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.R;
import com.example.digisoft.myapplication.util.SD;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EventTest extends AppTestBase {

    /**
     * An empty banner extra is passed, and the toolbar title only changes once the server's event
     * has been parsed.
     */
    private Event open() {
        Intent intent = new Intent(context(), Event.class)
                .putExtra("guru_id", "111").putExtra("category", "guru").putExtra("banner", "");
        Event a = Robolectric.buildActivity(Event.class, intent).setup().get();
        idleUntil(() -> "Devmitra Satsang in Haridwar".equals(a.toolbar_title.getText().toString()), 10000);
        return a;
    }

    /**
     * Compares icons by the drawable resource they were created from, which Robolectric's shadow
     * records.
     */
    private static int bell(Event a) {
        MenuItem item = a.toolbar.getMenu().findItem(R.id.notification);
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    private static String text(Event a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowLineupVenueMapAndMoreInfo() {
        Event a = open();
        // trim ignores any whitespace around the lineup text.
        assertEquals("Aarti: Devmitra", text(a, R.id.txt_lineup).trim());
        // Each tab button shows its own panel and hides the lineup panel.
        a.findViewById(R.id.img_venue).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_venu).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lin_lineup).getVisibility());
        assertEquals("Haridwar ghat", text(a, R.id.txt_venu));
        a.findViewById(R.id.img_more_info).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_more_info).getVisibility());
        assertEquals("Entry free.", text(a, R.id.txt_more_info));

        a.findViewById(R.id.img_map).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_map).getVisibility());
        // A one-element array lets the callback store the map, because a lambda can only capture
        // effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) a.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        // The getMapAsync callback runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        MarkerOptions marker = map[0].markers.get(0);
        // Coordinates are compared within 1e-6 to allow for floating-point error; the camera is
        // checked to be centred on the marker's latitude.
        assertEquals(29.9457, marker.getPosition().latitude, 1e-6);
        assertEquals(78.1642, marker.getPosition().longitude, 1e-6);
        assertEquals("Haridwar ghat", marker.getSnippet());
        assertEquals(29.9457, map[0].cameraPosition.target.latitude, 1e-6);
    }

    @Test
    public void bellAsksForSignInThenTogglesAndRefreshFollowsTheUser() {
        Event a = open();
        // While signed out, the bell starts LoginTask instead of sending a request.
        shadowOf(a).clickMenuItem(R.id.notification);
        assertEquals(LoginTask.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        signIn("event-bell@test.example");
        shadowOf(a).clickMenuItem(R.id.notification);
        // Each toggle answers with a toast and swaps the bell icon, so it first turns on, then
        // off, and then on again.
        idleUntil(() -> "We will notify you for this event".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(R.drawable.bell_white, bell(a));
        shadowOf(a).clickMenuItem(R.id.notification);
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("You just cancelled"), 10000);
        assertEquals(R.drawable.bell, bell(a));

        // The server now reminds this user; a swipe reloads the event with that state.
        shadowOf(a).clickMenuItem(R.id.notification);
        // The toast count reaching 3 shows that the third toggle has been answered.
        idleUntil(() -> ShadowToast.shownToastCount() == 3, 10000);
        assertEquals(R.drawable.bell_white, bell(a));
        // A different user is signed in before the refresh, so the bell must follow that user's
        // state and not the state left by the toggles.
        signIn("event-bell-other@test.example");
        a.onRefresh();
        idleUntil(() -> bell(a) == R.drawable.bell, 10000);
        assertEquals(4, volleyDispatchers());
    }

    @Test
    public void unreadableAnswerStopsTheSpinnerAndALeftScreenGetsNoDialog() {
        Intent intent = new Intent(context(), Event.class)
                .putExtra("guru_id", "111").putExtra("category", "guru").putExtra("banner", "");
        // The picture answer cannot be parsed, and the spinner must still stop.
        SD.common = server.baseUrl() + "event_img/event.png?"; // answered with a picture, not JSON
        Event a = Robolectric.buildActivity(Event.class, intent).setup().get();
        SwipeRefreshLayout refresh = a.findViewById(R.id.refreshlayout);
        idleUntil(() -> !refresh.isRefreshing(), 10000);

        SD.common = "http://127.0.0.1:1/bhaktiapp/";
        // The activity is only created, which starts the load, and is finished before the failing
        // request can answer. Its lifecycle then runs through to destroy.
        ActivityController<Event> left = Robolectric.buildActivity(Event.class, intent).create();
        left.get().finish(); // left before the load can answer
        left.start().resume().visible().pause().stop().destroy();
        SwipeRefreshLayout leftRefresh = left.get().findViewById(R.id.refreshlayout);
        idleUntil(() -> !leftRefresh.isRefreshing(), 10000);
        // Neither activity in this test may leave a dialog behind.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
