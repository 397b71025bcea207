/*
 * Sends a GET_COUNTRY request through RequestTask and dispatches the MessageRecord reply in
 * onSuccess, which runs only after queryCountry has started the request with this object as
 * callback. The listener is called in every outcome except the three flush codes: on an error
 * object, on an unrecognised code, on "000" or "300", and from the catch block. The newest reply
 * is kept in the companion's formattedResponse, shared by all instances.
 */
package com.syvirix.utils

import android.content.Context
import app.entities.CountryQuery
import app.entities.MessageRecord
import app.network.task.RequestTask
import com.syvirix.MyApplication
import listeners.RequestCallback
import callbacks.CountryResultListener
import config.AppConfig
import strings.StringUtils

class CountryCallback(
    private val appContext: Context,
    private val callback: CountryResultListener,
    private var isValidate: Boolean
) : RequestCallback {

    companion object Holder {
        private var formattedResponse: Any? = null
    }

    private val defaultValue: String = ""

    fun queryCountry(countryQuery: CountryQuery) {
        try {
            RequestTask(
                appContext,
                this,
                countryQuery,
                RequestTask.RequestType.GET_COUNTRY,
                false
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(responseEntity: Any) {
        try {
            formattedResponse = responseEntity
            // A reply that is not a MessageRecord fails here and goes to the catch below.
            val apiResponse = responseEntity as MessageRecord

            // Unlike the by-number callback, an error object is not shown as a message but passed
            // to the listener with the code.
            if (apiResponse.error != null) {
                MyApplication.dismissProgress()
                callback.onResponse(responseEntity, apiResponse.code)
            } else if (apiResponse.message != "000" && !StringUtils.areEqual(
                    "300",
                    apiResponse.message,
                    true
                )
            ) {
                // Flush codes are checked in order, ignoring case; on a match a flush screen
                // starts, dismissProgress is not called here and the listener gets nothing.
                when {
                    StringUtils.areEqual(AppConfig.firstFlushCode, apiResponse.message, true) ->
                        Utils.startFlushActivity(appContext, AppConfig.firstFlushReason)
                    StringUtils.areEqual(AppConfig.secondFlushCode, apiResponse.message, true) ->
                        Utils.startFlushActivity(appContext, AppConfig.secondFlushReason)
                    StringUtils.areEqual(AppConfig.thirdFlushCode, apiResponse.message, true) ->
                        Utils.startFlushActivity(appContext, AppConfig.thirdFlushReason)
                    else -> {
                        MyApplication.dismissProgress()
                        callback.onResponse(responseEntity, apiResponse.code)
                    }
                }
            } else {
                MyApplication.dismissProgress()
                callback.onResponse(responseEntity, apiResponse.code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The listener gets e.toString() where a code normally goes. This also runs if
            // onResponse threw above, so one response can reach the listener twice.
            callback.onResponse(responseEntity, e.toString())
        }
    }
}
