/*
 * Shows the user's stored contacts for picking and returns the picked ones as an activity result.
 * onCreate builds the views and fetches the preference store and database backend.
 * onBackendConnected then loads, sorts and marks the contacts once and attaches a
 * ContactListAdapter. Typing in the layout's search field or the toolbar SearchView filters that
 * adapter. The Done menu item packs every contact whose isFavorite flag is set into ContactSummary
 * objects and returns them with the first account's bare JID and the caller's "conversation" and
 * "subject" extras.
 */
package com.zalravel.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import app.avatar.Contact2
import app.avatar.ContactSummary
import app.chat.adapter.ContactListAdapter
import app.databinding.ContactSelectBinding
import app.prefs.PreferenceStore
import app.resources3.DrawableResources
import app.resources.R
import app.resources3.StringIds
import com.zalravel.persistance.DatabaseBackend
import com.syvirix.MyApplication
import java.util.Locale

class AddCallContactActivity : XmppActivity() {
    private var preferences: PreferenceStore? = null
    private var databaseBackend: DatabaseBackend? = null
    private var contactAdapter: ContactListAdapter? = null
    /**
     * Set at the end of loadContacts so that later backend reconnects neither reload the list nor
     * register a second text watcher.
     */
    private var contactsLoaded: Boolean = false
    private var actionBar: ActionBar? = null
    private var searchView: SearchView? = null
    private var extras: Bundle? = null
    /**
     * Counts matches found by markAlreadyAdded and is passed to the adapter as its starting count.
     * Nothing in this class resets it.
     */
    private var checkedCount: Int = 0

    val adapter: ContactListAdapter?
        get() = contactAdapter

    var menuSearch: MenuItem? = null
    var actionDone: MenuItem? = null

    /**
     * Read from the "Transfer" intent extra and passed to the adapter unchanged.
     */
    private var transfer: Boolean = false

    lateinit var binding: ContactSelectBinding

    private var contacts: MutableList<Contact2> = ArrayList()

    /**
     * Trimmed values compared against each contact's website field. It starts empty, so unless it
     * is filled no contact is marked.
     */
    private var existingJids: ArrayList<String>? = ArrayList()

    /**
     * Runs a nested scan of every contact against every entry, so the cost is contacts × entries.
     * A duplicated entry that matches the same contact raises the count twice.
     */
    private fun markAlreadyAdded() {
        if (existingJids != null) {
            for (i in contacts.indices) {
                for (j in existingJids!!.indices) {
                    // Both sides are trimmed, so " a@x " matches "a@x".
                    if (contacts[i].website.trim() == existingJids!![j].trim()) {
                        contacts[i].dirty = true
                        checkedCount++
                    }
                }
            }
            // Runs even when nothing matched, which sets the label to "0/200".
            updateCountLabel(checkedCount)
        }
    }

