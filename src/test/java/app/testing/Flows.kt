package app.testing

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.resources3.ResourceIds
import app.start.Phone
import com.syvirix.activities.AuthenticatePinActivityMVVM
import com.syvirix.activities.LoginActivityMVVM
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The steps a user takes on the first screens, through the app's own screens, for the tests. */
object Flows {
    /** Opens the login screen, types the customer code and number, and presses Sign In. */
    fun signIn(customerCode: String, number: String): LoginActivityMVVM {
        val login = Robolectric.buildActivity(LoginActivityMVVM::class.java).setup().get()
        Phone.runUntil { true }
        (Phone.viewWithText(login.window.decorView, "Customer code") as EditText).setText(customerCode)
        (Phone.viewWithText(login.window.decorView, "Mobile number") as EditText).setText(number)
        login.findViewById<View>(ResourceIds.btnSignIn).performClick()
        return login
    }

    /** Signs in and opens the PIN screen with the intent the login screen started. */
    fun pinScreen(number: String): AuthenticatePinActivityMVVM {
        val login = signIn("DEMO", number)
        assertTrue(Phone.runUntil { shadowOf(login).peekNextStartedActivity() != null })
        val intent: Intent = shadowOf(login).nextStartedActivity
        return Robolectric.buildActivity(AuthenticatePinActivityMVVM::class.java, intent).setup().get()
    }

    /** Agrees to the terms and presses Verify with the PIN in the field (location allowed at the splash). */
    fun verify(pin: AuthenticatePinActivityMVVM) {
        shadowOf(pin.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        pin.findViewById<View>(ResourceIds.checkBoxAgreed).performClick()
        pin.findViewById<View>(ResourceIds.btnAuthenticatePin).performClick()
    }
}
