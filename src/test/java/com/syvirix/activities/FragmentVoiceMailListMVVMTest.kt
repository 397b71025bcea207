package com.syvirix.activities

import android.app.Notification
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.ActionMenuItemView
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.MyApplication
import com.zalravel.ui.SipHome
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInBackend
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FragmentVoiceMailListMVVMTest {
    @get:Rule
    val servers = WithServers()

    /** The voicemail tab's list, once it shows a row with the text. */
    private fun voicemails(home: SipHome, text: String): ListView {
        val tab = home.supportFragmentManager.fragments.filterIsInstance<FragmentVoiceMailListMVVM>().single()
        val list = Phone.views(tab.requireView()).filterIsInstance<ListView>().single()
        assertTrue("no '$text' in the voicemails", Phone.runUntil { list.isShown && Phone.viewWithText(list, text) != null })
        return list
    }

    /**
     * Home's Voicemail tab, as a user taps it, once its list has loaded: the tab's load and a
     * push's reload are separate requests, whose answers may come back in either order (the
     * earlier, empty one last would hide the list).
     */
    private fun openTab(home: SipHome) {
        SettingsScreens.tap(home, "Voicemail")
        Phone.settle()
    }

    private fun row(list: ListView, text: String): Int = list.getPositionForView(Phone.viewWithText(list, text))

    @Test
    fun aVoicemailPushShowsANotificationThatOpensTheVoicemailTab() {
        val home = Flows.home("5558301")

        // A caller leaves a voicemail: its push posts a notification while home shows (the only one of its text).
        val text = "You have a new voicemail from +915558302"
        val notification = Phone.voicemail(home.application, "5558302", listOf(home))
            .single { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == text }

        // The notification opens home on the voicemail tab, which lists the message.
        val intent = shadowOf(notification.contentIntent).savedIntent
        val opened = Robolectric.buildActivity(SipHome::class.java, intent).setup().get()
        assertEquals(SipHome.TAB_VOICEMAIL, opened.binding.viewPager.currentItem)
        voicemails(opened, "+915558302")
    }

    @Test
    fun aTapDownloadsTheVoicemailPlaysItAndMarksItRead() {
        val home = Flows.home("5558311")
        openTab(home)
        Phone.voicemail(home.application, "5558312", listOf(home))
        val list = voicemails(home, "+915558312")
        val voicemail = StandInBackend.account("915558311")!!.voicemails.single()

        // A tap fetches the message (the server marks it read), keeps its audio and plays it (the stop icon shows).
        val position = row(list, "+915558312")
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        val file = File(MyApplication.getStoragePath() + "/BridgeVoice/VoiceMails/vm-${voicemail.id}.mp3")
        assertTrue(Phone.runUntil { file.exists() && Phone.viewWithText(list, home.getString(StringIds.fa_icon_stop)) != null })
        assertArrayEquals(voicemail.audio, file.readBytes())
        assertTrue(voicemail.read)
    }

    @Test
    fun selectedVoicemailsAreDeleted() {
        val home = Flows.home("5558321")
        openTab(home)
        Phone.voicemail(home.application, "5558322", listOf(home))
        val list = voicemails(home, "+915558322")
        Phone.voicemail(home.application, "5558323", listOf(home))
        voicemails(home, "+915558323")

        // A long press starts the selection, a tap adds the other; the action mode's Delete, confirmed, deletes both.
        val first = row(list, "+915558322")
        list.getChildAt(first).performLongClick()
        val second = row(list, "+915558323")
        list.performItemClick(list.getChildAt(second), second, second.toLong())
        Phone.views(home.window.decorView).filterIsInstance<ActionMenuItemView>().single { it.text == home.getString(StringIds.delete) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(Phone.runUntil { StandInBackend.account("915558321")!!.voicemails.isEmpty() })
        assertTrue(Phone.runUntil { !list.isShown })
        assertNotNull(Phone.viewWithText(home.window.decorView, home.getString(StringIds.lbl_no_voicemail)))
    }
}
