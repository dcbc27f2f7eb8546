package com.example.digisoft.myapplication.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.example.digisoft.myapplication.util.SD;

public class MusicService extends Service {


    private Handler customHandler = new Handler();

    public int onStartCommand(Intent intent, int flags, int startId) {
        SD.user_time = SystemClock.uptimeMillis();

        Log.w("user_time_1",String.valueOf(SD.user_time));
        // One self-reposting chain on the main looper: a new start replaces the running one.
        // START_STICKY asks the system to restart the service after it is killed.
        customHandler.removeCallbacksAndMessages(null);
        customHandler.postDelayed(updateTimerThread, 0);
        return Service.START_STICKY;
    }

    // Keeps SD.user_time updated by reposting itself
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            SD.user_time = SystemClock.uptimeMillis();
            Log.w("user_time_2",String.valueOf(SD.user_time));
            // With a zero delay the runnable is requeued at once, so it keeps the main thread
            // busy.
            customHandler.postDelayed(this, 0);
        }
    };



    public void onDestroy() {
        customHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }
}
