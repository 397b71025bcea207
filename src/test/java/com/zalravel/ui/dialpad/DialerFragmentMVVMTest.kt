package com.zalravel.ui.dialpad

import android.app.Application
import android.view.View
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.utils.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DialerFragmentMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    /** The rates come from the backend at login; a number shows the rate of its prefix, else of its country's code. */
    @Test
    fun showsTheRateOfTheNumbersPrefixElseOfItsCountryCode() {
        val home = Flows.home("5553001")
        val dialer = home.supportFragmentManager.fragments.filterIsInstance<DialerFragmentMVVM>().single()
        val digits = dialer.viewDataBinding.digitsInput
        val shown = dialer.viewDataBinding.dialerTitle

        digits.setText("+447")
        Phone.runUntil { shown.text.toString() == "United Kingdom Mobile- ${AppConfig.servicePath}0.08/min" }
        assertEquals("United Kingdom Mobile- ${AppConfig.servicePath}0.08/min", shown.text.toString())

        digits.append("700900123")
        Phone.runUntil { shown.text.toString() == "United Kingdom- ${AppConfig.servicePath}0.03/min" }
        assertEquals("United Kingdom- ${AppConfig.servicePath}0.03/min", shown.text.toString())
    }

    /** The erase button takes the last digit off; the next key goes at the end again. */
    @Test
    fun eraseRemovesTheLastDigit() {
        val home = Flows.home("5553004")
        val dialer = home.supportFragmentManager.fragments.filterIsInstance<DialerFragmentMVVM>().single()
        for (key in listOf("linearFive", "linearFive", "erase", "linearOne")) {
            home.findViewById<View>(app.resources.getIdentifier(key, "id", app.packageName)).performClick()
        }
        assertEquals("51", dialer.viewDataBinding.digitsInput.text.toString())
    }
}
