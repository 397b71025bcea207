package com.syvirix.services

import android.app.Application
import app.avatar.ConversationMessage
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.activities.SplashActivity
import com.zalravel.persistance.DatabaseBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import jid.Jid

@RunWith(RobolectricTestRunner::class)
class MessageStatusServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun aChatMessageTheLastRunLeftUnsentIsFailedWhenTheAppStarts() {
        // a message the app had not sent when its last run ended
        val service = Flows.home("5558705").xmppConnectionService
        assertTrue(Phone.runUntil { service.accounts.isNotEmpty() })
        val conversation = service.findOrCreateConversation(service.accounts[0], Jid.fromString("915550195@localhost"), false)
        val message = ConversationMessage(conversation, "hi", ConversationMessage.ENCRYPTION_NONE, ConversationMessage.STATUS_UNSEND)
        DatabaseBackend.getInstance(app).insertMessage(message)

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val status = { DatabaseBackend.getInstance(app).findMessageByUuid(message.uuid).status }
        Phone.runUntil { Phone.runStartedServices(app); status() == ConversationMessage.STATUS_SEND_FAILED }

        // it shows as failed, to be sent again by the user
        assertEquals(ConversationMessage.STATUS_SEND_FAILED, DatabaseBackend.getInstance(app).findMessageByUuid(message.uuid).status)
    }
}
