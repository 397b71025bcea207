package com.syvirix.pushNotification

import android.app.Application
import android.app.Notification
import android.widget.ListView
import android.widget.TextView
import app.prefs.PreferenceStore
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.MyApplication
import com.syvirix.activities.FlushDeviceActivity
import com.syvirix.activities.SplashActivity
import com.syvirix.fragment.CallLogHistoryListFragmentMVVM
import com.zalravel.ui.SipHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.core.CoreManager
import org.linphone.core.RegistrationState
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInBackend
import standin.StandInXmpp

@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun signingInOnAnotherPhoneWipesTheAccount() {
        val home = Flows.home("5558121")
        Phone.push(app, StandInBackend.signInElsewhere("915558121"), listOf(home))

        val flush = Flows.started(FlushDeviceActivity::class.java)!!
        assertEquals(0, flush.getIntExtra("FLUSH_TYPE", -1))
        assertEquals(SplashActivity::class.java.name, Flows.flush(flush).component!!.className)
        assertEquals("", PreferenceStore(app, "HYBRID_DIALER").getSecureString("SuccessFullLogin", ""))
    }

    @Test
    fun aMissedCallIsNotifiedAndListedInHistory() {
        val home = Flows.home("5558122")
        val posted = Phone.push(app, mapOf("PushType" to "4", "message" to "915550077", "Time" to "{\"Time\":\"1700000000\"}"), listOf(home))
        assertTrue(posted.any { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "You missed a call from +915550077" })

        home.binding.viewPager.currentItem = SipHome.TAB_HISTORY
        Phone.runUntil { true }
        val history = home.supportFragmentManager.fragments.filterIsInstance<CallLogHistoryListFragmentMVVM>().single()
        val list = Phone.views(history.requireView()).filterIsInstance<ListView>().single()
        assertTrue(Phone.runUntil { Phone.viewWithText(list, "+915550077") != null })
        assertTrue(Phone.views(list).any { it is TextView && it.text.startsWith("Missed call") })
    }

    @Test
    fun aResetSipPasswordIsTakenFromTheBackend() {
        val home = Flows.home("5558123")
        Phone.push(app, StandInBackend.resetSipPassword("915558123"), listOf(home))

        val password = StandInBackend.account("915558123")!!.sipPassword
        assertTrue(Phone.runUntil { MyApplication.coreContext.core.authInfoList.any { it.password == password } })
        assertTrue(Phone.runUntil { MyApplication.coreContext.core.defaultProxyConfig?.state == RegistrationState.Ok })
    }

    @Test
    fun wakePushesReconnectXmppAndRegisterSipAfterTheProcessEnded() {
        Flows.home("5558124")
        val jid = StandInBackend.account("915558124")!!.jabberId
        // the app's process ends in the background: its XMPP connection closes, its SIP core stops
        Phone.stopServices()
        MyApplication.coreContext.stop()
        assertTrue(Phone.runUntil { !StandInXmpp.isOnline(jid) })

        Phone.push(app, mapOf("PushType" to "0"), emptyList())
        Phone.push(app, mapOf("PushType" to "2"), emptyList())
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); StandInXmpp.isOnline(jid) })
        assertTrue(Phone.runUntil { CoreManager.getCore(app)?.defaultProxyConfig?.state == RegistrationState.Ok })
    }

    @Test
    fun aNewTokenIsStoredAsThePushKey() {
        val token = Phone.newToken(app)
        assertEquals(token, PreferenceStore(app, "HYBRID_DIALER").getSecureString("GCM_KEY", ""))
    }
}
