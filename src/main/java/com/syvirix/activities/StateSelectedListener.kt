/*
 * Handles a pick in the state spinner by storing the state's code on AddCallBackActivity and
 * requesting that state's number list. Positions index the ChatMessage list built by
 * stateListCallback, in the same order as the spinner's names. The request is signed with a hash
 * of the preferences name, SIP user id, "2", the state code and the license key; for example,
 * state code "CA" gives a key containing "|2|CA|" before the license key. The reply goes to
 * didListCallback, which fills the access-number spinner and continues the chain.
 */
package com.syvirix.activities

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView

import app.entities.ChatMessage
import app.entities.DidListRequest
import app.prefs.PreferenceStore
import app.resources3.StringIds

import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import com.syvirix.utils.DidListBySipUserCallback
import com.syvirix.utils.Utils

class StateSelectedListener(
    private val activity: AddCallBackActivity,
    private val list: List<ChatMessage>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            activity.stateCode = list[position].stateCode
            val sp = PreferenceStore(
                activity,
                "HYBRID_DIALER"
            )
            val email = sp.getSecureString("SIP_USER_ID", "")
            if (Utils.isNetworkAvailable()) {
                // Without a stored SIP user id the code is kept but no request is sent.
                if (!TextUtils.isEmpty(email)) {
                    val didListRequest =
                        DidListRequest()
                    val key = AppConfig.prefsName + "|" + email + "|2|" + activity.stateCode + "|" + AppConfig.licenseKey
                    val hash = Utils.hashString(key)
                    activity.mobileNo = sp.getSecureString("Mobile_No", "")
                    didListRequest.mobileNumber = activity.mobileNo
                    didListRequest.hash = hash
                    didListRequest.sipUserId = email
                    didListRequest.type = "2"
                    didListRequest.stateCode = activity.stateCode
                    val didListBySipUserCallback =
                        DidListBySipUserCallback(activity, activity.didListCallback, true)
                    didListBySipUserCallback.loadDidList(didListRequest)
                }
            } else {
                // Only the offline case shows a message.
                MyApplication.toaster.showMessageRes(
                    activity.applicationContext,
                    StringIds.msg_internet_not_connected_message
                )
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}
