/*
 * Sends a country-by-number request through RequestTask and, as its RequestCallback, sorts the
 * reply into one of four outcomes: an error message, a flush screen for one of three configured
 * codes, a message showing the reply's source, or delivery to the listener. queryCountry starts
 * the request with this object as the callback, so onSuccess only runs after queryCountry has been
 * called. Every reply is first stored in the companion's formattedResponse, which all instances
 * share, so the newest reply overwrites earlier ones. Exceptions in either method are printed and
 * not passed on.
 */
package com.syvirix.utils

import android.content.Context
import app.entities.AccountSettings
import entities.CountryByNumberResult
import app.network.task.RequestTask
import com.syvirix.MyApplication
import listeners.RequestCallback
import callbacks.CountryByNumberListener
import callbacks.CountryListener
import callbacks.FallbackListener
import config.AppConfig
import strings.StringUtils

class CountryByNumberCallback(
    context: Context,
    listener: CountryByNumberListener,
    isValidate: Boolean
) : RequestCallback {

    companion object Holder {
        private var formattedResponse: Any? = null
    }

    private val mAppContext: Context = context
    private val callback: CountryByNumberListener = listener
    private var isValidate: Boolean = isValidate

    private var countryListener: CountryListener = object : CountryListener {}
    private var fallbackListener: FallbackListener = object : FallbackListener {}

    fun queryCountry(accountSettings: AccountSettings) {
        try {
            RequestTask(
                mAppContext,
                this,
                accountSettings,
                RequestTask.RequestType.GET_COUNTRY_BY_NUMBER,
                false,
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(responseEntity: Any) {
        try {
            formattedResponse = responseEntity
            // A reply of any other type throws ClassCastException here, which the catch below
            // prints, so the listener hears nothing.
            val apiResponse = responseEntity as CountryByNumberResult

            // An error object takes priority over the message code; its text is shown and the
            // listener is not called.
            if (apiResponse.error != null) {
                MyApplication.dismissProgress()
                MyApplication.showMessage(mAppContext, apiResponse.error!!.message)
            } else if (apiResponse.message != "000" && !StringUtils.areEqual("300", apiResponse.message, true)) {
                // Reached only when the message is neither "000" nor "300" ("300" compared
                // ignoring case). The flush codes are tried in order, so the first
                // case-insensitive match wins, and these branches do not call dismissProgress.
                when {
                    StringUtils.areEqual(
                        AppConfig.firstFlushCode,
                        apiResponse.message,
                        true
                    ) -> Utils.startFlushActivity(mAppContext, AppConfig.firstFlushReason)
                    StringUtils.areEqual(
                        AppConfig.secondFlushCode,
                        apiResponse.message,
                        true
                    ) -> Utils.startFlushActivity(mAppContext, AppConfig.secondFlushReason)
                    StringUtils.areEqual(
                        AppConfig.thirdFlushCode,
                        apiResponse.message,
                        true
                    ) -> Utils.startFlushActivity(mAppContext, AppConfig.thirdFlushReason)
                    else -> {
                        // An unrecognised code shows the reply's source field rather than its
                        // message.
                        MyApplication.dismissProgress()
                        MyApplication.showMessage(mAppContext, apiResponse.source)
                    }
                }
            } else {
                // Only a "000" or "300" reply reaches the listener, together with its code field.
                MyApplication.dismissProgress()
                callback.onResponse(responseEntity, apiResponse.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
