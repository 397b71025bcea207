package com.syvirix.activities

import android.app.Activity
import android.view.View
import android.widget.TextView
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
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class IncomingCallRateTest {
    @get:Rule
    val servers = WithServers()

    private fun shows(screen: Activity, vararg texts: Pair<Int, String>) =
        Phone.runUntil { texts.all { (id, text) -> screen.findViewById<TextView>(id).text.toString() == text } }

    /** The account screen links both; they show the backend's rates for the account: its country's incoming rates, its plan's internal rate. */
    @Test
    fun incomingAndInternalRatesAreListed() {
        val settings = SettingsScreens.settings(Flows.home("5558633"))
        val data = StandInBackend.data
        val (incoming, internal, minute) = synchronized(data) {
            val account = data.account("915558633")!!
            Triple(data.incomingRates.single { it.countryId == account.country!!.id },
                data.internalRates.single { it.planName == account.customer.planName },
                account.country!!.states.first().accessNumbers.first().rate.toDouble())
        }
        SettingsScreens.tap(settings, "My account")
        val account = SettingsScreens.opened(settings, SubscriberAccountMVVM::class.java)
        account.findViewById<View>(ResourceIds.tv_inccall).performClick()
        val incomingScreen = SettingsScreens.opened(account, IncomingCallRate::class.java)
        assertTrue(shows(incomingScreen, ResourceIds.tvMontRate to incoming.dndMonthly, ResourceIds.tvpermincharge to String.format(Locale.US, "%.3f", minute),
            ResourceIds.tv_initialblock to incoming.blockInit, ResourceIds.tv_RegBlock to incoming.blockBilling))
        Phone.viewWithText(incomingScreen.window.decorView, "Toll free")!!.performClick()
        assertTrue(shows(incomingScreen, ResourceIds.tvMontRate to incoming.tollFreeMonthly, ResourceIds.tvpermincharge to String.format(Locale.US, "%.3f", minute * 2)))

        account.findViewById<View>(ResourceIds.tv_internalcall).performClick()
        val internalScreen = SettingsScreens.opened(account, InternalCallRate::class.java)
        assertTrue(shows(internalScreen, ResourceIds.tvCallChrg to internal.rate,
            ResourceIds.tv_initialblock to internal.blockInit, ResourceIds.tv_RegBlock to internal.blockBilling))
    }
}
