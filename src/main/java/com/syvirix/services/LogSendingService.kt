/*
 * Runs as a foreground service while the app logs are uploaded, then reports the outcome in a
 * notification. onStartCommand shows the "Sending Logs..." foreground notification and starts
 * LogSendTask unless a send is already running. The sending flag guards against that and is
 * cleared in onDestroy and onTaskRemoved. When the task finishes, it posts the result under
 * notificationId and stops the service, and onDestroy then removes the foreground notification.
 */
package com.syvirix.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.zalravel.ui.SipHome
import com.syvirix.MyApplication
import com.syvirix.utils.AppLogger
import util.LogReporter
import org.linphone.mediastream.Version
import app.resources3.ColorResourceIds
import app.resources3.DrawableResources
import app.resources3.StringIds

class LogSendingService : Service() {

    private var context: Context? = null
    private lateinit var notificationManager: NotificationManager
    /**
     * Set to true while a LogSendTask is running, so a second start only shows a toast.
     */
    private var sending = false
    /**
     * Uses a different ID from notificationId, so the result notification remains after the
     * foreground one is removed.
     */
    private var foregroundNotificationId = 1001
    private var notificationId = 1002

    fun getNotificationManager(): NotificationManager {
        return notificationManager
    }

    fun getNotificationId(): Int {
        return notificationId
    }

    override fun onBind(arg0: Intent): IBinder? {
        AppLogger.info("Hybrid", "Log Sending onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        AppLogger.info("Hybrid", "Log Sending onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()

        stopForeground(true)
        sending = false
        AppLogger.info("Hybrid", "Log Sending onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.info("Hybrid", "Log Sending onStartCommand")
        context = this
        startForeground(foregroundNotificationId, createNotification("Sending Logs..."))

        // Removes the result notification left by the previous send before a new send begins.
        notificationManager.cancel(notificationId)

        if (!sending) {
            sending = true
            LogSendTask().execute("")
        } else {
            MyApplication.showToast(applicationContext, "Already Sending Logs...")
        }

        return Service.START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        sending = false
    }

    /**
     * Builds a notification that opens SipHome when tapped. On SDK 26 and above, the builder needs
     * the channel ID from StringIds.service_notification_channel_id.
     */
    private fun createNotification(text: String): Notification {
        val notificationIntent = Intent(this, SipHome::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder: Notification.Builder

        if (Version.sdkAboveOrEqual(26)) {
            builder = Notification.Builder(this, getString(StringIds.service_notification_channel_id))
        } else {
            builder = Notification.Builder(this)
        }

        return builder.setSmallIcon(DrawableResources.ic_action_send)
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("Application Logging")
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(this, ColorResourceIds.colorPrimary))
                .build()
    }

    @SuppressLint("StaticFieldLeak")
    private inner class LogSendTask : AsyncTask<String, Void, String>() {

        override fun onPreExecute() {
            super.onPreExecute()
            MyApplication.showToast(applicationContext, "Sending Logs...")
        }

        /**
         * Runs the upload off the main thread. The returned string becomes the text of the result
         * notification.
         */
        override fun doInBackground(vararg params: String?): String {
            return LogReporter.sendLogReport("Android App Logs", getApplicationContext())
        }

        override fun onPostExecute(result: String) {
            showResult(result)
        }

        override fun onProgressUpdate(vararg values: Void?) {
        }

        private fun showResult(result: String) {
            val notification = createNotification(result)

            val notificationManager = getNotificationManager()
            notificationManager.notify(getNotificationId(), notification)

            // Log collection is reset unless the result equals the log_sending_failed string, so
            // logs are kept after a failed upload.
            if (result != resources.getString(StringIds.log_sending_failed)) {
                MyApplication.coreContext.core.resetLogCollection()
            }

            stopSelf()
        }
    }


}
