package com.syvirix.activities

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.databinding.AccountSettingsBinding5
import app.databinding.CallHistoryBinding
import app.databinding.ToolbarListBinding
import app.entities.ServiceList
import app.prefs.PreferenceStore
import app.resources3.Layout
import app.resources3.StringIds
import app.viewmodel2.BlackWhiteListViewModel
import app.viewmodel2.BlackWhiteListViewModelFactory
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import com.syvirix.MyApplication
import com.syvirix.utils.FontUtils
import com.zalravel.ui.XmppActivity
import app.viewmodel.BlackWhiteListViewModel as EntryViewModel

/**
 * Black list / white list of callers. Two tabs: tapping one makes that list the active one on the
 * server and shows its slots (one row per allowed extension). An empty slot offers "add", a set
 * one "edit" and "delete"; add and edit open AddNameNumberActivity / EditNameNumberActivity
 * ("CallForwardingData" = "2"), which come back here. Extras: "SERVICE_LIST_DATA" (the service
 * row of the services screen).
 */
class BlackWhiteListActivityMVVM : XmppActivity() {

    private lateinit var binding: ToolbarListBinding
    private lateinit var viewModel: BlackWhiteListViewModel
    private var serviceInfo: GetAccountUserServiceInfoResponseEntity? = null
    private var iconTypeface: Typeface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        serviceInfo =
            intent.extras?.getSerializable("SERVICE_LIST_DATA") as? GetAccountUserServiceInfoResponseEntity
        binding = DataBindingUtil.setContentView(this, Layout.black_white_list_mvvm)
        binding.lifecycleOwner = this
        iconTypeface = try {
            FontUtils.createTypeface(this, "fonts/app-icon-font.ttf")
        } catch (e: RuntimeException) {
            null
        }

        val info = serviceInfo
        viewModel = ViewModelProvider(
            this,
            BlackWhiteListViewModelFactory(
                this, info, info?.service_name.orEmpty(), info?.allow.orEmpty(), info?.active.orEmpty()
            )
        )[BlackWhiteListViewModel::class.java]
        binding.setViewModel(viewModel)

