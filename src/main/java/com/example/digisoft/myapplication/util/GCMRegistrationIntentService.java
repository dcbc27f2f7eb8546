/*
 * IntentService that, on each start, fetches an instance-ID token for SENDER_ID on its worker
 * thread and writes it under the device_id preference, replacing any earlier value.
 */
package com.example.digisoft.myapplication.util;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;

/**
 * Gets this device's push token and keeps it under the device_id preference.
 */
public class GCMRegistrationIntentService extends IntentService {

    private static final String SENDER_ID = "app";

    public GCMRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = InstanceID.getInstance(this).getToken(SENDER_ID, "GCM");
        getSharedPreferences(SD.BD_pref, 0).edit().putString(SD.device_id, token).apply();
    }
}
