/*
 * Shows a service's numbered slots in two tabbed lists, a call back list and a calling card list,
 * and opens an add or edit screen for a tapped slot. onCreate reads the service entity from the
 * intent extras, wires the two tab headers and the action bar, then calls loadServices. Each tab
 * click sets listType and reloads. loadServices fetches the account's service entries, keeps those
 * that belong to the current tab, pads the list with empty placeholders for unused slots up to the
 * allowed count, sorts it and installs a fresh adapter. Both adapters render one button per slot
 * and send row taps to openSlot, which reads listType to pick the target screen.
 */
package com.syvirix.activities

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import entities.ServiceList
import app.entities.ServiceProfile
import listeners.ActionListener
import listeners.ResponseListener
import app.prefs.PreferenceStore
import app.resources3.ColorResourceIds
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import callbacks.ApiCallback
import b2c.api.B2CApiClient
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import org.json.JSONException
import org.json.JSONObject

/**
 * Listens for clicks on the two tab headers only; onBackendConnected and refreshUiReal do nothing
 * here.
 */
class CallBackAndCallingCardActivity : XmppActivity(), View.OnClickListener {
    /**
     * Entity received under SERVICE_LIST_DATA. Its name, id and allow count seed the fields below,
     * and openSlot forwards it to the add and edit screens.
     */
    private var serviceEntity: GetAccountUserServiceInfoResponseEntity? = null

    override fun onBackendConnected() {}

    override fun refreshUiReal() {}

    private var serviceName = ""
    private var statusText = ""
    /**
     * Service id sent to getAccountUserServiceList on every load.
     */
    private var cardServiceId = ""
    private var listType = "1" // "1" shows the call back list, "0" the calling card list
    /**
     * Number of slots the service allows, kept as text and parsed with Integer.parseInt each time
     * a response arrives.
     */
    private var allowFlag = ""

    /**
     * The two tabs' ListViews. A load gives a new adapter only to the list of the current
     * listType.
     */
    private var callBackList: ListView? = null
    private var callingCardList: ListView? = null

    private var txtCallBackList: TextView? = null
    private var txtCallingCardList: TextView? = null

    /**
     * Underline bars under each tab header; onClick shows the selected tab's bar and hides the
     * other.
     */
    private var viewCallBackList: View? = null
    private var viewCallingCardList: View? = null

    private var callBackAdapter: CallBackAdapter? = null
    private var callingCardAdapter: CallingCardAdapter? = null

    private val callBackListener = object : ActionListener {}

    private val callingCardListener = object : ActionListener {}

    private val reloadListener = object : ResponseListener {
        override fun onResponse(result: Any?) {
            loadServices()
        }
    }

    private var sipUserId: String? = null

    private var preferenceStore: PreferenceStore? = null

