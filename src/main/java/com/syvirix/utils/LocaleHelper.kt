package com.syvirix.utils

import android.content.Context
import java.util.Locale

/** Applies the app language chosen by the user (pref "App_Language", e.g. "en"). */
object LocaleHelper {
    @JvmStatic
    fun setLocale(context: Context, language: String?) {
        if (language.isNullOrEmpty()) return
        val locale = Locale(language)
        Locale.setDefault(locale)
        updateResources(context, locale)
        val appContext = context.applicationContext
        if (appContext != null && appContext !== context) {
            updateResources(appContext, locale)
        }
    }

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
