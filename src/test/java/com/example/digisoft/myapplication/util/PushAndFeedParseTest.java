/*
 * Checks three background paths under Robolectric. First, a push message becomes a notification
 * that opens Splash, unless the "notification" preference is set. Second, a token refresh hands
 * off to the registration service, which stores a device id. Third, JsonParse fills its static
 * home-feed lists from a login reply. The lists and panchang are static and each parse replaces
 * them, so the last test parses twice and checks what the second parse leaves.
 */
package com.example.digisoft.myapplication.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.example.digisoft.myapplication.AppTestBase;
import com.example.digisoft.myapplication.Splash;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushAndFeedParseTest extends AppTestBase {

    @Test
    public void pushPostsANotificationUnlessMuted() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // startCommand with flags 0 and start id 1 delivers the intent extras as the push data.
        Robolectric.buildService(GCMPushReceiverService.class, new Intent().putExtra("message", "Aarti at 7 pm")).create().startCommand(0, 1);
        // The muted check below relies on this count staying at exactly one.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Aarti at 7 pm", n.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent is read back from the PendingIntent through its shadow to check that it
        // targets Splash.
        assertEquals(Splash.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // Setting "notification" to true is what mutes pushes, so the unchanged count below shows
        // that the second message posted nothing.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("notification", true).commit();
        Robolectric.buildService(GCMPushReceiverService.class, new Intent().putExtra("message", "muted")).create().startCommand(0, 1);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void tokenRefreshRegistersAndStoresTheToken() {
        Robolectric.buildService(GCMTokenRefreshListenerService.class, new Intent()).create().startCommand(0, 1);
        // The refresh listener does not register the token itself; it starts the registration
        // service, which the shadow application only records.
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMRegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        // handleIntent runs the registration on this thread, so the device id is stored before the
        // next assert reads it.
        Robolectric.buildIntentService(GCMRegistrationIntentService.class, registration).create().handleIntent();
        // Only checks that some device id was stored, not its value.
        assertFalse(context().getSharedPreferences(SD.BD_pref, 0).getString(SD.device_id, "").isEmpty());
    }

    @Test
    public void jsonParseFillsTheHomeFeedFromALoginResponse() throws Exception {
        // Reads the whole login reply for this e-mail from the address under SD.common as UTF-8
        // text.
        String login = new String(new URL(SD.common + "API/user_login.php?action=l0ginStatus&email=parse@example.com")
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        new JsonParse(login);
        assertEquals(SD.common + "panchang/panchang.png", JsonParse.panchang);
        // Each list's first item is checked by one field, fixed by the reply for this account.
        assertEquals("Shri Ganesh", JsonParse.list2.get(0).getTitle());
        assertEquals(SD.common + "god_thumb/god.png", JsonParse.list2.get(0).getThumb_url());
        assertEquals("Acharya Devmitra", JsonParse.list1.get(0).getTitle());
        assertEquals("Meera Sharan", JsonParse.list3.get(0).getTitle());
        assertEquals("Aarti Sangrah", JsonParse.list4.get(0).getCategory());
        assertEquals("yt000000901", JsonParse.list0.get(0).getVideo_id());
        assertFalse(JsonParse.list_slider.get(0).getVideo_id().isEmpty());
        assertTrue(JsonParse.list_event.get(0).getThumb_url().startsWith(SD.common + "event_img/"));
        assertTrue(JsonParse.list_fav.isEmpty());

        // A section missing from the reply leaves its list empty; a missing Panchang reads "empty".
        new JsonParse("{\"featuredGod\":[{\"id\":\"1\",\"name\":\"Shri Ganesh\",\"image_banner\":\"b\",\"thumb\":\"t\"}]}");
        assertEquals("empty", JsonParse.panchang);
        // Only the one god from this reply remains, so nothing from the first parse is kept.
        assertEquals(1, JsonParse.list2.size());
        assertTrue(JsonParse.list1.isEmpty());
    }
}
