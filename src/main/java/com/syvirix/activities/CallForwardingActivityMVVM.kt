/*
 * Shows a call forwarding screen: the user picks one of three forwarding modes, and a list of
 * numbered forwarding slots can be added to, edited or cleared. onCreate reads the service entity
 * and a conditional description from the launching intent, then bindViews builds the view model
 * from those values, and only then does observeViewModel subscribe to it; this order matters
 * because the factory receives the fields and viewModel is lateinit. View model LiveData drive
 * label colours, button typefaces, the progress indicator, error messages and the slot list.
 * Adding or editing a slot starts another activity and finishes this one, while clearing asks for
 * confirmation and then calls updateUserService.
 */
package com.syvirix.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat
import app.databinding.SettingsBinding2
import app.entities.ServiceList
import app.prefs.PreferenceStore
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.viewmodel2.CallForwardingViewModel
import app.viewmodel2.CallForwardingViewModelFactory
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity

class CallForwardingActivityMVVM : XmppActivity(), View.OnClickListener {
    private var primaryTypeface: Typeface? = null
    private var secondaryTypeface: Typeface? = null
    private var binding: SettingsBinding2? = null

    private var adapter: ForwardingListAdapter? = null
    private var description: String? = null
    private var serviceEntity: GetAccountUserServiceInfoResponseEntity? = null
    private var serviceName: String = ""
    private var serviceId: String = ""
    private var allowFlag: String = ""
    lateinit var viewModel: CallForwardingViewModel
    private var conditionalDescription: String = ""
    override fun onBackendConnected() {}
    override fun refreshUiReal() {}

