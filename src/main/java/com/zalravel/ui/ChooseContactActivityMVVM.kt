/*
 * Lets the user pick contacts through a ContactSelectViewModel and returns the selection to the
 * caller. onCreate must run initViews, setupToolbar and observeContacts in that order. initViews
 * creates the binding and view model that the other two use. Each list the view model emits
 * through filteredContacts replaces the adapter with a new ContactChooserAdapter. Both the
 * layout's search field and the toolbar SearchView pass their text to viewModel.filterContacts.
 * Done returns the selected contacts with the first account's bare JID and the caller's
 * "conversation" and "subject" extras.
 */
package com.zalravel.ui

import android.content.Context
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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.chat.adapter.ContactChooserAdapter
import app.databinding.ContactsSearchBinding
import app.resources3.DrawableResources
import app.resources.R
import app.resources3.StringIds
import com.syvirix.MyApplication
import java.util.Locale

class ChooseContactActivityMVVM : XmppActivity() {
    var adapter: ContactChooserAdapter? = null
    private var binding: ContactsSearchBinding? = null
    private var context: Context? = null
    private var actionBar: ActionBar? = null
    /**
     * Passed to the view model factory. It becomes null if the extras exist but lack
     * "filter_contacts".
     */
    private var filterContacts: ArrayList<String>? = ArrayList()

    private var extras: Bundle? = null
    private var searchView: SearchView? = null
    var menuSearch: MenuItem? = null

    private fun initViews() {
        // Assumes the activity was started with an intent. Extras may be null here.
        extras = intent.extras
        if (extras != null) {
            filterContacts = extras!!.getStringArrayList("filter_contacts")
        }

        // Reads the same key again. hasExtra being true implies extras is non-null, so the !!
        // cannot fail in this branch.
        if (intent.hasExtra("filter_contacts")) {
            filterContacts = extras!!.getStringArrayList("filter_contacts")
        }

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.selectcontact_mvvm
        )

        binding!!.lifecycleOwner = this
        // context must already hold this activity, which onCreate sets before calling initViews.
        // Otherwise the cast would fail.
        val factory =
            ContactSelectViewModelFactory(
                context as XmppActivity,
                filterContacts
            )
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(ContactSelectViewModel::class.java)
        binding!!.setViewModel(viewModel)

        if (extras != null) {
            // A missing "subject" shows as empty text.
            binding?.titleText?.text =
                extras!!.getString("subject") ?: ""
            // The content layout is shown only when the intent carried extras.
            binding?.contentLayout?.visibility = View.VISIBLE
        }

        if (binding != null) {
            if (binding!!.searchEdit != null) {
                binding!!.searchEdit.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                    }

                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // Lowercases the whole field text with the device locale before filtering. It
                    // then asks the current adapter, if any, to redraw.
                    override fun onTextChanged(charText: CharSequence, start: Int, before: Int, count: Int) {
                        viewModel!!.filterContacts(
                            binding?.searchEdit?.text
                                .toString()
                                .lowercase(
                                    Locale.getDefault()
                                )
                        )
                        adapter?.notifyDataSetChanged()
                    }
                })
            }
        }
    }

    /**
     * Setup the SearchView for filtering contacts.
     */
    private fun setupSearch() {
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Filters with the raw SearchView text, with no lowercasing, and swallows any
            // exception so typing cannot crash the screen.
            override fun onQueryTextChange(newText: String): Boolean {
                try {
                    viewModel!!.filterContacts(newText)
                    adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }
        })

        // An empty query resets the filter. Returning false lets the SearchView clear and collapse
        // as usual.
        searchView!!.setOnCloseListener {
            try {
                viewModel!!.filterContacts("")
                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            false
        }
    }

    /**
     * Observe the LiveData from ViewModel and update the adapter accordingly.
     */
    fun observeContacts() {
        // Builds a fresh adapter on every emission, so the selected count it receives is the view
        // model's value at that moment, not a live link.
        viewModel!!.filteredContacts.observe(this) { filteredList ->
            adapter = ContactChooserAdapter(
                this,
                filteredList,
                this,
                viewModel!!.selectedCount,
                viewModel!!
            )
            binding?.itemList?.adapter = adapter
        }
    }

    override fun refreshUiReal() {
    }

    override fun onBackendConnected() {
        // Loading is delegated to the view model each time the backend connects. Any guard against
        // repeat loads would have to live in the view model.
        viewModel!!.ensureLoaded()
    }

    /**
     * Setup the toolbar and its navigation button.
     */
    fun setupToolbar() {
        setSupportActionBar(binding?.toolbar)
        actionBar = supportActionBar

        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
            actionBar!!.setDisplayShowTitleEnabled(false)
        }

        // Requires initViews to have set binding, or the !! throws.
        binding?.toolbar!!.setNavigationOnClickListener { finish() }
    }

    lateinit var viewModel: ContactSelectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        initViews()
        setupToolbar()
        observeContacts()
    }

    /**
     * Inflate the menu and initialize the SearchView.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)

        // Retrieve the SearchView from the menu
        menuSearch = menu.findItem(R.id.action_search)
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView!!.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            .setImageResource(DrawableResources.ic_action_close)
        searchView!!.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
            .setHintTextColor(-0x1)

        // Setup the search functionality
        setupSearch()

        return true
    }

    /**
     * Handle option item selections.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_done -> {
                if (menuSearch != null) {
                    menuSearch!!.collapseActionView() // Collapse the search view if expanded
                }

                // getSelectedContacts is called again for the extra below, so the view model is
                // queried twice.
                if (viewModel!!.getSelectedContacts().size > 0) {

                    MyApplication.hideKeyboard(this, searchView!!)
                    val returnIntent = Intent()
                    returnIntent.putExtra("checkedContact", viewModel!!.getSelectedContacts())
                    // Uses the first account and fails if the service has none.
                    returnIntent.putExtra(
                        "account", xmppConnectionService.accounts[0].jid
                            .bare().toString()
                    )
                    // extras is dereferenced with !!, so this path needs the launching intent to
                    // have carried extras.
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

            else -> return super.onOptionsItemSelected(item)
        }
    }
}
