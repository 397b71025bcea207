package org.linphone.core

import android.content.Context

/** Static access to the SIP core of the process, for code that has no CoreContext at hand. */
object CoreManager {
    /** True once the core runs. */
    @JvmStatic
    fun isReady(): Boolean = CoreContext.isRunning

    /** The running core, or null when none runs. */
    @JvmStatic
    fun getCore(context: Context): Core? = CoreContext.runningCore()
}
