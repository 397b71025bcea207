/*
 * Lets the user pick a recipient, either by typing a number or by choosing contacts in
 * SMSContactSelectionListActivity, then hands the cleaned number to SendSmsViewModel. onCreate
 * reads the AllowSMS flag, inflates the data-bound layout, creates the view model, builds the
 * toolbar and subscribes to the view model's loading, error and success LiveData. A picker result
 * fills the input with the chosen nicknames and sets selected. The text and key listeners share
 * that flag and contactNames, and drop the selection as soon as the user types past the names or
 * deletes them. Sending is refused with a message unless AllowSMS is "1".
 */
package com.syvirix.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.sms.SMSContactSelectionListActivity
import com.zalravel.ui.sms.SendSmsViewModel
import com.zalravel.ui.sms.SmsViewModelFactory
import com.syvirix.MyApplication
import com.syvirix.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.databinding.ComposeSmsBinding
import app.databinding.ConversationBinding
import app.avatar.Contact2 as Contact
import app.prefs.PreferenceStore

class NewSMSActivity : AppCompatActivity() {

    private var binding: ConversationBinding? = null
    private var prefs: PreferenceStore? = null
    private  var contacts: List<Contact> = emptyList()
    /**
     * Nicknames currently shown in the input; its length is the threshold the TextWatcher uses to
     * spot typing beyond the picked names.
     */
    var contactNames: StringBuilder = StringBuilder()
        private set
    private var context: Context? = null
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    /**
     * Read once in onCreate; only the exact string "1" enables sending.
     */
    private var allowSms = "0"
    lateinit var viewModel: SendSmsViewModel
    /**
     * True while the input holds picked contact names rather than a typed number; decides whether
     * sending uses contacts[0] or the raw text.
     */
    var selected: Boolean = false

    /**
     * The action bar's own title is hidden because the title is drawn in the custom toolBarTitle
     * view; the navigation arrow just finishes the activity.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        val titleView = toolbar!!.findViewById<TextView>(R.id.toolBarTitle)
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            titleView.text = resources.getString(R.string.lbl_new_message)
        }
        toolbar!!.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupViews() {
        binding = DataBindingUtil.setContentView<ConversationBinding>(this, R.layout.activity_new_sms)
        binding!!.lifecycleOwner = this

        // Set up ViewModel
        val factory = SmsViewModelFactory(this)
        viewModel = ViewModelProvider(this, factory).get(SendSmsViewModel::class.java)
        (binding as ComposeSmsBinding).setViewModel(viewModel)

        // Set up input field
        binding!!.textInput.requestFocus()
        binding!!.textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Example: after picking one contact, contactNames is "Ann" (length 3); typing a
                // digit makes the text "Ann5" (length 4), so the field is cleared and the
                // selection dropped. The setText("") re-enters this callback with length 0, which
                // fails the check, so it does not recurse.
                if (s.length > contactNames.length && selected ) {

                    binding!!.textInput.setText("")
                    selected = false
                    contactNames.clear()
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })

        // A backspace over picked names clears the whole field at once, while on an all-digit
        // typed number it only resets the flag and the normal delete goes ahead. Returning false
        // leaves the key unconsumed so the EditText still handles it; isDigitsOnly is true for
        // empty text.
        binding!!.textInput.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (TextUtils.isDigitsOnly(binding!!.textInput.text.toString())){
                    selected = false
                }
                else{
                    selected = false
                    binding!!.textInput.setText("")
                }
            }
            false
        }

        // Starts with an empty field and the cursor at its end.
        binding!!.textInput.setText("")
        binding!!.textInput.text?.let {
            binding!!.textInput.setSelection(binding!!.textInput.text!!.length)
        }

        // Set up click listeners
        binding!!.moreIcon.setOnClickListener {
            val numberLength = prefs!!.getSecureString("NumberLength", "0").toInt()

            val dialCode = prefs!!.getSecureString("DialingCode", "0").length
            if (allowSms == "1")
            {
                // Strip brackets, whitespace, dashes and plus signs from the number before sending
                if (selected){

                    // With picked contacts, only the first one's phone is used. Example: "+1 (555)
                    // 010-2000" becomes "15550102000" after the replace.
                    val number_dis = contacts[0].phone.toString().trim()

                    viewModel.sendMessage(number_dis.replace("[()\\s-+]".toRegex(), ""))
                }
                else{
                    val number_dis = binding?.textInput?.text.toString().trim()
                    viewModel.sendMessage(number_dis.replace("[()\\s-+]".toRegex(), ""))
                }

            }else {

                // Shown when AllowSMS is anything but "1", including the "0" default when the key
                // is absent.
                MyApplication.showMessage(context, resources?.getString(R.string.sms_subscription_msg))
            }
        }

        binding!!.inputLayout.setEndIconOnClickListener {
            // The end icon has no action
        }

        binding!!.sendIcon.setOnClickListener {

            // Request code 1 is what onActivityResult matches to read the picked contacts.
            val intent = Intent(context, SMSContactSelectionListActivity::class.java)
            startActivityForResult(intent,1)

        }

    }

    /**
     * A true sentSuccess value closes the screen via onBackPressed; false values are ignored.
     */
    private fun observeViewModel() {
        // Observe loading state
        viewModel.getLoading().observe(this, Observer { isLoading ->
            if (isLoading) {

                MyApplication.showLoader(this)
            } else {

                MyApplication.hideLoader()
            }
        })

        // Observe errors
        viewModel.getErrorMessage().observe(this, Observer { errorMessage ->
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        })

        // Observe send success
        viewModel.getSentSuccess().observe(this, Observer { success ->
            if (success) {
                onBackPressed()
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // Assigned first because the click listeners read context.
         context  = this
        // Initialize dependencies
        prefs = PreferenceStore(this, "HYBRID_DIALER")
        allowSms = prefs!!.getSecureString("AllowSMS", "0")

        // Set up views
        setupViews()
        // setupViews must come first: it calls setContentView, which the toolbar lookup needs, and
        // assigns the lateinit viewModel that observeViewModel reads.
        setupToolbar()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1){
            // Only request code 1 with the picker's own result code 1 is handled; RESULT_OK (-1)
            // or a cancel leaves the input untouched. The result intent must be non-null here, as
            // the isSelected read is forced with !!.
            if (resultCode == 1){

                val selected_contact = data?.getStringExtra("selected_contact")
                selected = data?.getBooleanExtra("isSelected", false)!!
                contactNames = StringBuilder()

                // selected_contact carries the contacts as a JSON array; the TypeToken gives Gson
                // the generic list type that erasure would otherwise lose.
                val type = object : TypeToken<List<Contact?>?>() {}.type

                contacts = Gson().fromJson(selected_contact, type)

                // Nicknames are joined with " , " and the text is written once, at the last
                // contact, with the cursor moved to the end. Example: Ann and Bob give "Ann ,
                // Bob". An empty list leaves the input text as it was while contactNames is now
                // empty.
                for ((index, contact) in contacts.withIndex()) {
                    if (index == contacts.size - 1) {
                        contactNames.append(contact.nickname)
                        binding?.textInput?.setText(contactNames)
                        binding!!.textInput.text?.let {
                            binding!!.textInput.setSelection(binding!!.textInput.text!!.length)
                        }
                    } else {
                        contactNames.append("${contact.nickname} , ")
                    }

                }

            }
        }
    }



}
