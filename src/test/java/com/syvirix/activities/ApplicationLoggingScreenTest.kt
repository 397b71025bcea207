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

        // Verbose logging on, then Send logs: the log report reaches the mail server (which keeps the mails of tests before).
        val before = StandInMail.mailbox(StandInMail.ACCOUNT).size
        logging.findViewById<View>(ResourceIds.imgOnOff).performClick()
        logging.findViewById<View>(ResourceIds.txtsend).performClick()
        val report = { StandInMail.mailbox(StandInMail.ACCOUNT).drop(before).find { it.contains("SIP Log Report") } }
        assertTrue(Phone.runUntil {
            Phone.runStartedServices(logging.application)
            report() != null
        })
        val mail = report()!!
        assertTrue(mail, mail.contains("attached appLog.log"))
    }
}
