package com.syvirix.activities

import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.zalravel.ui.dialpad.DialerFragmentMVVM
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinphoneSettingActivityTest {
    @get:Rule
    val servers = WithServers()

    /** The dialer opens the SIP settings when its view model's balanceLoading turns true (nothing in the app sets it). */
    @Test
    fun theSipSettingsShow() {
        val home = Flows.home("5558634")
        val dialer = home.supportFragmentManager.fragments.filterIsInstance<DialerFragmentMVVM>().single()
        dialer.viewModel!!.balanceLoading.value = true
        val intent = Flows.started(LinphoneSettingActivity::class.java)!!

        val settings = Robolectric.buildActivity(LinphoneSettingActivity::class.java, intent).setup().get()
        val screen = settings.window.decorView
        // The SIP account stored at login.
        assertTrue(Phone.runUntil { Phone.viewWithText(screen, "sip:915558634@127.0.0.1") != null })
        assertNotNull(Phone.viewWithText(screen, "Audio"))
        assertNotNull(Phone.viewWithText(screen, "Calls"))
    }
}
