/*
 * Edits voice mail settings through a data-bound layout backed by VoiceMailViewModel. setupBinding
 * creates the binding and view model and routes the three switches and the action button to
 * view-model calls. setupToolbar sets the title and back navigation, and observeViewModel turns
 * the view model's LiveData into messages, a progress dialog, input focus and closing on success.
 * onCreate runs them in that order because observeViewModel reads the lateinit viewModel that
 * setupBinding assigns.
 */
package com.syvirix.activities

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import app.databinding.AccountLayoutBinding
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.viewmodel2.VoiceMailViewModel
import app.viewmodel2.VoiceMailViewModelFactory

class VoiceMailActivityMVVM : XmppActivity(), View.OnClickListener {

    private var binding: AccountLayoutBinding? = null
    lateinit var viewModel: VoiceMailViewModel
    private var actionBar: ActionBar? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super<XmppActivity>.onCreate(savedInstanceState)

        val bundle = getIntent().getExtras()

        if (bundle != null) {
            // Extras may hold "SERVICE_LIST_DATA"; a missing entry is skipped. The returned name
            // is discarded.
            val serializable = bundle.getSerializable("SERVICE_LIST_DATA")
            val obj_service_data = serializable as? GetAccountUserServiceInfoResponseEntity
            obj_service_data?.getService_name()
        }

        // Setup data binding
        setupBinding()

        // Setup toolbar
        setupToolbar()

        // Observe ViewModel
        observeViewModel()
    }

    fun setupBinding() {
        binding = DataBindingUtil.setContentView(this, Layout.voice_mail_mvvm)
        // Lets LiveData bound in the layout update the views while this activity is active.
        binding!!.setLifecycleOwner(this)

        // Initialize ViewModel
        viewModel = ViewModelProvider(
            this,
            VoiceMailViewModelFactory(this)
        )[VoiceMailViewModel::class.java]

        // The view model must be set before observeViewModel runs, or its lateinit access throws.
        binding!!.setViewModel(viewModel)

        // checkBox drives the attachment setting, disableToggle voice mail, and enableToggle email
        // notifications.
        binding!!.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onFirstSwitchChanged(
                buttonView,
                isChecked
            )
        }
        // Clicks go to onClick, which acts only on the ResourceIds.btnSave id, so saving depends
        // on this button carrying that id.
        binding!!.actionButton.setOnClickListener(this)
        binding!!.disableToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onSecondSwitchChanged(
                buttonView,
                isChecked
            )
        }
        binding!!.enableToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onThirdSwitchChanged(
                buttonView,
                isChecked
            )
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)

        val tvTitle = toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)

        setSupportActionBar(toolbar)

        actionBar = supportActionBar
        actionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            // The default title is hidden; the toolbar's own title view shows the text instead.
            actionBar.setDisplayShowTitleEnabled(false)

            val customView = tvTitle

            // Set toolbar title
            customView.text = resources.getString(StringIds.type_voice_mail)
        }

        // The navigation icon closes the screen like back does.
        toolbar.setNavigationOnClickListener(View.OnClickListener { v: View ->
            onNavigationClick(
                v
            )
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()

        try {
            close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun close() {
        finish()
    }

    private fun onNavigationClick(v: View?) {
        close()
    }

    private fun onFirstSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.setAttachmentEnabled(isChecked)
    }

    private fun onSecondSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.onVoiceMailToggled(isChecked)
    }

    private fun onThirdSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.onEmailNotificationToggled(isChecked)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            ResourceIds.btnSave -> {
                try {
                    // Hides the keyboard before validating; results arrive through the observers
                    // set up in observeViewModel.
                    MyApplication.hideKeyboard(this, binding!!.actionButton)

                    viewModel.validateAndSave()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun observeViewModel() {
        // Observe error messages
        viewModel.errorMessage.observe(this) { errorMessage ->
            MyApplication.showMessage(this, errorMessage)
        }

        // Observe loading state
        viewModel.loading.observe(this) { result ->
            if (result) {
                // The loading flag shows or hides the shared progress dialog through
                // MyApplication.
                MyApplication.showProgress(this)
            } else {
                MyApplication.hideProgress()
            }
        }

        // Observe email error to focus on input
        viewModel.emailError.observe(this) { value ->
            if (value) {
                // An email error moves focus to the input field.
                binding?.inputText?.requestFocus()
            }
        }

        // Observe save success
        viewModel.saveSuccess.observe(this) { value ->
            if (value) {
                // A successful save closes the screen.
                finish()
            }
        }
    }

    /**
     * This screen needs no work on backend connection or UI refresh.
     */
    override fun onBackendConnected() {
    }

    override fun refreshUiReal() {
    }
}
