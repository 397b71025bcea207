package com.syvirix.activities

import android.app.Application
import android.view.View
import android.widget.TextView
import app.prefs.PreferenceStore
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class SubscriberAccountMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun theAccountScreenSetsTheLanguageAndSharesTheLocation() {
        val settings = SettingsScreens.settings(Flows.home("5558201"))
        SettingsScreens.tap(settings, "My account")
        val account = SettingsScreens.opened(settings, SubscriberAccountMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(account.window.decorView, "Spanish") != null })
        // the account's details, with the language kept so far, have come before the choice
        Phone.settle()

        // Spanish is chosen: the account's language on the backend, kept as the app's choice.
        val spanish = Phone.viewWithText(account.window.decorView, "Spanish")!!.parent as View
        spanish.findViewById<View>(ResourceIds.tv_Chk).performClick()
        assertTrue(Phone.runUntil { ShadowToast.showedToast("Language set successfully.") })
        assertEquals("es", StandInBackend.account("915558201")!!.language)
        assertEquals("2", StandInBackend.account("915558201")!!.ivrLanguageId)
        val prefs = PreferenceStore(app, "HYBRID_DIALER")
        assertEquals("es", prefs.getSecureString("SETLANGUAGE", ""))

        // Location sharing is on: the phone's position shows as its address; off hides it.
        Phone.moveTo(app, 48.8584, 2.2945, "Champ de Mars, 75007 Paris")
        assertTrue(Phone.runUntil { Phone.viewWithText(account.window.decorView, "Champ de Mars, 75007 Paris") != null })
        account.findViewById<View>(ResourceIds.imgOnOff).performClick()
        Phone.runUntil { Phone.viewWithText(account.window.decorView, "Champ de Mars, 75007 Paris") == null }
        assertFalse(prefs.getBoolean("IS_LOCATION_ON_BY_USER", true))
        assertEquals(null, Phone.viewWithText(account.window.decorView, "Champ de Mars, 75007 Paris"))
        account.findViewById<View>(ResourceIds.imgOnOff).performClick()
        Phone.runUntil { Phone.viewWithText(account.window.decorView, "Champ de Mars, 75007 Paris") != null }
        assertTrue(prefs.getBoolean("IS_LOCATION_ON_BY_USER", false))
        assertTrue(Phone.viewWithText(account.window.decorView, "Champ de Mars, 75007 Paris") is TextView)
    }
}
