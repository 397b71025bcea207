package app.testing

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.core.content.FileProvider
import app.prefs.PreferenceStore
import app.resources3.ResourceIds
import app.start.Phone
import com.lanviza.core.SessionManager
import com.syvirix.MyApplication
import com.syvirix.activities.AuthenticatePinActivityMVVM
import com.syvirix.activities.FlushDeviceActivity
import com.syvirix.activities.LoginActivityMVVM
import com.syvirix.activities.ProductActivity
import com.syvirix.activities.SignUpWithDetailsActivityMVVM
import com.syvirix.activities.SplashActivity
import com.syvirix.utils.ContactUtil
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.SipHome
import com.zalravel.services.XmppConnectionService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInBackend
import standin.StandInLanviza
import standin.StandInServers

/** The steps a user takes on the first screens, through the app's own screens, for the tests. */
object Flows {
    /** Opens the login screen, types the customer code (none: picks UC as the app type) and number, and presses Sign In. */
    fun signIn(customerCode: String, number: String): LoginActivityMVVM {
        val login = Robolectric.buildActivity(LoginActivityMVVM::class.java).setup().get()
        Phone.runUntil { true }
        if (customerCode.isEmpty()) uc(login)
        else (Phone.viewWithText(login.window.decorView, "Customer code") as EditText).setText(customerCode)
        (Phone.viewWithText(login.window.decorView, "Mobile number") as EditText).setText(number)
        login.findViewById<View>(ResourceIds.btnSignIn).performClick()
        return login
    }

    /**
     * UC in the app-type dialog of the app-type row (a row this build hides): Enterprise first, as
     * the dialog opens with UC checked while the screen starts in the enterprise mode.
     */
    private fun uc(login: LoginActivityMVVM) {
        for (type in listOf(ResourceIds.rdEnterprise, ResourceIds.rdUC)) {
            login.findViewById<View>(ResourceIds.linearAppType).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(type).performClick()
            Phone.runUntil { true }
        }
    }

    /**
     * Signs in and opens the PIN screen with the intent the login screen started. With a customer
     * code the number is [entered] as one of the customer's users by its administrator (the backend
     * has an account for it); a UC number, or one not entered, is new to the backend: its user
     * signs up (see signUp).
     */
    fun pinScreen(number: String, customerCode: String = "DEMO", entered: Boolean = customerCode.isNotEmpty()): AuthenticatePinActivityMVVM {
        if (entered && StandInBackend.account("91$number") == null) StandInBackend.addUser(customerCode, "91$number", "", "")
        signIn(customerCode, number)
        val intent: Intent = started(AuthenticatePinActivityMVVM::class.java)!!
        return Robolectric.buildActivity(AuthenticatePinActivityMVVM::class.java, intent).setup().get()
    }

