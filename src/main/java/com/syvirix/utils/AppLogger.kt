package com.syvirix.utils

import android.util.Log
import app.prefs.PreferenceStore
import com.syvirix.MyApplication
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's log: every line goes to logcat, and while verbose logging is on (the "Push" flag of
 * the "HYBRID_DIALER" store, switched in ApplicationLoggingScreen) it is also appended to
 * filesDir/appLog.log, the file that screen clears and LogSendingService mails.
 */
object AppLogger {
    const val LOG_FILE_NAME = "appLog.log"

    @JvmStatic
    fun verbose(tag: String?, message: String?) = write(Log.VERBOSE, "V", tag, message)

    @JvmStatic
    fun debug(tag: String?, message: String?) = write(Log.DEBUG, "D", tag, message)

    @JvmStatic
    fun d(tag: String?, message: String?) = debug(tag, message)

    @JvmStatic
    fun info(tag: String?, message: String?) = write(Log.INFO, "I", tag, message)

    @JvmStatic
    fun log(tag: String?, message: String?) = info(tag, message)

    @JvmStatic
    fun warning(tag: String?, message: String?) = write(Log.WARN, "W", tag, message)

    @JvmStatic
    fun error(tag: String?, message: String?) = write(Log.ERROR, "E", tag, message)

    private fun write(priority: Int, level: String, tag: String?, message: String?) {
        val safeTag = tag ?: "Hybrid"
        val text = message ?: "null"
        Log.println(priority, safeTag, text)
        val context = MyApplication.getAppContext() ?: return
        try {
            if (!PreferenceStore(context, "HYBRID_DIALER").getBoolean("Push", false)) return
            val line = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date()) +
                " $level/$safeTag: $text\n"
            synchronized(this) {
                FileWriter(File(context.filesDir, LOG_FILE_NAME), true).use { it.write(line) }
            }
        } catch (e: Exception) {
            Log.w("AppLogger", "could not write $LOG_FILE_NAME", e)
        }
    }
}
