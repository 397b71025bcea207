/*
 * Arms one timeout per a0_2 token. schedule queues a Runnable that, after timeoutMillis (90
 * minutes unless given), calls launcher.c with the token and stop reason 3. cancel removes that
 * Runnable from the lock-guarded map and withdraws it from runnableScheduler. Calls to
 * runnableScheduler happen outside the lock.
 */
package scheduling

import androidx.work.impl.a0_2
import androidx.work.impl.o0_2
import java.util.concurrent.TimeUnit
import work.RunnableScheduler

class DelayedTokenScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: o0_2,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(DEFAULT_TIMEOUT_MINUTES)
) {
    private val lock = Any()
    private val runnables = mutableMapOf<a0_2, Runnable>()

    fun cancel(token: a0_2) {
        val runnable = synchronized(lock) { runnables.remove(token) }
        runnable?.let { runnableScheduler.cancel(it) }
    }

    fun schedule(token: a0_2) {
        val runnable = Runnable {
            launcher.c(token, STOP_REASON_TIMEOUT)
        }
        synchronized(lock) { runnables.put(token, runnable) }
        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
    }

    companion object {

        private const val DEFAULT_TIMEOUT_MINUTES = 90L

        private const val STOP_REASON_TIMEOUT = 3

    }
}
