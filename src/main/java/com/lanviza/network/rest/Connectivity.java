package com.lanviza.network.rest;

import android.net.NetworkInfo;

/** Whether the phone is online; with no context set the SDK takes it to be. */
public class Connectivity extends com.lanviza.network.http.Connectivity {

    public static boolean isOnline() {
        if (context == null) {
            return true;
        }
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }
}
