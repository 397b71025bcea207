/*
 * Foreground service that keeps an ongoing call notification on screen. onCreate builds a
 * NotificationsManager from the application context and, on Android 8 and above, registers the
 * high-importance CALL_CHANNEL_ID channel. Each onStartCommand then posts the notification through
 * startForeground, and tapping it opens CallActivity. onBind returns null, so clients cannot bind
 * to it.
 */
package com.zalravel.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.resources3.DrawableResources
import com.syvirix.MyApplication
import org.linphone.activities.call.CallActivity
import org.linphone.notifications.NotificationsManager

class CallService : Service() {
    private lateinit var notificationsManager: NotificationsManager

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "CALL_CHANNEL_ID"
            val channelName = "Call Notifications"
            val channelImportance = NotificationManager.IMPORTANCE_HIGH

            val notificationChannel =
                NotificationChannel(channelId, channelName, channelImportance).apply {
                    description = "Notifications for incoming and outgoing calls"
                }
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    fun showCallNotification() {
        val intent = Intent(this, CallActivity::class.java)
        // FLAG_IMMUTABLE is required on newer Android versions. FLAG_UPDATE_CURRENT refreshes an
        // existing PendingIntent with request code 0.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification: Notification = NotificationCompat.Builder(this, "CALL_CHANNEL_ID")
            .setContentTitle("Call in progress")
            .setContentText("Tap to return to the call screen")
            .setSmallIcon(DrawableResources.ic_action_call)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()

        // The fixed id 1 means repeated start commands replace the same notification.
        startForeground(1, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Requires MyApplication.onCreate to have run; otherwise the !! throws.
        val context = MyApplication.getAppContextField()!!
        notificationsManager = NotificationsManager(context)
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showCallNotification()
        // The system may recreate the service after killing it, passing a null intent.
        return START_STICKY
    }
}
