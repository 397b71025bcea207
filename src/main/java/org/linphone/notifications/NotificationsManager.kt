package org.linphone.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.resources3.StringIds
import com.zalravel.ui.SipHome
import org.linphone.compatibility.Compatibility
import org.linphone.core.Address
import org.linphone.core.CoreService
import org.linphone.core.tools.Log

/**
 * The SIP side's notifications: the foreground notification of CoreService (which keeps the core
 * alive) and the missed call notification.
 */
class NotificationsManager(private val context: Context) {
    private var service: CoreService? = null
    private var foregroundWanted = false

    private val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Puts CoreService in the foreground; when it is not running yet it is started, and goes to
     * the foreground as soon as it is created.
     */
    fun startForeground() {
        foregroundWanted = true
        val running = service ?: CoreService.instance()
        if (running != null) {
            startForeground(running)
        } else {
            Log.i("[Notifications] Starting CoreService in foreground")
            Compatibility.startForegroundService(context, Intent(context, CoreService::class.java))
        }
    }

    private fun startForeground(coreService: CoreService) {
        service = coreService
        val intent = Intent(context, SipHome::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = Compatibility.createServiceNotification(
            context, context.getString(StringIds.app_name), "", pendingIntent
        )
        coreService.startForeground(SERVICE_NOTIFICATION_ID, notification)
    }

    fun stopForeground() {
        foregroundWanted = false
        service?.stopForeground(true)
    }

    /** Called by CoreService.onCreate. */
    fun serviceCreated(coreService: CoreService) {
        service = coreService
        if (foregroundWanted) startForeground(coreService)
    }

    /** Called by CoreService.onDestroy. */
    fun serviceDestroyed() {
        service = null
    }

    /** Tells the user about a call that was not answered; a tap opens the home screen's history. */
    fun displayMissedCallNotification(remoteAddress: Address) {
        val intent = Intent(context, SipHome::class.java)
            .putExtra("MissedCallType", "1")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(
            context, MISSED_CALL_NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val who = remoteAddress.displayName ?: remoteAddress.username ?: remoteAddress.asStringUriOnly()
        val notification = Compatibility.createMissedCallNotification(
            context,
            context.getString(StringIds.app_name),
            context.getString(StringIds.lbl_you_missed_call) + " " + who,
            pendingIntent
        )
        notificationManager.notify(MISSED_CALL_NOTIFICATION_ID, notification)
    }

    companion object {
        const val SERVICE_NOTIFICATION_ID = 1
        const val MISSED_CALL_NOTIFICATION_ID = 2
    }
}
