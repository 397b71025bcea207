package com.syvirix.activities

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import app.avatar.Account2
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.Photos
import app.testing.WithServers
import com.syvirix.R
import com.zalravel.services.XmppConnectionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInBackend
import standin.StandInXmpp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    @Test
    fun theEditedNameStatusTextAndChosenPhotoAreSaved() {
        StandInBackend.addUser("DEMO", "915558105", "Cara", "Diaz", "cara@example.com")
        val home = Flows.home("5558105")
        // Settings load the profile the edit screen starts from
        val settings = SettingsScreens.settings(home)
        assertTrue(Phone.runUntil { Phone.viewWithText(settings.window.decorView, "Cara Diaz") != null })
        val xmpp = Phone.service(XmppConnectionService::class.java.name) as XmppConnectionService
        assertTrue(Phone.runUntil { xmpp.accounts.firstOrNull()?.status == Account2.AccountStatus.ONLINE })
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)

        SettingsScreens.tap(settings, "My account")
        val account = SettingsScreens.opened(settings, SubscriberAccountMVVM::class.java)
        account.findViewById<View>(ResourceIds.tvEditProfile).performClick()
        val edit = SettingsScreens.opened(account, EditProfile::class.java)
        val firstName = edit.findViewById<EditText>(ResourceIds.edtUsername)
        Phone.runUntil { firstName.text.toString() == "Cara" && edit.findViewById<EditText>(ResourceIds.edtMail).text.isNotEmpty() }
        assertEquals("Cara", firstName.text.toString())
        assertEquals("cara@example.com", edit.findViewById<EditText>(ResourceIds.edtMail).text.toString())

        firstName.setText("Carla")
        edit.findViewById<View>(R.id.tvEdit).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(dialog).clickOnItem(shadowOf(dialog).items.map { it.toString() }.indexOf(app.getString(R.string.lbl_choose_from_gallery)))
        Photos.chooseFromGallery(edit)
        // the first status item is the custom one: the status is the text typed below it
        edit.findViewById<Spinner>(ResourceIds.spinnerStatus).setSelection(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        edit.findViewById<EditText>(ResourceIds.edtCustomStatus).setText("In the lab")
        edit.findViewById<View>(ResourceIds.btnSave).performClick()

        assertTrue(Phone.runUntil { StandInBackend.account("915558105")!!.name == "Carla Diaz" })
        assertTrue(Phone.runUntil { StandInXmpp.vcardPhoto(StandInBackend.account("915558105")!!.jabberId) != null })
        Phone.runUntil { xmpp.accounts[0].presenceStatusMessage == "In the lab" }
        assertEquals("In the lab", xmpp.accounts[0].presenceStatusMessage)
        assertTrue(Phone.runUntil { edit.isFinishing })
    }
}
