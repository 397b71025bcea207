/*
 * Holds an in-memory list of contacts and publishes it through LiveData, together with list,
 * progress and empty-state values, for a contact screen. loadContacts fills the list from the
 * database and updates the views on the UI thread. It then asks the XMPP service for any missing
 * avatars. onRosterUpdate merges single contacts into the same list, and filterContacts publishes
 * a subset of it by name. After each load or synced change the list is re-sorted with
 * ContactComparator, so filtering always sees the current order.
 */
package app.groupcreate

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.avatar.Avatar
import app.prefs.PreferenceStore
import app.resources3.StringIds
import app.avatar.Account2
import app.avatar.Contact2
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.activities.AddCallConferenceTransferContactListActivity
import com.syvirix.activities.AllContactListActivity
import com.syvirix.utils.AppConfig
import com.syvirix.utils.LogUtils
import java.util.Locale

class ContactListViewModel(private val context: Context, private val activity: XmppActivity?) : ViewModel() {

    private val database: DatabaseBackend = DatabaseBackend.getInstance(context)
    private val prefs: PreferenceStore = PreferenceStore(context, "HYBRID_DIALER")
    /**
     * Backing list for every publication here; when the search is blank, filterContacts publishes
     * this same instance, so later sorts and edits show through it.
     */
    private val contacts = mutableListOf<Contact2>()

    val listVisibility = MutableLiveData<Int>()
    val progressVisibility = MutableLiveData<Int>()
    val emptyMessage = MutableLiveData<String?>()
    val filteredContacts = MutableLiveData<List<Contact2>>()
    val contactsChanged = MutableLiveData<Boolean>()
    val rosterUpdated = MutableLiveData<Boolean>()
    val dataLoaded = MutableLiveData<Boolean>()

    /**
     * Guards the global loader so loadContacts shows it once only, until a load with
     * enableCrashReport off hides it and clears the flag.
     */
    private var loadingShown = false

    init {
        contactsChanged.value = false
        rosterUpdated.value = false
        dataLoaded.value = false
    }

    private fun sortContacts() {
        contacts.sortWith { o1, o2 -> ContactComparator.compareContacts(o1, o2) }
    }

    /**
     * Reads the database on the calling thread, then applies the result inside runOnUiThread of
     * the activity argument, not the constructor's activity. A null argument throws there, after
     * the list has already been replaced. The loading text is shown for the full contact screen on
     * every load, but for the call-transfer screen only while nothing is held yet.
     */
    fun loadContacts(s: String?, activity: XmppActivity?) {
        if (context is AllContactListActivity || (context is AddCallConferenceTransferContactListActivity && contacts.size == 0)) {
            emptyMessage.value = context.resources.getString(StringIds.lbl_loading_contact)
            progressVisibility.value = View.VISIBLE
        }
        // Clearing first means a reload never duplicates entries.
        contacts.clear()
        contacts.addAll(database.loadContactsSorted(false, prefs.getSecureString("Mobile_No", "")))
        activity!!.runOnUiThread {
            val SIZE = contacts.size
            if (SIZE > 0) {
                progressVisibility.value = View.GONE
                listVisibility.value = View.VISIBLE
                // With contacts present, enableCrashReport decides between showing the loader
                // (guarded by loadingShown) and hiding it.
                if (AppConfig.enableCrashReport) {
                    if (!loadingShown) {
                        loadingShown = true
                        MyApplication.showLoader(context, context.resources.getString(StringIds.lbl_loading_contact))
                    }
                } else {
                    MyApplication.hideLoader()
                    loadingShown = false
                }
            } else {
                // With no contacts, the same flag picks the loading text over the no-contacts
                // text, and progress stays visible in both cases.
                if (AppConfig.enableCrashReport) {
                    emptyMessage.value = (context.resources.getString(StringIds.lbl_loading_contact))
                } else {

                    emptyMessage.value = (context.resources.getString(StringIds.lbl_no_contacts))
                }
                progressVisibility.value = (View.VISIBLE)
                listVisibility.value = (View.GONE)
            }
            if (contacts.isNotEmpty()) {
                sortContacts()
                // Every load, a sync included, only gets the contactsChanged signal, so the list is
                // published filtered by the search text.
                contactsChanged.value = true
            }
        }
        // Runs right after the UI block is posted, without waiting for it, and uses the
        // constructor's activity.
        fetchMissingAvatars()
    }

