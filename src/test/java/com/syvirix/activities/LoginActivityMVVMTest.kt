package com.syvirix.activities

import android.app.Application
import app.testing.Flows
import app.resources3.StringIds
import app.start.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class LoginActivityMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        StandInBackend.start()
        StandInBackend.clearRequests()
        Phone.boot(app)
    }

    @Test
    fun typedNumberGetsAPinAndOpensThePinScreen() {
        Flows.signIn("DEMO", "5551234")

        val next = Flows.started(AuthenticatePinActivityMVVM::class.java)!!
        assertEquals("915551234", next.getStringExtra("ANI_NO"))
        assertEquals(StandInBackend.otp("915551234"), next.getStringExtra("OTP"))
        assertEquals("1", next.getStringExtra("LOGIN_DATA"))
    }

    @Test
    fun emptyNumberIsRefusedWithoutARequest() {
        Flows.signIn("DEMO", "")

        assertTrue(Phone.runUntil { ShadowToast.showedToast(app.getString(StringIds.PleaseEnterMobileNumber)) })
        Phone.settle() // a request the app had sent would have reached the backend
        assertTrue(StandInBackend.requests().isEmpty())
    }

    @Test
    fun noAccountPurchaseCodeGoesToTheFlushScreen() {
        StandInBackend.markWithoutAccountPurchase("NOPLAN")
        val login = Flows.signIn("NOPLAN", "5559876")

        val next = Flows.started(FlushDeviceActivity::class.java)!!
        assertEquals(430, next.getIntExtra("FLUSH_TYPE", 0))
        assertTrue(login.isFinishing)
    }
}
