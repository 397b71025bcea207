/*
 * Shows the SMS rates of one country, passed in the launching intent as a serialized SMSData under
 * "smsData". onCreate reads that item, sets the content view through data binding and sets up the
 * toolbar. It then fills the header with the country name, dialing code and flag, and lists
 * item.getSmsRates() through SmsRateAdapter. initBinding must run before bindData, which uses the
 * context it assigns.
 */
package com.syvirix.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.ContactListBinding
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

import adapter.SmsRateAdapter

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.raltetra.bridge2calllibrary.model.SMSData
import com.raltetra.bridge2calllibrary.model.SmsRate

import java.util.Locale

class SMSRateInnerActivity : AppCompatActivity() {
    private var binding: ContactListBinding? = null
    lateinit var context: Context
    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, Layout.activity_smsrate_inner)
        binding!!.setLifecycleOwner(this)
        context = this
    }

    private fun bindData(item: SMSData) {
        // The header reads like "France(+33)", with no space before the parenthesis.
        binding?.emptyText?.setText(item.getCountryName() + "(+" + item.getDialingCode() + ")")
        // The drawable name is the country name lowercased in the root locale, with spaces
        // turned into underscores. For example, "United Kingdom" gives flag_united_kingdom.
        var fname = item.getCountryName().toString().lowercase(Locale.ROOT).replace(" ", "_")
        // The flag is addressed by resource name through an android.resource URI; when no drawable
        // has that name, Glide shows flag_no_image, which is also the placeholder while loading.
        var uri = Uri.parse("android.resource://${context.packageName}/drawable/flag_$fname")
        val statusImage = binding?.statusImage
        if (statusImage != null) {
            Glide.with(context)
                .load(uri)
                .placeholder(DrawableResources.flag_no_image)
                .error(DrawableResources.flag_no_image)
                .into(statusImage)
        }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(ResourceIds.toolbar)
        val toolBarTitle = toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            toolBarTitle.text = resources.getString(StringIds.sms_rates)
        }
        // The back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener { this.onBackPressed() }
    }

    private fun setupRecyclerView(data: ArrayList<SmsRate>) {
        val linearLayoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.layoutManager = linearLayoutManager
        binding?.recyclerView?.adapter = SmsRateAdapter(this, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = intent.extras
        // Extras that are missing or lack "smsData" make this cast of null to SMSData throw, so
        // callers must always supply the item.
        val item: SMSData = args?.getSerializable("smsData") as SMSData
        Gson().toJson(item)
        initBinding()
        setupToolbar()
        bindData(item)
        setupRecyclerView(item.getSmsRates())
    }

}
