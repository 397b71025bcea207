package com.syvirix.activities

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.zalravel.ui.dialpad.DialerFragmentMVVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInContacts
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AllContactListActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    /** The dialer's contacts key opens the whole list; a contact picked there is put in the dialer. */
    @Test
    fun aContactPickedFromTheDialersContactListIsPutInTheDialer() {
        val home = Flows.home("5551031")
        StandInContacts.add(app, "Asha Mehta", "5551033")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        home.findViewById<View>(ResourceIds.txtUser).performClick()
        val pick = Flows.started(AllContactListActivity::class.java)!!
        val list = Robolectric.buildActivity(AllContactListActivity::class.java, pick).setup().get()
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); Phone.viewWithText(list.window.decorView, "Asha Mehta") != null })
        var row: View = Phone.viewWithText(list.window.decorView, "Asha Mehta")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        shadowOf(home).receiveResult(pick, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        val dialer = home.supportFragmentManager.fragments.filterIsInstance<DialerFragmentMVVM>().single()
        Phone.runUntil { dialer.viewDataBinding.digitsInput.text.toString() == "+5551033" }
        assertEquals("+5551033", dialer.viewDataBinding.digitsInput.text.toString())
    }
}
