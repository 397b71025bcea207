package com.zalravel.ui.messages

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.activities.PhoneBookDetailActivityMVVM
import com.syvirix.activities.SettingsScreens
import com.zalravel.ui.SipHome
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
class NewSMSScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun anSmsFromAContactsDetailIsKeptByTheBackend() {
        val home = Flows.home("5553011")
        StandInContacts.add(app, "Asha Rao", "5553012")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        home.binding.viewPager.currentItem = SipHome.TAB_CONTACTS
        Phone.runUntil { true }
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); Phone.viewWithText(home.window.decorView, "Asha Rao") != null })
        SettingsScreens.tap(home, "Asha Rao")

        // The detail's SMS button opens the SMS screen addressed to the contact.
        val detail = SettingsScreens.opened(home, PhoneBookDetailActivityMVVM::class.java)
        Phone.runUntil { true }
        detail.findViewById<View>(ResourceIds.txtSMSPhoneBook).performClick()
        val screen = SettingsScreens.opened(detail, NewSMSScreen::class.java)
        assertEquals("Asha Rao", screen.findViewById<EditText>(ResourceIds.editMobileNumber).text.toString())

        screen.findViewById<EditText>(ResourceIds.edentertexthere).setText("Hi Asha")
        screen.findViewById<View>(ResourceIds.txtsend).performClick()
        assertTrue(Phone.runUntil { screen.isFinishing })
        assertTrue(Phone.runUntil { synchronized(StandInBackend.data) { StandInBackend.data.messages.any { it.from == "915553011" } } })
        val sent = synchronized(StandInBackend.data) { StandInBackend.data.messages.single { it.from == "915553011" } }
        assertEquals("915553012", sent.to)
        assertTrue(String(java.util.Base64.getDecoder().decode(sent.base64Text)).endsWith("Hi Asha"))
    }
}
