/*
 * Answers whether a network is connected through one shared instance. It asks the system each
 * time, so the answer is never cached.
 */
package com.tech.internetconnection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, from the active network of the
 * ConnectivityManager.
 */
public class Connection {

    private static Connection connection;
    private final Context context;

    private Connection(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's application context is kept; later contexts are ignored. Synchronized, so
     * two threads cannot make two instances.
     */
    public static synchronized Connection getInstance(Context context) {
        if (connection == null)
            connection = new Connection(context);
        return connection;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        if (cm == null)
            return false;
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