    /**
     * Needs databaseBackend and preferences from onCreate, because both are dereferenced with !!.
     * The database query gets true and the secure "Mobile_No" preference, defaulting to "".
     */
    private fun loadContacts() {
        contacts.clear()
        contacts.addAll(
            databaseBackend!!.loadContacts(
                true,
                preferences!!.getSecureString("Mobile_No", "")
            )
        )
        if (contacts.isNotEmpty()) {
            binding.contactList.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            // Orders by timezone and then by nickname, so two contacts in the same timezone named
            // "Bo" and "Al" come out as Al, Bo.
            contacts.sortWith { d: Contact2, d1: Contact2 ->
                var compare = d.getTimezone().compareTo(d1.getTimezone())
                if (compare == 0) {
                    compare = d.nickname.compareTo(d1.nickname)
                }
                compare
            }
            // Must run before the adapter is built, because the adapter takes checkedCount as a
            // constructor value and would otherwise start at 0.
            markAlreadyAdded()
            contactAdapter = ContactListAdapter(
                this,
                contacts,
                binding.contactList,
                checkedCount,
                transfer
            )
            binding.contactList
                .setAdapter(contactAdapter)
        } else {
            binding.emptyText.visibility = View.VISIBLE
            binding.contactList.visibility = View.GONE
        }
        // Registered even when the list is empty. In that case the adapter is null and the safe
        // call skips filtering.
        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charText: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field's full text rather than charText and lowercases it with the
                // device locale before filtering.
                adapter?.filter(
                    binding.searchField.text.toString().lowercase(
                        Locale.getDefault()
                    )
                )
            }
        })
        contactsLoaded = true
    }

    /**
     * Rebuilt from the contacts list on every access, so each read scans all contacts and makes
     * new ContactSummary objects.
     */
    private val checkedContacts: ArrayList<ContactSummary>
        get() {
            val list = ArrayList<ContactSummary>()
            for (i in contacts.indices) {
                if (contacts[i].isFavorite) {
                    val summary = ContactSummary()
                    summary.setSourceId(contacts[i].sourceId)
                    summary.setAccount(contacts[i].account.jid.bare())
                    summary.setJid(contacts[i].getJid().toString())
                    summary.setSourceTag(contacts[i].getSourceTag())
                    summary.setAvatarHash(contacts[i].avatarHash)
                    summary.setNickname(contacts[i].nickname)
                    list.add(summary)
                }
            }
            return list
        }

    private fun readTransferExtra() {
        transfer = false
        if (intent != null) {
            transfer = intent.getBooleanExtra("Transfer", false)
        }
    }

    private fun setupSearch() {
        // Feeds the SearchView text to the adapter without lowercasing, unlike the layout search
        // field. Returning false leaves the SearchView's default handling in place.
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                try {
                    if (adapter != null) {
                        adapter!!.filter(newText)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return false
            }
        })
        // Clears the filter with an empty query. Returning false lets the SearchView run its
        // default close behavior.
        searchView!!.setOnCloseListener {
            try {
                if (contactAdapter != null) {
                    contactAdapter!!.filter("")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            false
        }
    }

    /**
     * Shows the count over a fixed 200, so 3 becomes "3/200".
     */
    fun updateCountLabel(i: Int) {
        binding.subtitleText.text = "$i/200"
    }

    override fun onBackendConnected() {
        // Guards against a second load on each backend connection.
        if (!contactsLoaded) {
            loadContacts()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactSelectBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.lifecycleOwner = this
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
            actionBar!!.setDisplayShowTitleEnabled(false)
            binding.titleText
                .text = resources
                .getString(StringIds.title_activity_choose_contact)
        }
        // Both objects are read in loadContacts, so they must exist before onBackendConnected
        // triggers it.
        preferences = PreferenceStore(this, "HYBRID_DIALER")
        binding.toolbar.setNavigationOnClickListener { finish() }
        databaseBackend = DatabaseBackend.getInstance(this)
        readTransferExtra()
        extras = intent?.extras
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        menuSearch = menu.findItem(R.id.action_search)
        actionDone = menu.findItem(R.id.action_done)
        // The Done item starts hidden. This class never shows it again.
        actionDone!!.isVisible = false
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView!!.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            .setImageResource(DrawableResources.ic_action_close)
        // -0x1 is 0xFFFFFFFF, which is opaque white as an ARGB color.
        searchView!!.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
            .setHintTextColor(-0x1)
        // Must follow the searchView assignment, because setupSearch dereferences it with !!.
        this.setupSearch()
        return true
    }

    override fun refreshUiReal() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            if (menuSearch != null) {
                menuSearch!!.collapseActionView()
            }
            // Reads checkedContacts again below, building the list a second time.
            if (checkedContacts.size > 0) {
                MyApplication.hideKeyboard(this, searchView!!)
                val returnIntent = Intent()
                returnIntent.putExtra("checkedContact", checkedContacts)
                // Uses the first account in the connection service and fails if there are none.
                returnIntent.putExtra(
                    "account", xmppConnectionService.accounts.get(0).jid
                        .bare().toString()
                )
                // Requires the launching intent to have carried extras, since extras is
                // dereferenced with !!. A missing key just puts null.
                returnIntent.putExtra("conversation", extras!!.getString("conversation"))
                returnIntent.putExtra("subject", extras!!.getString("subject"))
                setResult(RESULT_OK, returnIntent)
                finish()
            } else {
                MyApplication.showToast(
                    this, resources.getString(
                        StringIds.lbl_please_select_atleast_one_member
                    )
                )
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
