/*
 * Shows the call history in a ListView through an inner BaseAdapter, and lets the user call,
 * inspect, select and delete entries. onCreateView wires the binding, the ViewModel and an adapter
 * that starts empty. On each resume the ViewModel is asked to reload, and the listChanged observer
 * then reads every log from DatabaseBackend into the adapter. A tap either opens a call-type
 * dialog that dials through LinphoneManager or, during selection, toggles a row. Long press, tap
 * and the ActionMode callback share isMultipleList, counterChecked and acMode, which
 * onDestroyActionMode resets. onCreateOptionsMenu and the listeners dereference myBaseAdapter and
 * mDatabaseBackend with !!, so onCreateView must run first.
 */
package com.syvirix.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.avatar.Contact2
import calllog.ChatMessage
import app.databinding.ContactListBinding2
import app.databinding.ContactRowBinding2
import app.resources3.AppResources.DrawableResources
import app.resources3.AppResources.Id
import app.resources3.AppResources.Layout
import app.resources3.AppResources.ResourceIds
import app.resources3.AppResources.StringIds
import app.viewmodel.CallItemViewModel
import app.viewmodel.ConferenceCountViewModel
import app.viewmodel.ConferenceCountViewModelFactory
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.SipHome
import com.zalravel.ui.XmppActivity
import com.zalravel.widgets.DialerCallBar
import com.syvirix.MyApplication
import com.syvirix.activities.ActivitySettingMVVM
import com.syvirix.activities.HistoryDetailActivityMVVM
import com.syvirix.utils.AnalyticsKt
import com.syvirix.utils.FontUtils
import com.syvirix.utils.LogKt
import com.syvirix.utils.Utils
import org.linphone.core.CoreService
import org.linphone.utils.LinphoneManager

