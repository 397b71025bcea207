package org.linphone.core

import android.content.ContentValues
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.syvirix.MyApplication
import com.zalravel.persistance.DatabaseBackend
import org.linphone.core.tools.Log
import org.linphone.notifications.NotificationsManager
import org.linphone.utils.LinphoneManager

/**
 * Owns the SIP core of the process: makes it from the config, starts and stops it, and reacts to
 * its calls: opens the incoming and outgoing call screens, answers by itself when auto answer is
 * on, and writes each finished call to the app's call history.
 */
class CoreContext(
    val context: Context,
    coreConfig: Config,
    service: CoreService? = null,
    private val useAutoStartDescription: Boolean = false,
) {
    @get:JvmName("coreValue")
    val core: Core = Factory.instance().createCoreWithConfig(coreConfig, context)

    /** The same core as [core], for callers that use the getter form (Java, and Kotlin getCore()). */
    fun getCore(): Core = core

    val notificationsManager: NotificationsManager = NotificationsManager(context)

    /** True once stop() ran; a stopped context is replaced by a new one (MyApplication.createCore). */
    var stopped = false
        private set

    private val handler = Handler(Looper.getMainLooper())

    private val listener = object : CoreListenerStub() {
        override fun onCallStateChanged(core: Core, call: Call, state: Call.State, message: String) {
            when (state) {
                Call.State.IncomingReceived -> onIncomingReceived(call)
                Call.State.OutgoingInit -> LinphoneManager.startOutGoingCallActivity(call)
                Call.State.Connected -> if (call.dir == Call.Dir.Incoming) {
                    LinphoneManager.startIncallActivity(call, "IncomingCallActivity")
                }
                Call.State.Released -> {
                    saveToHistory(call)
                    if (call.callLog?.status == CallLog.Status.Missed) {
                        notificationsManager.displayMissedCallNotification(call.remoteAddress)
                    }
                }
                else -> {}
            }
        }

        override fun onRegistrationStateChanged(
            core: Core,
            proxyConfig: ProxyConfig,
            state: RegistrationState,
            message: String
        ) {
            Log.i("[Context] Registration of ${proxyConfig.identityAddress?.asStringUriOnly()} is $state: $message")
        }
    }

    init {
        if (service != null) Log.i("[Context] Core created by CoreService")
        if (useAutoStartDescription) Log.i("[Context] Core started at device boot")
    }

    fun start() {
        Log.i("[Context] Starting")
        core.addListener(listener)
        core.start()
        stopped = false
        running = this
        if (MyApplication.corePreferences.keepServiceAlive) {
            notificationsManager.startForeground()
        }
    }

    fun stop() {
        Log.i("[Context] Stopping")
        core.removeListener(listener)
        core.stop()
        notificationsManager.stopForeground()
        stopped = true
        if (running === this) running = null
    }

    private fun onIncomingReceived(call: Call) {
        val preferences = MyApplication.corePreferences
        if (preferences.autoAnswerEnabled) {
            Log.i("[Context] Auto answering in ${preferences.autoAnswerDelay} ms")
            handler.postDelayed({
                if (call.state == Call.State.IncomingReceived) call.accept()
            }, preferences.autoAnswerDelay.toLong())
        } else {
            LinphoneManager.startInComingCallActivity()
        }
    }

    /**
     * One row per call in the calllogs table (type 1 incoming, 2 outgoing, 3 missed), keyed by the
     * remote number in numberlabel like the rows the push service writes.
     */
    private fun saveToHistory(call: Call) {
        val log = call.callLog ?: return
        val type = when {
            log.status == CallLog.Status.Missed -> 3
            log.dir == Call.Dir.Incoming -> 1
            else -> 2
        }
        val row = ContentValues()
        row.put("number", log.remoteAddress.username ?: log.remoteAddress.asStringUriOnly())
        row.put("numberlabel", log.remoteAddress.username ?: log.remoteAddress.asStringUriOnly())
        row.put("date", log.startDate * 1000)
        row.put("type", type)
        row.put("new", if (type == 3) 1 else 0)
        row.put("duration", log.duration)
        row.put("account_id", "")
        row.put("status_code", call.errorInfo.protocolCode)
        row.put("status_text", log.status.name)
        row.put("name", log.remoteAddress.displayName ?: "")
        row.put("numbertype", "")
        try {
            DatabaseBackend.getInstance(context)?.insertCallLog(row)
        } catch (e: Exception) {
            Log.e("[Context] Can't save the call to the history: ", e)
        }
    }

    companion object {
        /** The started context, null when none runs. */
        @Volatile
        private var running: CoreContext? = null

        val isRunning: Boolean
            get() = running != null

        fun runningCore(): Core? = running?.core

        /**
         * Asks for the config and logs to be kept in the encrypted file system. The stand-in SDK has
         * no encrypted storage, so this only records the request.
         */
        fun activateVFS() {
            Log.i("[Context] Activating VFS")
            vfsActivated = true
        }

        var vfsActivated = false
            private set
    }
}
