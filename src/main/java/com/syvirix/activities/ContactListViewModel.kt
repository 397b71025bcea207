/*
 * Holds a screen's contact list. loadContacts fills it from DatabaseBackend for the mobile number
 * in secure preferences, sorts it by display name and publishes it with view visibilities.
 * filterContacts narrows it by a case-insensitive substring, and updateContact swaps in an edited
 * entry. Both work on the list loadContacts filled.
 */
package com.syvirix.activities

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import avatar.Contact2
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.XmppActivity
import com.syvirix.utils.AppConfig
import app.prefs.PreferenceStore
import app.resources3.StringIds

class ContactListViewModel(private val activity: XmppActivity) : ViewModel() {
    private var database: DatabaseBackend? = DatabaseBackend.getInstance(activity)
    private var preferences: PreferenceStore? =
        PreferenceStore(activity, "HYBRID_DIALER")

    /**
     * Backing list for all methods. filteredContacts receives this same instance when unfiltered,
     * so later sorts or replacements show through it.
     */
    private var contacts: MutableList<Contact2> = ArrayList()

    val emptyViewVisibility = MutableLiveData<Int>()
    val listVisibility = MutableLiveData<Int>()
    val emptyMessage = MutableLiveData<String?>()
    val contactsChanged = MutableLiveData<Boolean?>()
    val filteredContacts = MutableLiveData<MutableList<Contact2>?>()

    init {
        contactsChanged.setValue(false)
    }

    private fun sortContacts() {
        // String.compareTo is case-sensitive, so "Zed" sorts before "bob".
        contacts.sortWith { x1: Contact2, x4: Contact2 ->
            x1.displayName.compareTo(x4.displayName)
        }
    }

    fun loadContacts() {
        contacts.clear()
        val loadContacts = database!!.loadContacts(true, preferences!!.getSecureString("Mobile_No", ""))
        contacts.addAll(loadContacts)

        if (contacts.isEmpty()) {
            emptyViewVisibility.setValue(View.VISIBLE)
            listVisibility.setValue(View.GONE)
            // With no contacts the empty view shows the loading label when
            // AppConfig.enableCrashReport is on, otherwise the no-contacts label. filteredContacts
            // keeps its previous value.
            if (AppConfig.enableCrashReport) emptyMessage.setValue(activity.getResources().getString(StringIds.lbl_loading_contact))
            else emptyMessage.setValue(activity.getResources().getString(StringIds.lbl_no_contacts))
        } else {
            emptyViewVisibility.setValue(View.GONE)
            listVisibility.setValue(View.VISIBLE)
            sortContacts() // Sort after adding contacts
            filteredContacts.setValue(contacts) // Show all contacts initially
        }
    }

    fun updateContact(contact: Contact2?, requestCode: Int) {
        // Only request code 1 is handled, and only a contact already in the list by equals is
        // replaced. filteredContacts is not republished; only contactsChanged becomes true.
        if (requestCode == 1 && contact != null) {
            val index = contacts.indexOf(contact)
            if (index != -1) {
                contacts[index] = contact
                contactsChanged.setValue(true)
            }
        }
    }

    fun filterContacts(constraint: String) {
        // Blank input restores the full list. Otherwise the untrimmed constraint is matched, so "
        // ann" needs a space before "ann" in the name.
        if (constraint.trim().isEmpty()) {
            filteredContacts.setValue(contacts)
            return
        }
        val filtered: MutableList<Contact2> = ArrayList()

        for (contact in contacts) {
            // Both the name and the constraint are lowercased, so "ann" matches "Ann
            // Lee".
            val displayName = contact.displayName
                .lowercase()
            if (displayName.contains(constraint.lowercase())) {
                filtered.add(contact)
            }
        }

        filteredContacts.setValue(filtered)
    }
}
