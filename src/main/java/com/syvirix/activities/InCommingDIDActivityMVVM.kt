/*
 * Lists the incoming access numbers for one account service, which arrives as a serializable
 * entity. onCreate first unpacks the service's name, id and allow value, because the view-model
 * factory and the list adapter both take them. It then binds the layout, builds the view model,
 * sets up the toolbar and subscribes to the view model's LiveData. Each emission of the services
 * list replaces the list adapter, and both the toolbar button and the back press finish the
 * activity.
 */
package com.syvirix.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.SimpleListBinding
import res.R
import app.viewmodel2.DidServicesViewModel
import app.viewmodel2.DidServicesViewModelFactory
import adapter.IncomingDidAdapter
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity

class InCommingDIDActivityMVVM : XmppActivity() {
    private var adapter: IncomingDidAdapter? = null
    lateinit var viewModel: DidServicesViewModel
    private lateinit var binding: SimpleListBinding
    /**
     * Stays null, and the three strings below stay empty, when the intent carries no extras.
     */
    private var serviceInfo: GetAccountUserServiceInfoResponseEntity? = null
    private var serviceName: String = ""
    private var serviceId: String = ""
    private var allow: String = ""
    private var extraText: String = ""

    override fun refreshUiReal() {}
    override fun onBackendConnected() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        bundle?.let {
            serviceInfo =
                it.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
            serviceName = serviceInfo!!.service_name
            serviceId = serviceInfo!!.id_service
            allow = serviceInfo!!.allow
        }

        // The order matters: serviceId and allow must be read before initBinding hands them to the
        // factory, and observeViewModel needs the lateinit viewModel that initBinding assigns.
        initBinding()
        setupToolbar()
        observeViewModel()

    }


    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.incomming_did)
        // Makes this activity the lifecycle owner so that LiveData bound in the layout updates
        // with its lifecycle.
        binding.setLifecycleOwner(this)
        // Initialize ViewModel using DidServicesViewModelFactory
        viewModel = ViewModelProvider(this, DidServicesViewModelFactory(this,serviceId,allow))
            .get(DidServicesViewModel::class.java)
        binding.setViewModel(viewModel)

    }
    private fun observeViewModel() = with(viewModel) {

        errorMessage.observe(this@InCommingDIDActivityMVVM, LambdaObserver { errorMessage ->
            MyApplication.Companion.showMessage(this@InCommingDIDActivityMVVM, errorMessage)

        })

        // True shows the shared progress dialog and false dismisses it.
        loadingState.observe(this@InCommingDIDActivityMVVM, LambdaObserver { isLoading ->
            if (isLoading) MyApplication.Companion.showProgressDialog(this@InCommingDIDActivityMVVM)
            else MyApplication.Companion.dismissProgressDialog()

        })
        // A new adapter is created and attached on every emission, receiving the list together
        // with the service fields and the view model.
        servicesList.observe(this@InCommingDIDActivityMVVM, LambdaObserver { servicesListResponse ->

            adapter = IncomingDidAdapter(
                this@InCommingDIDActivityMVVM,
                servicesListResponse,
                serviceName,
                serviceId,
                allow,
                serviceInfo,
                viewModel
            )
            binding.listView.adapter = adapter

        })
    }
    private fun setupToolbar() {
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        val tvTitle = (toolbar.findViewById(R.id.toolBarTitle) as TextView)

        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            // The title is a fixed string resource rather than a value taken from the intent.
            tvTitle.text = getString(R.string.lbl_AccessNumberList)
        }

        toolbar.setNavigationOnClickListener { onNavigationClicked(this@InCommingDIDActivityMVVM, it) }
    }
    private fun onNavigationClicked(mvvm: InCommingDIDActivityMVVM, view: View) {
        try{
           mvvm.closeScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    override fun onBackPressed() {
        super.onBackPressed()
        try{
            closeScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }

         }

    private fun closeScreen() {
        finish()
    }
}
