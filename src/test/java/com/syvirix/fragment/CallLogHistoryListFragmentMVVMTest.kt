package com.syvirix.fragment

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import app.resources3.DrawableResources
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.Photos
import app.testing.WithServers
import calllog.ChatMessage
import com.syvirix.MyApplication
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.SipHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInBackend
import standin.StandInContacts
import standin.StandInXmpp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallLogHistoryListFragmentMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun aCallersRowShowsHisPictureAndDeletingTheSelectedEntryRemovesItFromTheHistory() {
        // A subscriber who published a picture is in the phone book; the contacts tab fetches it.
        val caller = StandInBackend.addUser("DEMO", "915553032", "Ravi", "Kumar").also { StandInXmpp.register(it.jabberId, it.jabberPassword) }
        StandInXmpp.publishPhoto(caller.jabberId, Photos.photo.readBytes())
        val home = Flows.home("5553002")
        StandInContacts.add(app, "Ravi Kumar", "5553032")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        home.binding.viewPager.currentItem = SipHome.TAB_CONTACTS
        val database = DatabaseBackend.getInstance(app)
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); database.findContact("915553032")?.avatar != null })

        // Three calls come in and are declined; the SIP core's context writes each to the history.
        val core = MyApplication.coreContext.core
        core.receiveCall("447700900123")!!.terminate()
        core.receiveCall("12125550100")!!.terminate()
        core.receiveCall("915553032")!!.terminate()
        assertTrue(Phone.runUntil { listOf("447700900123", "12125550100", "915553032").all { database.loadCallLogsFor(it).size == 1 } })

        home.binding.viewPager.currentItem = SipHome.TAB_HISTORY
        Phone.runUntil { true }
        val history = home.supportFragmentManager.fragments.filterIsInstance<CallLogHistoryListFragmentMVVM>().single()
        val list = Phone.views(history.requireView()).filterIsInstance<ListView>().single()
        fun shown(number: String) = (0 until list.adapter.count).any { (list.adapter.getItem(it) as ChatMessage).label == number }
        assertTrue(Phone.runUntil { shown("447700900123") && shown("12125550100") && shown("915553032") })

        // The subscriber's row shows his picture (the chosen photo's colour), another the placeholder.
        fun picture(number: String): Int {
            var row = Phone.viewWithText(list, "+$number")!!
            while (row.parent !== list) row = row.parent as View
            val bitmap = (row.findViewById<ImageView>(ResourceIds.imgUser).drawable as BitmapDrawable).bitmap
            return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        }
        assertEquals(BitmapFactory.decodeFile(Photos.photo.path).getPixel(48, 48), picture("915553032"))
        assertEquals(BitmapFactory.decodeResource(app.resources, DrawableResources.no_user_image).getPixel(24, 24), picture("447700900123"))

        // A long press selects an entry; the selection's Delete asks, and Delete confirms.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as ChatMessage).label == "447700900123" }
        list.onItemLongClickListener!!.onItemLongClick(list, list.getChildAt(position), position, 0)
        Phone.runUntil { true }
        home.window.decorView.findViewById<View>(ResourceIds.action_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Phone.runUntil { database.loadCallLogsFor("447700900123").isEmpty() && !shown("447700900123") }

        assertEquals(0, database.loadCallLogsFor("447700900123").size)
        assertEquals(1, database.loadCallLogsFor("12125550100").size)
        assertFalse(shown("447700900123"))
        assertTrue(shown("12125550100"))
    }
}
