package org.linphone.core

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.syvirix.MyApplication
import org.linphone.core.tools.Log

/**
 * Keeps the process (and so the SIP core) alive: started, never bound. While the user wants it
 * (CorePreferences.keepServiceAlive) it runs in the foreground with the service notification.
 */
class CoreService : Service() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        Log.i("[Service] Created")
        // Makes the core if the process was (re)started for this service; a running core is kept.
        MyApplication.createCore(applicationContext, service = this)
        MyApplication.coreContext.notificationsManager.serviceCreated(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        if (!MyApplication.corePreferences.keepServiceAlive) {
            Log.i("[Service] Task removed, stopping")
            stopSelf()
        }
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        Log.i("[Service] Destroyed")
        MyApplication.coreContext.notificationsManager.serviceDestroyed()
        instance = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @Volatile
        private var instance: CoreService? = null

        /** True once the SIP core runs (whether or not the service itself is up yet). */
        @JvmStatic
        fun isReady(): Boolean = CoreContext.isRunning

        /** The running service, null when it is not started. */
        @JvmStatic
        fun instance(): CoreService? = instance
    }
}
