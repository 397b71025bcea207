/*
 * Shows the conversation list in a RecyclerView driven by a ConversationListViewModel, and swaps
 * it for a "no result" label when the filtered list is empty. The view model is created in
 * onCreateView. onViewCreated then registers the LiveData observers, attaches the view model to
 * the hosting SipHome and hooks the search field so each keystroke refilters. A receiver
 * registered in onCreate for the "chat_api" action repeats that attach step whenever the broadcast
 * arrives, and onDestroy unregisters it. Other observers open the new-chat or new-SMS screen when
 * the view model emits true.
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
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.adapter.ConversationListAdapter
import app.databinding.ChatRoomBinding
import app.groupcreate.ConversationListViewModel
import app.groupcreate.ConversationListViewModelFactory
import res.R
import com.zalravel.ui.SipHome
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.activities.NewChatActivityMVVM
import com.syvirix.activities.NewSMSActivity
import com.syvirix.utils.Analytics
import com.syvirix.utils.Logger
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class ChatFragmentMVVM : Fragment() {
    /**
     * Null until onCreateView. Because the provider is keyed on this fragment, the same instance
     * is returned for the fragment's lifetime.
     */
    var viewModel: ConversationListViewModel? = null
    /**
     * A new adapter is built each time the filtered list is non-empty. The search watcher notifies
     * whichever adapter is current.
     */
    private var listAdapter: ConversationListAdapter? = null
    private lateinit var viewDataBinding: ChatRoomBinding
    private val mRedirected = AtomicBoolean(false)
    private var mSearchView: SearchView? = null

    /**
     * Casting to SipHome throws ClassCastException if the fragment is hosted by another activity
     * type. It runs from onViewCreated and from the broadcast receiver.
     */
    fun initialization() {
        viewModel?.attachHome(activity as SipHome, this)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        mRedirected.set(false)
        setHasOptionsMenu(true)
    }

    /**
     * Kept in a field so the same instance given to registerReceiver can be passed to
     * unregisterReceiver in onDestroy.
     */
    private var chatBroadCast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            initialization()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the export flag can be passed. RECEIVER_NOT_EXPORTED stops other apps from
        // delivering "chat_api" to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                chatBroadCast, IntentFilter("chat_api"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            // Earlier versions have no export flag, so the receiver is registered without one.
            requireActivity().registerReceiver(chatBroadCast, IntentFilter("chat_api"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Bind the layout using DataBindingUtil and set up the ViewModel
        viewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_chat_mvvm,
            container,
            false
        )
        // Lets LiveData expressions in the layout refresh the bound views.
        viewDataBinding.lifecycleOwner = this
        val factory = ConversationListViewModelFactory(requireActivity())
        viewModel =
            ViewModelProvider(this, factory).get(ConversationListViewModel::class.java)
        viewDataBinding.setViewModel(viewModel)
        return viewDataBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the same activity it was registered on in onCreate.
        requireActivity().unregisterReceiver(chatBroadCast)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up observers for ViewModel data
        setupObservers()
        // Runs after setupObservers, so the observers are already bound to viewLifecycleOwner when
        // the view model is attached.
        initialization()
        addTextWatcherForSearch()
    }


    private fun setupObservers() {
        viewModel?.filteredConversations?.observe(viewLifecycleOwner, Observer { list ->
            Logger.info("data", list?.size.toString())
            // With 3 conversations the list is shown, the button is hidden and a fresh adapter is
            // set. With 0, the list is hidden and sendButton is reused as the "no result" label.
            if (list?.size!! > 0) {
                viewDataBinding.messageList.visibility = View.VISIBLE
                viewDataBinding.sendButton.visibility = View.GONE
                // The host activity must also be an XmppActivity, or this cast throws.
                listAdapter = ConversationListAdapter(requireActivity(), list, activity as XmppActivity)
                val lManager = LinearLayoutManager(
                    activity
                )
                viewDataBinding.messageList.layoutManager = lManager
                viewDataBinding.messageList.adapter = listAdapter
            } else {
                viewDataBinding.messageList.visibility = View.GONE
                viewDataBinding.sendButton.visibility = View.VISIBLE
                viewDataBinding.sendButton.text =
                    activity?.resources?.getString(R.string.lbl_no_result_found)
            }

        })

        // These observers are bound to viewLifecycleOwner, so
        // they stay active while the fragment's view is.
        viewModel?.errorMessageData?.observe(viewLifecycleOwner, Observer { message ->
            MyApplication.showMessage(activity, message)
        })

        // Tapping the empty text asks the view model to check contacts and logs the add-chat
        // analytics event.
        viewDataBinding.emptyText.setOnClickListener {
            viewModel?.checkContactsLoaded()
            Analytics.logEvent(requireContext().resources.getString(R.string.addChatAction))
        }

        // Only true opens the new-chat screen; false does nothing.
        viewModel?.canProceed?.observe(viewLifecycleOwner, Observer { shouldProceed ->
            if (shouldProceed!!) {
                val intent = Intent(requireActivity(), NewChatActivityMVVM::class.java)
                context?.startActivity(intent)
            }
        })
        // Same pattern as canProceed, but true opens the new-SMS screen.
        viewModel?.alertState?.observe(viewLifecycleOwner, Observer { shouldProceed ->
            if (shouldProceed) {
                val intent = Intent(requireActivity(), NewSMSActivity::class.java)
                context?.startActivity(intent)
            }
        })
    }
    private fun addTextWatcherForSearch() {
        viewDataBinding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The filter gets lowercased text, so "Bob" becomes "bob". A non-empty result also
                // reaches the observer above, which builds a new adapter.
                viewModel?.filterConversations(s.toString().lowercase(Locale.getDefault()))
                listAdapter?.notifyDataSetChanged()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
}
