package com.syvirix.activities

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import adapter.ContactAdapter
import app.databinding.FabListBindingBase
import app.resources3.Layout
import app.resources3.StringIds
import com.zalravel.ui.XmppActivity
import com.zalravel.ui.messages.NewGroupActivityMVVM

/**
 * Starts a chat: lists the app contacts (ContactListViewModel); picking one opens the
 * conversation with that contact (ContactAdapter's row model). The add button creates a group
 * chat instead.
 */
class NewChatActivityMVVM : XmppActivity() {

    private lateinit var binding: FabListBindingBase
    private lateinit var viewModel: ContactListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, Layout.activity_new_chat_mvvm)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this, ContactListViewModelFactory(this))[
            ContactListViewModel::class.java]
        binding.setModel(viewModel)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.titleText.text = getString(StringIds.lbl_new_chat)
        binding.toolbar.setNavigationOnClickListener { finish() }

        viewModel.filteredContacts.observe(this) { contacts ->
            binding.list.adapter = ContactAdapter(this, ArrayList(contacts ?: emptyList()))
        }
        viewModel.contactsChanged.observe(this) { changed ->
            if (changed == true) {
                (binding.list.adapter as? ContactAdapter)?.notifyDataSetChanged()
            }
        }
        binding.addButton.setOnClickListener {
            startActivity(Intent(this, NewGroupActivityMVVM::class.java))
            finish()
        }
        viewModel.loadContacts()
    }

    override fun onBackendConnected() {
        viewModel.loadContacts()
    }

    override fun refreshUiReal() {
        viewModel.loadContacts()
    }
}
