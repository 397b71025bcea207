/*
 * A dialer screen that binds a dialpad layout to a DialerViewModel2 and passes every edit of the
 * digits field, and every call-bar action, to that view model. Several keypad keys act as action
 * buttons instead of digits: backspace and clear, a contact picker, balance and rate fetches.
 * Contacts that the view model matches feed a picker dialog and a quick-fill button, and every
 * number chosen this way gets a leading "+" and sets useCountryCode to true. onCreateView must
 * create the binding and view model before onViewCreated attaches the observers. The view model's
 * balance receiver is registered in onResume and unregistered in onPause.
 */
package com.zalravel.ui.dialpad

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.text.method.DialerKeyListener
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.R
import com.zalravel.data.entities.Contact
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.XmppActivity
import com.zalravel.widgets.DialerCallBar
import com.syvirix.MyApplication
import com.syvirix.activities.ActivitySettingMVVM
import com.syvirix.activities.ActivityWallet
import com.syvirix.activities.AllContactListActivity
import com.syvirix.activities.LinphoneSettingActivity
import com.syvirix.utils.AnalyticsHelper
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.squareup.picasso.Picasso
import app.databinding.DialpadBinding
import factory.DialerViewModelFactory
import org.linphone.core.RegistrationState
import app.prefs.PreferenceStore
import util.ThemeHelper

