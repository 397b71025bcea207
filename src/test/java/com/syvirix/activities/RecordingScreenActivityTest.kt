package com.syvirix.activities

import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class RecordingScreenActivityTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun settingsRecordingsListTheServersRecordings() {
        val home = Flows.home("5558341")
        val recording = StandInBackend.addRecording("915558341", "5558342", 96000)
        val older = StandInBackend.addRecording("915558341", "5558343", daysAgo = 3)
        val large = StandInBackend.addRecording("915558341", "5558344", 644245094, daysAgo = 1)

        // Settings' Recordings row opens the server's recordings of the account: its time and size.
        val settings = SettingsScreens.settings(home)
        settings.findViewById<View>(ResourceIds.llRecordings).performClick()
        val screen = SettingsScreens.opened(settings, RecordingScreenActivity::class.java)
        val list = screen.findViewById<ListView>(ResourceIds.recordmailList)
        assertTrue(Phone.runUntil { Phone.viewWithText(list, standin.Operations.time(recording.created)) != null })
        assertTrue(Phone.viewWithText(list, "0.0915527 0.0000894") != null)
        // a recording of more than half a gigabyte shows its size in GB
        assertTrue(Phone.runUntil { Phone.viewWithText(list, standin.Operations.time(large.created)) != null })
        assertTrue(Phone.viewWithText(list, "0.6GB") != null)

        // Each row's day label: New for a recording made today, Old for an older one.
        fun day(created: Long) = (Phone.viewWithText(list, standin.Operations.time(created))!!.parent as View)
            .findViewById<TextView>(ResourceIds.tvrecordingday).text.toString()
        assertTrue(Phone.runUntil { Phone.viewWithText(list, standin.Operations.time(older.created)) != null })
        assertEquals("New", day(recording.created))
        assertEquals("Old", day(older.created))
    }
}
