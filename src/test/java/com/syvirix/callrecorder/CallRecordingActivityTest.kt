package com.syvirix.callrecorder

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.view.menu.ActionMenuItemView
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.MyApplication
import com.syvirix.activities.SettingsScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.linphone.activities.call.CallActivity
import org.linphone.activities.call.OutgoingCallActivity
import org.linphone.core.Call
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallRecordingActivityTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun aRecordedCallIsListedInTheRecordingsAndDeleted() {
        val home = Flows.home("5558331")

        // The user dials 5558332; once it is answered, the call screen's record control records it until the hang-up.
        for (key in listOf("linearFive", "linearFive", "linearFive", "linearEight", "linearThree", "linearThree", "linearTwo"))
            home.findViewById<View>(home.resources.getIdentifier(key, "id", home.packageName)).performClick()
        home.findViewById<View>(ResourceIds.dialButton).performClick()
        val outgoing = Robolectric.buildActivity(OutgoingCallActivity::class.java, Flows.started(OutgoingCallActivity::class.java)!!).setup()
        val call = MyApplication.coreContext.core.calls.single()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(Phone.runUntil { call.state == Call.State.StreamsRunning })
        val callScreen = Robolectric.buildActivity(CallActivity::class.java, Flows.started(CallActivity::class.java)!!).setup()
        outgoing.pause().stop().destroy()
        callScreen.get().findViewById<View>(ResourceIds.record_call).performClick()
        assertTrue(Phone.runUntil { call.isRecording })
        Thread.sleep(500)
        callScreen.get().findViewById<View>(ResourceIds.hang_up).performClick()
        assertTrue(Phone.runUntil { call.state == Call.State.Released })
        callScreen.pause().stop().destroy()
        val recordings = File(MyApplication.getStorageDirectory() + "/BridgeVoice/Recordings")
        val recorded = { recordings.listFiles().orEmpty().singleOrNull { it.name.startsWith("5558332_") } }
        assertTrue(Phone.runUntil { recorded() != null })
        val file = recorded()!!
        assertTrue(file.length() >= 44 + 16 * 500)

        // Settings' call-recording row (hidden in this build) opens the recordings, which list the call by its number.
        val settings = SettingsScreens.settings(home)
        settings.findViewById<View>(ResourceIds.txtCallRecording).performClick()
        val screen = SettingsScreens.opened(settings, CallRecordingActivity::class.java)
        val list = screen.findViewById<ListView>(ResourceIds.RecordingsList)
        assertTrue(Phone.runUntil { Phone.viewWithText(list, "5558332") != null })

        // A long press selects it; the action mode's Delete, confirmed, deletes the file.
        var row: View = Phone.viewWithText(list, "5558332")!!
        while (row.parent !== list) row = row.parent as View
        row.performLongClick()
        Phone.views(screen.window.decorView).filterIsInstance<ActionMenuItemView>().single { it.text == screen.getString(StringIds.delete) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(Phone.runUntil { !file.exists() })
        Phone.runUntil { list.adapter.count == 0 }
        assertEquals(0, list.adapter.count)
    }
}
