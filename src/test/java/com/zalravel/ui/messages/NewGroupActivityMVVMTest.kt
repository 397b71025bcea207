package com.zalravel.ui.messages

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.Photos
import app.testing.WithServers
import com.syvirix.activities.NewChatActivityMVVM
import app.avatar.Account2
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.ChooseContactActivityMVVM
import com.zalravel.ui.ConversationActivityMVVM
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInBackend
import standin.StandInContacts
import standin.StandInXmpp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewGroupActivityMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    /** The screen of that class the activity started, opened with its intent. */
    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        val intent = Flows.started(screen)
        assertNotNull(intent)
        return Robolectric.buildActivity(screen, intent).setup().get().also { Phone.runUntil { true } }
    }

    /** Taps the list row with the text (the row's tap area). */
    private fun tapRow(screen: Activity, text: String) {
        assertTrue(Phone.runUntil { Phone.viewWithText(screen.window.decorView, text) != null })
        var row = Phone.viewWithText(screen.window.decorView, text)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    @Test
    fun aGroupWithAPictureAndTwoAppContactsIsCreatedOnTheServerAndItsConversationOpens() {
        for ((number, first, last) in listOf(Triple("5556002", "Ravi", "Kumar"), Triple("5556003", "Asha", "Mehta"))) {
            StandInBackend.addUser("DEMO", "91$number", first, last).let { StandInXmpp.register(it.jabberId, it.jabberPassword) }
        }
        val home = Flows.home("5556001")
        StandInContacts.add(app, "Ravi Kumar", "5556002")
        StandInContacts.add(app, "Asha Mehta", "5556003")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val database = DatabaseBackend.getInstance(app)
        assertTrue(Phone.runUntil {
            Phone.runStartedServices(app)
            listOf("5556002", "5556003").all { database.findContact(it)?.strSubscriberUser?.isNotEmpty() == true }
        })

        val xmpp = Phone.service(XmppConnectionService::class.java.name) as XmppConnectionService
        assertTrue(Phone.runUntil { xmpp.accounts.firstOrNull()?.status == Account2.AccountStatus.ONLINE })
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)

        // new chat's add button: the group's picture from the gallery, its name, Next
        val newChat = Robolectric.buildActivity(NewChatActivityMVVM::class.java).setup().get()
        newChat.findViewById<View>(ResourceIds.fab).performClick()
        val newGroup = next(newChat, NewGroupActivityMVVM::class.java)
        newGroup.findViewById<View>(ResourceIds.grp_profile_image).performClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        Photos.chooseFromGallery(newGroup)
        newGroup.findViewById<EditText>(ResourceIds.grupName).setText("Trip")
        shadowOf(newGroup).clickMenuItem(ResourceIds.action_next)

        // the members: the two app contacts, Done; the group's conversation opens
        val request = shadowOf(newGroup).nextStartedActivityForResult
        val choose = Robolectric.buildActivity(ChooseContactActivityMVVM::class.java, request.intent).setup().get()
        tapRow(choose, "Ravi Kumar")
        tapRow(choose, "Asha Mehta")
        shadowOf(choose).clickMenuItem(ResourceIds.action_done)
        shadowOf(newGroup).receiveResult(request.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        val opened = Flows.started(ConversationActivityMVVM::class.java)
        assertNotNull(opened)
        // the group of the conversation (the server may hold other tests' groups named Trip)
        val room = xmpp.findConversationByUuid(opened!!.getStringExtra(ConversationActivityMVVM.EXTRA_CONVERSATION_UUID)).jid.toBareJid().toString()
        val group = StandInXmpp.group(room)
        assertNotNull(group)
        assertEquals("Trip", group!!.name)
        val jid = { number: String -> StandInBackend.account(number)!!.jabberId + "@localhost" }
        assertEquals(mapOf(jid("915556001") to "owner", jid("915556002") to "member", jid("915556003") to "member"), group.affiliations)
        assertTrue(Phone.runUntil { StandInXmpp.group(room)?.photo != null })
        assertTrue(newGroup.isFinishing)
    }

    @Test
    fun aDeniedCameraPermissionIsToldOnTheNewGroupScreen() {
        Flows.home("5556051")
        val newChat = Robolectric.buildActivity(NewChatActivityMVVM::class.java).setup().get()
        newChat.findViewById<View>(ResourceIds.fab).performClick()
        val newGroup = next(newChat, NewGroupActivityMVVM::class.java)

        newGroup.onRequestPermissionsResult(newGroup.photosPermissionRequestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(Phone.runUntil { ShadowToast.showedToast(app.getString(StringIds.no_camera_permission)) })
    }
}
