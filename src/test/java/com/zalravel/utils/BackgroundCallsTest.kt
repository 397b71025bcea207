package com.zalravel.utils

import android.app.Application
import android.app.Notification
import android.view.View
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.activities.call.CallActivity
import org.linphone.activities.call.IncomingCallActivity
import org.linphone.core.Call
import org.linphone.core.CoreService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MyWorker and MyJobService keep the SIP core's service up for calls in the background; CallService keeps a call's notification. */
@RunWith(RobolectricTestRunner::class)
class BackgroundCallsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun theWorkerAndTheJobStartTheCoresServiceAndAnAnsweredCallHasItsOngoingNotification() {
        // at home, the worker has started the core's service
        Flows.home("5558704")
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); CoreService.instance() != null })

        // the phone ends the app's services; its job scheduler runs the app's job, which starts it again
        Phone.stopServices()
        assertNull(CoreService.instance())
        assertEquals(listOf(MyJobService::class.java.name), Phone.runJobs(app).map { it.service.className })
        // its work is done once it has started the service, so it does not hold its job slot
        assertFalse(Robolectric.buildService(MyJobService::class.java).create().get().onStartJob(null))
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); CoreService.instance() != null })

        // a call comes in on the core kept up and is answered: the call screen's service shows the call
        val call = MyApplication.coreContext.core.receiveCall("5550194")!!
        assertTrue(Phone.runUntil { call.state == Call.State.IncomingReceived })
        val incoming = Robolectric.buildActivity(IncomingCallActivity::class.java, Flows.started(IncomingCallActivity::class.java)!!).setup().get()
        incoming.findViewById<View>(ResourceIds.accept).performClick()
        assertTrue(Phone.runUntil { call.state == Call.State.StreamsRunning })
        val inCall = Robolectric.buildActivity(CallActivity::class.java, Flows.started(CallActivity::class.java)!!).setup()
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); Phone.services().any { it is CallService } })
        val notification = shadowOf(Phone.service(CallService::class.java.name)).lastForegroundNotification
        assertEquals("Call in progress", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(CallActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // hung up, the call screen closes and stops the service
        inCall.get().findViewById<View>(ResourceIds.hang_up).performClick()
        assertTrue(Phone.runUntil { inCall.get().isFinishing })
        inCall.pause().stop().destroy()
        assertEquals(CallService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        incoming.finish()
    }
}
