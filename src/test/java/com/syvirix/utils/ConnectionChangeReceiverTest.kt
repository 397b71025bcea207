package com.syvirix.utils

import android.app.AlertDialog
import android.content.DialogInterface
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.activities.LoginActivityMVVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectionChangeReceiverTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun losingTheConnectionOnTheLoginScreenShowsTheNoInternetDialogWhoseOkClosesTheScreen() {
        val login = Robolectric.buildActivity(LoginActivityMVVM::class.java).setup().get()

        Phone.network(login.application, false)
        val dialog = Flows.dialog(login.getString(StringIds.msg_internet_not_connected_message)) as AlertDialog?
        assertNotNull(dialog)
        assertEquals(login.getString(StringIds.msg_internet_not_connected_message), shadowOf(dialog).title)

        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Phone.runUntil { login.isFinishing })
        assertEquals(2, shadowOf(login).resultCode)
    }
}
