/*
 * Marks pending messages as failed in DatabaseBackend each time the service is started. The work
 * is done directly inside onStartCommand, and any exception is only printed.
 */
package com.syvirix.services

import android.app.IntentService
import android.app.Service
import android.content.Intent
import com.zalravel.persistance.DatabaseBackend
import com.syvirix.utils.AppLogger

class MessageStatusService : IntentService("MessageStatusService") {

    private var backend: DatabaseBackend? = null

    override fun onCreate() {
        super.onCreate()
    }

    override fun onHandleIntent(intent: Intent?) {
        AppLogger.verbose("MessageStatusService", "onHandleIntent")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        AppLogger.verbose("MessageStatusService", "onStartCommand")
        this.updateMessageStatuses()
        // With START_NOT_STICKY, the system does not restart the service if it is killed.
        return Service.START_NOT_STICKY
    }

    private fun updateMessageStatuses() {
        try {
            this.backend = DatabaseBackend.getInstance(this)

            if (backend != null) {
                backend!!.markPendingMessagesFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
