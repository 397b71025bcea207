package com.syvirix.activities

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.ConversationActivityMVVM
import jid.Jid
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.StandInXmpp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShareLocationActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    /** Ravi is another subscriber with a chat account; the user chats with him on the chat screen. */
    @Test
    fun aSharedLocationReachesTheOtherAccountAndAReceivedOneIsShown() {
        val ravi = StandInBackend.addUser("DEMO", "915557002", "Ravi", "Kumar").also { StandInXmpp.register(it.jabberId, it.jabberPassword) }
        Flows.home("5557001")
        val service = Phone.service(XmppConnectionService::class.java.name) as XmppConnectionService
        assertTrue(Phone.runUntil { service.accounts.isNotEmpty() })
        val conversation = service.findOrCreateConversation(service.accounts[0], Jid.fromString("${ravi.jabberId}@localhost"), false)
        val chat = Robolectric.buildActivity(ConversationActivityMVVM::class.java, Intent(app, ConversationActivityMVVM::class.java)
            .putExtra(ConversationActivityMVVM.EXTRA_CONVERSATION_UUID, conversation.uuid)).setup().get()
        Phone.runUntil { true }

        // the chat menu's Share location: the phone's position, with the address its geocoder knows
        Phone.moveTo(app, 48.8584, 2.2945, "Champ de Mars, 75007 Paris")
        shadowOf(chat).clickMenuItem(ResourceIds.action_sharelocation)
        val request = shadowOf(chat).nextStartedActivityForResult
        val share = Robolectric.buildActivity(ShareLocationActivity::class.java, request.intent).setup().get()
        val address = share.findViewById<TextView>(ResourceIds.snackbar_location_message)
        assertTrue(Phone.runUntil { address.text.toString() == "Champ de Mars, 75007 Paris" })
        share.findViewById<View>(ResourceIds.share_button).performClick()
        shadowOf(chat).receiveResult(request.intent, shadowOf(share).resultCode, shadowOf(share).resultIntent)
        assertTrue(Phone.runUntil { StandInXmpp.inbox(ravi.jabberId).any { it.body == "geo:48.8584,2.2945" } })

        // Ravi's location arrives; a tap on its link shows it on the map
        StandInXmpp.deliverChat(ravi.jabberId, StandInBackend.account("915557001")!!.jabberId, "geo:48.8606,2.3376")
        val received = { Phone.scrolledTo(chat.window.decorView, "geo:48.8606,2.3376") as TextView? }
        assertTrue(Phone.runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); received() != null })
        val text = received()!!
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
        val shown = Flows.started(ShowLocationActivity::class.java)!!
        val map = Robolectric.buildActivity(ShowLocationActivity::class.java, shown).setup().get()
        assertTrue(Phone.runUntil { (map.findViewById<View>(ResourceIds.map_fragment) as? TextView)?.text.toString().startsWith("48.8606, 2.3376") })
    }
}
