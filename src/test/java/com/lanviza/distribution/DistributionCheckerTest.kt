package com.lanviza.distribution

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.activities.LoginActivityMVVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInLanviza

@RunWith(RobolectricTestRunner::class)
class DistributionCheckerTest {
    @get:Rule
    val servers = WithServers()

    /** The build was for this test's testers: the app's later starts (the other tests') are offered none. */
    @After
    fun withdraw() {
        StandInLanviza.withdrawBuilds("YOUR_LANVIZA_APP_TOKEN")
    }

    @Test
    fun aBuildForTheTestersIsOfferedAtTheNextStart() {
        StandInLanviza.publishBuild("YOUR_LANVIZA_APP_TOKEN", "3.4.2", "http://127.0.0.1:18092/builds/3.4.2.apk")
        val app = RuntimeEnvironment.getApplication()
        app.onCreate()
        val login = Robolectric.buildActivity(LoginActivityMVVM::class.java).setup().get()

        val prompt = Flows.dialog("A new version of the app is ready for you to test.") as AlertDialog?
        assertNotNull(prompt)
        prompt!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var download: Intent? = null
        assertTrue(Phone.runUntil {
            download = generateSequence { shadowOf(login).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } ?: download
            download != null
        })
        assertEquals("http://127.0.0.1:18092/builds/3.4.2.apk", download!!.dataString)
    }
}
