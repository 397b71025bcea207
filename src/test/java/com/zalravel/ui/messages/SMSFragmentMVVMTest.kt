package com.zalravel.ui.messages

import android.view.View
import android.widget.EditText
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.activities.SettingsScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class SMSFragmentMVVMTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun anSmsToATypedNumberIsKeptByTheBackendAndListedInTheSmsTab() {
        val home = Flows.home("5552010")
        val customer = StandInBackend.account("915552010")!!.customer
        val balance = synchronized(StandInBackend.data) { customer.balance }

        val compose = SmsTab.compose(home)
        (Phone.viewWithText(compose.window.decorView, "To sms") as EditText).setText("5552011")
        (Phone.viewWithText(compose.window.decorView, "Enter text") as EditText).setText("Hello there")
        compose.findViewById<View>(ResourceIds.textSendButton).performClick()
        assertTrue(Phone.runUntil { compose.isFinishing })

        // The backend keeps the SMS (to the number in the user's country) and charges its India rate.
        assertTrue(Phone.runUntil { synchronized(StandInBackend.data) { StandInBackend.data.messages.any { it.from == "915552010" } } })
        val sent = synchronized(StandInBackend.data) { StandInBackend.data.messages.single { it.from == "915552010" } }
        assertEquals("915552011", sent.to)
        assertEquals(balance - 0.010, synchronized(StandInBackend.data) { customer.balance }, 1e-9)

        // The SMS page, opened again, lists the conversation; the search finds it by number.
        SettingsScreens.tap(home, "Chat")
        val tab = SmsTab.open(home)
        assertTrue(Phone.runUntil { Phone.viewWithText(tab.requireView(), "Hello there") != null })
        val search = tab.requireView().findViewById<EditText>(ResourceIds.edt_search)
        search.setText("7777")
        Phone.runUntil { Phone.viewWithText(tab.requireView(), "Hello there") == null }
        assertNull(Phone.viewWithText(tab.requireView(), "Hello there"))
        search.setText("2011")
        Phone.runUntil { Phone.viewWithText(tab.requireView(), "Hello there") != null }
        assertEquals("915552011", (tab.requireView().findViewById<android.widget.TextView>(ResourceIds.sms_name)).text.toString())
    }
}
