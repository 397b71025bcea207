package org.linphone.activities.call

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import app.avatar.Account2
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.MyApplication
import com.syvirix.R
import com.syvirix.activities.AddCallConferenceTransferContactListActivity
import com.zalravel.services.XmppConnectionService
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.SipHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.Call
import org.linphone.core.Reason
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import standin.StandInBackend
import standin.StandInContacts
import standin.StandInXmpp

/** Calls on the SIP stand-in: dialling from the dialer, an incoming call, and a call to oneself. */
@RunWith(RobolectricTestRunner::class)
class CallActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val core get() = MyApplication.coreContext.core

    @get:Rule
    val servers = WithServers()

    /** Types the number on the home screen's keypad and presses the call button. */
    private fun dial(home: SipHome, number: String) {
        for (digit in number) {
            val key = "linear" + listOf("Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine")[digit - '0']
            home.findViewById<View>(app.resources.getIdentifier(key, "id", app.packageName)).performClick()
        }
        home.findViewById<View>(ResourceIds.dialButton).performClick()
    }

    /** The screen of that class the app started from the activity, opened with its intent. */
    private fun <T : Activity> opened(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        assertTrue(Phone.runUntil {
            while (intent == null) {
                val next = shadowOf(from).nextStartedActivity ?: break
                if (next.component?.className == cls.name) intent = next
            }
            intent != null
        })
        return Robolectric.buildActivity(cls, intent).setup().also { screens.add(it) }.get()
    }

    private val screens = ArrayList<ActivityController<*>>()

    /** The call screens are closed, so none stays registered as the current one for the next test. */
    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun dialledNumberRingsOnTheOutgoingScreenAndHangingUpAddsItToTheHistory() {
        val home = Flows.home("5554001")
        dial(home, "5550101")

        val outgoing = opened(home, OutgoingCallActivity::class.java)
        val call = core.calls.single()
        assertEquals(Call.Dir.Outgoing, call.dir)
        assertEquals("5550101", call.remoteAddress.username)
        assertNotNull(Phone.viewWithText(outgoing.window.decorView, "+5550101"))

        // an incoming call that is declined meanwhile leaves the outgoing call and its screen alone
        val declined = core.receiveCall("5550105")!!
        declined.decline(Reason.Declined)
        assertTrue(Phone.runUntil { declined.state == Call.State.Released })
        assertEquals(Call.Dir.Outgoing, core.calls.single().dir)
        assertFalse(outgoing.isFinishing)

        outgoing.findViewById<View>(ResourceIds.hang_up).performClick()
        assertTrue(Phone.runUntil { call.state == Call.State.Released })
        assertTrue(outgoing.isFinishing)
        assertEquals(0, core.callsNb)
        assertTrue(Phone.runUntil { DatabaseBackend.getInstance(app).loadCallLogsFor("5550101").size == 1 })
    }

    @Test
    fun incomingCallRingsOnTheIncomingScreenAndAnsweringOpensTheCallScreen() {
        val home = Flows.home("5554002")
        val call = core.receiveCall("5550102")!!

        val incoming = opened(home, IncomingCallActivity::class.java)
        assertNotNull(Phone.viewWithText(incoming.window.decorView, "+5550102"))
        incoming.findViewById<View>(ResourceIds.accept).performClick()
        assertTrue(Phone.runUntil { call.state == Call.State.StreamsRunning })
        assertTrue(incoming.isFinishing)

        val inCall = opened(home, CallActivity::class.java)
        assertNotNull(Phone.viewWithText(inCall.window.decorView, "+5550102"))

        // With video on, the snapshot button saves a picture of the video in the app's storage and says where.
        fun labelled(label: String) = Phone.views(inCall.window.decorView).first { it.contentDescription == label }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        labelled(app.getString(StringIds.content_description_enable_video)).performClick()
        assertTrue(Phone.runUntil { call.currentParams.isVideoEnabled && labelled(app.getString(StringIds.content_description_take_screenshot)).isShown })
        labelled(app.getString(StringIds.content_description_take_screenshot)).performClick()
        val saved = File(ShadowToast.getTextOfLatestToast().removePrefix(app.getString(R.string.call_snapshot_saved, "")))
        assertTrue(saved.path.startsWith(MyApplication.getStorageDirectory()))
        assertEquals(640 to 480, BitmapFactory.decodeFile(saved.path).let { it.width to it.height })

        inCall.findViewById<View>(ResourceIds.hang_up).performClick()
        assertTrue(Phone.runUntil { inCall.isFinishing })

        // On a locked phone a tap does nothing: a swipe across the decline area declines the call,
        // one across the answer area answers it.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val declined = core.receiveCall("5550103")!!
        val locked = opened(home, IncomingCallActivity::class.java)
        locked.findViewById<View>(ResourceIds.decline).performClick()
        Phone.runUntil { true }
        assertEquals(Call.State.IncomingReceived, declined.state)
        Phone.swipe(locked.findViewById(ResourceIds.declineUnlock))
        assertTrue(Phone.runUntil { declined.state == Call.State.Released })

        val answered = core.receiveCall("5550104")!!
        Phone.swipe(opened(home, IncomingCallActivity::class.java).findViewById(ResourceIds.acceptUnlock))
        assertTrue(Phone.runUntil { answered.state == Call.State.StreamsRunning })
        assertNotNull(Phone.viewWithText(opened(home, CallActivity::class.java).window.decorView, "+5550104"))
    }

    @Test
    fun aConferenceListsADialledNumberThatIsNotInThePhoneBook() {
        val home = Flows.home("5554021")
        StandInContacts.add(app, "Ravi Kumar", "5550122")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); StandInBackend.account("915554021")!!.contacts.size == 1 })
        dial(home, "5550121")
        opened(home, OutgoingCallActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val first = opened(home, CallActivity::class.java)
        Phone.views(first.window.decorView).first { it.id == ResourceIds.add_call && it.isShown }.performClick()
        val picker = opened(first, AddCallConferenceTransferContactListActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(picker.window.decorView, "Ravi Kumar") != null })
        var row = Phone.viewWithText(picker.window.decorView, "Ravi Kumar")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        opened(picker, OutgoingCallActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val second = opened(home, CallActivity::class.java)
        second.findViewById<View>(ResourceIds.conference).performClick()
        assertTrue(Phone.runUntil { listOf("5550121", "Ravi Kumar").all { Phone.viewWithText(second.window.decorView, it) != null } })
    }

    @Test
    fun aCannedReplyDeclinesTheCallAndReachesTheCallersChat() {
        val caller = StandInBackend.addUser("DEMO", "915554032", "Ravi", "Kumar").also { StandInXmpp.register(it.jabberId, it.jabberPassword) }
        val home = Flows.home("5554031")
        val xmpp = Phone.service(XmppConnectionService::class.java.name) as XmppConnectionService
        assertTrue(Phone.runUntil { xmpp.accounts.firstOrNull()?.status == Account2.AccountStatus.ONLINE })
        val call = core.receiveCall("915554032")!!

        val incoming = opened(home, IncomingCallActivity::class.java)
        Phone.viewWithText(incoming.window.decorView, "Reply")!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.txtIAmOnMyWay).performClick()
        assertTrue(Phone.runUntil { call.state == Call.State.Released })
        assertTrue(Phone.runUntil { StandInXmpp.inbox(caller.jabberId).any { it.body == "I am on my way." } })
    }

    @Test
    fun callingOnesOwnNumberIsRefused() {
        val home = Flows.home("5554003")
        dial(home, "915554003")

        assertTrue(Phone.runUntil { ShadowToast.showedToast(app.getString(StringIds.lbl_call_is_not_allowed_to_same_registerd_user)) })
        assertEquals(0, core.callsNb)
    }
}
