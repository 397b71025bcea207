/*
 * Shows the speed-dial list for one service whose entity arrives in the launching intent. onCreate
 * copies that entity's name, id and allowed digit count into fields and preferences, then calls
 * setupBinding, setupToolbar and observeViewModel in that order. The order matters: the view-model
 * factory reads serviceId and allowDigits, and the observers need viewModel to be set. After that
 * the ListViewModel drives the screen through three LiveData streams: the list, which rebuilds the
 * adapter; messages; and the progress dialog.
 */
package com.syvirix.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import adapter.SpeedDialAdapter
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ListToolbarBinding2
import app.prefs.AppPreferences
import app.resources3.AppResources
import app.viewmodel2.ListViewModel
import app.viewmodel2.ListViewModelFactory
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity

class SpeedDialActivityMVVM : XmppActivity() {

    lateinit var viewModel: ListViewModel
    private var binding: ListToolbarBinding2? = null
    private var actionBar: ActionBar? = null
    private var serviceInfo: GetAccountUserServiceInfoResponseEntity? = null
    private lateinit var prefs: AppPreferences
    private var adapter: SpeedDialAdapter? = null
    private lateinit var context: Context

    /**
     * These stay as empty strings when the intent has no extras, and in that case the factory and
     * adapter receive empty values.
     */
    private var serviceName = ""
    private var serviceId = ""
    private var allowDigits = ""
    private var notEdit = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = this
        prefs = AppPreferences(this, "HYBRID_DIALER")

        intent.extras?.let { bundle ->
            serviceInfo =
                bundle.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
            // The `!!` throws NullPointerException when extras exist but NOT_EDIT is absent; the
            // value is passed to each adapter built later.
            notEdit = bundle.getString("NOT_EDIT")!!
            serviceInfo?.let {
                serviceName = it.service_name.toString()
                serviceId = it.id_service.toString()
                allowDigits = it.allow.toString()
                // The allow field must read as a decimal number, since toInt throws
                // NumberFormatException otherwise; for example "2" stores 2 under
                // SPEED_DIAL_DIGIT_ALLOW.
                prefs.putInt("SPEED_DIAL_DIGIT_ALLOW", allowDigits.toInt())
            }
        }

        // setupBinding must run first because setupToolbar looks up views in the layout it
        // inflates, and observeViewModel uses the viewModel it creates.
        setupBinding()
        setupToolbar()
        observeViewModel()
    }

    private fun setupBinding() {
        binding = DataBindingUtil.setContentView(
            this,
            AppResources.Layout.speed_dial_mvvm
        )
        // With a lifecycle owner set, LiveData bound in the layout refreshes the views
        // automatically and stops when the activity is destroyed.
        binding!!.lifecycleOwner = this
        // Use custom factory to pass context, serviceId, allowedDigits
        val factory = ListViewModelFactory(
            context,
            serviceId,
            allowDigits
        )
        // ViewModelProvider keeps one ListViewModel per activity across configuration changes, so
        // the factory only builds it when none exists yet.
        viewModel = ViewModelProvider(this, factory)[ListViewModel::class.java]
        binding!!.viewModel = viewModel
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(AppResources.ResourceIds.toolbar)
        val toolBarTitle = toolbar.findViewById<TextView>(AppResources.ResourceIds.toolBarTitle)

        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)

            // The match ignores case, so both "favorite dial" and "Favorite Dial" show the
            // lbl_FFNumber title, and any other name shows lbl_SpeedDial.
            if (serviceName.equals("Favorite Dial", ignoreCase = true)) {
                toolBarTitle.text = resources.getString(AppResources.StringIds.lbl_FFNumber)
            } else {
                toolBarTitle.text = resources.getString(AppResources.StringIds.lbl_SpeedDial)
            }
        }

        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun observeViewModel() {
        // Update adapter when list changes
        viewModel.speedDialList().observe(this, Observer { list ->
            adapter = SpeedDialAdapter(this, list, notEdit, serviceName, serviceId, serviceInfo, viewModel)
            // Each emission replaces the list's adapter with a new one over the latest list, and
            // the view model is handed to the adapter as well.
            binding?.listView?.adapter = adapter
        })

        viewModel.message().observe(this, Observer { error ->
            MyApplication.showMessage(this, error)
        })

        viewModel.progress().observe(this, Observer { success ->
            if (success) {
                MyApplication.showProgressDialog(this)
            } else {
                MyApplication.dismissProgressDialog()
            }
        })
    }

    private fun onNavigationClick(view: View?) {
        closeScreen()
    }

    private fun closeScreen() {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        closeScreen()
    }

    /**
     * Both backend callbacks are left empty, so this screen does no work when they fire.
     */
    override fun refreshUiReal() {
    }

    override fun onBackendConnected() {
    }
}
