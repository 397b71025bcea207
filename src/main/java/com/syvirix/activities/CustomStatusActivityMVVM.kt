/*
 * Runs a status picker screen that lists eight built-in statuses, plus a saved custom status at
 * the top when there is one, and flags the entry matching the account's current status message.
 * When the backend connects or the UI refreshes, loadStatuses reads the first account, rebuilds
 * statusList in place, adds the stored custom status and binds a fresh adapter. Tapping the status
 * text opens a dialog whose counter is kept by CharCountWatcher. Submitting sends the trimmed text
 * to the XMPP service as an online status, saves it to preferences and puts it first in the list.
 * The adapter shares statusList, so each change ends with markSelectedStatus and
 * notifyDataSetChanged.
 */
package com.syvirix.activities

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.avatar.Account2
import app.avatar.ContactSnapshot
import app.prefs.PreferenceStore
import res.AppResources
import app.subscriber.StatusViewModel as StatusViewModel2
import adapter.CustomStatusAdapter
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.FontUtils
import strings.StringUtils

class CustomStatusActivityMVVM : XmppActivity(), View.OnClickListener {
    private var account:Account2?=null
    private var accountSecure:Boolean=false
    /**
     * The same list instance is handed to CustomStatusAdapter, so loadStatuses and
     * applyCustomStatus change it in place instead of replacing it.
     */
    private var statusList:MutableList<StatusViewModel2> = ArrayList()
    private var statusAdapter: CustomStatusAdapter? = null
    private var prefs: PreferenceStore? = null
    private var statusText:TextView? = null
    /**
     * These are read back from preferences; an empty name means no custom status has been stored.
     */
    private var currentStatusName:String?=null
    private var currentStatusValue:Int?=null
    private   var statusItems: Array<StatusViewModel2>? =null

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(AppResources.Layout.activity_status_mvvm)

        // onCreate must run before loadStatuses or applyCustomStatus, because both use prefs with
        // !!.
        prefs = PreferenceStore(this, "HYBRID_DIALER")

        val iconTypeface = FontUtils.createTypeface(
            this, "fonts/app-icon-font.ttf"
        )

        setupToolbar()

        val statusAdvancedIndicator = findViewById<TextView>(AppResources.ResourceIds.txtStatusRightArrow)
        statusAdvancedIndicator.typeface = iconTypeface

