package com.syvirix.activities

import android.view.View
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInMail

@RunWith(RobolectricTestRunner::class)
class ApplicationLoggingScreenTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun theLogIsMailedWithTheLogFileAttached() {
        val home = Flows.home("5558631")
        shadowOf(home).clickMenuItem(ResourceIds.action_setting)
        val settings = Robolectric.buildActivity(ActivitySettingMVVM::class.java, shadowOf(home).nextStartedActivity).setup().get()
        Phone.viewWithText(settings.window.decorView, "Application logging")!!.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(ApplicationLoggingScreen::class.java.name, intent.component!!.className)
        val logging = Robolectric.buildActivity(ApplicationLoggingScreen::class.java, intent).setup().get()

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
