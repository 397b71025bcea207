/*
 * Shows an internal call rate as three text fields (title, subtitle and footer), first from a copy
 * cached in a secure preference and then from the backend. onCreate builds a custom action bar
 * with a back label and an icon typeface, calls loadCallRate to show the cached copy, then starts
 * a RequestTask. When the reply is accepted, its JSON is stored under the same "INTERNALCALLRATE"
 * key and loadCallRate runs again. The stored string is therefore the only path by which rate data
 * reaches the views.
 */
package com.syvirix.activities

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import app.entities.ExtraRecord
import app.network.task.RequestTask
import org.json.JSONObject
import com.zalravel.ui.XmppActivity
import com.syvirix.controls.ApiJsonConverter
import com.syvirix.entities.InternalCallRateResponseEntity
import com.syvirix.utils.FontUtils
import app.prefs.PreferenceStore
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import java.io.IOException

class InternalCallRate : XmppActivity() {
    private lateinit var tvBack: TextView
    private lateinit var tvTitle: TextView
    private lateinit var llActionbar: RelativeLayout
    private lateinit var sub_detail: LinearLayout
    private lateinit var tvCallChrg: TextView
    private lateinit var tv_initialblock: TextView
    private lateinit var tv_RegBlock: TextView
    private lateinit var dialerPrefs: PreferenceStore

    /**
     * Looks the views up again on every call, then reads the cached rate, passing a serialized
     * blank entity as the default for when nothing is stored. Any exception is printed and leaves
     * the views showing whatever they held before.
     */
    private fun loadCallRate() {
        tvCallChrg = findViewById(ResourceIds.tvCallChrg)
        tv_initialblock = findViewById(ResourceIds.tv_initialblock)
        tv_RegBlock = findViewById(ResourceIds.tv_RegBlock)
        sub_detail =  findViewById(ResourceIds.sub_detail)
        try {
            val call_charge_data =
                ApiJsonConverter.deserialize(dialerPrefs.getSecureString(
                    "INTERNALCALLRATE",
                    ApiJsonConverter.serialize(InternalCallRateResponseEntity())
                )) as InternalCallRateResponseEntity
            val call_charge_data1: String = "" + call_charge_data.title
            tvCallChrg.text = call_charge_data1
            // Kotlin's equals with ignoreCase accepts a null receiver, so both a null subtitle and
            // the text "null" in any case, such as "NULL", display "NA". Anything else, including
            // an empty string, is shown unchanged.
            if (call_charge_data.subtitle.equals(
                    "null",
                    true
                ) || call_charge_data.subtitle == null
            ) tv_initialblock.text =
                "NA" else tv_initialblock.text = "" + call_charge_data.subtitle
            // The footer follows the same rule and fills the second block view.
            if (call_charge_data.footer.equals(
                    "null",
                    true
                ) || call_charge_data.footer == null
            ) tv_RegBlock.text =
                "NA" else tv_RegBlock.text = "" + call_charge_data.footer
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.internalcall_rate)
        dialerPrefs = PreferenceStore(
            this,
            "HYBRID_DIALER"
        )
        val cview: View = LayoutInflater.from(this).inflate(
            Layout.actionbar_customviewsettings,
            null
        )
        // Hides the settings label of the shared action bar layout, leaving only the back label
        // and the title.
        cview.findViewById<TextView>(ResourceIds.tvSettings).setVisibility(View.GONE)
        tvBack = cview.findViewById(ResourceIds.tvBack)
        tvTitle = cview.findViewById(ResourceIds.tvTitle)
        tvTitle.setText(getString(StringIds.internal_call))

        // Set OnClickListener for the TextView
        tvBack.setOnClickListener(View.OnClickListener { view -> onBackClick(view) })
        llActionbar =  findViewById(ResourceIds.llActionbar)
        val fontngUtils = FontUtils
        val tfngplay: Typeface =
            fontngUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")
        // The icon typeface goes to the action bar container inside cview and to the detail
        // container of the activity layout.
        fontngUtils.applyTypeface(
            cview.findViewById(ResourceIds.llActionbar),
            tfngplay
        )
        fontngUtils.applyTypeface(
            findViewById(ResourceIds.sub_detail),
            tfngplay
        )
        val actionBar: ActionBar? =
            getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setElevation(0f)
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setCustomView(cview)
        }
        // Shows the cached rate before the request is sent, so the screen is filled even if the
        // reply never arrives or is rejected.
        loadCallRate()

        // The backend's current rate replaces the stored one and is shown when it arrives.
        RequestTask(this, { response ->
            val reply = response as ExtraRecord
            // Only a reply whose message equals "300" is used, and its code field carries the JSON
            // text. Any other reply leaves both the cached rate and the views untouched. Keys
            // absent from the JSON become empty strings through optString.
            if (reply.message == "300") {
                val json = JSONObject(reply.code)
                val rate = InternalCallRateResponseEntity()
                rate.setTitle(json.optString("title"))
                rate.setSubtitle(json.optString("subtitle"))
                rate.setFooter(json.optString("footer"))
                dialerPrefs.putSecureString("INTERNALCALLRATE", ApiJsonConverter.serialize(rate))
                loadCallRate()
            }
        }, null, RequestTask.RequestType.GETINTERNALCALLRATESBYSIPUSERID, false).execute()
    }

    override fun onBackendConnected() {
    }

    override fun refreshUiReal() {
    }
}
