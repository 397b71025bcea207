package com.syvirix.activities

import android.app.Activity
import android.view.View
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import com.zalravel.ui.SipHome
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The way a user goes from home through Settings to its screens, for the tests of those screens. */
internal object SettingsScreens {
    /** Home's Settings menu item opens the settings screen (once the login's requests have answered, as before a user's tap). */
    fun settings(home: SipHome): ActivitySettingMVVM {
        Phone.settle()
        shadowOf(home).clickMenuItem(ResourceIds.action_setting)
        return opened(home, ActivitySettingMVVM::class.java)
    }

    /** Taps the shown view with this text, once shown, a list scrolled to it (or the nearest ancestor that takes clicks). */
    fun tap(screen: Activity, text: String) {
        val find = { Phone.viewWithText(screen.window.decorView, text) ?: Phone.scrolledTo(screen.window.decorView, text) }
        Phone.runUntil { find() != null }
        var view: View? = find()
        assertNotNull("no '$text' on ${screen.javaClass.simpleName}", view)
        while (!view!!.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /** The screen of that class that `from` started, once started, opened as the system does. */
    fun <T : Activity> opened(from: Activity, screen: Class<T>): T {
        val intent = Flows.started(screen)
        assertNotNull("${from.javaClass.simpleName} opened no ${screen.simpleName}", intent)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }
}