        statusText=findViewById(AppResources.ResourceIds.txtCustomStatus)
    }

    public override fun onClick(v:View?) {
    }

    protected override fun refreshUiReal() {
       loadStatuses()
    }

    /**
     * Both this and refreshUiReal rebuild the whole list and its adapter from the service and
     * preferences.
     */
    override fun onBackendConnected() {
      loadStatuses()
    }
    /**
     * Compares each entry's name with the account's status message for an exact match. Matches get
     * statusValue 1 and their name is copied to statusText, and every other entry is reset to 0.
     * If two entries share the name, both are set to 1 and the text shows the later one. With no
     * account, nothing changes.
     */
    private fun markSelectedStatus() {
        if (account != null) {
            for (i in statusList.indices) {
                if (statusList[i].statusName==account!!.statusMessage)
                {
                    statusList[i].statusValue=1
                    statusText?.text=statusList[i].statusName
                }
                else
                {
                    statusList[i].statusValue=0

                }
            }}}

    /**
     * Any exception, including one thrown when prefs is still null, is printed and swallowed. The
     * list or preferences may then be left partly updated.
     */
    private fun applyCustomStatus(customStatus:String) {
        try {
            xmppConnectionService.changeStatus(ContactSnapshot.ONLINE, customStatus, false)

            // Eight entries means only the built-in statuses are listed; otherwise the first entry is the previous custom status and gets replaced.
            if (statusList.size==8){
                val statusViewModel = StatusViewModel2(customStatus, 1)
                statusList.add(0, statusViewModel)
                statusText?.text=customStatus
                prefs!!.putSecureString(
                    "CURRENTLY_SET_TO_CUSTOM_STATUS_NAME",
                    customStatus
                )
                prefs!!.putInt("CURRENTLY_SET_TO_CUSTOM_STATUS_VALUE", 1)
                markSelectedStatus()
                statusAdapter?.notifyDataSetChanged()
            }
            else
            {
                // This assumes index 0 holds the earlier custom entry. With 9 entries (custom plus
                // eight built-ins), removing it and adding the new one keeps the count at 9.
                statusList.removeAt(0)
                val statusViewModel = StatusViewModel2(customStatus, 1)
                statusList.add(0, statusViewModel)
                statusText?.text=customStatus
                prefs!!.putSecureString(
                    "CURRENTLY_SET_TO_CUSTOM_STATUS_NAME",
                    customStatus
                )
                prefs!!.putInt("CURRENTLY_SET_TO_CUSTOM_STATUS_VALUE", 1)
                markSelectedStatus()
                statusAdapter?.notifyDataSetChanged()
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

/**
 * Only the first account is used. If the service has no accounts, account keeps whatever value it
 * had before.
 */
private fun loadStatuses() {

    try {
        
        val accountList = xmppConnectionService.accounts
        if (accountList.isNotEmpty()) {
            account=xmppConnectionService.accounts[0]
            if (account!=null){
                if (account!!.connection!=null){
                    accountSecure=account!!.connection.features.isSecure
                }
            }  }

            statusList.clear()

            // Every label starts at 0. The selected one is worked out afterwards by
            // markSelectedStatus.
            statusItems = arrayOf(
                StatusViewModel2(resources.getString(AppResources.StringIds.lbl_avialable), 0),
                StatusViewModel2(resources.getString(AppResources.StringIds.lbl_away), 0),
                StatusViewModel2(resources.getString(AppResources.StringIds.lbl_dnd), 0),
                StatusViewModel2(resources.getString(AppResources.StringIds.lbl_bzy), 0),
                StatusViewModel2(resources.getString(AppResources.StringIds.lbl_atwork), 0),
                StatusViewModel2(resources.getString(AppResources.StringIds.lbl_talk), 0),
                StatusViewModel2(resources.getString(AppResources.StringIds.lbl_inmeeting), 0),
                StatusViewModel2( resources.getString(AppResources.StringIds.lbl_urgentcall), 0)
            )

            currentStatusName = prefs!!.getSecureString("CURRENTLY_SET_TO_CUSTOM_STATUS_NAME", "")
            currentStatusValue = prefs!!.getInt("CURRENTLY_SET_TO_CUSTOM_STATUS_VALUE", 0)

        // Each item is copied into a new StatusViewModel2, so later edits to statusList leave
        // statusItems unchanged.
        for (statusItem in statusItems!!) {

            statusList.add(
                StatusViewModel2(
                    statusItem.statusName,
                    statusItem.statusValue
                )

            )
        }
        if (currentStatusName.toString().isNotEmpty())
        {
            // The custom entry goes to index 0, giving 9 entries. applyCustomStatus relies on this
            // count to tell whether a custom entry is present.
            statusList.add(0, StatusViewModel2(currentStatusName.toString(), currentStatusValue!!))
        }

        // This replaces the stored value of the custom entry with the result of the name match.
        markSelectedStatus()

        // The listener is set again on every load and replaces the earlier one.
        statusText?.setOnClickListener {
            showCustomStatusDialog()
        }

        val statusRecyclerView = findViewById<RecyclerView>(AppResources.ResourceIds.recyclerStatus)
        // A new adapter is built on each load around the same statusList and statusText.
        statusAdapter = CustomStatusAdapter(statusList, this,statusText!!)
        statusRecyclerView.setHasFixedSize(true)
        statusRecyclerView.layoutManager = LinearLayoutManager(this)
        statusRecyclerView.adapter = statusAdapter

    } catch (e:Exception) {
        e.printStackTrace()
    }
}

/**
 * Hides the default title and writes the status label into the toolbar's own TextView, but only
 * when a support action bar exists. Navigation closes the activity.
 */
private fun setupToolbar() {
    val toolbar = findViewById<Toolbar>(AppResources.ResourceIds.toolbar)
    val toolBarTitle = toolbar.findViewById<TextView>(AppResources.ResourceIds.toolBarTitle)
    setSupportActionBar(toolbar)
    val actionBar = supportActionBar
    
    if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        toolBarTitle.text = resources.getString(AppResources.StringIds.lbl_status)
    }

    toolbar.setNavigationOnClickListener {
        finish()
    }
}

    /**
     * The dialog cannot be cancelled by tapping outside it or pressing back, so only Cancel or a
     * valid Submit closes it.
     */
    private fun showCustomStatusDialog() {
        val customStatusDialog = Dialog(this)

        customStatusDialog.setCancelable(false)
        customStatusDialog.setContentView(AppResources.Layout.custom_status_dialog)
        customStatusDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val editCustomStatus=customStatusDialog.findViewById<View>(
            AppResources.ResourceIds.editCustomStatus) as EditText
        val txtCustomStatusCount = customStatusDialog.findViewById<View>(   AppResources.ResourceIds.txtCustomStatusCount) as TextView

        editCustomStatus.addTextChangedListener(CharCountWatcher(txtCustomStatusCount           ,this,editCustomStatus))
        val btnCancelStatus = customStatusDialog.findViewById<View>(
            AppResources.ResourceIds.btnCancel
        ) as Button
        val btnSubmitCustomStatus =
            customStatusDialog.findViewById<View>(AppResources.ResourceIds.btnSubmit) as TextView
        btnCancelStatus.setOnClickListener {
            customStatusDialog.dismiss()
        }
        btnSubmitCustomStatus.setOnClickListener {
            // Input that is empty after trimming shows a message and leaves the dialog open.
            // Otherwise the trimmed text is applied.
            if (StringUtils.trim(editCustomStatus.text.toString()).toString().isEmpty())
                MyApplication.showMessage(this, resources.getString(AppResources.StringIds.pleaseEnterCustomStatus))
            else {
                applyCustomStatus(StringUtils.trim(editCustomStatus.text.toString()).toString())
                customStatusDialog.dismiss()
            }
        }
        customStatusDialog.show()
    }

    /**
     * Shows the trimmed length of the EditText's text against a 128 limit. It reads the field
     * itself rather than the s argument. For example, "  hello " trims to 5, giving "5" followed
     * by lbl_128 in black. At 128 characters or more, the counter shows lbl_128_128 in red, but
     * input is not blocked.
     */
    private class CharCountWatcher(private val view:TextView,private val mvvm:CustomStatusActivityMVVM,private val text:EditText):
        TextWatcher {
        override fun beforeTextChanged(s:CharSequence,start:Int,count:Int,after:Int) {
            // This resets the counter before each edit. onTextChanged then overwrites it straight
            // away.
            view.text= mvvm.resources.getString(AppResources.StringIds.lbl_0_128)
        }
        override fun onTextChanged(s:CharSequence,start:Int,before:Int,count:Int) {
            val enteredStatus: String = StringUtils.trim(text.text.toString()).toString()
            if (enteredStatus.length < 128) {
                view.text=(enteredStatus.length.toString())+mvvm.resources.getString(AppResources.StringIds.lbl_128)
                view.setTextColor(Color.BLACK)
            } else {
                view.text= mvvm.resources.getString(AppResources.StringIds.lbl_128_128)
                view.setTextColor(Color.RED)

            }
        }
        override fun afterTextChanged(s:Editable) {}
    }
}
