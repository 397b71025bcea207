package com.zalravel.ui

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.avatar.Account2
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.messages.ChatFragmentMVVM
import entities.Conversation
import jid.Jid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInBackend
import standin.StandInXmpp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConferenceDetailsActivityMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    /** The user's XMPP service, once the account is online. */
    private fun online(): XmppConnectionService {
        val xmpp = Phone.service(XmppConnectionService::class.java.name) as XmppConnectionService
        assertTrue(Phone.runUntil { xmpp.accounts.firstOrNull()?.status == Account2.AccountStatus.ONLINE })
        return xmpp
    }

    /**
     * The details of a group "Trip" the user made with the members (as the new-group screen has the
     * service make it), opened as its conversation screen opens them.
     */
    private fun ownGroup(number: String, vararg members: String): ConferenceDetailsActivityMVVM {
        Flows.home(number)
        val xmpp = online()
        var created: Conversation? = null
        xmpp.createConference(xmpp.accounts[0], "Trip", members.map { Jid.fromString("$it@localhost") }, null,
            object : AvatarLoadListener<Conversation> {
                override fun onSuccess(conversation: Conversation?) { created = conversation }
                override fun onError(messageId: Int, conversation: Conversation?) {}
            })
        assertTrue(Phone.runUntil { created != null })
        return details(created!!)
    }

    /** The group of the details on the server. */
    private fun group(details: ConferenceDetailsActivityMVVM) = StandInXmpp.group(details.viewModel.conversation!!.jid.toBareJid().toString())!!

    private fun details(conversation: Conversation): ConferenceDetailsActivityMVVM {
        val intent = Intent(app, ConferenceDetailsActivityMVVM::class.java).putExtra(ConferenceDetailsActivityMVVM.EXTRA_UUID, conversation.uuid)
        return Robolectric.buildActivity(ConferenceDetailsActivityMVVM::class.java, intent).setup().get()
    }

    /** Whether the screen comes to show the text (it redraws a moment after the service tells it of a change). */
    private fun shows(screen: ConferenceDetailsActivityMVVM, text: String) = Phone.runUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Phone.viewWithText(screen.window.decorView, text) != null
    }

    @Test
    fun theOwnerRenamesTheGroupOnTheServer() {
        val details = ownGroup("5556011", "915556012")
        assertTrue(shows(details, "2 participants"))

        details.findViewById<View>(ResourceIds.tvEdit).performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        Phone.views(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText("Goa Trip")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(Phone.runUntil { group(details).name == "Goa Trip" })
        Phone.runUntil { group(details).subject == "Goa Trip" }
        assertEquals("Goa Trip", group(details).subject)
        assertTrue(shows(details, "Goa Trip"))
    }

    @Test
    fun theOwnerMakesAMemberAnAdmin() {
        val details = ownGroup("5556021", "915556022", "915556023")
        assertTrue(shows(details, "+915556022 · member"))

        Phone.viewWithText(details.window.decorView, "+915556022 · member")!!.performClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)

        assertTrue(Phone.runUntil { group(details).affiliations["915556022@localhost"] == "admin" })
        assertEquals("member", group(details).affiliations["915556023@localhost"])
        assertTrue(shows(details, "+915556022 · admin"))
    }

    @Test
    fun aMemberLeavesAGroupAnotherSubscriberMade() {
        val ravi = StandInBackend.addUser("DEMO", "915556032", "Ravi", "Kumar").also { StandInXmpp.register(it.jabberId, it.jabberPassword) }
        val home = Flows.home("5556031")
        online()
        val user = StandInBackend.account("915556031")!!.jabberId
        val room = StandInXmpp.createGroup(ravi.jabberId, "Trip", listOf(user))

        // the invitation brings the group into the chat list; its conversation, the group's details
        home.binding.viewPager.currentItem = SipHome.TAB_MESSAGES
        Phone.runUntil { true }
        val chats = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ChatFragmentMVVM>().single()
        assertTrue(Phone.runUntil { Phone.viewWithText(chats.requireView(), "Trip") != null })
        var row: View = Phone.viewWithText(chats.requireView(), "Trip")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val conversation = Robolectric.buildActivity(ConversationActivityMVVM::class.java, Flows.started(ConversationActivityMVVM::class.java)!!).setup().get()
        shadowOf(conversation).clickMenuItem(ResourceIds.action_groupinfo)
        val details = Robolectric.buildActivity(ConferenceDetailsActivityMVVM::class.java, Flows.started(ConferenceDetailsActivityMVVM::class.java)!!).setup().get()
        assertTrue(shows(details, "2 participants"))

        details.findViewById<View>(ResourceIds.txtExitGrp).performClick()
        assertTrue(Phone.runUntil { details.isFinishing })
        Phone.runUntil { "$user@localhost" !in StandInXmpp.group(room)!!.affiliations }
        val group = StandInXmpp.group(room)!!
        assertFalse("$user@localhost" in group.affiliations)
        assertEquals("owner", group.affiliations["${ravi.jabberId}@localhost"])
        // the app has left the room too
        assertTrue(Phone.runUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            StandInXmpp.group(room)!!.occupants.isEmpty()
        })
    }

    @Test
    fun configuringARoomTheUserDoesNotOwnFails() {
        val ravi = StandInBackend.addUser("DEMO", "915556042", "Ravi", "Kumar").also { StandInXmpp.register(it.jabberId, it.jabberPassword) }
        Flows.home("5556041")
        val xmpp = online()
        val room = StandInXmpp.createGroup(ravi.jabberId, "Trip", emptyList())
        val conversation = xmpp.findOrCreateConversation(xmpp.accounts[0], Jid.fromString(room), true)

        // the server refuses the owner form to a non-owner, and the caller hears of it
        var failed = false
        xmpp.pushConferenceConfiguration(conversation, Bundle(), object : XmppConnectionService.ConferenceCreateCallback {
            override fun onSuccess() {}
            override fun onFailure() { failed = true }
        })
        assertTrue(Phone.runUntil { failed })
    }
}
