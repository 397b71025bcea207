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

        /**
         * name is the event name; the screen name and class go in its bundle.
         */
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
