package com.syvirix.activities

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ToggleButton
import app.prefs.PreferenceStore
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class ServicesActivityMVVMTest {
    @get:Rule val servers = WithServers()

    /** Home → Settings → Services → the service row with this name. */
    private fun <T : Activity> service(number: String, row: String, screen: Class<T>): T {
        val settings = SettingsScreens.settings(Flows.home(number))
        SettingsScreens.tap(settings, "Services")
        val services = SettingsScreens.opened(settings, ServicesActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(services.window.decorView, row) != null })
        SettingsScreens.tap(services, row)
        return SettingsScreens.opened(services, screen)
    }

    /** The n-th shown view (1 the first) with this text: a row's icon in a list. */
    private fun nth(screen: Activity, text: String, n: Int): View =
        Phone.views(screen.window.decorView).filter { it is android.widget.TextView && it.isShown && it.text.toString() == text }[n - 1]

    /** Taps the add icon of the slot, fills the add screen and saves. */
    private fun addToSlot(speedDial: SpeedDialActivityMVVM, slot: Int, name: String, number: String): AddNameNumberActivity {
        assertTrue(Phone.runUntil { Phone.views(speedDial.window.decorView).count { it is android.widget.TextView && it.isShown && it.text.toString() == "+" } >= slot })
        nth(speedDial, "+", slot).performClick()
        val add = SettingsScreens.opened(speedDial, AddNameNumberActivity::class.java)
        add.findViewById<EditText>(ResourceIds.editName).setText(name)
        add.findViewById<EditText>(ResourceIds.editNumber).setText(number)
        add.findViewById<View>(ResourceIds.btnSave).performClick()
        return add
    }

    @Test
    fun speedDialSlotTwoIsSavedListedAgainAndALongPressOfTwoOnTheDialerCallsIt() {
        val speedDial = service("5559101", "Speed Dial", SpeedDialActivityMVVM::class.java)
        val add = addToSlot(speedDial, 2, "Ravi", "5559102")

        val again = SettingsScreens.opened(add, SpeedDialActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(again.window.decorView, "+5559102") != null })
        val entry = StandInBackend.account("915559101")!!.services.single()
        assertEquals(listOf("2", "2", "5559102", "Ravi"), listOf(entry.serviceId, entry.extension, entry.number, entry.description))

        // the next sign-in fetches the speed dials for the dialer
        val home = Flows.home("5559101")
        assertTrue(Phone.runUntil {
            Phone.runStartedServices(home.application)
            PreferenceStore(home, "HYBRID_DIALER").getSecureString("SPEED_DIAL_DIGIT_KEY2", null) != null
        })
        home.findViewById<View>(ResourceIds.linearTwo).performLongClick()
        val core = MyApplication.coreContext.core
        assertTrue(Phone.runUntil { core.callsNb == 1 })
        assertEquals("5559102", core.calls.single().remoteAddress.username)
        core.terminateAllCalls()
    }

    @Test
    fun anEditedSpeedDialNumberStaysInItsSlot() {
        val add = addToSlot(service("5559105", "Speed Dial", SpeedDialActivityMVVM::class.java), 2, "Ravi", "5559106")
        val list = SettingsScreens.opened(add, SpeedDialActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(list.window.decorView, "✎") != null })
        SettingsScreens.tap(list, "✎")
        val edit = SettingsScreens.opened(list, EditNameNumberActivity::class.java)
        Phone.runUntil { edit.findViewById<EditText>(ResourceIds.editNumber).text.toString() == "+5559106" }
        assertEquals("+5559106", edit.findViewById<EditText>(ResourceIds.editNumber).text.toString())
        edit.findViewById<EditText>(ResourceIds.editNumber).setText("5559107")
        edit.findViewById<View>(ResourceIds.btnSave).performClick()

        val again = SettingsScreens.opened(edit, SpeedDialActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(again.window.decorView, "+5559107") != null })
        val entry = StandInBackend.account("915559105")!!.services.single()
        assertEquals(listOf("2", "5559107"), listOf(entry.extension, entry.number))
    }

    @Test
    fun anEmptyNumberIsRefusedWithTheScreensMessage() {
        val speedDial = service("5559103", "Speed Dial", SpeedDialActivityMVVM::class.java)
        val add = addToSlot(speedDial, 1, "Ravi", "  ")

        assertTrue(Phone.runUntil { ShadowToast.showedToast(add.getString(res.R.string.PleaseEnterMobileNumber)) })
        assertTrue(StandInBackend.account("915559103")!!.services.isEmpty())
        assertNull(org.robolectric.Shadows.shadowOf(add).peekNextStartedActivity())
    }

    @Test
    fun voicemailEmailNotificationAndAttachmentAreTurnedOnAndSavedOnTheBackend() {
        StandInBackend.addUser("DEMO", "915559104", "Vera", "Lind", "vera@example.com")
        val voicemail = service("5559104", "Voicemail", VoiceMailActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.views(voicemail.window.decorView).count { it is ToggleButton && it.isShown } == 2 })
        Phone.settle() // the saved settings have loaded into the toggles
        val notification = Phone.views(voicemail.window.decorView).filterIsInstance<ToggleButton>().filter { it.isShown }[1]
        notification.performClick()
        assertTrue(Phone.runUntil { Phone.viewWithText(voicemail.window.decorView, "Attach the voicemail") != null })
        SettingsScreens.tap(voicemail, "Attach the voicemail")
        voicemail.findViewById<View>(ResourceIds.btnSave).performClick()

        val account = StandInBackend.account("915559104")!!
        assertTrue(Phone.runUntil { account.voicemailEmailNotification == "1" })
        assertEquals(listOf("1", "1"), listOf(account.voicemailAllowed, account.voicemailAttachment))
        assertTrue(Phone.runUntil { voicemail.isFinishing })
    }
}