class CallLogHistoryListFragmentMVVM : Fragment() {
    /**
     * Assigned in onCreateView; setupObservers in onViewCreated reads it, which works because
     * onCreateView always runs before onViewCreated.
     */
    lateinit var viewModel: ConferenceCountViewModel
    var mDatabaseBackend: DatabaseBackend? = null
    var myBaseAdapter: CallLogHistoryAdapter? = null
    private var actionDelete: MenuItem? = null
    private lateinit var viewDataBinding: ContactListBinding2
    /**
     * True only between a long press starting the action mode and onDestroyActionMode; row
     * rendering and tap handling branch on it.
     */
    private var isMultipleList: Boolean = false
    private var acMode: ActionMode? = null
    /**
     * Number of checked rows, used for the action mode title; reaching 0 on a tap ends the mode.
     */
    private var counterChecked = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(Id.search, menu)
        menu.findItem(ResourceIds.action_search).isVisible = false
        menu.findItem(ResourceIds.action_wallet).isVisible = false
        // Kept so the delete dialogs can hide or show the item later without the menu being
        // rebuilt.
        actionDelete = menu.findItem(ResourceIds.action_delete)
        // The adapter is filled asynchronously by the listChanged observer, so the delete item is
        // hidden whenever the list is still empty at the moment the menu is built.
        if (myBaseAdapter!!.count == 0) {
            if (actionDelete != null) actionDelete!!.isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)
        AnalyticsKt.logScreenView(
            requireActivity().resources.getString(StringIds.callHistoryScreenEvent),
            requireActivity().resources.getString(StringIds.callHistoryScreenName),
            requireActivity().resources.getString(StringIds.callHistoryClassName)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDatabaseBackend = DatabaseBackend.getInstance(activity)
        viewDataBinding = DataBindingUtil.inflate(
            inflater,
            Layout.call_log_list_mvvm,
            container,
            false
        )
        // Lets binding expressions in the layout observe LiveData exposed by viewModel.
        viewDataBinding.lifecycleOwner = this

        val callLogViewModelFactory = ConferenceCountViewModelFactory(
            requireActivity(),
            activity as XmppActivity?
        )
        // Scoped to this fragment, so the same ViewModel instance is returned after a
        // configuration change instead of a new one from the factory.
        this.viewModel = ViewModelProvider(this, callLogViewModelFactory)[ConferenceCountViewModel::class.java]
        viewDataBinding.viewModel = viewModel
        // The adapter holds this list and later mutates it in place; rows only appear once
        // replaceData is called from the listChanged observer.
        val messages = ArrayList<ChatMessage>()
        myBaseAdapter = CallLogHistoryAdapter(messages, viewDataBinding.listViewCallLogList, viewModel)
        viewDataBinding.listViewCallLogList.adapter = myBaseAdapter
        return viewDataBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return if (itemId == ResourceIds.action_setting) {
            startActivity(Intent(requireActivity(), ActivitySettingMVVM::class.java))
            true
        } else if (itemId == ResourceIds.action_delete) {
            // Clears the whole log, unlike showCallLogDeleteAlert, which removes only the rows
            // checked in selection mode.
            showDeleteAlert(StringIds.callLog_delDialog_title, StringIds.callLog_delDialog_message)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests fresh data on every resume; the listeners below are reassigned each time,
        // replacing the previous ones.
        viewModel.reloadCallLogs()

        // A long press enters selection only when it isn't already active; while selecting it
        // returns false, reporting the press as unhandled.
        viewDataBinding.listViewCallLogList.onItemLongClickListener =
            AdapterView.OnItemLongClickListener itemLongClickListener@{ _, _, i, _ ->
                if (!isMultipleList) {
                    // The host activity must be SipHome; the action mode lives on its toolbar and
                    // its menu comes from modeCallBack.
                    acMode = (activity as SipHome?)!!.binding.toolbar.startActionMode(modeCallBack)
                    // Set before setItemChecked, because ListView ignores check changes while its
                    // choice mode is CHOICE_MODE_NONE.
                    viewDataBinding.listViewCallLogList.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                    viewDataBinding.listViewCallLogList.setItemChecked(i, true)
                    isMultipleList = true
                    // Counts the long-pressed row, so the first title reads "1 Selected".
                    counterChecked++
                    setNewTitle()
                } else return@itemLongClickListener false
                true
            }

        viewDataBinding.listViewCallLogList.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val chatMessage = myBaseAdapter!!.getItem(position) as ChatMessage
                val contactNumber = chatMessage.number
                // contactName stays null when no subscriber matches the number, and that later
                // limits the dialog to the outbound option.
                val contact = mDatabaseBackend!!.findSubscriberUser(contactNumber.toString())
                var contactName =  contact?.username
                var username = mDatabaseBackend!!.getPhoneNumber(contactNumber.toString())
                // Falls back to the raw number, e.g. an empty lookup for 5551234 makes username
                // "5551234".
                if (username.isEmpty()) {
                    username = contactNumber.toString()
                }

                // In CHOICE_MODE_MULTIPLE the ListView flips the row's check state before calling
                // this listener, so isItemChecked already reports the new state. Example: two rows
                // checked, tapping one makes the counter 1; tapping the other makes it 0 and ends
                // the action mode.
                if (isMultipleList) {
                    if (viewDataBinding.listViewCallLogList.isItemChecked(position)) {
                        viewDataBinding.listViewCallLogList.setItemChecked(position, true)
                        myBaseAdapter!!.notifyDataSetChanged()
                        counterChecked++
                        setNewTitle()
                    } else {
                        viewDataBinding.listViewCallLogList.setItemChecked(position, false)
                        myBaseAdapter!!.notifyDataSetChanged()
                        counterChecked--
                        if (counterChecked == 0) acMode!!.finish()
                        else setNewTitle()
                    }
                } else {
                    // Outside selection mode a tap needs both a network connection and a ready,
                    // reachable Linphone core before any call options are offered.
                    viewModel.onItemClicked()
                    if (Utils.isNetworkAvailable()) {
                        if (CoreService.isReady() && MyApplication.getLinphoneManager().core.isNetworkReachable) {
                            try {
                                // Three options by default; a callType 4 row keeps only the app
                                // call entry, and any other row without a contact name keeps only
                                // the outbound entry.
                                val lstType: MutableList<String> = mutableListOf()
                                val posDialog = AlertDialog.Builder(activity)
                                lstType.add(resources.getString(StringIds.lbl_app_call))
                                lstType.add(resources.getString(StringIds.lbl_video_call_history))
                                lstType.add(resources.getString(StringIds.lbl_outbound_call))
                                if (chatMessage.callType == 4) {
                                    lstType.clear()
                                    lstType.add(resources.getString(StringIds.lbl_app_call))
                                } else {
                                    if (contactName.isNullOrEmpty()) {
                                        lstType.clear()
                                        lstType.add(resources.getString(StringIds.lbl_outbound_call))
                                    }
                                }

                                val s = arrayOfNulls<String>(lstType.size)
                                for (i in lstType.indices) {
                                    s[i] = lstType[i]
                                }
                                // The meaning of which depends on the array size. With three
                                // entries, 0 is an audio call to contactName, 1 a video call, 2 an
                                // outbound call to username. With one entry, index 0 falls through
                                // to the last branch and dials username.
                                posDialog.setItems(s) { dialog, which ->
                                    if (s.size > 1 && which == 0) {
                                        if (contactName!!.isNotEmpty()) {
                                            LinphoneManager.newOutgoingCall(contactName!!, null, false)
                                            AnalyticsKt.logEvent(requireContext().resources.getString(StringIds.appAudioCallAction))
                                        } else {
                                            MyApplication.showToast(
                                                activity,
                                                resources.getString(StringIds.lbl_this_call_not_possible)
                                            )
                                            AnalyticsKt.logWarningEvent(
                                                requireContext().resources.getString(StringIds.appAudioCallAction),
                                                requireContext().resources.getString(StringIds.appAudioCallWarning)
                                            )
                                        }
                                    } else if (s.size > 2 && which == 1) {
                                        if (contactName!!.isNotEmpty()) {
                                            // The third argument true requests video, matching the
                                            // audio branch's false.
                                            LinphoneManager.newOutgoingCall(contactName!!, null, true)
                                            AnalyticsKt.logEvent(requireContext().resources.getString(StringIds.appVideoCallAction))
                                        } else {
                                            MyApplication.showToast(
                                                activity,
                                                resources.getString(StringIds.lbl_this_call_not_possible)
                                            )
                                            AnalyticsKt.logWarningEvent(
                                                requireContext().resources.getString(StringIds.appVideoCallAction),
                                                requireContext().resources.getString(StringIds.appAudioCallWarning)
                                            )
                                        }
                                    } else {
                                        val cm = myBaseAdapter!!.getItem(position) as ChatMessage
                                        // For callType 4 rows the static flag on DialerCallBar is
                                        // set just before dialing, so the dialer can tell the call
                                        // came from history.
                                        if (cm.callType == 4) DialerCallBar.callFromHistory = true
                                        LinphoneManager.newOutgoingCall(username, null, false)
                                        AnalyticsKt.logEvent(requireContext().resources.getString(StringIds.appOutBoundCallAction))
                                    }
                                    // Closes the chooser after any choice, whether or not a call
                                    // was placed.
                                    dialog.cancel()
                                }

                                val alert: AlertDialog = posDialog.create()
                                // Window features must be requested before show(), hence the split
                                // between create() and show().
                                alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                alert.show()
                            } catch (e: Exception) {
                                // Any exception while building or showing the chooser is only
                                // logged; no call is placed and the user sees nothing.
                                LogKt.debug("Serve", "Service can't be called to make the call")
                            }
                        } else {
                            MyApplication.showToast(
                                activity,
                                resources.getString(StringIds.lbl_couldnt_place_call)
                            )
                        }
                    } else {
                        // The no-network case passes a string resource id, while the other toasts
                        // pass resolved strings.
                        MyApplication.showToastRes(
                            activity,
                            StringIds.msg_internet_not_connected_message
                        )
                    }
                }
            }
    }
    /**
     * Ending the mode triggers onDestroyActionMode, which resets all selection state; it is a
     * no-op when no selection is active.
     */
    fun finishActionMode() {
        if (acMode != null) acMode!!.finish()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras
    /**
     * Only task 1 has an effect, redrawing the rows on the UI thread. requireActivity throws when
     * the fragment is detached, and the catch just prints that.
     */
    fun onRosterUpdate(contact: Contact2?, task: Int) {
        try {
            requireActivity().runOnUiThread {
                if (task == 1) {
                    if (myBaseAdapter != null)
                        myBaseAdapter!!.notifyDataSetChanged()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bind to viewLifecycleOwner, so they stop when the view is destroyed and are
        // re-registered when a new view is created.
        setupObservers()
    }

    private fun setupObservers() {
        // On true the rows are read straight from DatabaseBackend rather than from the ViewModel,
        // then swapped into the adapter; false is ignored.
        viewModel.listChanged.observe(viewLifecycleOwner) { value ->
            if (value) {
                @Suppress("UNCHECKED_CAST")
                val messages: MutableList<ChatMessage> = mDatabaseBackend!!.loadCallLogs() as MutableList<ChatMessage>
                myBaseAdapter!!.replaceData(messages)
            }
        }
        viewModel.finishActionModeEvent.observe(viewLifecycleOwner) { value ->
            if (value) finishActionMode()
        }
    }
    /**
     * Deletes only the rows checked in selection mode, after confirmation.
     */
    private fun showCallLogDeleteAlert() {
        val delDialog = AlertDialog.Builder(activity)
        delDialog.setTitle(getString(StringIds.delete))
        delDialog.setMessage(resources.getString(StringIds.lbl_delete_call_log))
        delDialog.setNegativeButton(getString(StringIds.cancel), null)
        delDialog.setPositiveButton(
            getString(StringIds.delete)
        ) { _: DialogInterface?, _: Int ->
            val otp = viewDataBinding.listViewCallLogList.checkedItemPositions
            val callLogPhoneNumbers = ArrayList<String>()
            val size = otp.size()
            for (i in 0 until size) {
                if (otp.valueAt(i)) {
                    val idx = otp.keyAt(i)
                    val item = viewDataBinding.listViewCallLogList.getItemAtPosition(idx)

                    val chatMessage = item as ChatMessage
                    // Rows are deleted by their label string, not by their number.
                    callLogPhoneNumbers.add(chatMessage.label.toString())
                }
            }
            // With nothing checked the database is untouched, but the analytics event is still
            // logged.
            if (callLogPhoneNumbers.size > 0) {
                mDatabaseBackend!!.deleteCallLogs(callLogPhoneNumbers.toTypedArray())
                viewModel.reloadCallLogs()
                if (actionDelete != null) {
                    // The delete item stays visible only while rows remain in the database.
                    actionDelete!!.isVisible = mDatabaseBackend!!.countCallLogs() != 0
                }
            }
            AnalyticsKt.logEvent(requireContext().getResources().getString(StringIds.deleteCallHistoryAction))
        }
        delDialog.create().show()
    }

    private val modeCallBack: ActionMode.Callback = object : ActionMode.Callback {
        // Supplies the multi-select menu whose delete item leads to showCallLogDeleteAlert.
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(Id.voice_mail_multi_action, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false tells the framework the menu was not changed.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            val itemID = item.itemId
            if (itemID == ResourceIds.action_delete) {
                showCallLogDeleteAlert()
            }
            return false
        }

        // Runs however the mode ends (back, close button or finishActionMode) and returns the list
        // to plain tap behaviour.
        override fun onDestroyActionMode(mode: ActionMode) {
            viewDataBinding.listViewCallLogList.clearChoices()
            val noOfVisibleItems: Int = viewDataBinding.listViewCallLogList.childCount
            for (i in 0 until noOfVisibleItems) {
                viewDataBinding.listViewCallLogList.setItemChecked(i, false)
            }
            // The switch back to CHOICE_MODE_NONE is posted, so it runs on a later pass of the UI
            // thread's queue rather than immediately.
            viewDataBinding.listViewCallLogList.post { viewDataBinding.listViewCallLogList.choiceMode = ListView.CHOICE_MODE_NONE }
            isMultipleList = false
            counterChecked = 0
            acMode = null
            // Redraws the rows so each new CallItemViewModel receives isMultipleList as false.
            myBaseAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Both parameters are string resource ids. The positive button assumes onCreateOptionsMenu has
     * already set actionDelete.
     */
    private fun showDeleteAlert(dialogTitle: Int, dialogMessage: Int) {
        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(activity)
        alertDialog.setTitle(dialogTitle)
        alertDialog.setMessage(dialogMessage)
        alertDialog.setCancelable(true)
        alertDialog.setPositiveButton(
            StringIds.strYes
        ) { dialog: DialogInterface, _: Int ->
            dialog.cancel()
            // Clears the database, the adapter and the ViewModel count together, then swaps the
            // list for the empty-state title.
            mDatabaseBackend!!.clearCallLogs()
            myBaseAdapter!!.clearItems()
            viewModel.setCallLogCount(0)
            actionDelete!!.isVisible = false
            viewDataBinding.listViewCallLogList.visibility = View.GONE
            viewDataBinding.titleText.visibility = View.VISIBLE
        }
            .setNegativeButton(
                StringIds.lbl_no
            ) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }
        alertDialog.show()
    }

    /**
     * An inner class, so it reads the fragment's isMultipleList, activity and viewLifecycleOwner
     * directly.
     */
    inner class CallLogHistoryAdapter(
        private var items: MutableList<ChatMessage>?,
        private val listViewCallLogList: ListView,
        private var viewModel: ConferenceCountViewModel
    ) : BaseAdapter() {
        /**
         * Shared across getView calls and reassigned for each row before use, in both the inflate
         * path and the recycle path.
         */
        private lateinit var itemBinding: ContactRowBinding2
        /**
         * A getter, so each access returns the current clock rather than the adapter's creation
         * time.
         */
        private val currentTime: Long
            get() = System.currentTimeMillis()
        /**
         * Mutates the list passed in at construction instead of replacing the reference, then
         * redraws.
         */
        fun replaceData(newUsers: MutableList<ChatMessage>) {
            items!!.clear()
            items!!.addAll(newUsers)
            notifyDataSetChanged()
        }

        fun clearItems() {
            items!!.clear()
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return items?.size ?: 0
        }

        override fun getItem(position: Int): Any {
            return items!![position]
        }

        /**
         * Every row reports id 0; BaseAdapter's hasStableIds defaults to false, so the list
         * doesn't rely on these ids.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            // Standard convertView recycling: the holder is stored in the row's tag on inflate and
            // read back on reuse.
            val holder: CallLogHistoryViewHolder
            val rowView: View
            if (convertView == null) {
                itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    Layout.call_log_list_item_mvvm,
                    parent,
                    false
                )
                itemBinding.lifecycleOwner = activity
                holder = CallLogHistoryViewHolder(itemBinding)
                rowView = itemBinding.root
                rowView.tag = holder
                // The icon font is applied only on inflate; recycled rows keep the typeface
                // already set.
                itemBinding.statusText.typeface =
                    FontUtils.helper.createTypeface(requireActivity(), "fonts/app-icon-font.ttf")
            } else {
                holder = convertView.tag as CallLogHistoryViewHolder
                rowView = convertView
                // A recycled row must use its own binding, not the last inflated one
                DataBindingUtil.getBinding<ContactRowBinding2>(convertView)?.let { itemBinding = it }
            }

            // A new CallItemViewModel is built on each call, with a snapshot of isMultipleList.
            // That is why selection changes are followed by notifyDataSetChanged.
            holder.bind(
                CallItemViewModel(
                    activity as SipHome?,
                    items,
                    position,
                    currentTime,
                    isMultipleList,
                    listViewCallLogList
                ), position
            )
            val chatMessage = items!![position]
            // Call type: 1 incoming, 2 outgoing, 3 missed, 4 app-to-app
            when (chatMessage.callType) {
                1 -> itemBinding.badgeText.background = ContextCompat.getDrawable(activity!!, DrawableResources.ic_call_incoming_holo_dark)

                2 -> itemBinding.badgeText.background = ContextCompat.getDrawable(activity!!, DrawableResources.ic_call_outgoing_holo_dark)

                3 -> itemBinding.badgeText.background = ContextCompat.getDrawable(activity!!, DrawableResources.ic_call_missed_holo_dark)

                4 ->  itemBinding.badgeText.background = ContextCompat.getDrawable(activity!!, DrawableResources.ic_call_outgoing_holo_dark)
            }
            // The listener is reattached on each bind so it captures this row's position. The
            // detail activity receives the number as a string under the extra key and raw under
            // "ContactListObject".
            itemBinding.statusText.setOnClickListener { viewModel.onItemClicked()
                val intent = Intent(
                    activity,
                    HistoryDetailActivityMVVM::class.java
                )
                intent.putExtra(
                    HistoryDetailActivityMVVM.getExtraKeyName(),
                    items!![position].number.toString()
                )
                intent.putExtra("ContactListObject", items!![position].number)
                // Started through the activity, so the result goes to the activity with
                // getCallLogFav() as the request code.
                activity?.startActivityForResult(
                    intent,
                    getCallLogFav()
                )
            }
            return rowView
        }

        inner class CallLogHistoryViewHolder(private val binding: ContactRowBinding2) {
            /**
             * Remembers the last bound model so its observers can be dropped before a recycled row
             * is rebound.
             */
            private var boundModel: CallItemViewModel? = null
            fun bind(viewModel: CallItemViewModel, position: Int) {
                boundModel?.let { old ->
                    old.getAvatarBitmap().removeObservers(viewLifecycleOwner)
                    old.getSelectBoxVisible().removeObservers(viewLifecycleOwner)
                    old.getStatusVisible().removeObservers(viewLifecycleOwner)
                }
                boundModel = viewModel
                binding.lifecycleOwner = activity
                binding.model = viewModel
                // The avatar, the select box and the status text are pushed from the model's
                // LiveData rather than set directly in getView.
                viewModel.getAvatarBitmap().observe(viewLifecycleOwner) { bitmap ->
                    binding.avatar.setImageBitmap(bitmap)
                }
                viewModel.getSelectBoxVisible().observe(viewLifecycleOwner) { visibility ->
                    binding.selectBox.visibility = visibility
                }
                viewModel.getStatusVisible().observe(viewLifecycleOwner) { visibility ->
                    binding.statusText.visibility = visibility
                }
                // Applies binding changes now, so the reused row shows the new model before it is
                // drawn.
                binding.executePendingBindings()
            }
        }
    }


    /**
     * Requires an active action mode; it is only called after acMode has been set by a long press.
     */
    fun setNewTitle() {
        acMode!!.title = "$counterChecked Selected"
    }

    companion object {
        /**
         * Request code for the history detail activity started from a row's status text.
         */
        private var CALL_LOG_FAV: Int = 1222
        fun getCallLogFav(): Int {
            return CALL_LOG_FAV
        }

        /**
         * Stores the given int in the arguments under "val".
         */
        fun newInstance(`val`: Int): CallLogHistoryListFragmentMVVM {
            val fragmentProfile = CallLogHistoryListFragmentMVVM()
            val args = Bundle()
            args.putInt("val", `val`)
            fragmentProfile.arguments = args
            return fragmentProfile
        }
    }
}