    private fun closeActivity() {
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        primaryTypeface = Typeface.createFromAsset(
            this.assets, AppConfig.tertiaryBoldFont
        )
        secondaryTypeface = Typeface.createFromAsset(
            this.assets, AppConfig.tertiaryRegularFont
        )

        val intent = this.intent
        val bundle = intent.extras
        if (bundle != null) {
            // toString turns each field into text, so a nullable field that is null would become
            // the text "null" and reach the view model factory that way.
            serviceEntity = bundle.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
            if (serviceEntity != null) {
                serviceName = serviceEntity!!.service_name.toString()
                serviceId = serviceEntity!!.id_service.toString()
                allowFlag = serviceEntity!!.allow.toString()
            }
        }

        // Read separately from the bundle block above; when the key is absent the value is the
        // literal "defaultKey", which is then handed to the view model factory.
        conditionalDescription =
            intent.extras!!.getString("strConditionalDescription", "defaultKey")

        // bindViews must run before observeViewModel, because it assigns the lateinit viewModel
        // that the observers subscribe to.
        bindViews()
        setupToolbar()
        observeViewModel()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        val toolBarTitle = toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)

        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)

            toolBarTitle.text = resources.getString(StringIds.lbl_Call_ForwardingTitle)
        }
        // The toolbar's up arrow only finishes this activity; any exception from finish is printed
        // and swallowed.
        toolbar.setNavigationOnClickListener { onNavigationClick(this, it) }    }

    private fun onNavigationClick(activity: CallForwardingActivityMVVM, view: View) {
        try {
            activity.closeActivity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires each LiveData to one view, with the activity as lifecycle owner, so updates arrive
     * only while the screen is started and stop when it is destroyed.
     */
    fun observeViewModel() {

        // Observe error messages
       viewModel.errorMessage.observe(
            this,
            FunctionObserver { errorMessage: String? ->
                MyApplication.showMessage(
                    this,
                    errorMessage
                )
            })


        // Each true shows the shared progress indicator and each false hides it, so the view model
        // has to emit false after every load for it to disappear.
        viewModel.loading.observe(this, FunctionObserver { isLoading: Boolean ->
            if (isLoading) {
                MyApplication.showProgress(this@CallForwardingActivityMVVM)
            } else {
                MyApplication.hideProgress()
            }
        })

        // These three colours go to the icon-font labels set up in bindViews: index 0 colours
        // thirdLabel, 1 colours firstLabel and 2 colours fifthLabel, so the numbers in the view
        // names do not match the option indices.
        viewModel.radioBackground0.observe(this, FunctionObserver { textColor: Int ->
            binding?.thirdLabel?.setTextColor(textColor)
        })
        viewModel.radioBackground1.observe(this, FunctionObserver { textColor: Int ->
            binding?.firstLabel?.setTextColor(textColor)
        })

        viewModel.radioBackground2.observe(this, FunctionObserver { textColor: Int ->
            binding?.fifthLabel?.setTextColor(textColor)
        })


        // The second set of colours follows the same crossed naming: index 0 goes to fourthLabel,
        // 1 to secondLabel and 2 to sixthLabel.
        viewModel.radioTextColor0.observe(this, FunctionObserver { textColor: Int ->
            binding?.fourthLabel?.setTextColor(textColor)
        })

        viewModel.radioTextColor1.observe(this, FunctionObserver { textColor: Int ->
            binding?.secondLabel?.setTextColor(textColor)
        })


        viewModel.radioTextColor2.observe(this, FunctionObserver { textColor: Int ->
            binding?.sixthLabel?.setTextColor(textColor)
        })

        // Typefaces mark the chosen forwarding type: index 0 styles secondButton (which calls
        // selectNoAnswer), 1 styles firstButton (selectBusy) and 2 styles thirdButton
        // (selectReachable).
        viewModel.optionTypeface0.observe(this, FunctionObserver { typeface: Typeface? ->
            binding?.secondButton?.setTypeface(typeface)
        })

        viewModel.optionTypeface1.observe(this, FunctionObserver { typeface: Typeface? ->
            binding?.firstButton?.setTypeface(typeface)
        })

        viewModel.optionTypeface2.observe(this, FunctionObserver { typeface: Typeface? ->
            binding?.thirdButton?.setTypeface(typeface)
        })

        // A new adapter is built for every emitted list.
        viewModel.forwardingTypeList.observe(this, FunctionObserver { displayList: List<String> ->
            adapter = ForwardingListAdapter(this, displayList)
            binding?.listView?.setAdapter(adapter)
        })

        // The stored description is later sent as the "strDescription" extra by the add and edit
        // handlers, and it is also passed to the delete confirmation.
        viewModel.selectedForwardingType
            .observe(this, FunctionObserver { strDescription: String? ->
                description = strDescription
            })
    }

    /**
     * Inflates the layout through data binding, creates the view model, and attaches click
     * listeners and fonts; it reads serviceName, serviceId, allowFlag and conditionalDescription,
     * so those must be set first.
     */
    fun bindViews() {
        binding = DataBindingUtil.setContentView(
            this,
            Layout.call_forwarding_mvvm
        )

        // Without a lifecycle owner, LiveData expressions inside the layout binding would not
        // refresh.
        binding!!.setLifecycleOwner(this);


        // ViewModelProvider uses the factory only when no CallForwardingViewModel is stored yet
        // for this activity, so after a configuration change the existing instance is kept and the
        // new constructor arguments are ignored.
        this.viewModel = ViewModelProvider(
            this,
            CallForwardingViewModelFactory(
                this,
                serviceName,
                serviceId,
                allowFlag,
                conditionalDescription
            )
        )[CallForwardingViewModel::class.java]
        binding!!.setViewModel(viewModel);

        // Gives secondButton the bold face before optionTypeface0 emits, so it starts out styled
        // as selected.
        binding!!.secondButton.setTypeface(primaryTypeface);

        // All three rows go to onClick, which dispatches by view id to one of the
        // selectForwardingOption methods.
        binding?.thirdLayout?.setOnClickListener(this)
        binding?.firstLayout?.setOnClickListener(this)
        binding?.fourthLayout?.setOnClickListener(this)

        // The icon font renders glyphs in these labels, and the colour observers above then tint
        // them.
        val imgTypeface = FontUtils.createTypeface(this, "fonts/app-icon-font.ttf")

        binding?.thirdLabel?.setTypeface(imgTypeface)
        binding?.firstLabel?.setTypeface(imgTypeface)
        binding?.fifthLabel?.setTypeface(imgTypeface)

      binding?.secondButton?.setOnClickListener{
          onFirstActionClick(this, it)
      }
        binding?.firstButton?.setOnClickListener{
            onSecondActionClick(this, it)
        }

        binding?.thirdButton?.setOnClickListener{
            onThirdActionClick(this, it)
        }

    }

    /**
     * Each of the three button handlers only forwards to one view model selection method; the
     * clicked view is not used.
     */
    private fun onFirstActionClick(
        activity: CallForwardingActivityMVVM,
        view: View?
    ) {
        activity.viewModel.selectNoAnswer();
    }

    private fun onSecondActionClick(
        activity: CallForwardingActivityMVVM,
        view: View?
    ) {
        activity.viewModel.selectBusy();
    }

    private fun onThirdActionClick(
        activity: CallForwardingActivityMVVM,
        view: View?
    ) {
        activity.viewModel.selectReachable();
    }

    // Observer that forwards to a function and compares equal when it wraps the same function
    private class FunctionObserver<T>(private val observerFunction: (T) -> Unit) :
        Observer<T> {
        override fun onChanged(t: T) {
            observerFunction(t)
        }

        override fun equals(other: Any?): Boolean {
            if (other !is FunctionObserver<*>) {
                return false
            }
            // Equality and hashCode both depend only on the wrapped function, so two wrappers
            // around the same function object count as one observer, and the equals/hashCode
            // contract stays consistent.
            return this.observerFunction == other.observerFunction
        }

        override fun hashCode(): Int {
            return this.observerFunction.hashCode()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        try {
            closeActivity()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a yes/no dialog: No only dismisses it, while Yes dismisses it and calls
     * updateUserService with the service id, the slot's ext and the selected description.
     */
    fun showDeleteConfirmation(
        customerID: String,
        strSipUserId: String,
        strIdService: String,
        ext: String,
        strDescription: String
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(StringIds.lbl_AreYouSureToDelete);

        builder.setNegativeButton(StringIds.lbl_no) { dialog: DialogInterface, which: Int ->
            dismissDialog(
                dialog,
                which
            )
        }

        builder.setPositiveButton(StringIds.lbl_yes) { dialog: DialogInterface, which: Int ->
            confirmDelete(
                this,
                strIdService,
                ext,
                strDescription,
                dialog,
                which
            )
        }

        builder.create().show()
    }

    private fun confirmDelete(
        activity: CallForwardingActivityMVVM,
        strIdService: String,
        ext: String,
        strDescription: String,
        di: DialogInterface,
        which: Int
    ) {
        di.dismiss();
        // Dismissing first means the dialog is closed before the view model starts its update and
        // may show progress.
        activity.viewModel.updateUserService(strIdService, ext, strDescription);
    }

    private fun dismissDialog(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    /**
     * Ids other than the three forwarding rows fall through without any effect.
     */
    override fun onClick(v: View) {
        val id: Int = v.id
        if (id == ResourceIds.linearNever) {
            viewModel.selectForwardingOption0();

        } else if (id == ResourceIds.linearConditional) {
            viewModel.selectForwardingOption1();
        } else if (id == ResourceIds.linearUnConditional) {
            viewModel.selectForwardingOption2();
        }
    }

    /**
     * Each row string is either a filled slot of four "@"-separated fields (ext, number,
     * description, subscriber card service data id, in that order, as the click handlers read
     * them) or text without "@", meaning the slot is empty.
     */
    inner class ForwardingListAdapter(
        private val context: android.content.Context,
        private val rowItems: List<String>
    ) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            return rowItems.size
        }

        override fun getItem(position: Int): Any {
            return rowItems[position]
        }

        override fun getItemId(position: Int): Long {
            // Every row reports id 0, so the list has no stable ids and rows are identified only
            // by position.
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val view: View
            // Standard view recycling: a newly inflated row stores its ViewHolder as the tag, and
            // a recycled row gets it back from the tag, so findViewById runs once per inflated
            // row.
            if (convertView == null) {
                view = inflater.inflate(
                    Layout.custom_speed_dial,
                    parent, false
                )
                holder = ViewHolder(view)
                view.setTag(holder)
            } else {
                view = convertView
                holder = view.getTag() as ViewHolder
            }

            // A typeface is created on each bind, including for recycled rows, and applied to the
            // three action glyphs.
            val imgTypeface = FontUtils.createTypeface(this@CallForwardingActivityMVVM, "fonts/app-icon-font.ttf")

            holder.getAddView().setTypeface(imgTypeface)
            holder.getEditView().setTypeface(imgTypeface)
            holder.getClearView().setTypeface(imgTypeface)

            val strMNDesp = getItem(position) as String
            // For example "12@345@Office@9" splits into ["12","345","Office","9"]: index 1 is
            // shown through Utils.addPlusPrefix, index 2 becomes the description, and the row
            // offers edit instead of add.
            if (strMNDesp.contains("@")) {
                val strArray: Array<String> =
                    strMNDesp.split("@").toTypedArray()
                holder.getMobileNoView().setText("" + Utils.addPlusPrefix(strArray[1]))
                holder.getDescriptionView().setText(strArray[2])
                holder.getAddView().setVisibility(View.GONE)
                holder.getEditView().setVisibility(View.VISIBLE)
            } else {
                holder.getMobileNoView().setText(resources.getString(StringIds.lbl_NoNumberSet))
                holder.getDescriptionView().setText(resources.getString(StringIds.lbl_YetToBeSet))

                // The add button appears only on the empty row whose position equals the filled
                // rows above it: with rows [filled, filled, empty, empty], position 2.
                if (position == rowItems.take(position).count { it.contains("@") }) {
                    holder.getAddView().setVisibility(View.VISIBLE)
                } else {
                    holder.getAddView().setVisibility(View.GONE)
                }
                holder.getEditView().setVisibility(View.GONE)
            }
            // The clear action appears on one row only, the one at serviceCount - 1; with
            // serviceCount 3 that is position 2, and with serviceCount 0 no row matches.
            if (position == (viewModel.serviceCount - 1)) {
                holder.getClearView().setVisibility(View.VISIBLE)
            } else {
                holder.getClearView().setVisibility(View.GONE)
            }

            // The badge shows the 1-based slot number, so position 0 shows "1".
            holder.getDialCountView().setText("" + (position + 1))
            // The badge style is chosen from the text already placed in the number view: the "no
            // number set" string, compared ignoring case, gets the gray circle, and anything else
            // gets the round badge.
            if (holder.getMobileNoView()
                    .getText()
                    .toString()
                    .equals(resources.getString(StringIds.lbl_NoNumberSet), ignoreCase = true)
            ) {
                holder.getDialCountView().setBackground(
                    ContextCompat.getDrawable(
                        this@CallForwardingActivityMVVM,
                        DrawableResources.circle_no_count_gray
                    )
                )
            } else {
                holder.getDialCountView().setBackground(
                    ContextCompat.getDrawable(
                        this@CallForwardingActivityMVVM,
                        DrawableResources.badgecount_round
                    )
                )
            }

            // The description text is filled in above but hidden here on every row.
            holder.getDescriptionView().setVisibility(View.GONE)

            // Listeners are attached again on each bind, so a recycled view captures its current
            // position rather than the one it had before.
            holder.getAddView().setOnClickListener{onAddNumberClick(this, position, this@CallForwardingActivityMVVM, it)}
            holder.getEditView().setOnClickListener{onEditNumberClick(this, position, this@CallForwardingActivityMVVM, it)}
            holder.getClearView().setOnClickListener{onClearNumberClick(this, position, this@CallForwardingActivityMVVM, it)}

            return view
        }

        /**
         * Holds the six row views looked up once from the inflated item, so later binds skip the
         * lookups.
         */
        private inner class ViewHolder(item: View) {
            private val clearView: TextView = item.findViewById(ResourceIds.txtSpeedDialClear)
            private val editView: TextView = item.findViewById(ResourceIds.txtSpeedDialEdit)
            private val addView: TextView = item.findViewById(ResourceIds.txtSpeedDialAdd)
            private val descriptionView: TextView =
                item.findViewById(ResourceIds.txtSpeedDescription)
            private val mobileNoView: TextView = item.findViewById(ResourceIds.txtSpeedMobileNo)
            private val dialCountView: TextView = item.findViewById(ResourceIds.txtSpeedDialCount)

            open fun getDescriptionView(): TextView {
                return descriptionView
            }

            open fun getAddView(): TextView {
                return addView
            }

            open fun getClearView(): TextView {
                return clearView
            }


            open fun getDialCountView(): TextView {
                return dialCountView
            }

            open fun getEditView(): TextView {
                return editView
            }

            open fun getMobileNoView(): TextView {
                return mobileNoView
            }
        }
    }

    /**
     * Rebuilds a ServiceList from the row's four fields, opens the edit screen with the service
     * and list context, and finishes this screen; LIST_POSTION carries the 1-based slot number, so
     * position 1 sends 2.
     */
    private fun onEditNumberClick(
        listAdapter: ForwardingListAdapter,
        position: Int,
        activity: CallForwardingActivityMVVM,
        view: View
    ) {
        try {
            val strMNDesp = listAdapter.getItem(position) as String

            val serviceList = ServiceList()
            if (strMNDesp.contains("@")) {
                val strArray: Array<String> =
                    strMNDesp.split("@").toTypedArray()
                serviceList.setDescription(strArray[2])
                serviceList.setNumber(strArray[1])
                serviceList.setExt(strArray[0])
                serviceList.setId_subscriber_card_service_data(strArray[3])
            }

            val intent =
                Intent(
                    activity,
                    EditNameNumberForwardActivity::class.java
                )

            intent.putExtra("ADD_NUMBER", serviceList)
            intent.putExtra("SERVICE_ID", activity.serviceId)
            intent.putExtra("SERVICE_NAME", activity.serviceName)
            intent.putExtra("LIST_POSTION", position + 1)
            intent.putExtra("CallForwardingData", "1")

            intent.putExtra("strDescription", activity.description)
            // The current forwarding type from the view model travels under the same key that
            // onCreate reads into conditionalDescription, so the screen opened next can carry it
            // on.
            intent.putExtra("strConditionalDescription", activity.viewModel.forwardingType)
            intent.putExtra("SERVICE_LIST_DATA", activity.serviceEntity)
            activity.startActivity(intent)
            activity.finish()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects the customer and SIP user ids from the HYBRID_DIALER preference store (empty string
     * when absent), the row's ext and the selected description, then shows the delete
     * confirmation.
     */
    private fun onClearNumberClick(
        listAdapter: ForwardingListAdapter,
        position: Int,
        activity: CallForwardingActivityMVVM,
        view: View
    ) {
        try {
            val strMNDesp = listAdapter.getItem(position) as String

            val serviceList = ServiceList()
            if (strMNDesp.contains("@")) {
                serviceList.setDescription(strMNDesp.split("@").toTypedArray()[2])
                serviceList.setNumber(strMNDesp.split("@").toTypedArray()[1])
                serviceList.setExt(strMNDesp.split("@").toTypedArray()[0])
                serviceList.setId_subscriber_card_service_data(strMNDesp.split("@").toTypedArray()[3])
            }

            val sp = PreferenceStore(activity, "HYBRID_DIALER")
            val strCustomerId = sp.getSecureString("CustomerID", "")
            val strSipUserID = sp.getSecureString("SIP_USER_ID", "")

            val strIdService = activity.serviceId
            val ext = serviceList.getExt()
            val strDescription = activity.description

            // If ext or description is null, the !! assertion throws before the dialog is built;
            // the catch below prints the exception, and no dialog appears.
            activity.showDeleteConfirmation(
                strCustomerId!!,
                strSipUserID!!,
                strIdService,
                ext!!,
                strDescription!!
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The add action is visible only on an empty row, whose string has no "@", so the ServiceList
     * usually goes out with none of its fields set from the row; the extras otherwise match those
     * sent by onEditNumberClick.
     */
    private fun onAddNumberClick(
        listAdapter: ForwardingListAdapter,
        position: Int,
        activity: CallForwardingActivityMVVM,
        view: View
    ) {
        try {
            val strMNDesp = listAdapter.getItem(position) as String
            val serviceList = ServiceList()
            if (strMNDesp.contains("@")) {
                val strArray: Array<String> =
                    strMNDesp.split("@").toTypedArray()
                serviceList.setExt(strArray[0])
                serviceList.setNumber(strArray[1])
                serviceList.setDescription(strArray[2])
                serviceList.setId_subscriber_card_service_data(strArray[3])
            }

            val intent = Intent(
                activity,
                AddNameNumberForwardActivity::class.java
            )
            intent.putExtra("ADD_NUMBER", serviceList)
            intent.putExtra("SERVICE_ID", activity.serviceId)
            intent.putExtra("SERVICE_NAME", activity.serviceName)
            intent.putExtra("LIST_POSTION", position + 1)
            intent.putExtra("CallForwardingData", "1")
            intent.putExtra("strDescription", activity.description)
            intent.putExtra("strConditionalDescription", activity.viewModel.forwardingType)
            intent.putExtra("SERVICE_LIST_DATA", activity.serviceEntity)
            activity.startActivity(intent)
            // Finishing here leaves the add screen in place of this one rather than on top of it
            // in the back stack.
            activity.finish()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
