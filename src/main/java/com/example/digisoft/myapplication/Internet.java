/*
 * Keeps a static reference to the running application and, at start-up, registers a
 * ConnectivityReceiver for network connectivity changes. setConnectivityListener stores a listener
 * in a static field of ConnectivityReceiver.
 */
package com.example.digisoft.myapplication;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class Internet extends Application
{

    private static Internet mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized Internet getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
