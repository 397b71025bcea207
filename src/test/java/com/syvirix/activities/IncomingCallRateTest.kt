package com.syvirix.activities

import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IncomingCallRateTest {
    @get:Rule
    val servers = WithServers()

    /** The account screen links both; they show the backend's rates for the account (India, 0.01 a minute). */
    @Test
    fun incomingAndInternalRatesAreListed() {
        Flows.home("5558633")

        val incoming = Robolectric.buildActivity(IncomingCallRate::class.java).setup().get()
        assertTrue(Phone.runUntil { Phone.viewWithText(incoming.window.decorView, "0.010") != null })
        assertNotNull(Phone.viewWithText(incoming.window.decorView, "2.00"))
        Phone.viewWithText(incoming.window.decorView, "Toll free")!!.performClick()
        assertNotNull(Phone.viewWithText(incoming.window.decorView, "0.020"))

        val internal = Robolectric.buildActivity(InternalCallRate::class.java).setup().get()
        assertTrue(Phone.runUntil { Phone.viewWithText(internal.window.decorView, "0.000") != null })
        assertNotNull(Phone.viewWithText(internal.window.decorView, "60"))
    }
}
