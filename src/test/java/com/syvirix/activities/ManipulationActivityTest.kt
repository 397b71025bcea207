package com.syvirix.activities

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class ManipulationActivityTest {
    @get:Rule val servers = WithServers()

    /** A UC login, then Home → Settings → Services → the "ANI Manipulation" footer. */
    private fun manipulation(number: String): ManipulationActivity {
        val settings = SettingsScreens.settings(Flows.home(number, customerCode = ""))
        SettingsScreens.tap(settings, "Services")
        val services = SettingsScreens.opened(settings, ServicesActivityMVVM::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(services.window.decorView, "Speed Dial") != null })
        SettingsScreens.tap(services, "ANI Manipulation")
        return SettingsScreens.opened(services, ManipulationActivity::class.java)
    }

    /** Taps the n-th shown row icon with this text (1 the first), types the number and saves. */
    private fun <T : Activity> save(list: ManipulationActivity, icon: String, n: Int, number: String, screen: Class<T>): T {
        Phone.views(list.window.decorView).filter { it is TextView && it.isShown && it.text.toString() == icon }[n - 1].performClick()
        val editor = SettingsScreens.opened(list, screen)
        editor.findViewById<EditText>(ResourceIds.editNumber).setText(number)
        editor.findViewById<View>(ResourceIds.btnSave).performClick()
        return editor
    }

    @Test
    fun aCallerIdIsAddedAndTheOwnNumberEditedOnTheBackendBothListedAgain() {
        val list = manipulation("5559601")
        val add = save(list, "Add", 1, "5559602", AddManipulationNameNumberActivity::class.java)
        val again = SettingsScreens.opened(add, ManipulationActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(again.window.decorView, "5559602") != null })

        val edit = save(again, "Edit", 1, "5559603", EditManipulationNameNumberActivity::class.java)
        val edited = SettingsScreens.opened(edit, ManipulationActivity::class.java)
        Phone.runUntil { StandInBackend.account("915559601")!!.outboundCallerId == "5559603" }
        assertEquals("5559603", StandInBackend.account("915559601")!!.outboundCallerId)
        assertTrue(Phone.runUntil { Phone.viewWithText(edited.window.decorView, "5559603") != null })
        assertTrue(Phone.viewWithText(edited.window.decorView, "5559602") != null)
    }

    @Test
    fun anEmptyNumberIsRefusedWithTheScreensMessage() {
        val list = manipulation("5559604")
        val add = save(list, "Add", 1, "  ", AddManipulationNameNumberActivity::class.java)
        assertTrue(Phone.runUntil { ShadowToast.showedToast(add.getString(res.R.string.PleaseEnterMobileNumber)) })
        assertNull(shadowOf(add).peekNextStartedActivity())
    }
}
