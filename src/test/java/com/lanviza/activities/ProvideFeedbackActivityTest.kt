package com.lanviza.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.view.View
import android.widget.EditText
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.bridgevoiceplutoep.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInLanviza

@RunWith(RobolectricTestRunner::class)
class ProvideFeedbackActivityTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun aShakeOpensTheFeedbackScreenWhoseMessageReachesTheBackendWithAScreenshot() {
        val home = Flows.home("5558913")
        Phone.shake(home.application)
        val prompt = Flows.dialog("Send feedback") as AlertDialog?
        assertNotNull(prompt)
        prompt!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val intent = Flows.started(ProvideFeedbackActivity::class.java)
        assertNotNull(intent)
        val screen = Robolectric.buildActivity(ProvideFeedbackActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.lanviza_feedback_message).setText("The keypad is hard to read")
        screen.findViewById<View>(R.id.lanviza_feedback_send).performClick()

        // (the module's backend may hold the feedback of tests before)
        assertTrue(Phone.runUntil { StandInLanviza.feedback().any { it.fields["message"] == "The keypad is hard to read" } })
        val feedback = StandInLanviza.feedback().single { it.fields["message"] == "The keypad is hard to read" }
        assertEquals("SipHome", feedback.fields["screenName"])
        val screenshot = feedback.screenshot!!
        assertNotNull(BitmapFactory.decodeByteArray(screenshot, 0, screenshot.size))
    }
}
