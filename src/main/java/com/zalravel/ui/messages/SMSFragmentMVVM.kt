/*
 * Shows a searchable list of SMS receipt rows from a ConversationListViewModel and lets the user
 * start a new SMS. Each recipients emission replaces mainRecipientList, the unfiltered copy, and
 * each change to the search text rebuilds the adapter from a case-insensitive filter over that
 * copy. Reloads go through refreshReceipts and run on resume and whenever the "sms_receiptList"
 * broadcast arrives. The receiver is registered in onCreateView and unregistered in onDestroyView,
 * so those two calls must stay paired. Other LiveData drive the progress dialog, the list and
 * empty-text visibility, and error messages.
 */
package com.zalravel.ui.messages

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SearchListBinding
import app.groupcreate.ConversationListViewModel
import app.groupcreate.ConversationListViewModelFactory
import app.prefs.PreferenceStore
import resources.R
import com.zalravel.ui.sms.SmsReceiptAdapter
import com.syvirix.MyApplication
import com.raltetra.bridge2calllibrary.model.Result
import java.util.Locale

class SMSFragmentMVVM : Fragment() {
    lateinit var linearLayoutManager: LinearLayoutManager
    private var listSMSReceiptAdapter: SmsReceiptAdapter? = null
    private lateinit var viewDataBinding: SearchListBinding
    var viewModel: ConversationListViewModel? = null
    /**
     * Holds the full, unfiltered rows. Filtering always reads from here, and a new list is built
     * on each emission, so filtered results never share this instance.
     */
    var mainRecipientList = ArrayList<Result>()
    var isAPICalling = true
    /**
     * page and per_page are never changed in this class, so every refresh asks for page 1 with 10
     * rows.
     */
    var page = 1
    var per_page = 10
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDataBinding = inflater.let {
            DataBindingUtil.inflate(it, R.layout.fragment_sms_mvvm, container, false)
        }
        viewDataBinding.lifecycleOwner = this
        val factory = ConversationListViewModelFactory(requireActivity())
        // The view model is scoped to this fragment, and the factory receives the hosting
        // activity.
        viewModel = ViewModelProvider(this, factory).get(ConversationListViewModel::class.java)
        viewDataBinding.setSearchViewModel(viewModel)
        // On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // sent by other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(
                smsReceiptBroadCast,
                IntentFilter("sms_receiptList"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            activity?.registerReceiver(smsReceiptBroadCast, IntentFilter("sms_receiptList"))
        }
        return viewDataBinding.root
    }

    override fun onDestroyView() {
        // This undoes the registration made in onCreateView, keeping one registration per view
        // lifetime.
        activity?.unregisterReceiver(smsReceiptBroadCast)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // mainRecipientList keeps the previous rows until the next smsReceiptList emission
        // rebuilds it.
        viewModel?.refreshReceipts(page, per_page)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialization()
        linearLayoutManager = LinearLayoutManager(activity)
        viewDataBinding.list.layoutManager = linearLayoutManager
        // The list starts with an empty adapter and is replaced when the first recipients emission
        // arrives.
        setUpAdapter(ArrayList<Result>())
        setUpObserver()

        addTextWatcherForSearch()
    }
    private fun addTextWatcherForSearch() {
        val etsearch = viewDataBinding.searchInput
        etsearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The query is lowercased with the default locale, matching how onQueryChanged
                // lowercases the fields. For example, typing "Ann" matches both "anna" and
                // "JOANNE".
                filterWithQuery(s.toString().lowercase(Locale.getDefault()))
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
    private fun filterWithQuery(
        query: String
    ) {
        val filteredList: ArrayList<Result> = onQueryChanged(query)
        // A non-empty query with matches shows the filtered rows. A non-empty query with no
        // matches installs an empty adapter and shows msg_no_sms_history. An empty query restores
        // the full list.
        if (query.isNotEmpty()) {
            if (filteredList.isNotEmpty()) {
                viewDataBinding.list.visibility = View.VISIBLE
                viewDataBinding.emptyText.visibility = View.GONE
                setUpAdapter(filteredList)
            } else {
                //no filter names listed
                setUpAdapter(filteredList)
                viewDataBinding.list.visibility = View.GONE
                viewDataBinding.emptyText.visibility = View.VISIBLE
                viewDataBinding.emptyText.text = activity?.resources?.getString(R.string.msg_no_sms_history)
            }
        } else if (query.isEmpty()) {
            viewDataBinding.list.visibility = View.VISIBLE
            viewDataBinding.emptyText.visibility = View.GONE
            setUpAdapter(mainRecipientList)
        }
    }
    private fun initialization() {
        // AllowSMS is read once when the view is created, so the click handler keeps that value
        // until the view is recreated. Only "1" opens a new SMS; any other value, including the
        // default "0", shows the subscription message.
        val isAllowForSMS = PreferenceStore(
            activity, "HYBRID_DIALER"
        ).getSecureString("AllowSMS", "0")
        viewDataBinding.addButton.setOnClickListener { view ->
            if (isAllowForSMS == "1") {
                viewModel?.openNewSms()
            } else {
                MyApplication.showMessage(activity, activity?.resources?.getString(R.string.sms_subscription_msg))
            }
        }
    }

    /**
     * Does a linear scan that keeps a row when the query is a substring of its name or its
     * receiverAni, and preserves the original order. An empty query matches every row.
     */
    private fun onQueryChanged(query: String): ArrayList<Result> {
        val filteredList: ArrayList<Result> = ArrayList()
        for (recipient in mainRecipientList) {
            if (recipient.name.lowercase(Locale.getDefault()).contains(query) ||
                recipient.receiverAni.lowercase(Locale.getDefault()).contains(query)
            ) {
                filteredList.add(recipient)
            }
        }
        return filteredList
    }

    // Reloads the receipt list whenever a "sms_receiptList" broadcast arrives
    private var smsReceiptBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel?.refreshReceipts(page, per_page)
        }
    }
    private fun setUpAdapter(list: ArrayList<Result>) {
        // A new adapter is built on every call, including on each keystroke, rather than updating
        // the existing one.
        listSMSReceiptAdapter = SmsReceiptAdapter(requireActivity(), list)
        viewDataBinding.list.adapter = listSMSReceiptAdapter
    }




    private fun setUpObserver() {
        viewModel?.recipients?.observe(
            viewLifecycleOwner,
            Observer { list ->
                mainRecipientList = ArrayList()
                mainRecipientList.addAll(list)
                // The current search text is reapplied to fresh data, so a refresh that arrives
                // during a search keeps the filter in place.
                val query = viewDataBinding.searchInput.text.toString().lowercase(Locale.getDefault())
                if (query.isNotEmpty()) {
                    filterWithQuery(query)
                } else if (mainRecipientList.size > 0) {
                    setUpAdapter(mainRecipientList)
                    viewDataBinding.list.visibility = View.VISIBLE
                    viewDataBinding.emptyText.visibility = View.GONE
                } else {
                    setUpAdapter(mainRecipientList)
                    viewDataBinding.list.visibility = View.GONE
                    viewDataBinding.emptyText.visibility = View.VISIBLE
                    viewDataBinding.emptyText.text = activity?.resources?.getString(R.string.msg_no_sms_history)
                }
            })
        viewModel?.loading?.observe(
            viewLifecycleOwner,
            Observer { result ->
                if (result) {
                    // true shows the progress dialog and false hides it.
                    MyApplication.showProgressDialog(requireContext())
                } else {
                    MyApplication.hideProgressDialog()
                }
            })
        viewModel?.progressVisibility?.observe(
            viewLifecycleOwner,
            Observer { listSize ->
                if (listSize == null || listSize != 0) {
                    viewDataBinding.list.visibility = View.VISIBLE
                    viewDataBinding.emptyText.visibility = View.GONE
                } else {
                    viewDataBinding.list.visibility = View.GONE
                    viewDataBinding.emptyText.visibility = View.VISIBLE
                }
            })
        // Each error emission is shown through MyApplication.showMessage.
        viewModel?.errorMessage?.observe(
            viewLifecycleOwner,
            Observer { message ->
                MyApplication.showMessage(activity, message)
            }
        )

    }
}
