package com.zalravel.ui.messages

import android.app.Application
import android.os.Looper
import android.widget.EditText
import app.resources3.ResourceIds
import app.start.Phone
import app.testing.Flows
import app.testing.WithServers
import com.zalravel.ui.SipHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.StandInContacts
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContactListFragmentMVVMTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @get:Rule
    val servers = WithServers()

    /**
     * The phone book's entries, once the app has mirrored the change and synced them with the
     * backend (whose reply reloads the list), are in the contacts tab.
     */
    private fun contactsTab(home: SipHome, number: String, count: Int): ContactListFragmentMVVM {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        home.binding.viewPager.currentItem = SipHome.TAB_CONTACTS
        Phone.runUntil { true }
        val tab = home.supportFragmentManager.fragments.filterIsInstance<ContactListFragmentMVVM>().single()
        assertTrue(Phone.runUntil {
            Phone.runStartedServices(app)
            tab.mContactsB2CAdapter?.count == count && StandInBackend.account("91$number")!!.contacts.size == count
        })
        Phone.settle()
        return tab
    }

    private fun names(tab: ContactListFragmentMVVM): List<String> =
        (0 until tab.mContactsB2CAdapter!!.count).map { (tab.mContactsB2CAdapter!!.getItem(it) as app.avatar.Contact2).displayName }

    @Test
    fun theContactsTabListsThePhoneBookAndSearchFindsAContact() {
        val home = Flows.home("5551001")
        StandInContacts.add(app, "Ravi Kumar", "5551003")
        StandInContacts.add(app, "Asha Mehta", "5551004")
        val tab = contactsTab(home, "5551001", 2)
        assertEquals(listOf("Asha Mehta", "Ravi Kumar"), names(tab))

        tab.requireView().findViewById<EditText>(ResourceIds.edt_search).setText("Ravi")
        assertTrue(Phone.runUntil { tab.mContactsB2CAdapter?.count == 1 })
        assertEquals(listOf("Ravi Kumar"), names(tab))
        assertTrue(Phone.runUntil { Phone.viewWithText(tab.requireView(), "+5551003") != null })
    }

    @Test
    fun aContactWhoIsASubscriberOfTheBackendIsListedAsAnAppContact() {
        StandInBackend.addUser("DEMO", "915551012", "Ravi", "Kumar")
        val home = Flows.home("5551011")
        StandInContacts.add(app, "Ravi Kumar", "5551012")
        val tab = contactsTab(home, "5551011", 1)
        // the sync with the backend marks him: his row moves under the app contacts' header
        assertTrue(Phone.runUntil { Phone.viewWithText(tab.requireView(), "App Contacts") != null })
        assertEquals(setOf("5551012"), StandInBackend.account("915551011")!!.contacts)
    }
}
