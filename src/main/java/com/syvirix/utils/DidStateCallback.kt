/*
 * Requests the DID state for a SIP user through RequestTask and dispatches the DidNumberResult
 * reply in onSuccess. It uses the same reply type and listener type as DidNumberListCallback. An
 * error shows its message, exactly "300" goes to the listener, the three configured flush codes
 * start a flush screen, and any other code shows the source text. Each reply overwrites the
 * companion's formattedResponse, shared across instances.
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

class DidStateCallback
    (private val appContext: Context, private val callback: DidNumberCallback, private var isValidate: Boolean) :
    RequestCallback {
    fun loadDidState(deviceConfig: DeviceConfig) {
        try {
            RequestTask(
                appContext,
                this, deviceConfig,
                RequestTask.RequestType.GET_DID_STATE_BY_SIP_USER_ID,
                false
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSuccess(responseEntity: Any) {
        try{
        formattedResponse = responseEntity
        val apiResponse = responseEntity as DidNumberResult

        if (apiResponse.error != null) {

            MyApplication.dismissProgress()
            MyApplication.showMessage(appContext, apiResponse.error!!.message)
        } else {

            // Exact match only, so "000" counts as an unrecognised code unless it equals a flush
            // code.
            if (apiResponse.message == "300") {
                MyApplication.dismissProgress()
                callback.onResponse(responseEntity, apiResponse.code)

            } else {


                // Flush codes are tried in order and compared ignoring case; this path leaves
                // progress as it is.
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
            }catch(e:java.lang.Exception){
           e.printStackTrace()
        }
    }
    companion object Holder {
        private var formattedResponse: Any?=null
    }
}
