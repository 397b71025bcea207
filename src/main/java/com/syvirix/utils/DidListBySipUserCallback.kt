/*
 * Requests the DID list for a SIP user through RequestTask and handles the ContactRecord reply in
 * onSuccess. Only a message of exactly "300" reaches the listener. An error object shows its
 * message, the three configured flush codes start a flush screen, and any other code shows the
 * reply's source text. The reply is also stored in the companion's formattedResponse, shared by
 * every instance, and exceptions are only printed.
 */
package com.syvirix.utils

import android.content.Context
import app.entities.ContactRecord
import entities.DidListRequest
import app.network.task.RequestTask
import com.syvirix.MyApplication
import listeners.RequestCallback
import callbacks.DidListListener
import config.AppConfig
import strings.StringUtils

class DidListBySipUserCallback
    (private val appContext: Context, private val callback: DidListListener, private var isValidate: Boolean) :
    RequestCallback {

    fun loadDidList(request_obj: DidListRequest) {

        try {
            RequestTask(
                appContext,
                this, request_obj, RequestTask.RequestType.GET_DID_LIST_BY_SIP_USER_ID,
                false
            ).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSuccess(responseEntity: Any) {

        try{
        formattedResponse = responseEntity
        val apiResponse = responseEntity as ContactRecord

        if (apiResponse.error != null) {

            MyApplication.dismissProgress()
            MyApplication.showMessage(appContext, apiResponse.error!!.message)

        } else {

            // Compared with ==, so case counts here, unlike the country callbacks; "000" gets no
            // special handling and falls through to the flush checks.
            if (apiResponse.message == "300") {
                MyApplication.dismissProgress()
                callback.onResponse(responseEntity, apiResponse.code)
            } else {

                // Checked in order with case ignored; the first match starts the flush screen, and
                // progress is not dismissed on this path.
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
