package com.zalravel.ui.messages

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import app.avatar.Account2
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.activities.PhoneBookDetailActivityMVVM
import com.syvirix.activities.SettingsScreens
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.ConversationActivityMVVM
import com.zalravel.ui.SipHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend
import standin.StandInContacts
import standin.StandInXmpp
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

    @Test
    fun anSmsFromAGroupsConversationReachesEachMemberAndShowsInTheConversation() {
        val home = Flows.home("5553021")
        val xmpp = Phone.service(XmppConnectionService::class.java.name) as XmppConnectionService
        assertTrue(Phone.runUntil { xmpp.accounts.firstOrNull()?.status == Account2.AccountStatus.ONLINE })
        val customer = StandInBackend.account("915553021")!!.customer
        val balance = synchronized(StandInBackend.data) { customer.balance }
        // another subscriber makes a group with the user and a third; its invitation lists it in the chat tab
        Phone.group(app, "5553022", "Picnic", listOf("5553023"))
        home.binding.viewPager.currentItem = SipHome.TAB_MESSAGES
        SettingsScreens.tap(home, "Picnic")
        val conversation = SettingsScreens.opened(home, ConversationActivityMVVM::class.java)
        Phone.runUntil { true }

        // the menu's SMS item opens the SMS screen for the group's members, the user left out
        val sms = { shadowOf(conversation).optionsMenu.findItem(ResourceIds.action_message) }
        assertTrue(Phone.runUntil { sms().isVisible })
        shadowOf(conversation).clickMenuItem(ResourceIds.action_message)
        val screen = SettingsScreens.opened(conversation, NewSMSScreen::class.java)
        assertEquals("+915553022,+915553023", screen.window.decorView.findViewById<TextView>(ResourceIds.tvTitle).text.toString())

        // an empty text is refused; the text is sent to each member and charged
        screen.findViewById<View>(ResourceIds.txtsend).performClick()
        assertEquals(app.getString(StringIds.PleaseEnterMsgBody), ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(ResourceIds.edentertexthere).setText("see you at 6")
        screen.findViewById<View>(ResourceIds.txtsend).performClick()
        assertTrue(Phone.runUntil { screen.isFinishing })
        val sent = synchronized(StandInBackend.data) { StandInBackend.data.messages.filter { it.from == "915553021" } }
        assertEquals(setOf("915553022", "915553023"), sent.map { it.to }.toSet())
        assertEquals(2, sent.size)
        assertTrue(sent.all { String(java.util.Base64.getDecoder().decode(it.base64Text)).endsWith("see you at 6") })
        assertEquals(balance - 0.020, synchronized(StandInBackend.data) { customer.balance }, 1e-9)

        // the screen keeps a copy in the group's conversation
        assertTrue(Phone.runUntil { Phone.scrolledTo(conversation.window.decorView, "see you at 6") != null })
    }

    @Test
    fun typingTheInitialOfAnAppContactOffersItAsRecipient() {
        StandInBackend.addUser("DEMO", "915553042", "Asha", "Rao").also { StandInXmpp.register(it.jabberId, it.jabberPassword) }
        val home = Flows.home("5553041")
        StandInContacts.add(app, "Asha Rao", "5553042")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val database = DatabaseBackend.getInstance(app)
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); database.findContact("5553042")?.strSubscriberUser?.isNotEmpty() == true })
        home.binding.viewPager.currentItem = SipHome.TAB_CONTACTS
        SettingsScreens.tap(home, "Asha Rao")
        val detail = SettingsScreens.opened(home, PhoneBookDetailActivityMVVM::class.java)
        Phone.runUntil { true }
        detail.findViewById<View>(ResourceIds.txtSMSPhoneBook).performClick()
        val screen = SettingsScreens.opened(detail, NewSMSScreen::class.java)

        // an upper-case initial matches, and the dropdown's row shows the contact's name
        val recipient = screen.findViewById<AutoCompleteTextView>(ResourceIds.multiAutoCompleteTextView1)
        recipient.setText("A")
        assertTrue(Phone.runUntil { recipient.adapter.count == 1 })
        val row = recipient.adapter.getView(0, null, recipient.parent as ViewGroup)
        assertEquals("Asha Rao", (row as TextView).text.toString())
    }
}
