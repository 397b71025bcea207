package com.syvirix.activities

import android.view.View
import android.widget.EditText
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class BlackWhiteListActivityMVVMTest {
    @get:Rule val servers = WithServers()

    @Test
    fun theWhiteListIsSwitchedOnAndANumberAddedToItsFirstSlot() {
        val settings = SettingsScreens.settings(Flows.home("5559401"))
        SettingsScreens.tap(settings, "Services")
        val services = SettingsScreens.opened(settings, ServicesActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(services.window.decorView, "Black List and White List") != null })
        SettingsScreens.tap(services, "Black List and White List")
        val lists = SettingsScreens.opened(services, BlackWhiteListActivityMVVM::class.java)

        SettingsScreens.tap(lists, "White List")
        val account = StandInBackend.account("915559401")!!
        assertTrue(Phone.runUntil { account.activeServices["8"] == "1" && Phone.viewWithText(lists.window.decorView, "Add") != null })
        assertEquals("0", account.activeServices["4"])
        SettingsScreens.tap(lists, "Add")
        val add = SettingsScreens.opened(lists, AddNameNumberActivity::class.java)
        add.findViewById<EditText>(ResourceIds.editName).setText("Mira")
        add.findViewById<EditText>(ResourceIds.editNumber).setText("5559402")
        add.findViewById<View>(ResourceIds.btnSave).performClick()

        val again = SettingsScreens.opened(add, BlackWhiteListActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(again.window.decorView, "+5559402") != null })
        val entry = account.services.single()
        assertEquals(listOf("8", "1", "5559402"), listOf(entry.serviceId, entry.extension, entry.number))
    }
}
