package com.syvirix.activities

import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.zalravel.ui.SipHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class SignUpWithDetailsActivityMVVMTest {
    @get:Rule
    val servers = WithServers()

    @Test
    fun aNewUserSignsUpAndChoosesTheProductOnTheWayIn() {
        // a number that no administrator of the customer has entered
        val pin = Flows.pinScreen("5558141", entered = false)
        Flows.verify(pin)
        val product = Flows.signUp(pin, "Ravi", "Kumar", "ravi.kumar@example.travel")

        val account = StandInBackend.account("915558141")!!
        assertEquals("Ravi Kumar", account.name)
        assertEquals("ravi.kumar@example.travel", account.email)
        assertTrue(Phone.runUntil { Phone.viewWithText(product.window.decorView, account.customer.productName) != null })
        Flows.chooseProduct(product)
        assertNotNull(Flows.started(SipHome::class.java))
    }
}
