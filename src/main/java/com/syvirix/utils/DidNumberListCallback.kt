/*
 * Requests the DID numbers for a SIP user with a DeviceConfig through RequestTask and handles the
 * DidNumberResult reply in onSuccess. An error object shows its message. Only a message equal to
 * "300" reaches the DidNumberCallback listener. The three configured flush codes start a flush
 * screen, and anything else shows the source text. Each reply is kept in the companion's shared
 * formattedResponse, and a failed cast or other exception is printed, so the listener gets
 * nothing.
 */
package com.syvirix.utils

import android.content.Context
import app.entities.DeviceConfig
import entities.DidNumberResult
import app.network.task.RequestTask
import com.syvirix.MyApplication
import listeners.RequestCallback
import callbacks.DidNumberCallback
import config.AppConfig
import strings.StringUtils

class DidNumberListCallback
    (private val appContext: Context, private val callback: DidNumberCallback, private var isValidate: Boolean) :
    RequestCallback {

    fun loadDidNumbers(deviceConfig: DeviceConfig) {

        try {

            RequestTask(
                appContext,
                this, deviceConfig,
                RequestTask.RequestType.DID_NUMBER_GET_DID_LIST_BY_SIPUSER_ID,
                false
            ).execute()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSuccess(responseEntity: Any) {
        try {

            formattedResponse = responseEntity
            val apiResponse = responseEntity as DidNumberResult

            if (apiResponse.error != null) {

                MyApplication.dismissProgress()
                MyApplication.showMessage(appContext, apiResponse.error!!.message)
            } else {

                // Exact, case-sensitive match; "000" is not treated as success here and goes on to
                // the flush checks.
                if (apiResponse.message == "300") {
                    MyApplication.dismissProgress()
                    callback.onResponse(responseEntity, apiResponse.code)

                } else {
                    // The first case-insensitive match among the three codes wins; dismissProgress
                    // is not called on a flush.
                    if (StringUtils.areEqual(AppConfig.firstFlushCode, apiResponse.message, true)) {
                        Utils.startFlushActivity(appContext, AppConfig.firstFlushReason)
                    } else if (StringUtils.areEqual(AppConfig.secondFlushCode, apiResponse.message, true)) {

                        Utils.startFlushActivity(appContext, AppConfig.secondFlushReason)
                    } else if (StringUtils.areEqual(AppConfig.thirdFlushCode, apiResponse.message, true)) {
                        Utils.startFlushActivity(appContext, AppConfig.thirdFlushReason)
                    } else {
                        MyApplication.dismissProgress()

                        MyApplication.showMessage(appContext, apiResponse.source)
                    }
                }

            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }
    companion object Holder {
        private var formattedResponse: Any?=null
    }
}
