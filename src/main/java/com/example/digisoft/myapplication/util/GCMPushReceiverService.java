/*
 * Receives push messages through GCM and turns them into a tray notification that opens Splash,
 * unless the default shared preference "notification" is true, in which case the message is
 * dropped. onMessageReceived is the entry point and stores the text in the static message field
 * before the preference check, so that field holds the latest text even when nothing is shown. The
 * show helpers hand off to NotificationUtils, creating a fresh one for each notification.
 * handleDataMessage chooses between a local broadcast, when NotificationUtils reports the app in
 * the foreground, and a tray notification; handleNotification only sends the broadcast.
 */
package com.example.digisoft.myapplication.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.digisoft.myapplication.Splash;
import com.google.android.gms.gcm.GcmListenerService;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMPushReceiverService extends GcmListenerService {

    private static final String TAG = GCMPushReceiverService.class.getSimpleName();
    private NotificationUtils notificationUtils;

    String url;
    /**
     * Overwritten by every received push, including suppressed ones, and shared by all instances
     * and readable from other classes.
     */
    public static String message;


    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Bundle.getString returns null when there is no "message" key, and that null is passed on
        // to the notification.
        message = data.getString("message");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // A missing preference counts as false, so notifications are shown by default; only an
        // explicit true suppresses them.
        boolean silentMode = sharedPref.getBoolean("notification", false);
        if (silentMode) {
            return;
        } else {
            sendNotification(message);
        }

    }

    /**
     * Acts only when the app is in the foreground: it sends a local "pushNotification" broadcast
     * with the text under "message", reaching receivers registered with LocalBroadcastManager in
     * this process. In the background it does nothing.
     */
    private void handleNotification(String message) {
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

        }
    }

    /**
     * Expects a JSON object with a nested "data" object holding title, message, is_background,
     * image, timestamp and payload. Any missing or mistyped key throws before anything is shown,
     * and the catch blocks only log it.
     */
    private void handleDataMessage(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());

        try {
            JSONObject data = json.getJSONObject("data");

            String title = data.getString("title");
            String message = data.getString("message");
            boolean isBackground = data.getBoolean("is_background");
            String imageUrl = data.getString("image");
            String timestamp = data.getString("timestamp");
            JSONObject payload = data.getJSONObject("payload");

            Log.e(TAG, "title: " + title);
            Log.e(TAG, "message: " + message);
            Log.e(TAG, "isBackground: " + isBackground);
            Log.e(TAG, "payload: " + payload.toString());
            Log.e(TAG, "imageUrl: " + imageUrl);
            Log.e(TAG, "timestamp: " + timestamp);


            // The is_background value is only logged; the branch depends on NotificationUtils' own
            // check of the app state.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);


            } else {
                // app is in background, show the notification in notification tray
                Intent resultIntent = new Intent(getApplicationContext(), Splash.class);
                resultIntent.putExtra("message", message);

                // check for image attachment
                if (TextUtils.isEmpty(imageUrl)) {
                    showNotificationMessage(getApplicationContext(), title, message, timestamp, resultIntent);
                } else {
                    // image is present, show notification with image
                    showNotificationMessageWithBigImage(getApplicationContext(), title, message, timestamp, resultIntent, imageUrl);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        // setFlags replaces every flag already on the intent, so a flag a caller added earlier,
        // such as CLEAR_TOP from sendNotification, is dropped and tapping the notification starts
        // Splash as the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);


    }

    /**
     * Uses a fixed title, an empty timestamp and the base context rather than the application
     * context.
     */
    private void sendNotification(String message) {
        Intent intent1 = new Intent(Intent.ACTION_SEND);
        intent1.setType("text/plain");
        Intent intent = new Intent(this, Splash.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        showNotificationMessage(getBaseContext(), "Comedy Dangal", message, "", intent);
    }
}
