/*
 * Reacts to a country pick by storing that country's code and dial prefix on AddCallBackActivity
 * and requesting its states. The list must be the MessageRecord list the spinner was built from,
 * so a position maps to the same country. The request is signed with a hash of the preferences
 * name, SIP user id, "2", the country code and the license key. Its reply goes to the activity's
 * stateListCallback.
 */
package com.syvirix.activities

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView

import app.entities.DeviceConfig
import app.entities.MessageRecord
import app.prefs.PreferenceStore
import app.resources3.StringIds

import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import com.syvirix.utils.DidStateCallback
import com.syvirix.utils.Utils

class CountrySelectedListener(
    private val activity: AddCallBackActivity,
    private val list: List<MessageRecord>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            activity.countryCode2 = list[position].text
            // This overwrites any prefix chosen earlier in the dial-prefix spinner.
            activity.dailPrefix = list[position].time
            val sp = PreferenceStore(
                activity,
                "HYBRID_DIALER"
            )
            val email = sp.getSecureString("SIP_USER_ID", "")
            if (Utils.isNetworkAvailable()) {
                // With no stored SIP user id, the pick updates the fields only and sends nothing.
                if (!TextUtils.isEmpty(email)) {
                    val deviceConfig =
                        DeviceConfig()
                    val key = AppConfig.prefsName + "|" + email + "|2|" + activity.countryCode2 + "||" + AppConfig.licenseKey
                    val hash = Utils.hashString(key)
                    activity.mobileNo = sp.getSecureString("Mobile_No", "")
                    deviceConfig.brand = activity.mobileNo
                    deviceConfig.name = hash
                    deviceConfig.serial = email
                    deviceConfig.osName = "2"
                    deviceConfig.model = activity.countryCode2
                    val didStateCallback =
                        DidStateCallback(activity, activity.stateListCallback, true)
                    didStateCallback.loadDidState(deviceConfig)
                }
            } else {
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
