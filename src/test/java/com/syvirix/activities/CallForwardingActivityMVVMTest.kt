package com.syvirix.activities

import android.view.View
import android.widget.EditText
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class CallForwardingActivityMVVMTest {
    @get:Rule
    val servers = WithServers()

    /** Home → Settings → Services → Call Forwarding, conditional forwarding on, Busy shown. */
    private fun forwarding(number: String): CallForwardingActivityMVVM {
        val settings = SettingsScreens.settings(Flows.home(number))
        SettingsScreens.tap(settings, "Services")
        val services = SettingsScreens.opened(settings, ServicesActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(services.window.decorView, "Call Forwarding") != null })
        SettingsScreens.tap(services, "Call Forwarding")
        val forwarding = SettingsScreens.opened(services, CallForwardingActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(forwarding.window.decorView, "◉") != null })
        SettingsScreens.tap(forwarding, "Conditional Display")
        assertTrue(Phone.runUntil { Phone.viewWithText(forwarding.window.decorView, "Add") != null })
        forwarding.findViewById<View>(ResourceIds.btnBusy).performClick()
        assertTrue(Phone.runUntil { Phone.viewWithText(forwarding.window.decorView, "Add") != null })
        return forwarding
    }

    @Test
    fun aBusyForwardingNumberIsSavedWithTheConditionalTypeListedAgainEditedAndKeptBesideNoAnswers() {
        val forwarding = forwarding("5559201")
        SettingsScreens.tap(forwarding, "Add")
        val add = SettingsScreens.opened(forwarding, AddNameNumberForwardActivity::class.java)
        add.findViewById<EditText>(ResourceIds.editNumber).setText("5559201")
        add.findViewById<View>(ResourceIds.btnSave).performClick()
        val again = SettingsScreens.opened(add, CallForwardingActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(again.window.decorView, "+5559201") != null })
        val account = StandInBackend.account("915559201")!!
        assertEquals("1", account.forwardingType)
        assertEquals(listOf("5559201"), account.services.filter { it.serviceId == "128" }.map { it.number })

        // edited, it stays under the busy condition
        SettingsScreens.tap(again, "Edit")
        val edit = SettingsScreens.opened(again, EditNameNumberForwardActivity::class.java)
        edit.findViewById<EditText>(ResourceIds.editNumber).setText("5559205")
        edit.findViewById<View>(ResourceIds.btnSave).performClick()
        val edited = SettingsScreens.opened(edit, CallForwardingActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(edited.window.decorView, "+5559205") != null })
        assertEquals(listOf("5559205"), account.services.filter { it.serviceId == "128" }.map { it.number })

        // No Answer's first row is a row of its own: saved there, Busy's stays
        edited.findViewById<View>(ResourceIds.btnNoAnswer).performClick()
        assertTrue(Phone.runUntil { Phone.viewWithText(edited.window.decorView, "+5559205") == null && Phone.viewWithText(edited.window.decorView, "Add") != null })
        SettingsScreens.tap(edited, "Add")
        val noAnswer = SettingsScreens.opened(edited, AddNameNumberForwardActivity::class.java)
        noAnswer.findViewById<EditText>(ResourceIds.editNumber).setText("5559206")
        noAnswer.findViewById<View>(ResourceIds.btnSave).performClick()
        val both = SettingsScreens.opened(noAnswer, CallForwardingActivityMVVM::class.java)
        assertEquals("Call Forwarding entry saved", ShadowToast.getTextOfLatestToast())
        assertTrue(Phone.runUntil { Phone.viewWithText(both.window.decorView, "+5559206") != null })
        both.findViewById<View>(ResourceIds.btnBusy).performClick()
        assertTrue(Phone.runUntil { Phone.viewWithText(both.window.decorView, "+5559205") != null && Phone.viewWithText(both.window.decorView, "+5559206") == null })
        assertEquals(listOf(Triple("1", "1", "5559205"), Triple("0", "1", "5559206")),
            account.services.filter { it.serviceId == "128" }.map { Triple(it.description, it.extension, it.number) })
    }

    @Test
    fun anEmptyForwardingNumberIsRefused() {
        val forwarding = forwarding("5559202")
        SettingsScreens.tap(forwarding, "Add")
        val add = SettingsScreens.opened(forwarding, AddNameNumberForwardActivity::class.java)
        add.findViewById<View>(ResourceIds.btnSave).performClick()
        assertTrue(Phone.runUntil { ShadowToast.showedToast("Please enter a mobile number.") })
        assertNotNull(Phone.viewWithText(add.window.decorView, "Save"))
        assertTrue(StandInBackend.account("915559202")!!.services.none { it.serviceId == "128" })
    }
}
