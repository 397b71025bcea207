package com.syvirix.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * This class is used to check if network is connected or not
 */
class ConnectionChangeReceiver : BroadcastReceiver() {
    private var lastContext: Context? = null

    /**
     * This method is called when the broadcast receiver is being used.
     *
     * @param context The Context in which the receiver is running.
     * @param intent The Intent being received.
     */
    override fun onReceive(context: Context, intent: Intent) {
        LogKt.verbose("Hybrid", "ConnectionChangeReceiver onReceive")
        // Stored per receiver instance and not read here.
        lastContext = context


        // A new thread is started for each broadcast. Its Handler binds to the thread running
        // onReceive, which is where the dialog will show.
        val checkThread = NetworkCheckThread(context)
        checkThread.start()
    }

}
