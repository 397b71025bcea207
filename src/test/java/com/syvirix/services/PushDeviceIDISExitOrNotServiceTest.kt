package com.syvirix.services

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.activities.SplashActivity
import com.zalravel.ui.SipHome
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
import standin.StandInBackend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushDeviceIDISExitOrNotServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun atTheNextStartTheDeviceCheckPassesAndTheDeviceIsSentAgainWithThePhonesPosition() {
        Flows.home("5558703")
        Phone.settle()
        Phone.moveTo(app, 48.8584, 2.2945)

        // the user opens the app again: the splash (permissions allowed) goes home and checks the device
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(splash).lastRequestedPermission
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotNull(Flows.started(SipHome::class.java))

        // the server still knows this phone, so the device and its position are sent again
        val device = StandInBackend.account("915558703")!!.device
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); device["Latitude"] == "48.8584" })
        assertEquals("2.2945", device["Longitude"])
    }
}
