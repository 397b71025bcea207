/*
 * Shows the device's phone contacts in a searchable list and returns the chosen ones to the
 * caller. onCreate binds the layout, wires the toolbar buttons, attaches an empty list, then fills
 * `contacts` from the contacts provider and hooks up the search box. Each change to the search
 * text filters `contacts` and rebuilds the adapter. Tapping the send button reads the selection
 * back from the current adapter, serializes it with Gson and finishes with it as the result.
 * onResult lets the adapter report a number whose isFavorite flag is set.
 */
package com.zalravel.ui.sms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalravel.R
import com.google.gson.Gson
import app.databinding.SmsBinding
import app.avatar.Contact2
import java.util.Locale

class SMSContactSelectionListActivity : AppCompatActivity(), SmsResultListener {
    private var binding: SmsBinding? = null
    private val viewModel : SmsViewModel by viewModels()
    private var adapter: ContactAdapter? = null
    lateinit var linearLayoutManager: LinearLayoutManager
    private var actionBar:ActionBar?= null
    private var selectionCallback: SmsMarker? = null
    private var selectedContacts: ArrayList<Contact2> = arrayListOf()
    private var contacts: ArrayList<Contact2> = arrayListOf()
    private var tempContacts: ArrayList<Contact2> = arrayListOf()

    /**
     * Matches by substring against the lowercased name and phone. The query must already be
     * lowercased, which onTextChanged does. An empty query matches every contact because
     * contains("") is true. For example, "ann" matches both "Joanna" and "Ann Lee".
     */
    private fun filterContacts(query: String): ArrayList<Contact2> {
        val filteredList = arrayListOf<Contact2>()
        contacts.forEachIndexed { index, contact ->
            if (contact.displayName.lowercase(Locale.getDefault()).contains(query) || contact.phone.lowercase(Locale.getDefault()).contains(query)) {
                filteredList.add(contact)
            }
        }

        return filteredList
    }

    /**
     * Replaces the adapter and layout manager on every call. The new adapter gets the full list,
     * the filtered list and isFiltered, plus this activity as listener so it can call onResult.
     */
    private fun setupRecyclerView(msgList: ArrayList<Contact2>,filteredList:ArrayList<Contact2>,isFiltered:Boolean) {
         adapter = ContactAdapter(this,msgList,filteredList,isFiltered,listener = this)
        linearLayoutManager = LinearLayoutManager(this)
        binding?.messageList?.layoutManager = linearLayoutManager
        binding?.messageList?.adapter = adapter
    }

    private fun initViews() {
    }

    private fun setupToolbar() {

        setSupportActionBar(binding?.toolbar)
        actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        // Handle back button click
        binding?.toolbar!!.setNavigationOnClickListener {
            handleBackClick()
        }

        binding?.sendButton!!.setOnClickListener {
            handleDoneClick()
        }

    }

    private fun handleBackClick() {
        finish()
    }

    private fun handleDoneClick() {
        // Both extras come from the current adapter's selection list. Two selected contacts give a
        // JSON array of two objects and isSelected true. An empty selection gives "[]" and
        // isSelected false.
        val intent  = Intent().putExtra("selected_contact",Gson().toJson(adapter?.getSelectedContactList())).putExtra("isSelected",!(adapter?.getSelectedContactList()?.isEmpty() == true))
        // The result code is the literal 1, not RESULT_OK, so the caller has to check for 1.
        setResult(1,intent)
        finish()
    }




    private fun bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smscontact_selection_list)

        // Set the lifecycle owner to observe LiveData
        binding!!.lifecycleOwner = this

        // Set the ViewModel to the binding
        binding!!.setViewModel(viewModel)
        selectionCallback = object : SmsMarker {
        }
    }

    private fun setupSearch() {
        binding?.messageInput?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Lowercasing uses the same default locale as filterContacts, so the query and the
                // contact fields compare in the same case.
                val query = s.toString().lowercase(Locale.getDefault())
                updateSearchResults(query)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }

    /**
     * An empty query restores the whole list with isFiltered false. A non-empty query always
     * rebuilds the adapter. When nothing matches, the list is hidden and the status view is shown
     * instead. For example, "zz" with no match leaves messageList GONE and status VISIBLE.
     */
    private fun updateSearchResults(query: String) {
        val filteredContacts = filterContacts(query)
        if (query.isNotEmpty()) {
            if (filteredContacts.isNotEmpty()) {
                binding?.messageList?.visibility = View.VISIBLE
                binding?.status?.visibility = View.GONE
                setupRecyclerView(contacts,filteredContacts,isFiltered = true)
            } else {
                setupRecyclerView(contacts,filteredContacts,isFiltered = true)
                binding?.messageList?.visibility = View.GONE
                binding?.status?.visibility = View.VISIBLE
            }
        } else {
            binding?.messageList?.visibility = View.VISIBLE
            binding?.status?.visibility = View.GONE
            setupRecyclerView(contacts,filteredContacts,isFiltered = false)
        }
    }

    /**
     * Phone.CONTENT_URI returns one row per phone number, sorted by display name, so a contact
     * with several numbers spans several rows. Rows are appended to `contacts` without clearing it
     * first.
     */
    fun loadContacts(context: Context?) {
        if (context == null) return

        val contentResolver = context.contentResolver ?: return
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
            ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
            ContactsContract.Data.PHOTO_URI,
            ContactsContract.CommonDataKinds.Phone.STARRED
        )
        val sortOrder = "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC"

        val cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, sortOrder)

        val uniqueNumbers = hashSetOf<String>()

        try {
        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                val hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))
                // uniqueNumbers holds display names. add returns false for a name already seen, so
                // only the first row per name is kept. For example, "Ann" with a mobile and a work
                // number keeps only whichever row the cursor returns first.
                if (hasPhoneNumber.toInt() > 0 && uniqueNumbers.add(name)) {
                    // Yes. Grab the contact ID.
                    val contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                    val nickName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    val phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    val photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.PHOTO_URI))
                    if(photoUri!=null){
                        contacts.add(Contact2(contactId, photoUri, nickName, phone, false))
                    }else{
                        contacts.add(Contact2(contactId,photoUri, nickName, phone, false))

                    }
                }
            }
            cursor.close()
            // The list is rebuilt only when the cursor had rows. Otherwise the empty adapter
            // attached in onCreate stays in place.
            setupRecyclerView(contacts,arrayListOf(),isFiltered = false)
            "readContacts: ${Gson().toJson(contacts)}"
        }
        } finally {
            cursor?.close()
        }
    }

    /**
     * First clears isFavorite on every contact, then sets it to `checked` only on contacts whose
     * phone equals `number`. After reporting "555" with true and then "777" with true, only
     * contacts with "777" stay marked.
     */
    override fun onResult(checked: Boolean, number: String) {
        contacts.forEach {

            it.isFavorite = false
            if (it.phone.equals(number)) {
                it.isFavorite = checked
            }
        }
    }



    // Handle hardware back button

    override fun onBackPressed() {
        super.onBackPressed()

    }
    /**
     * The call order matters. bindLayout creates the binding that setupToolbar and the other setup
     * calls use. An empty adapter is attached before loadContacts, so the list has an adapter even
     * when the query returns no rows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLayout()
        setupToolbar()
        initViews()
        setupRecyclerView(contacts, arrayListOf(),false)
        loadContacts(this)
        setupSearch()
    }


}
