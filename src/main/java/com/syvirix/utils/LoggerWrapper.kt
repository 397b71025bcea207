package com.syvirix.utils

import org.apache.log4j.Logger

class LoggerWrapper(strClassName: String?) {

    companion object Helper{
        /** The name the other files use for this companion. */
        val helper: Helper get() = this

        /**
         * Shared by all instances and replaced on each construction. Reading it before any
         * instance exists throws.
         */
        lateinit var logger: Logger

        // The logging calls below are no-ops.
        fun logInfo(message: String?) {
        }

        fun logDebug(message: String?) {
        }

        fun logError(message: String?) {
        }
    }

    init {
        logger = Logger.getLogger(strClassName)
    }

}
