package com.syvirix.activities

import android.view.View
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LongDistCallRateTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun callingRatesListTheRatesOfThePickedCountry() {
        val settings = SettingsScreens.settings(Flows.home("5558632"))

        // Calling rates asks for a country; the pick opens its rates, stored at login.
        Phone.viewWithText(settings.window.decorView, "Calling rates")!!.performClick()
        val pick = Flows.started(CountryGetActivityMVVM::class.java)!!
        val picker = Robolectric.buildActivity(CountryGetActivityMVVM::class.java, pick).setup().get()
        assertTrue(Phone.runUntil { Phone.viewWithText(picker.window.decorView, "India(+91)") != null })
        var row: View = Phone.viewWithText(picker.window.decorView, "India(+91)")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        shadowOf(settings).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val rates = SettingsScreens.opened(settings, LongDistCallRate::class.java)
        val screen = rates.window.decorView
        assertTrue(Phone.runUntil { Phone.viewWithText(screen, "$0.03") != null })
        assertNotNull(Phone.viewWithText(screen, "India (+91)"))
        assertNotNull(Phone.viewWithText(screen, "India Mobile"))
        assertNotNull(Phone.viewWithText(screen, "$0.03"))
        assertEquals(View.VISIBLE, rates.findViewById<View>(ResourceIds.linearCountryCallRate).visibility)
    }
}
