/*
 * Checks that the system connectivity broadcast makes the app's Internet helper call its
 * registered listener exactly once, with true, since Robolectric reports a connected network by
 * default.
 */
package com.example.digisoft.myapplication;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ConnectivityReceiverTest extends AppTestBase {

    @Test
    public void connectivityBroadcastReachesTheRegisteredListener() {
        List<Boolean> seen = new ArrayList<>();
        Internet.getInstance().setConnectivityListener(seen::add);

        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> !seen.isEmpty(), 10000);

        assertEquals(List.of(true), seen);
    }
}
