/*
 * Turns each connectivity broadcast into one boolean, the result of SD.isInternetAvailable, and
 * passes it to the static listener.
 */
package com.example.digisoft.myapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.digisoft.myapplication.util.SD;

/**
 * Tells the one registered listener whether the device is online after each connectivity change.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static, so one listener serves the whole process, and assigning another replaces the
     * previous one.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is ignored.
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(SD.isInternetAvailable(context));
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