    /** Agrees to the terms and presses Verify with the PIN in the field (location allowed at the splash). */
    fun verify(pin: AuthenticatePinActivityMVVM) {
        shadowOf(pin.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        pin.findViewById<View>(ResourceIds.checkBoxAgreed).performClick()
        pin.findViewById<View>(ResourceIds.btnAuthenticatePin).performClick()
    }

    /**
     * On the sign-up screen that the PIN screen opened for a number new to the backend, the user
     * types the name and e-mail and signs up; the PIN comes back to the PIN screen, which verifies
     * it and opens the product screen (returned).
     */
    fun signUp(pin: AuthenticatePinActivityMVVM, firstName: String, lastName: String, email: String): ProductActivity {
        assertNotNull(started(SignUpWithDetailsActivityMVVM::class.java))
        val request = shadowOf(pin).nextStartedActivityForResult
        val signUp = Robolectric.buildActivity(SignUpWithDetailsActivityMVVM::class.java, request.intent).setup().get()
        (Phone.viewWithText(signUp.window.decorView, "First name") as EditText).setText(firstName)
        (Phone.viewWithText(signUp.window.decorView, "Last name") as EditText).setText(lastName)
        (Phone.viewWithText(signUp.window.decorView, "E-mail") as EditText).setText(email)
        signUp.findViewById<View>(ResourceIds.btnGetPin).performClick()
        assertTrue(Phone.runUntil { signUp.isFinishing })
        shadowOf(pin).receiveResult(request.intent, shadowOf(signUp).resultCode, shadowOf(signUp).resultIntent)
        return Robolectric.buildActivity(ProductActivity::class.java, started(ProductActivity::class.java)!!).setup().get()
    }

    /** Taps the product (the list's one row), which opens home. */
    fun chooseProduct(product: ProductActivity) {
        val list = product.findViewById<ListView>(ResourceIds.listviewProduct)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
    }

    /**
     * A user signs in with the number, verifies the PIN and is at home (dialer tab), opened with
     * the intent the PIN screen started; the services the login starts have run (device, speed
     * dial, rates, balance) until the rates are stored. No customer code: a UC login, whose new
     * user signs up and chooses the product on the way.
     */
    fun home(number: String, customerCode: String = "DEMO"): SipHome {
        val pin = pinScreen(number, customerCode)
        verify(pin)
        if (customerCode.isEmpty()) chooseProduct(signUp(pin, "Uma", "Chandra", "uma@example.com"))
        val home = Robolectric.buildActivity(SipHome::class.java, started(SipHome::class.java)!!).setup().get()
        assertTrue(Phone.runUntil {
            Phone.runStartedServices(home.application)
            PreferenceStore(home, "HYBRID_DIALER").getBoolean("IS_RATE_FETCHED", false)
        })
        return home
    }

    /** The next activity started of that class (those started before it are passed over), once it is started. */
    fun started(cls: Class<*>): Intent? {
        val app = RuntimeEnvironment.getApplication()
        var found: Intent? = null
        Phone.runUntil { found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }; found != null }
        return found
    }

    /** The showing dialog with a view of this text (its title or message), once it shows. */
    fun dialog(text: String): Dialog? {
        var found: Dialog? = null
        Phone.runUntil { found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && Phone.viewWithText(it.window!!.decorView, text) != null }; found != null }
        return found
    }

    /** The app's session on the feedback module's backend, once the backend has started it. */
    fun lanvizaSession(): StandInLanviza.Session {
        var session: StandInLanviza.Session? = null
        assertTrue(Phone.runUntil { session = StandInLanviza.sessions().find { it.token == SessionManager.current().session.token }; session != null })
        return session!!
    }

    /**
     * OK on the flush screen that the intent opens: the account is wiped and the app's process
     * ends; returns the intent the phone starts it again with (its splash, which opens the login
     * screen for a wiped account).
     */
    fun flush(flushIntent: Intent): Intent {
        val flush = Robolectric.buildActivity(FlushDeviceActivity::class.java, flushIntent).setup().get()
        Phone.trapExit()
        try {
            flush.findViewById<View>(ResourceIds.btnOK).performClick()
        } finally {
            Phone.releaseExit()
        }
        assertTrue(Phone.exited)
        return started(SplashActivity::class.java)!!
    }
}

/**
 * Around a test past the login: before it the stand-in servers run, the phone has booted and the
 * screens can bind the XMPP service; after it the REST calls in flight have answered and the app's
 * services and its SIP core have ended (the XMPP connections close), as when the app's process
 * ends. Each test is a fresh install: the app's database helper, a singleton that outlives a test
 * in the JVM with the accounts of the tests before, is let go, so the next use opens this test's
 * database (and so is the contact sync's helper, which holds the application it was made with,
 * and FileProvider's cache of the app's folders, which are this test's own).
 */
class WithServers : ExternalResource() {
    override fun before() {
        DatabaseBackend::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ContactUtil.setInstance(null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        StandInServers.start()
        val app = RuntimeEnvironment.getApplication()
        Phone.boot(app)
        Phone.bindService(app, XmppConnectionService::class.java)
    }

    override fun after() {
        Phone.settle()
        Phone.stopServices()
        // the SIP core ends with the app's process too; the next test's app starts its own (with its own files)
        runCatching { MyApplication.coreContext.stop() }
    }
}