class DialerFragmentMVVM : Fragment(), View.OnClickListener, TextWatcher, DialerCallBar.OnDialActionListener {
    private var mDatabaseBackend: DatabaseBackend? = null
    private var prefs: PreferenceStore? = null
    /**
     * Only one picker dialog is kept; filterUserNo dismisses the old one before it builds a new
     * one.
     */
    private var dialogueUserFilterNo: Dialog? = null
    lateinit var viewDataBinding: DialpadBinding
    var viewModel: DialerViewModel2? = null
    /**
     * Text set before the view exists; onCreateView applies it once and then clears it, so a
     * recreated view does not fill it in again.
     */
    var initText: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabaseBackend = DatabaseBackend.getInstance(activity)
        prefs = PreferenceStore(activity, "HYBRID_DIALER")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // lifecycleOwner is set so that LiveData-backed bindings in the layout update while this
        // fragment is alive.
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialer_digit_mvvm, container, false)
        viewDataBinding.lifecycleOwner = this
        // The host activity must be an XmppActivity, or this cast throws ClassCastException.
        val dialerViewModelFactory = DialerViewModelFactory(
            requireActivity(),
            activity as XmppActivity
        )
        // The view model is scoped to this fragment, so it outlives view recreation, such as on
        // rotation.
        viewModel = ViewModelProvider(this, dialerViewModelFactory)[DialerViewModel2::class.java]
        viewDataBinding.setDialpadViewModel(viewModel)
        val fontAwesomeFont = FontUtils.createTypeface(requireActivity(), "fonts/app-icon-font.ttf")
        viewDataBinding.key6Text.typeface = fontAwesomeFont
        viewDataBinding.key2Text.typeface = fontAwesomeFont
        // Clicks go to onClick, which acts only when the view's id matches digitsInput or
        // R.id.txtCall.
        viewDataBinding.key3Text.setOnClickListener(this)
        viewDataBinding.key3Text.typeface = fontAwesomeFont
        viewDataBinding.key8Text.typeface = fontAwesomeFont
        // Lets the dialpad's digit keys write into the digits field.
        viewDataBinding.dialpad.setDigitsEditText(viewDataBinding.digitsInput)
        viewDataBinding.dialerTitle.isSelected = true
        FontUtils.applyTypeface(viewDataBinding.callBar, fontAwesomeFont)
        viewDataBinding.key0Text.typeface = fontAwesomeFont
        viewDataBinding.digitsInput.setOnEditorActionListener(viewModel?.editorActionListener)
        viewDataBinding.callBar.setOnDialActionListener(this)
        // The text watcher must be attached before initText is applied below, so that the initial
        // text also reaches viewModel.onNumberChanged.
        initButtons()
        applyTheme(viewDataBinding.root)
        viewDataBinding.key5Text.typeface = fontAwesomeFont
        // Works as backspace: it clears the country-code flag, then sends KEYCODE_DEL through the
        // field's key listener, which removes the character before the cursor.
        viewDataBinding.key5Text.setOnClickListener {
            viewModel?.useCountryCode?.value = false;
            keyPressed(KeyEvent.KEYCODE_DEL)
        }
        // Returning false leaves the long press unconsumed, so the click handler above also runs
        // on release, against the now-empty field.
        viewDataBinding.key5Text.setOnLongClickListener {
            viewModel?.useCountryCode?.value = false;
            viewDataBinding.digitsInput.text!!.clear()
            false
        }
        // The picked number comes back through onActivityResult under PICK_CONTACT.
        viewDataBinding.key0Text.setOnClickListener {
            val intent = Intent(activity, AllContactListActivity::class.java)
            startActivityForResult(intent, PICK_CONTACT)
        }

        viewDataBinding.key7Text.setOnClickListener {
            viewModel?.fetchRatePlanTimestamp()
        }

        viewDataBinding.key2Text.setOnClickListener {
            viewModel?.fetchBalance()
        }

        viewModel?.fetchUserDetails()

        if (initText != null) {
            viewDataBinding.digitsInput.setText(initText)
            initText = null
        }

        viewDataBinding.keypadLayout.setOnClickListener {
            // viewModel and matchedContacts must be non-null here, or the !! throws; sortWith
            // sorts the view model's own list in place by displayName before the picker shows it.
            if (!viewModel?.matchedContacts?.isEmpty()!!) {
                if (viewModel?.matchedContacts!!.size > 0) {
                    //sort dialog for name
                    viewModel?.matchedContacts!!.sortWith { object1: Contact?, object2: Contact? ->
                        object1!!.displayName.compareTo(object2!!.displayName)
                    }
                    filterUserNo(viewModel?.matchedContacts)
                }
            }
        }

        // Fills in the first matched contact, adding "+" when it is missing; for example, a stored
        // "441234" becomes "+441234".
        viewDataBinding.callLayout.setOnClickListener {
            if (!viewModel?.matchedContacts?.isEmpty()!!) {
                viewModel?.useCountryCode?.value = true;
                if (viewModel?.matchedContacts!![0].phone.startsWith("+"))
                    setTextFieldValue(viewModel?.matchedContacts!![0].phone)
                else
                    setTextFieldValue("+" + viewModel?.matchedContacts!![0].phone)
            }
        }
        return viewDataBinding.root

    }

    /**
     * Results that are not RESULT_OK are ignored; a picked contact with no "Number" extra leaves
     * the field unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PICK_CONTACT -> if (resultCode == Activity.RESULT_OK) {
                viewModel?.useCountryCode?.value = true;
                val number = data?.getStringExtra("Number")
                if (number != null) {
                    if (number.startsWith("+")) {
                        setTextFieldValue(number)
                    } else {
                        setTextFieldValue("+$number")
                    }
                }
            }

            // The chosen country code is shown as the title text.
            COUNTRY_DATA -> if (resultCode == Activity.RESULT_OK) {
                val selectedCountryCode = data?.getStringExtra("COUNTRY_CODE")
                viewDataBinding.dialerTitle.text = selectedCountryCode
            }
        }
    }

    /**
     * The search, delete and wallet items are hidden on this screen, and a screen-view event is
     * logged each time the menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search, menu)
        menu.findItem(R.id.action_search).isVisible = false
        menu.findItem(R.id.action_delete).isVisible = false
        menu.findItem(R.id.action_wallet).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)

        val event = requireActivity().resources.getString(R.string.diallerScreenEvent)
        val screenName = requireActivity().resources.getString(R.string.diallerScreenName)
        val screenClassName = requireActivity().resources.getString(R.string.diallerScreenClassName)

        AnalyticsHelper.logScreenView(event, screenName, screenClassName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }


    /**
     * Items other than settings and wallet fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_setting) {
            startActivity(Intent(requireActivity(), ActivitySettingMVVM::class.java))
            return true
        } else if (item.itemId == R.id.action_wallet) {
            requireActivity().startActivity(Intent(activity, ActivityWallet::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initButtons() {
        viewDataBinding.digitsInput.setOnClickListener(this)
        // DialerKeyListener limits hardware and key-event input to dialable characters.
        viewDataBinding.digitsInput.keyListener = DialerKeyListener.getInstance()
        viewDataBinding.digitsInput.addTextChangedListener(this)
        // The cursor stays hidden until the field is tapped while it holds text; see onClick.
        viewDataBinding.digitsInput.isCursorVisible = false
        afterTextChanged(viewDataBinding.digitsInput.text!!)
    }

    /**
     * Each themed view is looked up by id and skipped if this layout lacks it; styleCallBar runs
     * even when no theme is available.
     */
    private fun applyTheme(inflatedView: View) {
        val theme = ThemeHelper.getInstance(activity)
        if (theme != null) {
            viewDataBinding.dialpad.applyTheme(theme)

            var view = inflatedView.findViewById<View?>(R.id.deleteButton)
            if (view != null) {
                theme.setBackground(view, "btn_dial_delete")
                theme.setMargins(view, "btn_dial_delete_margin")
                // The deleteButton view must be an ImageView, or this cast throws.
                theme.setImage(view as ImageView, "ic_dial_action_delete")
            }

            view = inflatedView.findViewById(R.id.dialButton)
            if (view != null) {
                theme.setBackground(view, "btn_dial_action")
                theme.setMargins(view, "btn_dial_action_margin")
                theme.setImage(view as ImageView, "ic_dial_action_call")
            }
            view = inflatedView.findViewById(R.id.dialVideoButton)
            if (view != null) {
                theme.setBackground(view, "btn_add_action")
                theme.setMargins(view, "btn_dial_add_margin")
            }

            view = inflatedView.findViewById(R.id.divider1)
            if (view != null) {
                theme.setBackground(view, "btn_bar_divider")
                theme.setDimensions(view, "btn_dial_divider")
            }

            view = inflatedView.findViewById(R.id.divider2)
            if (view != null) {
                theme.setBackground(view, "btn_bar_divider")
                theme.setDimensions(view, "btn_dial_divider")
            }

            view = inflatedView.findViewById(R.id.dialPad)
            if (view != null) {
                theme.setBackground(view, "dialpad_background")
            }

            view = inflatedView.findViewById(R.id.dialerCallBar)
            if (view != null) {
                theme.setBackground(view, "dialer_callbar_background")
            }

            view = inflatedView.findViewById(R.id.digitsText)
            if (view != null) {
                theme.setTextColor(view as TextView, "textColorPrimary")
            }
        }
        ThemeHelper.styleCallBar(viewDataBinding.callBar)
    }

    /**
     * Only an ACTION_DOWN event is built, and it goes straight to the field's onKeyDown, so the
     * key listener handles it as one keystroke.
     */
    fun keyPressed(keyCode: Int) {
        val event = KeyEvent(KeyEvent.ACTION_DOWN, keyCode)
        viewDataBinding.digitsInput.onKeyDown(keyCode, event)
    }

    /**
     * The cursor moves to the end, so further digits are appended after the inserted number.
     */
    fun setTextFieldValue(value: CharSequence) {
        viewDataBinding.digitsInput.setText(value)
        val text = viewDataBinding.digitsInput.text
        Selection.setSelection(text, text!!.length)
    }

    /**
     * Every change, including programmatic setText calls, passes the whole current text to the
     * view model.
     */
    override fun onTextChanged(arg0: CharSequence, start: Int, before: Int, count: Int) {
        viewModel?.onNumberChanged(arg0)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    /**
     * Tapping the digits field shows the cursor only when it is non-empty. For txtCall, user
     * details are fetched again, and registration is refreshed only when a default proxy exists
     * and is not already in RegistrationState.Progress; with no core or no proxy nothing happens.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == viewDataBinding.digitsInput.id) {
            if (viewDataBinding.digitsInput.length() != 0) {
                viewDataBinding.digitsInput.isCursorVisible = true
            }
        } else if (id == R.id.txtCall) {
            val core = MyApplication.coreContext.core
            if (core != null) {
                val proxy = core.defaultProxyConfig
                if (proxy != null) {
                    viewModel?.fetchUserDetails()
                    if (proxy.state != RegistrationState.Progress) {
                        core.refreshRegisters()
                    }
                }
            }
        }
    }

    /**
     * On the first call the dialog field is null, so the !! throws and the catch only prints the
     * stack trace before a fresh dialog is built.
     */
    private fun filterUserNo(users: List<Contact>?) {
        try {
            dialogueUserFilterNo!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialogueUserFilterNo = Dialog(requireActivity())
        dialogueUserFilterNo!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent background and MATCH_PARENT width let the filter_user_no layout draw its
        // own frame across the full screen width.
        dialogueUserFilterNo!!.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialogueUserFilterNo?.setContentView(R.layout.filter_user_no)

        dialogueUserFilterNo!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // A null users list makes the !! throw here; the exception is printed and the dialog is
        // still shown without an adapter.
        try {
            val listView: ListView = dialogueUserFilterNo!!.findViewById(R.id.listFilterUserNo)
            val btnCancel: Button = dialogueUserFilterNo!!.findViewById(R.id.btnCancel)
            val adapter = MyBaseAdapter(requireActivity(), users!!)

            listView.adapter = adapter
            btnCancel.setOnClickListener { dialogueUserFilterNo!!.dismiss() }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        dialogueUserFilterNo!!.show()

    }

    /**
     * Backs the picker list straight from the given contacts; getItemId returns 0 for every row,
     * so row ids are not stable.
     */
    inner class MyBaseAdapter(var context: Context, var rowItems: List<Contact>) :
        BaseAdapter() {
        private var inflater: LayoutInflater = LayoutInflater.from(context)
        override fun getCount(): Int {
            return rowItems.size
        }

        override fun getItem(position: Int): Any {
            return rowItems[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Rows are recycled with a holder stored in the view tag, so contacts with an empty phone
         * get their text blanked explicitly rather than keeping a previous row's values.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            val holder: MyViewHolder
            var v = convertView
            if (v == null) {
                v = inflater.inflate(R.layout.custom_dialer_filter_no, parent, false)
                holder = MyViewHolder(v)
                v.tag = holder
            } else holder = v.tag as MyViewHolder

            val databind = getItem(position) as Contact
            if (databind.phone.isNotEmpty()) {
                holder.userNameView.text = "" + databind.displayName
                holder.mobileNoView.text = "" + Utils.addPlusPrefix(databind.phone)
            } else {
                holder.userNameView.text = ""
                holder.mobileNoView.text = ""
            }
            // The listener is set again on each bind so it captures this row's contact. Clearing
            // the field first sends an empty text to onNumberChanged before the prefixed number is
            // set.
            v?.setOnClickListener {
                dialogueUserFilterNo!!.dismiss()
                viewModel?.useCountryCode?.value = true;
                viewDataBinding.digitsInput.setText("")
                if (databind.phone.startsWith("+"))
                    setTextFieldValue(databind.phone)
                else
                    setTextFieldValue("+" + databind.phone)
            }

            return v
        }

        private inner class MyViewHolder(item: View) {
            var userNameView: TextView = item.findViewById(R.id.txtRowUserName)
            var mobileNoView: TextView = item.findViewById(R.id.txtRowUserMobileNo)
        }
    }


    /**
     * All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * attached again for each new view.
     */
    private fun setupObservers() {
        viewModel?.errorMessage?.observe(viewLifecycleOwner) { message ->
            MyApplication.showMessage(activity, message)
        }

        viewModel?.rateLoading?.observe(viewLifecycleOwner) { result ->

            if (result) {
                MyApplication.showProgress(requireActivity())
            } else {
                MyApplication.hideProgress()
            }
        }

        // The flag placeholder stays shown while loading, and also if the load fails.
        viewModel?.flagUri?.observe(viewLifecycleOwner) {
            Picasso.get().load(it)
                .placeholder(R.drawable.flag_no_image)
                .error(R.drawable.flag_no_image).into(viewDataBinding.contactsIcon)
        }

        // Each true value opens LinphoneSettingActivity; false values do nothing.
        viewModel?.balanceLoading?.observe(viewLifecycleOwner) { value ->

            if (value) {
                val intent = Intent(activity, LinphoneSettingActivity::class.java)
                startActivity(intent)
            }
        }

        // The hasObservers check attaches the lastDialedNumber observer only once per view, even
        // if ratesUpdated is true several times. After that, every emitted number replaces the
        // field text.
        viewModel?.ratesUpdated?.observe(viewLifecycleOwner) { value ->

            if (value && viewModel?.lastDialedNumber?.hasObservers() != true) {
                viewModel?.lastDialedNumber?.observe(viewLifecycleOwner) { editTextValue ->
                    setTextFieldValue(editTextValue)
                }
            }
        }
    }

    /**
     * Asks the view model to refresh the call bar whenever the host reports this tab as selected.
     */
    fun onTabSelected() {
        viewModel?.refreshCallBar()
    }

    /**
     * Balance updates are received only while the fragment is resumed; this pairs with the
     * registration in onResume.
     */
    override fun onPause() {
        super.onPause()
        viewModel?.unregisterBalanceReceiver()
    }

    override fun placeCall() {
        viewModel?.dialAudioCall()
    }

    override fun placeVideoCall() {
        viewModel?.dialVideoCall()
    }

    override fun deleteAll() {
        viewModel?.resetDial()
    }

    override fun deleteChar() {
        viewModel?.deleteDigit()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.registerBalanceReceiver()
    }

    companion object {
        /**
         * The int is stored under "val" in the arguments bundle, which Android keeps when it
         * recreates the fragment.
         */
        fun newInstance(i: Int): DialerFragmentMVVM {
            val fragment = DialerFragmentMVVM()
            val args = Bundle()
            args.putInt("val", i)
            fragment.arguments = args
            return fragment
        }

        /**
         * Request codes used with startActivityForResult and matched in onActivityResult.
         */
        const val PICK_CONTACT: Int = 1
        const val COUNTRY_DATA: Int = 2
        /**
         * Held in the companion object, so the flag is shared by all instances in the process and
         * is not saved with fragment state.
         */
        private var isCallTransferOngoing = false

        fun isCallTransferOngoing(): Boolean {
            return isCallTransferOngoing
        }

        fun setCallTransferOngoing(ongoing: Boolean) {
            isCallTransferOngoing = ongoing
        }
    }
}
