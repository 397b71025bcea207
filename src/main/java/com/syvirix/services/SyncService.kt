/*
 * Runs contact sync requests one at a time on the IntentService worker thread, as a foreground
 * service on API 26 and above. Each start is counted in pendingIntents and uncounted when it is
 * handled, so stopSelf is called only once no further intents are queued. After a sync, if the
 * isContactDeleted preference is set, a two-second timer is restarted and deleted contacts are
 * synced when it finishes. Otherwise the service stops at once when the queue is empty.
 */
package com.syvirix.services

import android.app.IntentService
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import java.util.concurrent.atomic.AtomicInteger
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.syvirix.utils.AppConfig
import com.syvirix.utils.ContactUtil
import com.syvirix.utils.Log
import org.linphone.mediastream.Version
import app.prefs.PreferenceStore
import resources.R

class SyncService: IntentService("ContacsSyncService") {

    private lateinit var contactSyncManager: ContactUtil
    private lateinit var preferences: PreferenceStore
    private var countDownTimer: CountDownTimer? = null
    /**
     * Counts intents delivered to onStartCommand but not yet taken by onHandleIntent. It is
     * incremented before the base class queues the intent, so the count never falls behind the
     * queue.
     */
    private val pendingIntents = AtomicInteger(0)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        pendingIntents.incrementAndGet()
        return super.onStartCommand(intent, flags, startId)
    }
    private lateinit var context: Context

    override fun onCreate() {
        super.onCreate()
        context = this
        contactSyncManager = ContactUtil.getOrCreate(context)


        // Counter utk delete dilakukan 2 detik setelah add contact selesai.
        countDownTimer = object : CountDownTimer(2000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
            }

            // Runs once the 2000 ms window passes with no restart, and stops the service only if
            // no new intent arrived in the meantime.
            override fun onFinish() {

                Log.verbose("ContactSync", "SyncService: Countdown Timer finish, Start delete contacts")
                contactSyncManager.syncDeletedContacts()

                if (pendingIntents.get() == 0) stopSelf()

                Log.verbose("ContactSync", "SyncService: Stop Service")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForegroundIfNeeded()
    }

    override fun onHandleIntent(intent: Intent?) {
        Log.verbose("ContactSync", "SyncService: Start Service")
        pendingIntents.decrementAndGet()

        // The store is recreated for each intent and must exist before the isContactDeleted check
        // below.
        preferences = PreferenceStore(context, "HYBRID_DIALER")
        AppConfig.enableAnalytics = true

        startForegroundIfNeeded()

        try {
            if (intent != null) {
                if (intent.extras != null) {
                    Log.verbose("ContactSync", "SyncService: Sync contact with server")

                    // A missing isAll extra reads as false, so a partial sync is requested. An
                    // intent with no extras at all skips the sync but still reaches the deletion
                    // check.
                    if (intent.extras!!.getBoolean("isAll"))
                        contactSyncManager.syncContactsWithServer(true)
                    else
                        contactSyncManager.syncContactsWithServer(false)
                }
            }
        } catch (e: Exception) {
            // A thrown exception is only logged, and the deletion check below still runs.
            e.printStackTrace()

            Log.debug("ContactSync", "SyncService: Sync Contact Thread Exception: ${e.message}")
        }

        if (preferences.getBoolean("isContactDeleted", false)) {
            restartCountDownTimer()
        } else {
            if (pendingIntents.get() == 0) stopSelf()

            Log.verbose("ContactSync", "SyncService: Stop Service")
        }
    }

    private fun buildNotification(): Notification {
        val contentText = getString(R.string.bg_contact_service_notif_content)

        return NotificationCompat.Builder(this, getString(R.string.service_notification_channel_id))
                .setSmallIcon(R.drawable.ic_action_refresh)
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getString(R.string.app_name))
                .setTicker(contentText)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .build()
    }

    private fun startForegroundIfNeeded() {
        if (Version.sdkAboveOrEqual(Version.API26_O_80)) {
            startForeground(39321, buildNotification())
        }
    }

    private fun stopForegroundIfNeeded() {
        if (Version.sdkAboveOrEqual(Version.API26_O_80)) {
            stopForeground(true)
        }
    }

    /**
     * Function to restart/start the count down timer for deleting contacts
     */
    private fun restartCountDownTimer() {
        // Cancelling before starting resets the full two-second wait on each call, so a burst of
        // syncs leads to one deletion pass after the last of them.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer!!.start()

            Log.verbose("ContactSync", "SyncService: Start Countdown Timer")
        }
    }

}
