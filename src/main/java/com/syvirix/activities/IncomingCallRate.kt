/*
 * Shows a service's incoming call rates in two tabs, DND and toll-free, which reuse the same four
 * text views. onCreate installs a custom action bar with an icon font, loads the last rates cached
 * in the preference store, shows them at once and then asks the backend for current rates. When an
 * accepted reply arrives, the rates are parsed, cached again and the views rebound, which returns
 * the display to the DND tab. rateInfo is the single state that both tabs read.
 */
package com.syvirix.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.entities.ExtraRecord
import app.network.task.RequestTask
import com.google.gson.Gson
import com.syvirix.entities.IncomingCallRateResponseEntity
import app.prefs.PreferenceStore
import res.R
import com.zalravel.ui.XmppActivity
import com.syvirix.controls.ApiJsonConverter
import com.syvirix.utils.FontUtils
import java.io.IOException

class IncomingCallRate : XmppActivity() {

    private lateinit var backText: TextView
    private lateinit var titleView: TextView
    private lateinit var dndText: TextView
    private lateinit var tollFreeText: TextView
    private lateinit var monthlyRateText: TextView
    private lateinit var perMinuteText: TextView
    private lateinit var initialBlockText: TextView
    private lateinit var regBlockText: TextView
    private lateinit var actionBarLayout: RelativeLayout
    private lateinit var subDetailLayout: LinearLayout
    private lateinit var dndIndicator: View
    private lateinit var tollFreeIndicator: View
    /**
     * Assigned in onCreate before the first bindViews call, either from the cache or as an empty
     * entity.
     */
    private  lateinit var rateInfo: IncomingCallRateResponseEntity

    override fun refreshUiReal() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.incomingcall_rate)

        val actionBarView = LayoutInflater.from(this@IncomingCallRate)
            .inflate(R.layout.actionbar_customviewsettings, null)

        val fontUtils = FontUtils.Companion
        // The same icon typeface is applied to the custom action bar and to the rate detail
        // section.
        val font4 = fontUtils.createTypeface(this@IncomingCallRate.applicationContext, "fonts/app-icon-font.ttf")
        fontUtils.applyTypeface(actionBarView.findViewById(R.id.llActionbar), font4)
        fontUtils.applyTypeface(findViewById(R.id.sub_detail), font4)


        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            setElevation(0f)
            setDisplayShowCustomEnabled(true)
            setCustomView(actionBarView)
        }
        val prefs = PreferenceStore(this, "HYBRID_DIALER")
        try {
           // With nothing cached, the default is a serialized empty entity, which gives
           // deserialize something to read on the first run.
           val rate = prefs.getSecureString(
                "INCOMINGCALLRATE", ApiJsonConverter.serialize(
                    IncomingCallRateResponseEntity()))
            rateInfo = ApiJsonConverter.deserialize(
                      rate) as IncomingCallRateResponseEntity
        } catch (e: IOException) {
            // If the stored value cannot be read back, the screen falls back to an empty entity.
            e.printStackTrace()
            rateInfo = IncomingCallRateResponseEntity()
        }
        // The shared action-bar layout has a settings label, which this screen hides.
        actionBarView.findViewById<TextView>(R.id.tvSettings).visibility = TextView.GONE
        backText = actionBarView.findViewById(R.id.tvBack)
        titleView = actionBarView.findViewById<TextView>(R.id.tvTitle).apply {
            text = getString(R.string.incoming_call)
        }
        backText.setOnClickListener { onBackClicked(this@IncomingCallRate, it) }
        actionBarLayout = findViewById(R.id.llActionbar)

        // Shows the cached rates straight away, before the network request completes.
        bindViews()

        // The backend's current rates replace the stored ones and are shown when they arrive.
        RequestTask(this, { response ->
            val reply = response as ExtraRecord
            // Only a reply whose message equals "300" is used; its code field is then parsed as
            // JSON into the rate entity.
            if (reply.message == "300") {
                rateInfo = Gson().fromJson(reply.code, IncomingCallRateResponseEntity::class.java)
                prefs.putSecureString("INCOMINGCALLRATE", ApiJsonConverter.serialize(rateInfo))
                // Rebinding resets the tab highlight to DND, even if the toll-free tab was
                // showing.
                bindViews()
            }
        }, null, RequestTask.RequestType.GETINCOMINGCALLRATESBYSIPUSERID, false).execute()
    }

    /**
     * Looks up the views on every call, resets the tab state to DND and fills the four text views
     * from rateInfo before wiring the tab listeners.
     */
    private fun bindViews() {
        dndText = findViewById(R.id.tvDND)
        dndIndicator = findViewById(R.id.viewDNd)
        tollFreeText = findViewById(R.id.tvTollfree)
        tollFreeIndicator = findViewById(R.id.viewtlFree)
        monthlyRateText = findViewById(R.id.tvMontRate)
        perMinuteText = findViewById(R.id.tvpermincharge)
        initialBlockText = findViewById(R.id.tv_initialblock)
        regBlockText = findViewById(R.id.tv_RegBlock)
        subDetailLayout = findViewById(R.id.sub_detail)

        // Default view: Highlight DND
        dndText.setTextColor(ContextCompat.getColor(this@IncomingCallRate, R.color.colorPrimary))
        tollFreeText.setTextColor(ContextCompat.getColor(this@IncomingCallRate, R.color.light_gray_text))
        dndIndicator.visibility = View.VISIBLE
        tollFreeIndicator.visibility = View.GONE


        // The DND tab maps title, subtitle, summary and detail onto the monthly, per-minute,
        // initial-block and regular-block views.
        monthlyRateText.text = "" + rateInfo.title
        perMinuteText.text = "" + rateInfo.subtitle
        initialBlockText.text = "" + rateInfo.summary
        regBlockText.text = "" + rateInfo.detail


        dndText.setOnClickListener { showDndRates(this@IncomingCallRate, it) }
        tollFreeText.setOnClickListener { showTollFreeRates(this@IncomingCallRate, it) }
    }

    private fun showDndRates(rate: IncomingCallRate, view: View) {
        dndText.setTextColor(ContextCompat.getColor(rate, R.color.colorPrimary))
        tollFreeText.setTextColor(ContextCompat.getColor(rate, R.color.light_gray_text))
        dndIndicator.visibility = View.VISIBLE
        tollFreeIndicator.visibility = View.GONE


        monthlyRateText.text = "" + rateInfo.title
        perMinuteText.text = "" + rateInfo.subtitle
        initialBlockText.text = "" + rateInfo.summary
        regBlockText.text = "" + rateInfo.detail
    }

    private fun showTollFreeRates(rate: IncomingCallRate, view: View) {
        dndText.setTextColor(ContextCompat.getColor(rate, R.color.light_gray_text))
        tollFreeText.setTextColor(ContextCompat.getColor(rate, R.color.colorPrimary))
        dndIndicator.visibility = View.GONE
        tollFreeIndicator.visibility = View.VISIBLE


        // The toll-free tab fills the same four views from description, footer, extra and footnote
        // instead.
        monthlyRateText.text = "" + rateInfo.description
        perMinuteText.text = "" + rateInfo.footer
        initialBlockText.text = "" + rateInfo.extra
        regBlockText.text = "" + rateInfo.footnote
    }

    private fun onBackClicked(context: IncomingCallRate, it: View) {
        context.finish()
    }

    override fun onBackendConnected() {
    }
}
