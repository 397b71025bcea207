package com.syvirix.activities

import android.app.Activity
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class InCommingDIDActivityMVVMTest {
    @get:Rule
    val servers = WithServers()

    /** Settings → Services → Access Numbers, Add: the chosen country, state and number. */
    private fun addScreen(number: String): AddInComingDIDActivity {
        val settings = SettingsScreens.settings(Flows.home(number))
        SettingsScreens.tap(settings, "Services")
        val services = SettingsScreens.opened(settings, ServicesActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.scrolledTo(services.window.decorView, "Access Numbers") != null })
        SettingsScreens.tap(services, "Access Numbers")
        val list = SettingsScreens.opened(services, InCommingDIDActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(list.window.decorView, "Add") != null })
        SettingsScreens.tap(list, "Add")
        return SettingsScreens.opened(list, AddInComingDIDActivity::class.java)
    }

    /** Opens the picker the tap starts, taps its row and hands its result back, as the system does. */
    private fun <T : Activity> pick(add: Activity, field: String, picker: Class<T>, row: String) {
        SettingsScreens.tap(add, field)
        val request = shadowOf(add).peekNextStartedActivityForResult().intent
        val screen = SettingsScreens.opened(add, picker)
        assertTrue(Phone.runUntil { Phone.viewWithText(screen.window.decorView, row) != null })
        SettingsScreens.tap(screen, row)
        shadowOf(add).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun aDidAddedByCountryStateAndNumberIsListedAndHeldByTheBackend() {
        val add = addScreen("5559301")
        pick(add, "Country *", CountryGetActivityMVVM::class.java, "India(+91)")
        pick(add, "State *", StateGetActivity::class.java, "Karnataka")
        pick(add, "Access Number *", AccessNumberGetActivity::class.java, "918040001000")
        SettingsScreens.tap(add, "Save")

        val list = SettingsScreens.opened(add, InCommingDIDActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(list.window.decorView, "+918040001000") != null })
        assertEquals(listOf("918040001000"), StandInBackend.account("915559301")!!.services.filter { it.serviceId == "16" }.map { it.number })
    }

    @Test
    fun aDidWithoutAnAccessNumberIsRefused() {
        val add = addScreen("5559302")
        pick(add, "Country *", CountryGetActivityMVVM::class.java, "India(+91)")
        pick(add, "State *", StateGetActivity::class.java, "Karnataka")
        SettingsScreens.tap(add, "Save")

        assertTrue(Phone.runUntil { ShadowToast.showedToast("Please select an access number.") })
        assertTrue(StandInBackend.account("915559302")!!.services.none { it.serviceId == "16" })
    }
}
