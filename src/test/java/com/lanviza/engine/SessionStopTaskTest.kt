package com.lanviza.engine

import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.lanviza.core.SessionManager
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.StandInLanviza
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionStopTaskTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun theSessionEndsWhenTheAppIsAwayLongerThanItsTimeAndANewOneStartsWhenItShowsAgain() {
        val home = Flows.home("5558915")
        val session = Flows.lanvizaSession()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // the user leaves the app for the phone's home screen
        instrumentation.callActivityOnPause(home)
        instrumentation.callActivityOnStop(home)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(Phone.runUntil { stopped().contains(session.token) })

        instrumentation.callActivityOnRestart(home)
        instrumentation.callActivityOnStart(home)
        assertTrue(Phone.runUntil {
            val token = SessionManager.current().session.token
            token != session.token && StandInLanviza.sessions().any { it.token == token }
        })
    }

    /** The sessions whose stop event (type 2) the module's backend holds. */
    private fun stopped() = synchronized(StandInLanviza) {
        StandInLanviza.sessions().filter { session -> session.events.any { it.optInt("type") == 2 } }.map { it.token }
    }
}
