package com.syvirix.services

import android.content.Intent
import android.view.View
import app.prefs.PreferenceStore
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import com.zalravel.ui.SipHome
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.activities.call.OutgoingCallActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After the rates, the login's HybridService checks the app's version and takes the account's feature codes. */
@RunWith(RobolectricTestRunner::class)
class HybridServiceTest {
    @get:Rule
    val servers = WithServers()

    private val voicemail = RuntimeEnvironment.getApplication().getString(StringIds.strIsVoiceMailCheck)

    /** At home once the version check has ended, the user dials *97 (the account's voicemail code): the texts of the calling screen. */
    private fun callToStar97(number: String): List<String> {
        val home: SipHome = Flows.home(number)
        assertTrue(Phone.runUntil { PreferenceStore(home, "HYBRID_DIALER").getSecureString("FEATURECODEVOICE", "") != "" })
        for (key in listOf(ResourceIds.linearStar, ResourceIds.linearNine, ResourceIds.linearSeven)) home.findViewById<View>(key).performClick()
        home.findViewById<View>(ResourceIds.dialButton).performClick()
        var intent: Intent? = null
        assertTrue(Phone.runUntil { intent = shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == OutgoingCallActivity::class.java.name } ?: intent; intent != null })
        val calling = Robolectric.buildActivity(OutgoingCallActivity::class.java, intent).setup()
        val texts = Phone.views(calling.get().window.decorView).filterIsInstance<android.widget.TextView>().filter { it.isShown }.map { it.text.toString() }
        MyApplication.coreContext.core.terminateAllCalls()
        calling.pause().stop().destroy()
        return texts
    }

    @Test
    fun theVoicemailCodeOfTheFeatureCodesIsCalledAsVoicemail() {
        val texts = callToStar97("5558701")
        assertTrue(texts.contains(voicemail))
    }

    @Test
    fun anAppOlderThanTheServersVersionTakesNoFeatureCodes() {
        AppConfig.CLIENT_VERSION = "2.9.0"
        val texts = try { callToStar97("5558702") } finally { AppConfig.CLIENT_VERSION = AppConfig.versionName }
        assertFalse(texts.contains(voicemail))
        assertTrue(texts.contains("+*97"))
    }
}
