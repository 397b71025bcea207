package com.syvirix.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import app.resources3.DrawableResources
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.syvirix.MyApplication
import com.syvirix.fragment.FragmentCallChatVideoMVVM
import com.zalravel.ui.SipHome
import com.zalravel.ui.messages.ContactListFragmentMVVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.zalravel.persistance.DatabaseBackend
import standin.StandInBackend
import standin.StandInContacts
import standin.StandInXmpp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhoneBookDetailActivityMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    /** A phone-book entry added now, once the app has mirrored it (the observer's 2 s wait, the sync service). */
    private fun homeWithContact(number: String, name: String, contactNumber: String): SipHome {
        val home = Flows.home(number)
        StandInContacts.add(app, name, contactNumber)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return home
    }

    /** The row with the text in the contact list under root, once listed; the row's tap area. */
    private fun row(root: () -> View, text: String): View {
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); Phone.viewWithText(root(), text) != null })
        var row: View = Phone.viewWithText(root(), text)!!
        while (!row.isClickable) row = row.parent as View
        return row
    }

    @Test
    fun theDetailOfAContactShowsItsNumberAndCallsIt() {
        val home = homeWithContact("5551021", "Ravi Kumar", "5551023")
        home.binding.viewPager.currentItem = SipHome.TAB_CONTACTS
        Phone.runUntil { true }
        val tab = home.supportFragmentManager.fragments.filterIsInstance<ContactListFragmentMVVM>().single()
        row({ tab.requireView() }, "Ravi Kumar").performClick()

        val intent = Flows.started(PhoneBookDetailActivityMVVM::class.java)!!
        val detail = Robolectric.buildActivity(PhoneBookDetailActivityMVVM::class.java, intent).setup().get()
        val actions = detail.supportFragmentManager.fragments.filterIsInstance<FragmentCallChatVideoMVVM>().single()
        assertTrue(Phone.runUntil { Phone.viewWithText(actions.requireView(), "+5551023") != null })

        detail.findViewById<View>(ResourceIds.txtCallPhoneBook).performClick()
        val core = MyApplication.coreContext.core
        assertTrue(Phone.runUntil { core.callsNb == 1 })
        assertEquals("5551023", core.calls.single().remoteAddress.username)
        core.terminateAllCalls()
    }

    /** The detail of the listed contact, opened from the contacts tab with a tap on its row. */
    private fun openDetail(home: SipHome, name: String): PhoneBookDetailActivityMVVM {
        home.binding.viewPager.currentItem = SipHome.TAB_CONTACTS
        Phone.runUntil { true }
        val tab = home.supportFragmentManager.fragments.filterIsInstance<ContactListFragmentMVVM>().single()
        row({ tab.requireView() }, name).performClick()
        val intent = Flows.started(PhoneBookDetailActivityMVVM::class.java)!!
        val detail = Robolectric.buildActivity(PhoneBookDetailActivityMVVM::class.java, intent).setup().get()
        Phone.runUntil { true }
        return detail
    }

    @Test
    fun aFavouriteIsKeptAndShownAgain() {
        val home = homeWithContact("5554001", "Mira Shah", "5554002")
        val first = openDetail(home, "Mira Shah")
        shadowOf(first).clickMenuItem(ResourceIds.fav_history)
        assertTrue(Phone.runUntil { ShadowToast.showedToast(app.getString(StringIds.msg_added_to_fav)) })
        first.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)

        val again = openDetail(home, "Mira Shah")
        val icon = { shadowOf(shadowOf(again).optionsMenu.findItem(ResourceIds.fav_history).icon!!).createdFromResId }
        Phone.runUntil { icon() == DrawableResources.ic_action_fav_active }
        assertEquals(DrawableResources.ic_action_fav_active, icon())
    }

    @Test
    fun aContactWhoIsNoSubscriberIsInvitedBySms() {
        val home = homeWithContact("5554003", "Asha Rao", "5554004")
        val detail = openDetail(home, "Asha Rao")
        val invite = detail.findViewById<View>(ResourceIds.linearInvite)
        Phone.runUntil { invite.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, invite.visibility)
        invite.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("smsto:5554004", intent.dataString)
    }

    @Test
    fun aSubscriberContactShowsTheStatusAndLastSeenTheXmppServerKeeps() {
        StandInBackend.addUser("DEMO", "915554008", "Ravi", "Kumar")
        val home = homeWithContact("5554007", "Ravi Kumar", "5554008")
        val database = DatabaseBackend.getInstance(app)
        assertTrue(Phone.runUntil { Phone.runStartedServices(app); database.findContact("5554008")?.strSubscriberUser?.isNotEmpty() == true })
        StandInXmpp.publishStatus(database.findContact("5554008")!!.jid.toString(), "At work")

        val detail = openDetail(home, "Ravi Kumar")
        val screen = detail.window.decorView
        assertTrue(Phone.runUntil { Phone.viewWithText(screen, "At work") != null })
        assertTrue(Phone.runUntil { Phone.viewWithText(screen, app.getString(StringIds.last_seen_now_temp)) != null })
    }
}
