package com.syvirix.activities

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.prefs.PreferenceStore
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.services.PushDeviceIDISExitOrNotService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class FlushDeviceActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun loginOnAnotherDeviceWipesTheAccountAndRestartsAtTheSplash() {
        val pin = Flows.pinScreen("5552003")
        Flows.verify(pin)
        val prefs = PreferenceStore(app, "HYBRID_DIALER")
        assertTrue(Phone.runUntil { prefs.getSecureString("SuccessFullLogin", "") == "1" })

        // the same number signs in on another phone, and this phone checks its device at start
        StandInBackend.account("915552003")!!.device["DeviceID"] = "token-of-another-phone"
        Phone.service(PushDeviceIDISExitOrNotService::class.java.name)
            .onStartCommand(Intent(app, PushDeviceIDISExitOrNotService::class.java), 0, 1)
        val flushIntent = Flows.started(FlushDeviceActivity::class.java)!!
        assertEquals(0, flushIntent.getIntExtra("FLUSH_TYPE", -1))

        val flush = Robolectric.buildActivity(FlushDeviceActivity::class.java, flushIntent).setup().get()
        assertEquals(app.getString(StringIds.lblUserLoggedin), flush.findViewById<TextView>(ResourceIds.txtUserLoggedIn).text.toString())
        Phone.trapExit()
        try {
            flush.findViewById<View>(ResourceIds.btnOK).performClick()
        } finally {
            Phone.releaseExit()
        }

        assertEquals("", prefs.getSecureString("SuccessFullLogin", ""))
        assertTrue(Phone.exited)
        val restart = Flows.started(SplashActivity::class.java)!!
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
