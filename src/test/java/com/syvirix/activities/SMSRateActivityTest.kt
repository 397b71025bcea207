package com.syvirix.activities

import android.view.View
import android.widget.TextView
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SMSRateActivityTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun smsRatesListTheNetworksOfTheTappedCountryEachWithItsRate() {
        val settings = SettingsScreens.settings(Flows.home("5552040"))
        SettingsScreens.tap(settings, "SMS rates")
        val countries = SettingsScreens.opened(settings, SMSRateActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(countries.window.decorView, "United Kingdom(+44)") != null })

        SettingsScreens.tap(countries, "United Kingdom(+44)")
        val rates = SettingsScreens.opened(countries, SMSRateInnerActivity::class.java)
        // each of the country's networks on a row of its own: its name and its rate
        val networks = synchronized(StandInBackend.data) { StandInBackend.data.smsRates.filter { it.dialCode == "44" } }
        assertEquals(2, networks.size)
        for (network in networks) {
            assertTrue(Phone.runUntil { Phone.viewWithText(rates.window.decorView, network.network) != null })
            val row = Phone.viewWithText(rates.window.decorView, network.network)!!.parent as View
            assertEquals("$" + String.format(Locale.US, "%.2f", network.rate.toDouble()), row.findViewById<TextView>(ResourceIds.txtSmsRate).text.toString())
        }
    }

    @Test
    fun smsRatesOfflineSayThereIsNoConnection() {
        val settings = SettingsScreens.settings(Flows.home("5552041"))
        Phone.network(settings.application, false)
        SettingsScreens.tap(settings, "SMS rates")
        SettingsScreens.opened(settings, SMSRateActivity::class.java)
        assertTrue(Phone.runUntil { ShadowToast.showedToast(settings.getString(StringIds.msg_internet_not_connected_message)) })
    }
}
