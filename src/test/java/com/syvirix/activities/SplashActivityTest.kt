package com.syvirix.activities

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import app.prefs.AppPreferences
import com.syvirix.services.PushDeviceIDISExitOrNotService
import com.zalravel.ui.SipHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Starts the splash and answers its permission request as a user who allows everything. */
    private fun startSplashAndAllow(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(splash).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).nextStartedActivity.action)
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        return splash
    }

    @Test
    fun newUserIsAskedForPermissionsThenSentToLoginAfterTheDelay() {
        val splash = startSplashAndAllow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertNull(shadowOf(splash).peekNextStartedActivity())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(LoginActivityMVVM::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun loggedInUserGetsTheirLanguageAndIsSentHome() {
        val prefs = AppPreferences(app, "HYBRID_DIALER")
        prefs.putSecureString("SuccessFullLogin", "1")
        prefs.putSecureString("App_Language", "fr")

        val splash = startSplashAndAllow()
        assertEquals("fr", splash.resources.configuration.locales[0].language)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(SipHome::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(shadowOf(app).allStartedServices.any {
            it.component!!.className == PushDeviceIDISExitOrNotService::class.java.name
        })
    }
}
