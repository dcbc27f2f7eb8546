package com.example.digisoft.myapplication.util;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Fired when a new token is generated
 */
public class GCMTokenRefreshListenerService extends InstanceIDListenerService {

    /**
     * Runs when Play services rotates the token, so registration is started again to pick up the
     * new one.
     */
    @Override
    public void onTokenRefresh() {

        // Register again with the updated token
        Intent intent = new Intent(this, GCMRegistrationIntentService.class);
        startService(intent);
    }

}
