/*
 * Handles a pick in the access-number spinner. It stores the chosen number on AddCallBackActivity,
 * where submitForwarding later reads it, then sends a follow-up request for that number. The
 * request carries the mobile number, SIP user id, type "8" and the number. It is signed with a
 * hash of the preferences name, user id, "8", an empty field, the number and the license key. The
 * reply goes to the activity's stateParseCallback.
 */
package com.syvirix.activities

import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView

import app.entities.ContactRecord
import app.entities.DeviceConfig
import app.prefs.PreferenceStore
import app.resources3.StringIds

import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import com.syvirix.utils.DidNumberListCallback
import com.syvirix.utils.Utils

class DidSelectedListener(private val activity: AddCallBackActivity, private val list: List<ContactRecord>) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Set before the try, so the choice is kept even when no request follows.
        activity.didNumber = list[position].address
        try {
            val sp = PreferenceStore(activity,
                    "HYBRID_DIALER")
            val email = sp.getSecureString("SIP_USER_ID","")
            if (Utils.isNetworkAvailable()) {
                // With no stored SIP user id, nothing is sent.
                if (!TextUtils.isEmpty(email)) {
                    val deviceConfig = DeviceConfig()
                    val key = AppConfig.prefsName + "|" + email + "|8||" + activity.didNumber + "|" + AppConfig.licenseKey
                    val hash = Utils.hashString(key)
                    activity.mobileNo = sp.getSecureString("Mobile_No","")
                    deviceConfig.brand = activity.mobileNo
                    deviceConfig.name = hash
                    deviceConfig.serial = email
                    deviceConfig.model = ""
                    deviceConfig.version = activity.didNumber
                    deviceConfig.osName = "8"
                    val didNumberListCallback = DidNumberListCallback(activity,
                            activity.stateParseCallback, true)
                    didNumberListCallback.loadDidNumbers(deviceConfig)
                }
            } else {
                MyApplication.toaster.showMessageRes(activity.applicationContext,
                        StringIds.msg_internet_not_connected_message)
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}
