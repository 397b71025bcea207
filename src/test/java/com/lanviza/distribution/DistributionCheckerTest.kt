package com.lanviza.distribution

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import app.start.Phone
import app.testing.WithServers
import com.syvirix.activities.LoginActivityMVVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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

        assertTrue(Phone.runUntil(10000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("A new version of the app is ready for you to test.", prompt.findViewById<TextView>(android.R.id.message).text.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Phone.runUntil { shadowOf(login).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
        assertEquals("http://127.0.0.1:18092/builds/3.4.2.apk", shadowOf(login).nextStartedActivity.dataString)
    }
}
