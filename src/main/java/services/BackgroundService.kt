package services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * A started service that keeps the app's process ranked as running while it works in the
 * background; it stays until stopped (logout and the account wipe stop it) and is restarted by the
 * system if the process is killed meanwhile. It offers no binding.
 */
open class BackgroundService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null
}
