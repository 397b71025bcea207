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
import standin.StandInMail

@RunWith(RobolectricTestRunner::class)
class ApplicationLoggingScreenTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun theLogIsMailedWithTheLogFileAttached() {
        val settings = SettingsScreens.settings(Flows.home("5558631"))
        SettingsScreens.tap(settings, "Application logging")
        val logging = SettingsScreens.opened(settings, ApplicationLoggingScreen::class.java)

        // Verbose logging on, then Send logs: the log report reaches the mail server.
        val before = StandInMail.mailbox(StandInMail.ACCOUNT).size
        logging.findViewById<View>(ResourceIds.imgOnOff).performClick()
        logging.findViewById<View>(ResourceIds.txtsend).performClick()
        assertTrue(Phone.runUntil(10000) {
            Phone.runStartedServices(logging.application)
            StandInMail.mailbox(StandInMail.ACCOUNT).size > before
        })
        val mail = StandInMail.mailbox(StandInMail.ACCOUNT).last()
        assertTrue(mail, mail.contains("SIP Log Report") && mail.contains("attached appLog.log"))
    }
}
