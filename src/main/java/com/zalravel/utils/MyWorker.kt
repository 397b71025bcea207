/*
 * WorkManager job that moves itself to the foreground with a notification titled with the app
 * name. On Android 8 and above it starts CoreService as a foreground service, then reports success
 * at once without waiting for the service.
 */
package com.zalravel.utils

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.resources3.DrawableResources
import app.resources3.StringIds
import com.syvirix.MyApplication
import org.linphone.core.CoreService

class MyWorker(private val context: Context, params: WorkerParameters) : Worker(context, params) {
    private val tag: String = "MyWorker"

    /**
     * Uses the channel service_notification_channel_id, which this class does not create.
     */
    private fun createForegroundInfo(): ForegroundInfo {
        val notification: Notification =
            NotificationCompat.Builder(applicationContext, "service_notification_channel_id")
                .setContentTitle(applicationContext.resources.getString(StringIds.app_name))
                .setContentText("This is required to receive calls while in background")
                .setSmallIcon(DrawableResources.ic_launcher)
                .build()

        // Uses the same notification id, 1, as CallService.
        return ForegroundInfo(1, notification)
    }

    override fun onStopped() {
        StringBuilder().append("onStopped called for: ").append(id)

        super.onStopped()
    }

    override fun doWork(): Result {
        StringBuilder().append("doWork called for: ").append(id)

        // Asynchronous: doWork continues without waiting for the foreground switch.
        setForegroundAsync(createForegroundInfo())

        val serviceIntent = Intent(MyApplication.getAppContextField(), CoreService::class.java)
        // Below Android 8 the service is not started at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MyApplication.getAppContextField()?.startForegroundService(serviceIntent)
        }
        return Result.success()
    }
}
