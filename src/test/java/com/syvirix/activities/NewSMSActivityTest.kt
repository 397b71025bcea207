package com.syvirix.activities

import android.view.View
import android.widget.EditText
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.zalravel.ui.messages.SmsTab
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class NewSMSActivityTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun anEmptyNumberOrTextIsRefused() {
        val compose = SmsTab.compose(Flows.home("5552030"))
        val number = Phone.viewWithText(compose.window.decorView, "To sms") as EditText
        val text = Phone.viewWithText(compose.window.decorView, "Enter text") as EditText
        val send = compose.findViewById<View>(ResourceIds.textSendButton)

        text.setText("Hello")
        send.performClick()
        assertTrue(Phone.runUntil { ShadowToast.showedToast(compose.getString(StringIds.PleaseEnterMobileNumber)) })

        number.setText("5552031")
        text.setText("")
        send.performClick()
        assertTrue(Phone.runUntil { ShadowToast.showedToast(compose.getString(StringIds.PleaseEnterMsgBody)) })

        Phone.settle() // a request the app had sent would have reached the backend
        assertFalse(compose.isFinishing)
        assertFalse(synchronized(StandInBackend.data) { StandInBackend.data.messages.any { it.from == "915552030" } })
    }
}
