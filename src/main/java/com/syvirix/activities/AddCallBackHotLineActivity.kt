/*
 * Collects a service entry passed in by the launching screen and sends it to the backend when the
 * user presses save. onCreate unpacks the ServiceList extra and SERVICE_ID into fields, then
 * installs a custom action bar whose menu text leads to ServicesActivityMVVM. onClick builds a
 * hashed token from the stored SIP user id and those fields. It packs everything into a
 * SessionSettings and hands it to ServiceResponseCallback.requestServiceList together with
 * resultCallback.
 */
package com.syvirix.activities

import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import com.syvirix.utils.FontUtils
import com.syvirix.utils.ServiceResponseCallback
import com.syvirix.utils.Utils
import entities.ServiceList
import app.entities.SessionSettings
import listeners.ResponseListener
import app.prefs.PreferenceStore
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

class AddCallBackHotLineActivity : XmppActivity(), View.OnClickListener {
    private var serviceSettingsView: TextView? = null
    private var serviceMenuView: TextView? = null
    private var serviceName = ""
    private var serviceId = ""
    private var serviceNumber = ""
    /**
     * Built as the description, "|" and the ext; for example, description "Sales" with ext "2"
     * gives "Sales|2".
     */
    private var serviceLabel = ""
    /**
     * Listener handed to ServiceResponseCallback; its onResponse has an empty body, so a response
     * causes no change on this screen.
     */
    private var resultCallback: ResponseListener = ServiceResultCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.add_callback_hotline)
        try {
            val extras = intent.extras
            if (extras != null) {
                // Whenever extras exist, the ADD_NUMBER extra must be a serialized ServiceList and
                // SERVICE_ID must be present; without extras all four fields stay empty strings.
                val service: ServiceList = extras.getSerializable("ADD_NUMBER") as ServiceList
                serviceName = service.getDescription()
                serviceNumber = service.getNumber()
                serviceLabel = service.getDescription() + "|" + service.getExt()
                serviceId = intent.getStringExtra("SERVICE_ID")!!
            }

            val btnSave = findViewById<Button>(ResourceIds.btnSave)
            btnSave.setOnClickListener(this)
            // Inflate the custom layout
            val mCustomView =
                LayoutInflater.from(this).inflate(
                    Layout.actionbar_customview_services,
                    null,
                )
            // get control out of custom view
            serviceSettingsView =
                mCustomView.findViewById<TextView>(ResourceIds.tvServiceSettings)
            val serviceHeaderView =
                mCustomView.findViewById<TextView>(ResourceIds.tvServiceTitle)
            serviceMenuView =
                mCustomView.findViewById<TextView>(ResourceIds.textServiceMenu)
            // set title for activity
            serviceHeaderView.setText(getString(StringIds.lbl_add_name_number))
            // set font for icon
            val fontUtils = FontUtils.helper
            // The icon font is applied across the llActionbar subtree so the icon-font text there
            // renders as glyphs.
            val font: Typeface? =
                fontUtils.createTypeface(this, "fonts/app-icon-font.ttf")
            fontUtils.applyTypeface(
                mCustomView.findViewById<View>(ResourceIds.llActionbar),
                font,
            )
            // The custom view replaces the built-in title, and zero elevation removes the action
            // bar shadow.
            val supportActionBar = supportActionBar
            if (supportActionBar != null) {
                supportActionBar.setHomeButtonEnabled(true)
                supportActionBar.setDisplayShowTitleEnabled(false)
                supportActionBar.setElevation(0f)
                supportActionBar.setCustomView(mCustomView)
                supportActionBar.setDisplayShowCustomEnabled(true)
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

        serviceMenuView!!.setOnClickListener(
            View.OnClickListener {
                try {
                    // Opens the services list and finishes this screen, so going back from there
                    // does not return here.
                    startActivity(Intent(this@AddCallBackHotLineActivity, ServicesActivityMVVM::class.java))
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
        )

        serviceSettingsView!!.setOnClickListener(
            View.OnClickListener {
            },
        )
    }

    override fun onBackendConnected() {
    }

    override fun refreshUiReal() {
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            ResourceIds.btnSave -> {
                val preferenceStore =
                    PreferenceStore(this@AddCallBackHotLineActivity, "HYBRID_DIALER")
                val userId = preferenceStore.getSecureString("SIP_USER_ID", "")
                if (Utils.isNetworkAvailable()) {
                    // An empty SIP user id makes save do nothing, and no message is shown.
                    if (!TextUtils.isEmpty(userId)) {
                        val sourcedata =
                            userId + "|" + serviceId + "|" + serviceName + "|" + serviceNumber + "|" + AppConfig.LICENSE_KEY
                        // The token is the hash of PREFS_NAME, "|" and the source string, whose
                        // fields run user id, service id, name, number and license key, each
                        // joined by "|".
                        val token = Utils.hashString(AppConfig.PREFS_NAME + "|" + sourcedata)
                        val mobileNo = preferenceStore.getSecureString("Mobile_No", "")
                        // The session key holds the service id, the device name the mobile number,
                        // the user id the service number, the email the SIP user id, and the last
                        // login the label.
                        val sessionSettings = SessionSettings()
                        sessionSettings.setSessionKey(serviceId)
                        sessionSettings.setDeviceName(mobileNo)
                        sessionSettings.setUserId(serviceNumber)
                        // "description|slot": the backend keeps the entry at the slot after the last "|".
                        sessionSettings.setLastLogin(serviceLabel)
                        sessionSettings.setToken(token)
                        sessionSettings.setEmail(userId)
                        // The third argument is passed as true; the outcome is delivered to
                        // resultCallback.
                        ServiceResponseCallback(this, resultCallback, true).requestServiceList(
                            sessionSettings,
                        )
                    }
                } else {
                    MyApplication.actions.showMessage(
                        applicationContext,
                        StringIds.msg_internet_not_connected_message,
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Accepts the service-list response without acting on it.
     */
    class ServiceResultCallback : ResponseListener {
        override fun onResponse(responseObj: Any?) {
        }
    }
}
