/*
 * Requests the service list for the SIP user through a RequestTask that reports back to this
 * object, then sorts the reply by status code. baseResult.message carries the status, and
 * baseResult.code carries a JSON string whose ResponseDescription is shown to the user. Only "000"
 * or "300" reach the listener. Other outcomes show a message or open the flush activity.
 */
package com.syvirix.utils

import android.content.Context
import com.syvirix.MyApplication
import config.AppConfig as Constants
import app.entities.BaseResult
import app.entities.ExtraRecord
import app.entities.SessionSettings
import listeners.RequestCallback
import listeners.ResponseListener
import org.json.JSONException
import org.json.JSONObject
import app.network.task.RequestTask

class ServiceResponseCallback(
    private val context: Context,
    private val listener: ResponseListener,
    private var autoRetry: Boolean
) : RequestCallback {

    /**
     * Failures to build or start the task are printed and swallowed, so the listener is then never
     * called.
     */
    fun requestServiceList(settings: SessionSettings?) {
        try {
            val task = RequestTask(
                context, this, settings,
                RequestTask.RequestType.ADD_GET_SERVICE_LIST_BY_SIP_USER_ID, false
            )
            task.execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(responseEntity: Any) {
        try {
            // Stored in the companion object, so it holds the most recent response across all
            // instances.
            lastResponse = responseEntity
            // A result that is not an ExtraRecord throws here, and the outer catch swallows it.
            val baseResult: BaseResult = responseEntity as ExtraRecord

            // An error object takes precedence over any status code.
            if (baseResult.error != null) {
                MyApplication.hideLoader()
                MyApplication.showMessage(context, baseResult.error!!.message)
            } else if (baseResult.message == "318") {
                try {
                    val jsonObject = JSONObject(baseResult.code)
                    MyApplication.hideLoader()
                    MyApplication.showMessage(context, jsonObject.optString("ResponseDescription"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (baseResult.message == "000" || "300".equals(
                    baseResult.message,
                    ignoreCase = true
                )
            ) {
                MyApplication.hideLoader()
                listener.onResponse(responseEntity)

            } else if (Constants.NO_ACCOUNT_CODE.equals(baseResult.message, ignoreCase = true)) {
                // These account codes open the flush activity with the matching error id and leave
                // the loader as it is.
                Utils.startFlushActivity(context, Constants.NO_ACCOUNT_ERROR_ID)
            } else if (Constants.UC_NOT_ALLOWED_CODE.equals(baseResult.message, ignoreCase = true)) {
                Utils.startFlushActivity(context, Constants.UC_NOT_ALLOWED_ERROR_ID)
            } else if (Constants.INACTIVE_CODE.equals(baseResult.message, ignoreCase = true)) {
                Utils.startFlushActivity(context, Constants.INACTIVE_ERROR_ID)
            } else {
                // Any other status, such as an unknown code, shows the description. If code is not
                // valid JSON, nothing is shown and the loader stays up.
                try {
                    val jsonObject = JSONObject(baseResult.code)
                    MyApplication.hideLoader()
                    MyApplication.showMessage(context, jsonObject.optString("ResponseDescription"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        private var lastResponse: Any? = null
    }
}
