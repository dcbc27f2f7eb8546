package com.example.digisoft.myapplication;

import android.app.Application;

public class Internet extends Application
{

    /**
     * Null until onCreate runs.
     */
    private static Internet mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized Internet getInstance() {
        return mInstance;
    }

    /**
     * Replaces the one static listener shared by all receivers.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
