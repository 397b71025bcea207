package com.syvirix.activities

import android.view.View
import android.widget.ListView
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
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

        // Settings' Recordings row opens the server's recordings of the account: its time and size.
        val settings = SettingsScreens.settings(home)
        settings.findViewById<View>(ResourceIds.llRecordings).performClick()
        val screen = SettingsScreens.opened(settings, RecordingScreenActivity::class.java)
        val list = screen.findViewById<ListView>(ResourceIds.recordmailList)
        assertTrue(Phone.runUntil { Phone.viewWithText(list, standin.Operations.time(recording.created)) != null })
        assertTrue(Phone.viewWithText(list, "0.0915527 0.0000894") != null)
    }
}
