/*
 * Posts notifications on one channel. The five-argument showNotificationMessage creates the
 * channel when the platform needs it, wraps the caller's intent, and picks a big-picture or
 * big-text style depending on whether the image downloaded. The four-argument form passes no
 * image.
 */
package com.example.digisoft.myapplication.util;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Posts push messages to the notification tray; a tap opens the given intent.
 */
public class NotificationUtils {

    /**
     * On Android O and later, a notification needs an existing channel, so the channel is created
     * on every call; creating it again with the same id adds no second one.
     */
    private static final String CHANNEL_ID = "push";
    private Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        showNotificationMessage(title, message, timeStamp, intent, null);
    }

    /**
     * With an image URL the notification shows that picture expanded; an image that can't be
     * fetched leaves a plain notification.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, notifications for the same target share one
        // PendingIntent, so a newer call replaces the extras an older notification would open
        // with.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The download runs on the calling thread. On the main thread, Android throws
        // NetworkOnMainThreadException, which getBitmapFromURL turns into null, so a plain text
        // notification is posted.
        Bitmap bitmap = imageUrl == null ? null : getBitmapFromURL(imageUrl);
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        // The current time, truncated to an int, serves as the id, so separate calls post separate
        // notifications rather than replacing each other.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Any failure, whether a bad URL, a network error or data that can't be decoded, yields null.
     */
    private static Bitmap getBitmapFromURL(String imageUrl) {
        try (InputStream in = new URL(imageUrl).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false only when a running process named after this package is at foreground
     * importance; a null process list counts as background.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.processName.equals(context.getPackageName())) {
                    return false;
                }
            }
        }
        return true;
    }
}
