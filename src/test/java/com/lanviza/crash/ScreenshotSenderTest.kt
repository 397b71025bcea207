package com.lanviza.crash

import android.graphics.BitmapFactory
import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.StandInLanviza
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScreenshotSenderTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun theScreenShownAtACrashIsSentWithItsSessionWhenTheAppStartsAgain() {
        val home = Flows.home("5558916")
        val session = Flows.lanvizaSession()
        // the session's recording takes the home screen (the phone's time runs on)
        assertTrue(Phone.runUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            screenshots(session.token).any { it.fields["screenName"] == "SipHome" }
        })
        Phone.crash("The keypad froze")

        home.application.onCreate()
        assertTrue(Phone.runUntil { screenshots(session.token).any { it.fields["seq"] == "1000000" } })
        val last = screenshots(session.token).single { it.fields["seq"] == "1000000" }
        assertEquals("SipHome", last.fields["screenName"])
        assertNotNull(BitmapFactory.decodeByteArray(last.bytes, 0, last.bytes!!.size))
        Phone.exited = false
    }

    /** The screenshots the module's backend holds for the session. */
    private fun screenshots(session: String) =
        StandInLanviza.uploads().filter { it.kind == "screenshots" && it.fields["sessionToken"] == session }
}