    /** A slot's row opens the add screen of the shown list, or its edit screen once it holds a number (its slot is its ext). */
    private fun openSlot(slot: ServiceList) {
        val screen = if (listType == "1") (if (slot.getNumber().isNullOrEmpty()) AddCallBackActivity::class.java else EditCallBackActivity::class.java)
        else if (slot.getNumber().isNullOrEmpty()) AddCallingCardActivity::class.java else EditCallingCardActivity::class.java
        // LIST_POSTION is the slot's ext, or its position when ext is empty. The call back screens
        // get it as a String and the calling card screens as an Int, with 0 when the text is not a
        // number. So a slot with an empty ext and position "3" sends "3" or 3.
        startActivity(Intent(this, screen).putExtra("SERVICE_LIST_DATA", serviceEntity).putExtra("ADD_NUMBER", slot)
            .putExtra("SERVICE_ID", serviceEntity?.getId_service()).putExtra("SERVICE_NAME", serviceName)
            .putExtra("EDIT_MOBILE_NUMBER", slot.getAccessNumber()).putExtra("DiscriptionName", slot.getDescription())
            .apply { val at = slot.getExt().ifEmpty { slot.getPosition() }; if (listType == "1") putExtra("LIST_POSTION", at) else putExtra("LIST_POSTION", at?.toIntOrNull() ?: 0) })
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * Asks the API for the service's entries and rebuilds the adapter of the tab chosen by
     * listType. listType is read when the response arrives, not when the request is sent, so a tab
     * switch in between decides which list the response fills.
     */
    fun loadServices() {
        val loadMyTagsCallback = object : ApiCallback {
            // The response holds parallel arrays, and entry i is built from element i of each. The
            // loop length comes from CustomerServiceDataID, so a shorter array makes JSONArray.get
            // throw JSONException, caught below. The progress dialog is dismissed first so it
            // closes even when parsing fails.
            override fun onSuccess(successObject: Any, response: String) {
                try {
                    MyApplication.dismissProgressDialog()
                    val json = JSONObject(response)
                    val cardIdArray = json.getJSONArray("CustomerServiceDataID")
                    val cardNrArray = json.getJSONArray("ServiceNumber")
                    val cardExtNrArray = json.getJSONArray("ServiceExtesion")
                    val cardDescArray = json.getJSONArray("Description")
                    val cardDidArray = json.getJSONArray("AccessNumber")
                    val items = java.util.ArrayList<ServiceList>()
                    var service: ServiceList
                    val sectionArrayADR: java.util.ArrayList<String> = java.util.ArrayList()
                    val hashTmpTagsADR = java.util.ArrayList<Int>()
                    for (i in 0 until cardIdArray.length()) {
                        service = ServiceList()
                        // A non-numeric id becomes 0 rather than failing.
                        service.setId(cardIdArray.get(i).toString().toIntOrNull() ?: 0)
                        service.setNumber(cardNrArray.get(i).toString())
                        service.setExt(cardExtNrArray.get(i).toString())
                        service.setAccessNumber(cardDidArray.get(i).toString())
                        // An empty description is never written to the entry.
                        if (cardDescArray.get(i).toString().length > 0) {
                            service.setDescription(cardDescArray.get(i).toString())
                        }
                        // The call back list keeps the entries without a description, the calling
                        // card list those with one.
                        if (cardDescArray.get(i).toString().equals("", ignoreCase = true) == listType.equals("1", ignoreCase = true)) {
                            // Position is the entry's index i in the response arrays, counted from
                            // 0, not its ext. The placeholders below use slot numbers instead, and
                            // the sort compares both kinds together.
                            service.setPosition(i.toString())
                            items.add(service)
                            // Each kept entry's ext is parsed as an integer and recorded, so the
                            // slot loop can tell which slot numbers are taken.
                            hashTmpTagsADR.add(Integer.parseInt(cardExtNrArray.get(i).toString()))
                            sectionArrayADR.add(
                                cardExtNrArray.get(i)
                                    .toString() + "@" + cardNrArray.get(i) + "@" + cardDescArray.get(
                                    i
                                ) + "@" + cardIdArray.get(i)
                            )
                        }
                    }

                    // Add an empty entry for every allowed slot that has no service yet
                    var i = 1
                    // Slots run from 1 to the allowed count inclusive, and a count of 0 or less
                    // adds no placeholder. Example: allow "4" with kept exts 1 and 3 adds
                    // placeholders with positions "2" and "4".
                    val endI = Integer.parseInt(allowFlag)
                    while (i <= endI) {

                        if (!hashTmpTagsADR.contains(i)) {
                            service = ServiceList()
                            service.setPosition(i.toString())
                            items.add(service)
                        }

                        // Breaking at endI before incrementing keeps the loop finite even when
                        // endI is Int.MAX_VALUE. In that case i <= endI is always true and i++
                        // would wrap to Int.MIN_VALUE.
                        if (i == endI) {
                            break
                        }
                        i++
                    }

                    // Sort list by position
                    items.sortWith(Comparator { lhs, rhs ->
                        if (lhs.getPosition()!!.toInt() < rhs.getPosition()!!.toInt())
                            -1
                        else if (lhs.getPosition()!!.toInt() > rhs.getPosition()!!.toInt()) 1 else 0
                    })
                    // Items were sorted ascending by numeric position just above. Every item, kept
                    // or placeholder, had its position set, and the comparator's !! relies on
                    // that. A new adapter replaces the old one on each load; the other tab's list
                    // keeps its previous contents.
                    if (listType.equals("1", ignoreCase = true)) {
                        callBackAdapter = CallBackAdapter(
                            this@CallBackAndCallingCardActivity,
                            items
                        )
                        callBackList!!.setAdapter(callBackAdapter)
                    } else {
                        callingCardAdapter = CallingCardAdapter(
                            this@CallBackAndCallingCardActivity,
                            items
                        )
                        callingCardList!!.setAdapter(callingCardAdapter)
                    }
                } catch (e: JSONException) {
                    // A malformed response is only logged and leaves the shown adapter as it was.
                    e.printStackTrace()
                }
            }

            // Closes the progress dialog and shows the failure text as a toast.
            override fun onFailure(failureMessage: String?) {
                MyApplication.dismissProgressDialog()
                Utils.showErrorToast(applicationContext, failureMessage)
            }

            override fun onApiErrorResponse(errorCode: String?, errorMessage: String?) {
                val errorResponseHandler = ErrorResponseHandler()
                errorResponseHandler.handleErrorCode(
                    errorCode,
                    errorMessage,
                    this@CallBackAndCallingCardActivity, true, false
                )
            }
        }
        // Without a network no request is made; a toast explains it and the current adapter stays.
        if (Utils.isNetworkAvailable()) {
            val apiClient = B2CApiClient()
            apiClient.getAccountUserServiceList(cardServiceId, "", loadMyTagsCallback)
        } else {
            MyApplication.showToast(
                applicationContext,
                StringIds.msg_internet_not_connected_message
            )
        }
    }

    /**
     * Adapter for the call back tab over the list built by loadServices, with one row per slot in
     * sorted order.
     */
    inner class CallBackAdapter(private val context: Context, private val rowItems: List<ServiceList>) : BaseAdapter() {
        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(context)
        }

        override fun getCount(): Int {
            return rowItems.size
        }

        override fun getItem(position: Int): Any {
            return rowItems[position]
        }

        /**
         * Every row reports id 0, so rows cannot be told apart by id.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            // A row is inflated only when the ListView offers no recycled view. The Holder stored
            // in its tag caches the button, so later binds skip findViewById.
            val convertView = view ?: inflater.inflate(Layout.custom_service, parent, false).also { it.tag = Holder().apply { btnServiceCallNr = it.findViewById(ResourceIds.btnEdit) } }
            // The click listener is set on every bind, not only at inflation, because a recycled
            // view must open the slot at its current position.
            convertView.setOnClickListener { openSlot(getItem(position) as ServiceList) }
            // Holder pattern
            val holder = convertView.tag as Holder
            // The icon font is loaded and applied on every bind, to the row's relativeSpeedDial
            // view.
            val typeface = FontUtils.loadTypeface(this@CallBackAndCallingCardActivity, "fonts/app-icon-font.ttf")
            FontUtils.applyTypeface(convertView.findViewById<View>(ResourceIds.relativeSpeedDial), typeface)

            val rowItem = getItem(position) as ServiceList
            // A row with an empty number shows a disabled "Missing Assignment" button; a tap on
            // the row opens the add screen for that slot (openSlot).
            if (rowItem.getNumber()!!.length > 0) {
                holder.btnServiceCallNr!!.setText(rowItem.getNumber())
                holder.btnServiceCallNr!!.setEnabled(true)
            } else {
                holder.btnServiceCallNr!!.setText("Missing Assignment")
                holder.btnServiceCallNr!!.setEnabled(false)
            }
            return convertView
        }

        private inner class Holder {
            var btnServiceCallNr: Button? = null
        }
    }

    /**
     * Uses the same row layout, recycling and tap handling as CallBackAdapter; only the empty-slot
     * label differs, split over two lines.
     */
    inner class CallingCardAdapter(private val context: Context, private val rowItems: List<ServiceList>) : BaseAdapter() {
        private val inflater: LayoutInflater
        override fun getCount(): Int {
            return rowItems.size
        }

        override fun getItem(position: Int): Any {
            return rowItems[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            // Recycled rows keep their Holder in the tag, and the listener is rebound so a reused
            // row opens the slot now at this position.
            val convertView = view ?: inflater.inflate(Layout.custom_service, parent, false).also { it.tag = Holder().apply { btnServiceCallNr = it.findViewById(ResourceIds.btnEdit) } }
            convertView.setOnClickListener { openSlot(getItem(position) as ServiceList) }
            // Holder pattern
            val holder = convertView.tag as Holder
            val typeface = FontUtils.loadTypeface(this@CallBackAndCallingCardActivity, "fonts/app-icon-font.ttf")
            FontUtils.applyTypeface(convertView.findViewById<View>(ResourceIds.relativeSpeedDial), typeface)

            val rowItem = getItem(position) as ServiceList
            try {
                if (rowItem.getNumber()!!.length > 0) {
                    holder.btnServiceCallNr!!.text = rowItem.getNumber()
                    holder.btnServiceCallNr!!.isEnabled = true
                } else {
                    holder.btnServiceCallNr!!.text = "Missing\nAssignment"
                    holder.btnServiceCallNr!!.isEnabled = false
                }
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
                val positionText = "" + (position + 1)
                holder.txtServiceNr!!.text = positionText
            }
            return convertView
        }

        private var label = ""

        init {
            inflater = LayoutInflater.from(context)
        }

        private inner class Holder {
            var txtServiceNr: TextView? = null
            var btnServiceCallNr: Button? = null
        }
    }

    /**
     * Calls super first, then closeScreen, which finishes the activity; any exception from
     * closeScreen is only logged.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            closeScreen()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each tab click shows its own list and bar, colours its header with colorPrimary and the
     * other gray, sets listType and then reloads. listType must be set before loadServices, since
     * the response handler and openSlot both read it.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == ResourceIds.relativeCallBackList) {
            try {
                callBackList!!.setVisibility(View.VISIBLE)
                callingCardList!!.setVisibility(View.GONE)
                viewCallBackList!!.setBackgroundColor(
                    ContextCompat.getColor(
                        this, ColorResourceIds.colorPrimary
                    )
                )
                viewCallingCardList!!.setVisibility(View.GONE)
                viewCallBackList!!.setVisibility(View.VISIBLE)
                txtCallBackList!!.setTextColor(
                    ContextCompat.getColor(
                        this, ColorResourceIds.colorPrimary
                    )
                )
                txtCallingCardList!!.setTextColor(ContextCompat.getColor(this, ColorResourceIds.gray))
                listType = "1"
                MyApplication.showProgressDialog(this)
                loadServices()
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (id == ResourceIds.relativeCallingCardList) {
            try {
                callBackList!!.setVisibility(View.GONE)
                callingCardList!!.setVisibility(View.VISIBLE)
                viewCallBackList!!.setVisibility(View.GONE)
                viewCallingCardList!!.setVisibility(View.VISIBLE)
                viewCallingCardList!!.setBackgroundColor(
                    ContextCompat.getColor(
                        this, ColorResourceIds.colorPrimary
                    )
                )
                txtCallBackList!!.setTextColor(ContextCompat.getColor(this, ColorResourceIds.gray))
                txtCallingCardList!!.setTextColor(
                    ContextCompat.getColor(
                        this, ColorResourceIds.colorPrimary
                    )
                )
                // Clicking the tab that is already shown still reloads it and shows the progress
                // dialog again.
                listType = "0"
                MyApplication.showProgressDialog(this)
                loadServices()
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Everything after setContentView runs in one try block, so a failure at any step is logged
     * and skips the rest, including the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.callback_and_calling_card)
        try {
            val bundle: Bundle? = intent.extras
            if (bundle != null) {
                serviceEntity =
                    bundle.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
                if (serviceEntity != null) {
                    // The fields are filled with toString(), and allowFlag is later parsed as the
                    // slot count in loadServices.
                    serviceName = serviceEntity!!.getService_name().toString()
                    cardServiceId = serviceEntity!!.getId_service().toString()
                    allowFlag = serviceEntity!!.getAllow().toString()
                }
            }

            // Get Preference Store
            preferenceStore = PreferenceStore(this, "HYBRID_DIALER")
            sipUserId = preferenceStore!!.getSecureString("SIP_USER_ID", "")

            val fontType = FontUtils.loadTypeface(this, "fonts/app-icon-font.ttf")
            FontUtils.applyTypeface(
                findViewById<View>(ResourceIds.relativeCallBackAndCallingCard),
                fontType
            )
            callBackList = findViewById<View>(ResourceIds.listCallBack) as ListView
            callingCardList = findViewById<View>(ResourceIds.listCallingCard) as ListView
            txtCallBackList = findViewById<View>(ResourceIds.txtCallBackList) as TextView
            txtCallingCardList = findViewById<View>(ResourceIds.txtCallingCardList) as TextView
            viewCallBackList = findViewById<View>(ResourceIds.viewCallBackList)
            viewCallingCardList = findViewById<View>(ResourceIds.viewCallingCardList)

            (findViewById<View>(ResourceIds.relativeCallBackList) as RelativeLayout).setOnClickListener(this)
            (findViewById<View>(ResourceIds.relativeCallingCardList) as RelativeLayout).setOnClickListener(this)
            // Header styling starts on the call back tab to match listType's default "1".
            viewCallBackList!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    ColorResourceIds.colorPrimary
                )
            )
            viewCallBackList!!.setVisibility(View.VISIBLE)
            viewCallingCardList!!.setVisibility(View.GONE)
            txtCallBackList!!.setTextColor(
                ContextCompat.getColor(
                    this,
                    ColorResourceIds.colorPrimary
                )
            )
            txtCallingCardList!!.setTextColor(ContextCompat.getColor(this, ColorResourceIds.gray))

            // The custom action bar view is inflated without a parent and handed to the action
            // bar; its title shows serviceName.
            val customActionBarView =
                LayoutInflater.from(this).inflate(Layout.actionbar_customview_services, null)
            val txtServiceSettings =
                customActionBarView.findViewById<View>(ResourceIds.tvServiceSettings) as TextView
            val txtServiceTitle =
                customActionBarView.findViewById<View>(ResourceIds.tvServiceTitle) as TextView
            val txtServiceMenu =
                customActionBarView.findViewById<View>(ResourceIds.textServiceMenu) as TextView
            txtServiceTitle.text = serviceName
            val actionBarFontType = FontUtils.loadTypeface(this, "fonts/app-icon-font.ttf")
            FontUtils.applyTypeface(
                customActionBarView.findViewById<View>(ResourceIds.llActionbar),
                actionBarFontType
            )
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setElevation(0f)
                actionBar.setCustomView(customActionBarView)
                actionBar.setDisplayShowCustomEnabled(true)
            }
            // The menu button opens the services screen and finishes this one, so back does not
            // return here.
            txtServiceMenu.setOnClickListener {
                startActivity(Intent(this@CallBackAndCallingCardActivity, ServicesActivityMVVM::class.java))
                finish()
            }
            // Settings passes a new ServiceProfile holding only the id, name and allow text rather
            // than the received entity, and this activity stays underneath.
            txtServiceSettings.setOnClickListener {
                startActivity(Intent(this, CallBackHotlineActivity::class.java).putExtra("SERVICE_LIST_DATA",
                    ServiceProfile().apply { id_service = cardServiceId; service_name = serviceName; allow = allowFlag }))
            }
            // The first load fills the call back list; onSuccess or onFailure dismisses the dialog
            // shown here.
            MyApplication.showProgressDialog(this)
            loadServices()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
