/*
 * Watches a content source and folds bursts of change callbacks into one contact sync. Each
 * onChange cancels and restarts a two-second countdown, and onFinish asks ContactUtil to start the
 * sync service only once that countdown runs out. Self-notifications count as changes too, and any
 * exception from starting the service is printed, not rethrown.
 */
package app.sync

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler

import com.syvirix.utils.ContactUtil
import com.syvirix.utils.LogKt

class ContactChangeObserver(handler: Handler?, context: Context) :
    ContentObserver(handler) {
    private val mContactUtil: ContactUtil = ContactUtil.fromContext(context)
    private var timer: CountDownTimer? = null

    init {
        // Debounces bursts of change notifications into a single contact update
        timer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                LogKt.verbose("ContactSync", "MyObserver: Stop Countdown Timer, Start contact update")
                try {
                    mContactUtil.startContactsSyncService()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun deliverSelfNotifications(): Boolean {
        return true
    }

    override fun onChange(selfChange: Boolean) {
        onChange(selfChange, null)
    }

    /**
     * Cancelling before restarting pushes the deadline back on every change, so changes arriving
     * 500 ms apart give one sync about two seconds after the last of them.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        if (timer != null) {
            timer!!.cancel()

            timer!!.start()
            LogKt.verbose("ContactSync", "MyObserver: Start Countdown Timer")
        }
    }
}
