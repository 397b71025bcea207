package com.syvirix.activities

import android.app.Application
import android.content.Intent
import android.widget.EditText
import app.prefs.PreferenceStore
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.zalravel.ui.SipHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend
import standin.StandInXmpp

@RunWith(RobolectricTestRunner::class)
class AuthenticatePinActivityMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun rightPinStoresTheCredentialsCreatesTheXmppAccountAndOpensHome() {
        val pin = Flows.pinScreen("5552001")
        Flows.verify(pin)

        // home opens in a task of its own that replaces the login screens, so Back leaves the app
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(clearTask, Flows.started(SipHome::class.java)!!.flags and clearTask)
        val prefs = PreferenceStore(app, "HYBRID_DIALER")
        val account = StandInBackend.account("915552001")!!
        assertEquals("1", prefs.getSecureString("SuccessFullLogin", ""))
        assertEquals(account.sipUserId, prefs.getSecureString("SIP_USER_ID", ""))
        assertEquals(account.sipPassword, prefs.getSecureString("SIP_PASSWORD", ""))
        assertEquals(account.jabberId, prefs.getSecureString("JabberIDMobileNo", ""))
        assertTrue(Phone.runUntil {
            Phone.runStartedServices(app)
            StandInXmpp.isOnline(account.jabberId)
        })
    }

    @Test
    fun wrongPinShowsTheBackendMessageAndStays() {
        val pin = Flows.pinScreen("5552002")
        (Phone.viewWithText(pin.window.decorView, StandInBackend.otp("915552002")!!) as EditText).setText("0000")
        Flows.verify(pin)

        assertTrue(Phone.runUntil { ShadowToast.showedToast("Invalid PIN") })
        assertFalse(pin.isFinishing)
        assertEquals("", PreferenceStore(app, "HYBRID_DIALER").getSecureString("SuccessFullLogin", ""))
    }
}