    /**
     * Fetches avatars only through the first account and only while it is ONLINE. Each contact
     * without an avatar gets its own Avatar whose owner is the contact's jid, giving one fetch per
     * contact. Any exception, including one from a null activity, is printed and swallowed.
     */
    fun fetchMissingAvatars() {
        try {
            val xmppConnectionService = activity!!.xmppConnectionService
            if (xmppConnectionService != null) {
                if (xmppConnectionService.accounts.isNotEmpty()) {
                    if (xmppConnectionService.accounts[0].status == Account2.AccountStatus.ONLINE) {
                        val contactsWithoutAvatar = database.loadContactsWithoutAvatar()
                        if (contactsWithoutAvatar.isNotEmpty() && xmppConnectionService.accounts.isNotEmpty()) {
                            for (i in contactsWithoutAvatar.indices) {
                                val avatar = Avatar()
                                avatar.owner = contactsWithoutAvatar[i].jid
                                xmppConnectionService.fetchAvatar((xmppConnectionService.accounts[0]), avatar)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acts only when status is 1, the list is non-empty and contact is not null; indexOf depends
     * on Contact2's equality. A synced contact gets a group letter, replaces its old entry or is
     * appended, and the list is re-sorted. A non-synced contact only replaces an existing entry
     * and keeps the old letter, so its sort position stays valid. Unknown non-synced contacts are
     * ignored.
     */
    fun onRosterUpdate(activity: XmppActivity, contact: Contact2?, status: Int, fromSync: Boolean) {
        activity.runOnUiThread {
            if (status == 1 && this.contacts.isNotEmpty() && contact != null) {
                val index = this.contacts.indexOf(contact)
                LogUtils.verbose("Hybrid", "onRosterUpdate ---> $status ---> ${contact.phone}")
                if (fromSync) {
                    // Company "1" gives A; company "0" gives B with a non-empty strSubscriberUser
                    // and C with an empty one; any other company keeps its current letter.
                    run {
                        if (contact.company == "1") {
                            contact.timezone = "A"
                        } else {
                            if (contact.company == "0" && contact.strSubscriberUser.length > 0) {
                                contact.timezone = "B"
                                return@run
                            }
                            if (contact.company == "0" && contact.strSubscriberUser.length == 0) {
                                contact.timezone = "C"
                            }
                        }
                    }
                    if (index != -1) {
                        this.contacts[index] = contact
                    } else {
                        this.contacts.add(contact)
                    }
                    this.sortContacts()
                    rosterUpdated.value = true
                } else {
                    if (index != -1) {
                        contact.timezone = this.contacts[index].timezone
                        this.contacts[index] = contact
                    }
                }
                contactsChanged.value = true
            }
        }
    }

    /**
     * Forces the list visible, then applies the same size check as loadContacts; dataLoaded
     * becomes true in every case.
     */
    fun updateEmptyState() {
        listVisibility.value = View.VISIBLE
        val SIZE = contacts.size
        if (SIZE > 0) {
            progressVisibility.value = View.GONE
            listVisibility.value = View.VISIBLE
        } else {
            if (AppConfig.enableCrashReport) {
                emptyMessage.value = (context.resources.getString(StringIds.lbl_loading_contact))
            } else {

                emptyMessage.value = (context.resources.getString(StringIds.lbl_no_contacts))
            }
            progressVisibility.value = (View.VISIBLE)
            listVisibility.value = (View.GONE)
        }

        dataLoaded.value = true
    }

    /**
     * Only the display name is lowercased, with the default locale, so the constraint must already
     * be lowercase: "ann" matches "Anna" but "Ann" matches nothing. Matching is by substring, so
     * "nn" matches too.
     */
    fun filterContacts(constraint: String) {
        if (constraint.trim().toString().length == 0) {
            filteredContacts.value = (contacts)
        } else {
            val filteredList = mutableListOf<Contact2>()
            val SIZE = contacts.size
            for (i in 0 until SIZE) {
                val contactDisplayName = contacts[i].displayName
                val contactName = contactDisplayName.lowercase(Locale.getDefault())
                if (contactName.contains(constraint)) {
                    filteredList.add(contacts[i])
                }
            }
            filteredContacts.value = (filteredList)
        }
    }

    // Orders contacts by their group letter, then by display name.
    private object ContactComparator {
        /**
         * Uses case-sensitive String.compareTo. ("A","Zoe") sorts before ("B","Adam") because the
         * letter decides first. Within "B", "Zed" comes before "amy" because uppercase letters
         * compare lower.
         */
        fun compareContacts(a: Contact2, b: Contact2): Int {
            val strA = a.timezone
            val strB = b.timezone
            var result = strA.compareTo(strB)
            if (result == 0) {
                val contactA = a.displayName
                val contactB = b.displayName
                result = contactA.compareTo(contactB)
            }
            return result
        }
    }
}
