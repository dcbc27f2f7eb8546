package com.example.digisoft.myapplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.example.digisoft.myapplication.util.SD;
import com.example.digisoft.stubserver.ContentServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the app under Robolectric against the content server stand-in on loopback. Any media the
 * app plays is known to the shadowed MediaPlayer as a 30 s track that prepares at once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ContentServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = ContentServer.start(0);
        }
        SD.common = server.baseUrl();
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(30_000, 0));
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a Google sign-in as the sign-in screen does. */
    protected static void signIn(String mail) {
        context().getSharedPreferences(SD.BD_pref, 0).edit()
                .putString(SD.login_status, "google")
                .putString(SD.login_name, "Test User")
                .putString(SD.login_mail, mail)
                .commit();
    }

    /** Runs the main looper until the condition holds; Volley and Glide answer on other threads. */
    protected static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within " + timeoutMillis + " ms");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Volley network dispatcher threads alive now: the app's one request queue runs four. */
    protected static long volleyDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
