package app.network

import android.app.Application
import android.view.View
import app.prefs.PreferenceStore
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.activities.FlushDeviceActivity
import com.syvirix.activities.RecordingScreenActivity
import com.syvirix.activities.SettingsScreens
import com.syvirix.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class TokenRefreshInterceptorTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun aRefusedRefreshWipesTheAccount() {
        val home = Flows.home("5558131")
        // the number signs in on another phone: the backend revokes this phone's tokens
        StandInBackend.signInElsewhere("915558131")
        SettingsScreens.settings(home)

        val flush = Flows.started(FlushDeviceActivity::class.java)!!
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "FLUSHACTIVITY" })
        assertEquals(SplashActivity::class.java.name, Flows.flush(flush).component!!.className)
        assertEquals("", PreferenceStore(app, "HYBRID_DIALER").getSecureString("SuccessFullLogin", ""))
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheRequestSentAgain() {
        val home = Flows.home("5558133")
        val recording = StandInBackend.addRecording("915558133", "5558135", 96000)
        val settings = SettingsScreens.settings(home)
        Phone.settle()

        // the recordings request is answered 401: the token is refreshed and the request repeated
        StandInBackend.expireAccessToken("915558133")
        settings.findViewById<View>(ResourceIds.llRecordings).performClick()
        val screen = SettingsScreens.opened(settings, RecordingScreenActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(screen.window.decorView, standin.Operations.time(recording.created)) != null })
    }
}
