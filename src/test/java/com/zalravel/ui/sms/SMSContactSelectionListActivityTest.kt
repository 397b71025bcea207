package com.zalravel.ui.sms

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.activities.SettingsScreens
import com.zalravel.ui.messages.SmsTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.StandInContacts
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SMSContactSelectionListActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun anSmsToAPickedContactIsKeptByTheBackendAndListedInTheSmsTab() {
        val home = Flows.home("5553001")
        StandInContacts.add(app, "Ravi Kumar", "5553002")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // The contact icon opens the picker, which lists the phone book; the contact is ticked and taken.
        val compose = SmsTab.compose(home)
        compose.findViewById<View>(ResourceIds.img_contactlist).performClick()
        val pick = shadowOf(compose).peekNextStartedActivityForResult().intent
        val picker = SettingsScreens.opened(compose, SMSContactSelectionListActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(picker.window.decorView, "Ravi Kumar") != null })
        Phone.views(picker.window.decorView).filterIsInstance<CheckBox>().single().performClick()
        picker.findViewById<View>(ResourceIds.selected_contact).performClick()
        assertTrue(picker.isFinishing)
        shadowOf(compose).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(Phone.viewWithText(compose.window.decorView, "Ravi Kumar") != null)

        Phone.viewWithText(compose.window.decorView, "Enter text")!!.let { (it as android.widget.EditText).setText("Hi Ravi") }
        compose.findViewById<View>(ResourceIds.textSendButton).performClick()
        assertTrue(Phone.runUntil { compose.isFinishing })
        assertTrue(Phone.runUntil { synchronized(StandInBackend.data) { StandInBackend.data.messages.any { it.from == "915553001" } } })
        val sent = synchronized(StandInBackend.data) { StandInBackend.data.messages.single { it.from == "915553001" } }
        assertEquals("915553002", sent.to)

        SettingsScreens.tap(home, "Chat")
        val tab = SmsTab.open(home)
        assertTrue(Phone.runUntil { Phone.viewWithText(tab.requireView(), "Hi Ravi") != null })
    }
}
