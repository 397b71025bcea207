package com.syvirix.activities

import android.app.Application
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.ListView
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.MyApplication
import com.syvirix.fragment.CallLogHistoryListFragmentMVVM
import com.syvirix.fragment.FragmentCallChatVideoMVVM
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.SipHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryDetailActivityMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    /** Home's History tab: its list, once it shows the number. */
    private fun historyList(home: SipHome, number: String): ListView {
        home.binding.viewPager.currentItem = SipHome.TAB_HISTORY
        Phone.runUntil { true }
        val history = home.supportFragmentManager.fragments.filterIsInstance<CallLogHistoryListFragmentMVVM>().single()
        val list = Phone.views(history.requireView()).filterIsInstance<ListView>().single()
        assertTrue(Phone.runUntil { Phone.viewWithText(list, number) != null })
        return list
    }

    @Test
    fun theDetailOfAHistoryEntryShowsItsNumber() {
        val home = Flows.home("5553003")
        MyApplication.coreContext.core.receiveCall("33155501234")!!.terminate()
        assertTrue(Phone.runUntil { DatabaseBackend.getInstance(app).loadCallLogsFor("33155501234").size == 1 })
        val list = historyList(home, "+33155501234")

        // The entry's number opens its detail.
        Phone.viewWithText(list, "+33155501234")!!.performClick()
        val intent = Flows.started(HistoryDetailActivityMVVM::class.java)!!
        val detail = Robolectric.buildActivity(HistoryDetailActivityMVVM::class.java, intent).setup().get()

        // The action row (call, SMS, ...) is for the entry's number; the list below has the call.
        val actions = detail.supportFragmentManager.fragments.filterIsInstance<FragmentCallChatVideoMVVM>().single()
        assertTrue(Phone.runUntil { Phone.viewWithText(actions.requireView(), "+33155501234") != null })
        assertTrue(Phone.runUntil { Phone.viewWithText(detail.window.decorView, "Incoming call") != null })
    }

    @Test
    fun aNumberNotInThePhoneBookIsAddedToIt() {
        val home = Flows.home("5554005")
        MyApplication.coreContext.core.receiveCall("5554006")!!.terminate()
        assertTrue(Phone.runUntil { DatabaseBackend.getInstance(app).loadCallLogsFor("5554006").size == 1 })
        val list = historyList(home, "+5554006")
        Phone.viewWithText(list, "+5554006")!!.performClick()
        val detail = Robolectric.buildActivity(HistoryDetailActivityMVVM::class.java, Flows.started(HistoryDetailActivityMVVM::class.java)!!).setup().get()

        // The number is no contact: the action row offers to add it to the phone's contacts app.
        val add = detail.findViewById<View>(ResourceIds.txtAddContactNew)
        assertTrue(Phone.runUntil { add.visibility == View.VISIBLE })
        add.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals("+5554006", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE))
    }
}
