package com.syvirix.activities

import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SMSRateActivityTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun smsRatesListTheRatesOfTheTappedCountry() {
        val settings = SettingsScreens.settings(Flows.home("5552040"))
        SettingsScreens.tap(settings, "SMS rates")
        val countries = SettingsScreens.opened(settings, SMSRateActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(countries.window.decorView, "United Kingdom(+44)") != null })

        SettingsScreens.tap(countries, "United Kingdom(+44)")
        val rates = SettingsScreens.opened(countries, SMSRateInnerActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(rates.window.decorView, "$0.04") != null })
        assertNotNull(Phone.viewWithText(rates.window.decorView, "United Kingdom Mobile"))
    }
}
