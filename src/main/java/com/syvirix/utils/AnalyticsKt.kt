package com.syvirix.utils

import android.os.Bundle
import com.syvirix.MyApplication
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs events to Firebase Analytics
 */
abstract class AnalyticsKt {
    companion object {
        var analytics: FirebaseAnalytics? = null

        /**
         * A null actionResult is logged as "Successful".
         */
        @JvmStatic
        fun logEvent(name: String, actionResult: String? = null) {
            val context = MyApplication.getAppContext()
            // The instance is fetched again on every call. Without an application context
            // analytics becomes null and the logEvent below throws.
            analytics = if (context != null) FirebaseAnalytics.getInstance(context) else null
            val bundle = Bundle()
            if (actionResult == null) {
                bundle.putString("Action_Result", "Successful")
            } else {
                bundle.putString("Action_Result", actionResult)
            }
            analytics!!.logEvent(name, bundle)
        }

        /** An action that ran into a warning; the warning text is the action result. */
        @JvmStatic
        fun logWarningEvent(name: String, warning: String?) = logEvent(name, warning ?: "Warning")

        /** An action whose outcome is described by message rather than "Successful". */
        @JvmStatic
        fun logEventWithMessage(name: String, message: String?) = logEvent(name, message)

        /** A failed action; the failure text is the action result. */
        @JvmStatic
        fun logFailure(name: String, message: String?) = logEvent(name, message ?: "Failed")

        /**
         * name is the event name; the screen name and class go in its bundle.
         */
        @JvmStatic
        fun logScreenView(name: String, screenName: String, className: String) {
            val context = MyApplication.getAppContext()
            analytics = if (context != null) FirebaseAnalytics.getInstance(context) else null
            val bundle = Bundle()
            bundle.putString("screen_name", screenName)
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, className)
            analytics!!.logEvent(name, bundle)
        }
    }
}
