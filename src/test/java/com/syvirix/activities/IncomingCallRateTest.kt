package com.syvirix.activities

import android.view.View
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IncomingCallRateTest {
    @get:Rule
    val servers = WithServers()

    /** The account screen links both; they show the backend's rates for the account (India, 0.01 a minute). */
    @Test
    fun incomingAndInternalRatesAreListed() {
        val settings = SettingsScreens.settings(Flows.home("5558633"))
        SettingsScreens.tap(settings, "My account")
        val account = SettingsScreens.opened(settings, SubscriberAccountMVVM::class.java)
        account.findViewById<View>(ResourceIds.tv_inccall).performClick()
        val incoming = SettingsScreens.opened(account, IncomingCallRate::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(incoming.window.decorView, "0.010") != null })
        assertTrue(Phone.runUntil { Phone.viewWithText(incoming.window.decorView, "2.00") != null })
        Phone.viewWithText(incoming.window.decorView, "Toll free")!!.performClick()
        assertTrue(Phone.runUntil { Phone.viewWithText(incoming.window.decorView, "0.020") != null })

        account.findViewById<View>(ResourceIds.tv_internalcall).performClick()
        val internal = SettingsScreens.opened(account, InternalCallRate::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(internal.window.decorView, "0.000") != null })
        assertTrue(Phone.runUntil { Phone.viewWithText(internal.window.decorView, "60") != null })
    }
}
