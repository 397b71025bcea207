/*
 * Keeps the contact list of a pick-contacts screen. ensureLoaded reads the contacts from the
 * database once, sorts them and marks those already chosen. It then publishes them through
 * LiveData, together with list and empty visibility and an "n/200" counter. filterContacts narrows
 * the published list by display name. getSelectedContacts turns the favourite-flagged contacts
 * into ContactSummary objects for the caller.
 */
package com.zalravel.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import entities.Contact2
import app.avatar.ContactSummary
import app.prefs.PreferenceStore
import com.zalravel.persistance.DatabaseBackend
import java.util.Locale

class ContactSelectViewModel(xmppActivity: XmppActivity,
                             private val existingJids: ArrayList<String>?) : ViewModel() {
    /**
     * Set after the first load, even when no contacts were found, so ensureLoaded reads the
     * database once per view model.
     */
    private var loaded: Boolean = false
    private val contacts = arrayListOf<Contact2>()
    val filteredContacts = MutableLiveData<List<Contact2>>()
    val counterText = MutableLiveData<String>()
    /** The contact-search layout binds the "selected/200" counter under this name. */
    fun getParticipantsCount(): MutableLiveData<String> = counterText
    val listVisibility = MutableLiveData<Int>()
    val emptyVisibility = MutableLiveData<Int>()
    var selectedCount = 0
    private var databaseBackend: DatabaseBackend? = DatabaseBackend.getInstance(xmppActivity)
    private var preferences: PreferenceStore? = PreferenceStore(xmppActivity, "HYBRID_DIALER")

    /**
     * Flags each contact whose trimmed jid equals a trimmed entry of existingJids and counts it;
     * an entry listed twice counts its contact twice.
     */
    private fun markExistingContacts() {
        if (existingJids != null) {
            for (i in 0 until contacts.size) {
                for (j in 0 until existingJids.size) {
                    if (contacts[i].strJid.trim() == existingJids[j].trim()) {
                        contacts[i].dirty = true
                        // selectedCount is not reset here, so it keeps adding to any earlier
                        // value.
                        selectedCount++
                    }
                }
            }
            updateCounter(selectedCount)
        }
    }

    private fun loadContacts() {
        contacts.clear()
        contacts.addAll(
            databaseBackend!!.loadContacts(
                true, preferences!!.getSecureString("Mobile_No", "")
            )
        )
        if (contacts.isNotEmpty()) {
            listVisibility.value = View.VISIBLE
            emptyVisibility.value = View.GONE
            // Orders by timezone, then by display name: timezones "A" and "A" with names "Bob" and
            // "Al" put Al first.
            contacts.sortWith { contact1: Contact2, contact2: Contact2 ->
                when {
                    (contact1.timezone.compareTo(contact2.timezone)) == 0 -> {
                        contact1.displayName.compareTo(contact2.displayName)
                    }
                    else -> {
                        (contact1.timezone.compareTo(contact2.timezone))
                    }
                }
            }
            markExistingContacts()
            filteredContacts.value = contacts
        } else {
            emptyVisibility.value = View.VISIBLE
            listVisibility.value = View.GONE
        }
        loaded = true
    }

    /**
     * Picks contacts by isFavorite, copying the account jid, the jid text, the source fields, the
     * avatar hash and the display name as nickname.
     */
    fun getSelectedContacts(): ArrayList<ContactSummary> {
        val contacts = ArrayList<ContactSummary>()
        for (i in 0 until this.contacts.size) {
            if (this.contacts[i].isFavorite) {
                val contactSummary = ContactSummary()
                contactSummary.sourceId = (this.contacts[i].sourceId)
                contactSummary.accountJid = this.contacts[i].account.jid
                contactSummary.jid = this.contacts[i].jid.toString()
                contactSummary.sourceTag = this.contacts[i].sourceTag
                contactSummary.avatarHash = this.contacts[i].avatarHash
                contactSummary.nickname = this.contacts[i].displayName
                contacts.add(contactSummary)
            }
        }

        return contacts
    }

    fun ensureLoaded() {
        if (!loaded) {
            loadContacts()
        }
    }

    fun filterContacts(constraint: String) {
        if (constraint.trim().isEmpty()) {
            // A blank constraint republishes the full sorted list itself, not a copy.
            filteredContacts.value = contacts
        } else {
            val contacts = arrayListOf<Contact2>()

            for (i in 0 until this.contacts.size) {
                // Both the display name and the constraint are lowercased; the constraint is
                // matched untrimmed.
                if (this.contacts[i].displayName.lowercase(Locale.getDefault()).contains(constraint.lowercase(Locale.getDefault()))) {
                    contacts.add(this.contacts[i])
                }
            }

            filteredContacts.value = contacts
        }
    }

    fun updateCounter(i: Int) {
        // For example, 3 selected gives "3/200".
        counterText.value = "$i/200"
    }
}
