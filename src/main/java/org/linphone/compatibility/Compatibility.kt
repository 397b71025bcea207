package org.linphone.compatibility

import android.app.Activity
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import app.resources3.DrawableResources
import org.linphone.core.tools.Log

/** What differs between Android versions: starting services, notifications, lock-screen calls. */
object Compatibility {
    const val CHANNEL_SERVICE = "service_notification_channel"
    const val CHANNEL_MISSED_CALL = "missed_call_notification_channel"
    const val CHANNEL_VOICEMAIL = "voicemail_notification_channel"
    const val CHANNEL_MESSAGE = "message_notification_channel"

    /** Starts a service; from the background on Android 8+ this needs a foreground service. */
    @JvmStatic
    fun startService(context: Context, intent: Intent) {
        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            Log.w("[Compatibility] Can't start service in background, starting it in foreground: $e")
            startForegroundService(context, intent)
        }
    }

    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    @JvmStatic
    fun createSimpleNotification(
        context: Context,
        title: String?,
        message: String?,
        pendingIntent: PendingIntent?
    ): Notification = build(context, CHANNEL_MESSAGE, "Messages", title, message, pendingIntent,
        DrawableResources.ic_launcher, NotificationCompat.CATEGORY_MESSAGE)

    @JvmStatic
    fun createMissedCallNotification(
        context: Context,
        title: String?,
        text: String?,
        pendingIntent: PendingIntent?
    ): Notification = build(context, CHANNEL_MISSED_CALL, "Missed calls", title, text, pendingIntent,
        DrawableResources.ic_action_call, NotificationCompat.CATEGORY_MISSED_CALL)

    @JvmStatic
    fun createVoicemailNotification(
        context: Context,
        title: String?,
        text: String?,
        pendingIntent: PendingIntent?
    ): Notification = build(context, CHANNEL_VOICEMAIL, "Voicemail", title, text, pendingIntent,
        DrawableResources.ic_launcher, NotificationCompat.CATEGORY_MESSAGE)

    /** The ongoing notification of the foreground service that keeps the SIP core alive. */
    @JvmStatic
    fun createServiceNotification(context: Context, title: String?, text: String?, pendingIntent: PendingIntent?): Notification {
        createChannel(context, CHANNEL_SERVICE, "Service", NotificationManager.IMPORTANCE_LOW)
        return NotificationCompat.Builder(context, CHANNEL_SERVICE)
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(DrawableResources.ic_launcher)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()
    }

    private fun build(
        context: Context,
        channel: String,
        channelName: String,
        title: String?,
        text: String?,
        pendingIntent: PendingIntent?,
        icon: Int,
        category: String
    ): Notification {
        createChannel(context, channel, channelName, NotificationManager.IMPORTANCE_HIGH)
        return NotificationCompat.Builder(context, channel)
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(icon)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setCategory(category)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .build()
    }

    private fun createChannel(context: Context, id: String, name: String, importance: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(id) == null) {
            manager.createNotificationChannel(NotificationChannel(id, name, importance))
        }
    }

    /** Lets the activity show over the lock screen. */
    @JvmStatic
    fun setShowWhenLocked(activity: Activity, enable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(enable)
        } else if (enable) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
    }

    /** Lets the activity turn the screen on when it starts. */
    @JvmStatic
    fun setTurnScreenOn(activity: Activity, enable: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setTurnScreenOn(enable)
        } else if (enable) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
    }

    /** Asks the system to drop a non-secure keyguard so the activity can be used at once. */
    @JvmStatic
    fun requestDismissKeyguard(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // Nothing to do on the outcome: the callback's defaults ignore it.
            keyguardManager.requestDismissKeyguard(activity, object : KeyguardManager.KeyguardDismissCallback() {})
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }
    }
}
