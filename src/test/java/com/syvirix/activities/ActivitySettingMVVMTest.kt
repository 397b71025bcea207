package com.syvirix.activities

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import app.prefs.PreferenceStore
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.Photos
import app.testing.WithServers
import com.syvirix.R
import com.zalravel.persistance.DatabaseBackend
import entities.Conversation
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.SipHome
import app.avatar.Account2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.StandInBackend
import standin.StandInXmpp
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ActivitySettingMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun settingsShowTheNameAndBalanceTheBackendHolds() {
        StandInBackend.addUser("DEMO", "915558101", "Ann", "Lee")
        val home = Flows.home("5558101")
        // Settings show the balance that the home screen's balance service stored
        assertTrue(Phone.runUntil { PreferenceStore(app, "HYBRID_DIALER").getSecureString("BAL", "").isNotEmpty() })
        val settings = SettingsScreens.settings(home)
        val screen = settings.window.decorView
        assertTrue(Phone.runUntil { Phone.viewWithText(screen, "Ann Lee") != null })
        val balance = "%.2f".format(Locale.US, StandInBackend.account("915558101")!!.customer.balance)
        assertTrue(Phone.runUntil { Phone.viewWithText(screen, "$$balance") != null })
    }

    /** The items of the showing list dialog (the photo options), tapped by label. */
    private fun tapItem(label: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val items = shadowOf(dialog).items.map { it.toString() }
        assertTrue("no '$label' in $items", label in items)
        shadowOf(dialog).clickOnItem(items.indexOf(label))
    }

    @Test
    fun aPhotoChosenFromTheGalleryBecomesTheAvatarOnTheXmppServerAndIsRemovedAgain() {
        val settings = SettingsScreens.settings(Flows.home("5558102"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val xmpp = Phone.service(XmppConnectionService::class.java.name) as XmppConnectionService
        assertTrue(Phone.runUntil { xmpp.accounts.firstOrNull()?.status == Account2.AccountStatus.ONLINE })

        settings.findViewById<View>(R.id.profile_image).performClick()
        tapItem(app.getString(R.string.lbl_choose_from_gallery))
        Photos.chooseFromGallery(settings)
        // the server keeps the photo, and its answer gives the account the avatar
        assertTrue(Phone.runUntil { StandInXmpp.vcardPhoto(StandInBackend.account("915558102")!!.jabberId) != null && xmpp.accounts[0].avatar != null })

        // the saved profile reopens the screen, where the photo can be removed
        val reopened = Flows.started(ActivitySettingMVVM::class.java)
        assertNotNull(reopened)
        val again = Robolectric.buildActivity(ActivitySettingMVVM::class.java, reopened).setup().get()
        Phone.runUntil { true }
        again.findViewById<View>(R.id.profile_image).performClick()
        tapItem(app.getString(R.string.lbl_remove_photo))
        assertTrue(Phone.runUntil { StandInXmpp.vcardPhoto(StandInBackend.account("915558102")!!.jabberId) == null })
    }

    @Test
    fun anEditedNameReachesTheBackend() {
        val settings = SettingsScreens.settings(Flows.home("5558103"))
        val screen = settings.window.decorView
        assertTrue(Phone.runUntil { Phone.viewWithText(screen, app.getString(R.string.lbl_notset)) != null })

        Phone.viewWithText(screen, app.getString(R.string.lbl_notset))!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(ResourceIds.editUserFirstName).setText("Ben")
        dialog.findViewById<EditText>(ResourceIds.editUserLastName).setText("Okafor")
        dialog.findViewById<View>(ResourceIds.btnSubmit).performClick()

        assertTrue(Phone.runUntil { StandInBackend.account("915558103")!!.name == "Ben Okafor" })
        assertTrue(Phone.runUntil { Phone.viewWithText(screen, "Ben Okafor") != null })
    }

    @Test
    fun logoutWipesTheAccountAndReturnsToLogin() {
        val settings = SettingsScreens.settings(Flows.home("5558104"))
        val prefs = PreferenceStore(app, "HYBRID_DIALER")
        assertEquals("1", prefs.getSecureString("SuccessFullLogin", ""))
        // the user has a chat account and a conversation (a subscriber wrote to him)
        val xmpp = Phone.service(XmppConnectionService::class.java.name) as XmppConnectionService
        Phone.chat(app, "5558114", "hello")
        assertTrue(Phone.runUntil { xmpp.conversations.isNotEmpty() })
        Phone.settle() // the requests of the login have answered, as before a user's tap

        settings.findViewById<View>(ResourceIds.txtSelectLanguage).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Phone.runUntil { prefs.getSecureString("SuccessFullLogin", "") == "" }

        assertEquals("", prefs.getSecureString("SuccessFullLogin", ""))
        // the chat service has forgotten his chat account and conversations, and so has the database
        Phone.runStartedServices(app)
        val database = DatabaseBackend.getInstance(app)
        assertEquals(listOf(0, 0, 0, 0), listOf(xmpp.accounts.size, xmpp.conversations.size,
            database.accounts.size, database.getConversations(Conversation.STATUS_AVAILABLE).size))
        val splashIntent = Flows.started(SplashActivity::class.java)
        assertNotNull(splashIntent)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        shadowOf(splash).lastRequestedPermission?.let { request ->
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        }
        // the splash's delay
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertNotNull(Flows.started(LoginActivityMVVM::class.java))
    }
}
