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
import org.robolectric.shadows.ShadowDialog
import standin.StandInBackend
import standin.StandInXmpp

@RunWith(RobolectricTestRunner::class)
class CustomStatusActivityMVVMTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun aNewCustomStatusIsChosenAndTheXmppServerSeesIt() {
        val home = Flows.home("5558202")
        val user = StandInBackend.account("915558202")!!.jabberId
        assertTrue(Phone.runUntil { Phone.runStartedServices(home.application); StandInXmpp.isOnline(user) })
        val settings = SettingsScreens.settings(home)
        settings.findViewById<View>(ResourceIds.txtStatusRightArrow).performClick()
        val status = SettingsScreens.opened(settings, CustomStatusActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(status.window.decorView, "Away") != null })

        // A new status is added in the dialog and becomes the current one.
        status.findViewById<View>(ResourceIds.txtCustomStatus).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(ResourceIds.editCustomStatus).setText("Lunch break")
        dialog.findViewById<View>(ResourceIds.btnSubmit).performClick()
        assertTrue(Phone.runUntil { StandInXmpp.presenceStatus(user) == "Lunch break" })
        Phone.runUntil { status.findViewById<android.widget.TextView>(ResourceIds.txtCustomStatus).text.toString() == "Lunch break" }
        assertEquals("Lunch break", status.findViewById<android.widget.TextView>(ResourceIds.txtCustomStatus).text.toString())

        // A listed status chosen instead replaces it on the server.
        SettingsScreens.tap(status, "Away")
        assertTrue(Phone.runUntil { StandInXmpp.presenceStatus(user) == "Away" })
    }
}
