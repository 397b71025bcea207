package com.syvirix.activities

import android.view.View
import android.widget.TextView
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

@RunWith(RobolectricTestRunner::class)
class HelpActivityTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun helpOpensTheTermsAndPrivacyPolicy() {
        val settings = SettingsScreens.settings(Flows.home("5558204"))
        settings.findViewById<View>(ResourceIds.txtHelp).performClick()
        val help = SettingsScreens.opened(settings, HelpActivity::class.java)

        help.findViewById<View>(ResourceIds.linearTermsPrivavcyPolicy).performClick()
        val page = SettingsScreens.opened(help, InAppWebViewActivity::class.java)
        assertEquals("Terms & Privacy Policy", page.findViewById<TextView>(ResourceIds.toolBarTitle).text.toString())
        assertTrue(Phone.runUntil { page.findViewById<TextView>(ResourceIds.tvContent).text.contains("We collect only the data needed") })
    }
}
