package com.zalravel.ui.sms

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.EditText
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class SMSInnerActivityTest {
    @get:Rule
    val servers = WithServers()

    private fun text(notification: Notification) = notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun anSmsPushShowsANotificationThatOpensItsThread() {
        val home = Flows.home("5552020")

        // Another subscriber's SMS reaches the app as a push while home shows: a notification of it.
        val notification = Phone.sms(home.application, "5552021", "hello", listOf(home)).single { text(it) == "hello" }
        assertEquals("915552021", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // The notification opens the thread with the sender, which shows the message.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SMSInnerActivity::class.java.name, intent.component!!.className)
        val thread = Robolectric.buildActivity(SMSInnerActivity::class.java, intent).setup().get()
        assertTrue(Phone.runUntil { Phone.viewWithText(thread.window.decorView, "hello") != null })

        // A newer SMS (the thread takes a later second only) arrives live in the open thread, without a notification.
        Thread.sleep(1100)
        Phone.sms(home.application, "5552021", "second one", listOf(home, thread))
        assertTrue(Phone.runUntil { Phone.viewWithText(thread.window.decorView, "second one") != null })
        val notifications = shadowOf(home.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.none { text(it) == "second one" })

        // An empty reply is refused; a typed one is sent from the thread and kept by the backend.
        val send = thread.findViewById<View>(ResourceIds.textSendButton)
        send.performClick()
        assertTrue(Phone.runUntil { ShadowToast.showedToast(thread.getString(StringIds.PleaseEnterMsgBody)) })
        (Phone.viewWithText(thread.window.decorView, "Enter text") as EditText).setText("Fine thanks")
        send.performClick()
        assertTrue(Phone.runUntil { Phone.viewWithText(thread.window.decorView, "Fine thanks") != null })
        val reply = { synchronized(StandInBackend.data) { StandInBackend.data.messages.singleOrNull { it.from == "915552020" && it.to == "915552021" } } }
        Phone.runUntil { reply() != null }
        assertNotNull(reply())
    }
}
