package com.zalravel.ui.messages

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.chat.adapter.ContactListAdapter2
import app.databinding.ContactsListBinding2
import app.groupcreate.ContactListViewModel
import app.groupcreate.ContactListViewModelFactory
import app.resources3.Layout
import app.resources3.ResourceIds
import com.syvirix.utils.ContactUtil
import com.zalravel.ui.XmppActivity
import java.util.Locale

/**
 * The contact list (app contacts and phone book, under sticky section headers). It is the contacts
 * tab of the home screen and the list of AllContactListActivity and
 * AddCallConferenceTransferContactListActivity; what a row click does depends on that host.
 * Pull to refresh syncs the phone book with the server; the list reloads when a sync ends
 * ("contactssyncNotification"). The add button opens the phone's new-contact screen; the search
 * box above the list filters it by name.
 */
class ContactListFragmentMVVM : Fragment() {

    /** The list adapter, null until the first contacts are shown. */
    var mContactsB2CAdapter: ContactListAdapter2? = null
        private set

    private var binding: ContactsListBinding2? = null
    private var viewModel: ContactListViewModel? = null

    private val syncReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding?.refreshLayout?.isRefreshing = false
            loadContacts("isSync")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ContactsListBinding2 = DataBindingUtil.inflate(
            inflater, Layout.contact_list_new_fragment_mvvm, container, false
        )
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        val host = requireActivity()
        val factory = ContactListViewModelFactory(host, host as? XmppActivity)
        val viewModel = ViewModelProvider(this, factory)[ContactListViewModel::class.java]
        this.viewModel = viewModel
        binding.setContactsViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val viewModel = viewModel ?: return

        viewModel.filteredContacts.observe(viewLifecycleOwner) { contacts ->
            val host = activity as? XmppActivity ?: return@observe
            val adapter = ContactListAdapter2(host, contacts)
            mContactsB2CAdapter = adapter
            binding.contactsList.setAdapter(adapter)
        }
        // A load, a sync included, only signals a change: the list is then published, filtered by the search text.
        viewModel.contactsChanged.observe(viewLifecycleOwner) { changed ->
            if (changed == true) {
                viewModel.contactsChanged.value = false
                val query = view.findViewById<EditText>(ResourceIds.edt_search).text
                viewModel.filterContacts(query.toString().lowercase(Locale.getDefault()))
            }
        }
        viewModel.rosterUpdated.observe(viewLifecycleOwner) { updated ->
            if (updated == true) {
                viewModel.rosterUpdated.value = false
                mContactsB2CAdapter?.notifyDataSetChanged()
            }
        }

        // the search box filters the list by name as the user types
        view.findViewById<EditText>(ResourceIds.edt_search).doAfterTextChanged { text ->
            viewModel.filterContacts(text.toString().lowercase(Locale.getDefault()))
        }
        binding.refreshLayout.setOnRefreshListener {
            ContactUtil.getOrCreate(requireContext().applicationContext).startContactsSyncService()
        }
        binding.addButton.setOnClickListener {
            val insert = Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
            try {
                startActivity(insert)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val filter = IntentFilter("contactssyncNotification")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(syncReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireContext().registerReceiver(syncReceiver, filter)
        }
        loadContacts(null)
    }

    override fun onDestroyView() {
        try {
            requireContext().unregisterReceiver(syncReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        binding = null
        mContactsB2CAdapter = null
        super.onDestroyView()
    }

    private fun loadContacts(reason: String?) {
        val host = activity as? XmppActivity ?: return
        viewModel?.loadContacts(reason, host)
    }
}