        setupToolbar()
        binding.headerLayout.setOnClickListener { viewModel.showBlackListTab() }
        binding.footerLayout.setOnClickListener { viewModel.showWhiteListTab() }
        observeViewModel()
    }

    override fun onBackendConnected() {}

    override fun refreshUiReal() {}

    override fun onBackPressed() {
        openServices()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.titleText.text = serviceInfo?.service_name?.takeIf { it.isNotEmpty() }
            ?: getString(StringIds.lbl_BlackList_Service)
        binding.toolbar.setNavigationOnClickListener { openServices() }
    }

    /** Back goes to the services screen, which this screen replaced. */
    private fun openServices() {
        startActivity(Intent(this, ServicesActivityMVVM::class.java))
        finish()
    }

    private fun observeViewModel() {
        viewModel.getServiceList().observe(this) { items ->
            val blackActive = "1" == viewModel.getActiveState().value
            val list: ListView = if (blackActive) binding.firstList else binding.secondList
            list.adapter = EntryAdapter(ArrayList(items), blackActive)
        }
        viewModel.getLoading().observe(this) { loading ->
            if (loading == true) MyApplication.showProgress(this) else MyApplication.hideProgress()
        }
        viewModel.getErrorMessage().observe(this) { message ->
            MyApplication.showMessage(this, message?.toString())
        }
        // Tab texts: the active tab's text is in the primary colour, the other one in gray.
        viewModel.getBlackTextColor().observe(this) { color ->
            (color as? Int)?.let { binding.actionText.setTextColor(it) }
        }
        viewModel.getBlackTabColor().observe(this) { color ->
            (color as? Int)?.let { binding.subtitleText.setTextColor(it) }
        }
        // Tab underlines.
        viewModel.getWhiteTextColor().observe(this) { color ->
            (color as? Int)?.let { binding.dividerView.setBackgroundColor(it) }
        }
        viewModel.getWhiteTabColor().observe(this) { color ->
            (color as? Int)?.let { binding.separatorView.setBackgroundColor(it) }
        }
    }

    private fun serviceId(blackList: Boolean): String {
        val prefs = PreferenceStore(this, "HYBRID_DIALER")
        return prefs.getSecureString(if (blackList) "BLACK_ID_SERVICE" else "WHITE_ID_SERVICE", "")
            ?: ""
    }

    private fun serviceName(blackList: Boolean): String =
        getString(if (blackList) StringIds.lbl_BlackList_Service else StringIds.lbl_WhiteList_Service)

    private fun openEditor(target: Class<*>, item: ServiceList, position: Int, blackList: Boolean) {
        if (blackList) viewModel.selectBlackListService() else viewModel.selectWhiteListService()
        val intent = Intent(this, target)
        intent.putExtra("ADD_NUMBER", item)
        intent.putExtra("SERVICE_ID", serviceId(blackList))
        intent.putExtra("SERVICE_NAME", serviceName(blackList))
        intent.putExtra("LIST_POSTION", position + 1)
        intent.putExtra("SERVICE_LIST_DATA", serviceInfo)
        intent.putExtra("CallForwardingData", "2")
        startActivity(intent)
        finish()
    }

    private fun confirmDelete(item: ServiceList, blackList: Boolean) {
        AlertDialog.Builder(this)
            .setMessage(StringIds.lbl_AreYouSureToDelete)
            .setNegativeButton(StringIds.lbl_no) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(StringIds.lbl_yes) { dialog, _ ->
                dialog.dismiss()
                if (blackList) viewModel.selectBlackListService() else viewModel.selectWhiteListService()
                viewModel.updateUserService(item.ext, serviceId(blackList))
            }
            .show()
    }

    /** The views of one slot row, from the black list or the white list row binding. */
    private class RowViews(
        val slot: TextView, val number: TextView, val ext: TextView,
        val add: TextView, val edit: TextView, val delete: TextView,
    )

    private fun rowViews(row: ViewDataBinding): RowViews = when (row) {
        is AccountSettingsBinding5 -> RowViews(
            row.titleText, row.labelText, row.hintText, row.subtitleText, row.valueText, row.summaryText
        )
        is CallHistoryBinding -> RowViews(
            row.titleText, row.subtitleText, row.detailText, row.dateText, row.durationText, row.statusText
        )
        else -> throw IllegalStateException("unexpected row binding " + row.javaClass.name)
    }

    private inner class EntryAdapter(
        private val items: List<ServiceList>,
        private val blackList: Boolean,
    ) : BaseAdapter() {
        override fun getCount(): Int = items.size

        override fun getItem(position: Int): ServiceList = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row: ViewDataBinding = if (convertView == null) {
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    if (blackList) Layout.custom_black_list_mvvm else Layout.custom_white_list_mvvm,
                    parent, false
                )
            } else {
                DataBindingUtil.getBinding(convertView)!!
            }
            row.executePendingBindings()
            val views = rowViews(row)
            val item = getItem(position)
            val entry = EntryViewModel(item, this@BlackWhiteListActivityMVVM, position)
            views.slot.text = entry.slotText.value
            entry.badgeBackground.value?.let { views.slot.background = it }
            views.number.text = entry.numberText.value
            views.ext.text = entry.extText.value
            for (icon in listOf(views.add, views.edit, views.delete)) {
                if (iconTypeface != null) icon.typeface = iconTypeface
            }
            views.add.visibility = entry.removeVisibility.value ?: View.GONE
            views.edit.visibility = entry.addVisibility.value ?: View.GONE
            views.delete.visibility = entry.editVisibility.value ?: View.GONE
            views.add.setOnClickListener {
                openEditor(AddNameNumberActivity::class.java, item, position, blackList)
            }
            views.edit.setOnClickListener {
                openEditor(EditNameNumberActivity::class.java, item, position, blackList)
            }
            views.delete.setOnClickListener { confirmDelete(item, blackList) }
            return row.root
        }
    }
}
