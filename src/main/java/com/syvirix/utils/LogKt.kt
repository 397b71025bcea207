/*
 * Every entry point has an empty body, so nothing is logged; d and executeLog only forward to
 * debug and verbose.
 */
package com.syvirix.utils

/**
 * Logging entry points; they log nothing in this build.
 */
abstract class LogKt {
    companion object {
        @JvmStatic
        fun verbose(tag: String?, message: String?) {
        }

        @JvmStatic
        fun debug(tag: String?, message: String?) {
        }

        @JvmStatic
        fun info(tag: String?, message: String?) {
        }

        @JvmStatic
        fun d(tag: String?, message: String?) = debug(tag, message)

        @JvmStatic
        fun executeLog(tag: String?, message: String?) = verbose(tag, message)

        fun warning(tag: String?, message: String?) {
        }

        @JvmStatic
        fun error(tag: String?, message: String?) {
        }
    }
}
