/*
 * Shows the SMS rate list. onCreate binds the layout to a SmsRateViewModel, sets up the toolbar
 * and starts the list with an empty SmsDataAdapter. It then asks the view model to fetch rates and
 * observes it. The loading flag toggles the shared app loader, errors appear as short toasts, and
 * each rate list delivered replaces the adapter. Binding must come first, since it sets the
 * content view and creates the view model used by the later steps.
 */
package com.syvirix.activities

import app.databinding.ContactsListBinding4
import com.raltetra.bridge2calllibrary.model.SMSData
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.subscriber.SmsRateViewModel
import app.subscriber.SmsRateViewModelFactory
import adapter.SmsDataAdapter

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.syvirix.MyApplication

class SMSRateActivity : AppCompatActivity() {
    /**
     * Set only in initBinding; the private setter keeps other classes from replacing it.
     */
    var binding: ContactsListBinding4? = null
        private set
    lateinit var smsRateViewModel: SmsRateViewModel
    lateinit var context: Context
    private  fun setupToolbar() {
        val toolbar: Toolbar = findViewById(ResourceIds.toolbar)
        val toolBarTitle = toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)
        setSupportActionBar(toolbar)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            toolBarTitle.text = resources.getString(StringIds.sms_rates)
        }
        toolbar.setNavigationOnClickListener { this.onBackPressed() }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        binding!!.recyclerView.layoutManager = linearLayoutManager
        binding!!.recyclerView.adapter = SmsDataAdapter(this, ArrayList<SMSData>())

    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, Layout.activity_smsrate)
        binding!!.setLifecycleOwner(this)
        smsRateViewModel = ViewModelProvider(this, SmsRateViewModelFactory(this)).get(SmsRateViewModel::class.java)
        binding!!.setContactsViewModel(smsRateViewModel)
        context = this

    }

    private fun observeData() {
        smsRateViewModel.loading.observe(this) { result ->
            if (result) {
                MyApplication.showLoader(this)
            } else {
                MyApplication.hideLoader()
            }
        }
        smsRateViewModel.errorMessage.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        // Each emission builds a new adapter rather than updating the current one; the value is
        // cast to ArrayList<SMSData>, so a different list type would throw.
        smsRateViewModel.rateData.observe(this) {
            @Suppress("UNCHECKED_CAST")
            binding!!.recyclerView.adapter = SmsDataAdapter(this, it as ArrayList<SMSData>)
        }

    }
    private fun loadRates() {
        smsRateViewModel.fetchRate(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupToolbar()
        setupRecyclerView()
        loadRates()
        // Observers attached after fetchRate still receive the latest LiveData value once active,
        // so a result that arrived earlier is not lost.
        observeData()
    }

}
