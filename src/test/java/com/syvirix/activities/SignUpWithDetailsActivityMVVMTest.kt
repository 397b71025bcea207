package com.syvirix.activities

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import app.resources3.ResourceIds
import app.start.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class SignUpWithDetailsActivityMVVMTest {
    @Test
    fun signUpCreatesTheAccountAndReturnsItsPin() {
        StandInBackend.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), SignUpWithDetailsActivityMVVM::class.java)
            .putExtra("ANI_NO", "915550001")
        val signUp = Robolectric.buildActivity(SignUpWithDetailsActivityMVVM::class.java, intent).setup().get()
        Phone.runUntil { true }
        fun field(hint: String) = Phone.viewWithText(signUp.window.decorView, hint) as EditText
        field("First name").setText("Asha")
        field("Last name").setText("Rao")
        field("E-mail").setText("asha@example.com")
        signUp.findViewById<android.view.View>(ResourceIds.btnGetPin).performClick()

        assertTrue(Phone.runUntil { signUp.isFinishing })
        val account = StandInBackend.account("915550001")!!
        assertEquals("asha@example.com", account.email)
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        assertEquals(StandInBackend.otp("915550001"), shadowOf(signUp).resultIntent.getStringExtra("PIN_NO"))
    }
}
