package com.lanviza.crash

import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInLanviza

@RunWith(RobolectricTestRunner::class)
class CrashReportSenderTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun aCrashIsKeptAndReportedWhenTheAppStartsAgain() {
        val home = Flows.home("5558914")
        Phone.crash("The dialer lost its call")
        assertTrue(Phone.exited)

        home.application.onCreate()
        // (the module's backend may hold the crashes of tests before)
        assertTrue(Phone.runUntil { StandInLanviza.crashes().any { it.fields["message"] == "The dialer lost its call" } })
        val crash = StandInLanviza.crashes().single { it.fields["message"] == "The dialer lost its call" }
        assertEquals("java.lang.IllegalStateException", crash.fields["exception"])
        assertEquals("SipHome", crash.fields["screenName"])
        Phone.exited = false
    }
}
