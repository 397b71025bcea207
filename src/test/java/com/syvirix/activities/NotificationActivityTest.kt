package com.syvirix.activities

import android.preference.PreferenceManager
import android.view.View
import android.widget.Switch
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun vibrateOnNotificationIsKept() {
        val settings = SettingsScreens.settings(Flows.home("5558203"))
        settings.findViewById<View>(ResourceIds.txtNotification).performClick()
        val notifications = SettingsScreens.opened(settings, NotificationActivity::class.java)

        // A tap on the first vibrate row turns it on, and the choice is stored.
        val list = notifications.listView
        val row = Phone.views(list).first { it is Switch }.let { var v: View = it; while (v.parent !== list) v = v.parent as View; v }
        val position = list.getPositionForView(row)
        list.performItemClick(row, position, list.getItemIdAtPosition(position))
        Phone.runUntil { PreferenceManager.getDefaultSharedPreferences(notifications).getBoolean("vibrate_on_notification", false) }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(notifications).getBoolean("vibrate_on_notification", false))

        // Opened again, the screen shows the kept choice.
        notifications.finish()
        settings.findViewById<View>(ResourceIds.txtNotification).performClick()
        val again = SettingsScreens.opened(settings, NotificationActivity::class.java)
        assertTrue(Phone.runUntil { Phone.viewWithText(again.listView, "ON") != null })
        assertTrue(Phone.views(again.listView).filterIsInstance<Switch>().first().isChecked)
    }
}
