/*
 * Lets the user pick a country, state and access (DID) number, enter a forwarding number and
 * description, and submit them as a new calling-card entry for a service. The data arrives through
 * a chain of network callbacks. onCreate requests countries, choosing a country requests its
 * states, and choosing a state requests its DID numbers. Each response refills the next spinner
 * and attaches a selection listener that sends the following request. The nested listener classes
 * write each choice back into the activity's fields, which submitForm later reads to build a
 * hashed request. A result code of 300 reopens CallBackAndCallingCardActivity with the extras this
 * screen received; three known error codes open a flush screen instead.
 */
package com.syvirix.activities

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import api.ApiResponses

import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.entities.ChatMessage
import app.entities.ContactRecord
import com.syvirix.entities.Conversation
import app.entities.DeviceConfig
import com.syvirix.entities.GetServiceListBySIPUserIDResponseEntity
import app.entities.MessageRecord
import com.syvirix.entities.ServiceList
import app.entities.SessionSettings
import com.syvirix.entities.StateRequest
import com.syvirix.utils.AppConfig
import com.syvirix.utils.CountryCallback
import com.syvirix.utils.DidListBySipUserCallback
import com.syvirix.utils.DidNumberListCallback
import com.syvirix.utils.DidStateCallback
import com.syvirix.utils.FontUtils
import com.syvirix.utils.ServiceResponseCallback
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity

import listeners.CountryListListener
import listeners.DidListListener
import listeners.ResponseListener
import listeners.StateListListener

import org.json.JSONException
import org.json.JSONObject

import app.prefs.PreferenceStore

import resources.R

/**
 * Holds the selections made along the cascade. The nested listener classes receive this activity
 * and read and write its private fields directly.
 */
class AddCallingCardActivity : XmppActivity(), View.OnClickListener {
    /**
     * Read from the LIST_POSTION extra, defaulting to 0, and used only as the suffix of the
     * submitted label.
     */
    private var listPosition: Int = 0
    /**
     * Set by CountrySelectedListener from the country_code_2 value of the chosen row, not from
     * id_country, and sent as the country field of the state request.
     */
    private var countryId: String? = null
    /**
     * Written by both CountrySelectedListener and CountryCodeSelectedListener, so the last of the
     * two spinners to report a selection decides the prefix placed before the forwarding number.
     */
    private var dialPrefix: String? = null
    /**
     * The state and country lists are index-aligned: entry i of each comes from element i of the
     * matching JSON array. They start null and are created in onCreate before any request is sent,
     * because the callbacks dereference them with !!.
     */
    private var stateIds: ArrayList<String>? = null
    private var stateNames: ArrayList<String>? = null
    private var stateCodes: ArrayList<String>? = null
    private var countryIds: ArrayList<String>? = null
    private var countryNames: ArrayList<String>? = null
    private var countryCode2s: ArrayList<String>? = null
    private var countryCode3s: ArrayList<String>? = null
    private var numberLengths: ArrayList<String>? = null
    private var dialPrefixes: ArrayList<String>? = null
    /**
     * Backs the access-number spinner; countryStateCallback also empties it when a state response
     * lacks CountryStateID.
     */
    private var didNumbers: ArrayList<String>? = null
    private var countrySpinner: Spinner? = null
    private var stateSpinner: Spinner? = null
    private var accessNumberSpinner: Spinner? = null
    private var forwardingTypeSpinner: Spinner? = null
    private var forwardingCodeSpinner: Spinner? = null
    private lateinit var forwardingNumberField: EditText
    private lateinit var descriptionField: EditText
    /**
     * serviceInfo and serviceList come from the starting intent and are passed on unchanged when
     * the add succeeds.
     */
    private var serviceInfo: GetAccountUserServiceInfoResponseEntity? = null
    private var serviceList: ServiceList? = null
    /**
     * Both default to empty and are replaced from the SERVICE_NAME and SERVICE_ID extras;
     * serviceId goes into the submit request and its hash.
     */
    private var serviceName: String = ""
    private var serviceId: String = ""
    /**
     * Overwritten from the Mobile_No preference before every request, so a value taken from the
     * ADD_NUMBER extra lasts only until the first request.
     */
    private var mobileNo: String = ""
    /**
     * stateCode is set by StateSelectedListener and didNumber by DidSelectedListener; submitForm
     * reads didNumber.
     */
    private var stateCode: String = ""
    private var didNumber: String = ""

    /**
     * Fills the state spinner from a state-list response, parsing the second argument as the JSON
     * body. All three state lists are cleared first so that a newly chosen country never shows the
     * previous country's states.
     */
    var countryStateCallback = StateListListener { description, error ->
        try {
            val jsonObject2 = JSONObject(error)
            val countryStateResponseCodeVal = jsonObject2.optString("CountryStateID")

            val ja2 = jsonObject2.optJSONArray("CountryStateID")
            val ja3 = jsonObject2.optJSONArray("StateName")
            val ja4 = jsonObject2.optJSONArray("StateCode")
            val stateDataList = ArrayList<ChatMessage>()

            stateIds!!.clear()
            stateNames!!.clear()
            stateCodes!!.clear()
            // optString gives an empty string here only when the key is absent. A present but
            // empty array gives "[]", which takes the else branch and installs an empty adapter.
            // In the absent case the lists are only cleared, and no adapter or listener is
            // replaced.
            if (countryStateResponseCodeVal.equals("", ignoreCase = true)) {
                didNumbers!!.clear()
                stateNames!!.clear()
                stateIds!!.clear()
                stateCodes!!.clear()

            } else {
                // The loop runs over the CountryStateID length. A shorter StateName or StateCode
                // array makes get throw JSONException, which is caught below and leaves the lists
                // partly filled.
                for (i in 0 until ja2.length()) {
                    // ChatMessage serves as the state row: countryStateId, stateName and stateCode
                    // come from the three arrays, and StateSelectedListener reads stateCode back
                    // by spinner position.
                    val stateData = ChatMessage()
                    stateData.setCountryStateId(ja2.get(i).toString())
                    stateData.setStateName(ja3.get(i).toString())
                    stateData.setStateCode(ja4.get(i).toString())
                    stateDataList.add(stateData)
                    stateIds!!.add(ja2[i].toString())
                    stateNames!!.add(ja3[i].toString())
                    stateCodes!!.add(ja4[i].toString())
                }
                // The adapter shows stateNames in loop order, so a spinner position is also an
                // index into stateDataList.
                val dataAdapter2 = ArrayAdapter(this, R.layout.custome_spinner, stateNames!!)
                dataAdapter2.setDropDownViewResource(R.layout.custome_spinner)
                stateSpinner!!.adapter = dataAdapter2
                stateSpinner!!.onItemSelectedListener = StateSelectedListener(this, stateDataList)
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        }
    }
    /**
     * Receives the response to the lookup sent by DidSelectedListener.
     */
    val stateListLoader: StateListListener = StateListLoader()

    /**
     * Handles the response to submitForm's request; the entity's code field holds the JSON text
     * that is parsed.
     */
    private val addCardCallback = ResponseListener { o ->
        val request = o as GetServiceListBySIPUserIDResponseEntity
        val result = request.code
        try {
            val jsonObject = JSONObject(result)
            val responseCodeVal = jsonObject.optString("ResponseCode")
            // 300 is the success code. The server's description is shown, and this screen is
            // replaced by CallBackAndCallingCardActivity carrying the same four extras this
            // activity received.
            if (responseCodeVal.equals("300", ignoreCase = true)) {
                MyApplication.showToastMessage(this@AddCallingCardActivity, jsonObject.optString("ResponseDescription"))
                val intent = Intent(this@AddCallingCardActivity, CallBackAndCallingCardActivity::class.java)
                intent.putExtra("ADD_NUMBER", serviceList)
                intent.putExtra("SERVICE_ID", serviceId)
                intent.putExtra("SERVICE_NAME", serviceName)
                intent.putExtra("SERVICE_LIST_DATA", serviceInfo)

                startActivity(intent)
                finish()
            } else if (ApiResponses.firstErrorCode.equals(responseCodeVal, ignoreCase = true)) {
                Utils.startFlushActivity(
                    this@AddCallingCardActivity,
                    ApiResponses.firstErrorMessage
                )
            } else if (ApiResponses.secondErrorCode.equals(responseCodeVal, ignoreCase = true)) {
                Utils.startFlushActivity(
                    this@AddCallingCardActivity,
                    ApiResponses.secondErrorMessage
                )
            } else if (ApiResponses.thirdErrorCode.equals(responseCodeVal, ignoreCase = true)) {
                Utils.startFlushActivity(
                    this@AddCallingCardActivity,
                    ApiResponses.thirdErrorMessage
                )
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills both the country spinner and the forwarding-code spinner from one country-list
     * response, using six index-aligned arrays.
     */
    private var countryListCallback = CountryListListener { description, error ->
        try {
            val jsonObject2 = JSONObject(error)
            val ja1 = jsonObject2.optJSONArray("id_country")
            val ja2 = jsonObject2.optJSONArray("country")
            val ja3 = jsonObject2.optJSONArray("country_code_2")
            val ja4 = jsonObject2.optJSONArray("country_code_3")
            val ja5 = jsonObject2.optJSONArray("dail_prefix")
            val ja6 = jsonObject2.optJSONArray("number_length")
            countryIds!!.clear()
            countryNames!!.clear()
            countryCode2s!!.clear()
            countryCode3s!!.clear()
            numberLengths!!.clear()
            dialPrefixes!!.clear()
            // MessageRecord serves as the country row: threadId holds id_country, sender holds
            // country, text holds country_code_2, recipient holds country_code_3, time holds
            // dail_prefix and flag holds number_length. The selection listeners read text and time
            // back by position.
            val countryList = ArrayList<MessageRecord>()
            for (i in 0 until ja1.length()) {
                val country = MessageRecord()
                country.setThreadId(ja1[i].toString())
                country.setSender(ja2[i].toString())
                country.setText(ja3[i].toString())
                country.setRecipient(ja4[i].toString())
                country.time = ja5[i].toString()
                country.flag = ja6[i].toString()
                countryList.add(country)
                countryIds!!.add(ja1[i].toString())
                countryNames!!.add(ja2[i].toString())
                countryCode2s!!.add(ja3[i].toString())
                countryCode3s!!.add(ja4[i].toString())
                numberLengths!!.add(ja6[i].toString())
                dialPrefixes!!.add(ja5[i].toString())
            }
            val countryAdapter = ArrayAdapter(this, R.layout.custome_spinner, countryNames!!)
            countryAdapter.setDropDownViewResource(R.layout.custome_spinner)
            countrySpinner!!.adapter = countryAdapter
            countrySpinner!!.onItemSelectedListener = CountrySelectedListener(this, countryList)
            // The dial prefixes are listed in the same order as the country names, so the one
            // countryList serves the listeners of both spinners.
            val dataAdapter2 = ArrayAdapter(this, R.layout.custome_spinner, dialPrefixes!!)
            countryAdapter.setDropDownViewResource(R.layout.custome_spinner)
            forwardingCodeSpinner!!.adapter = dataAdapter2
            // dialPrefix holds whatever the last selection wrote. On the first load it is still
            // null, nothing matches, and findItemPosition returns 0.
            forwardingCodeSpinner!!.setSelection(
                findItemPosition(
                    forwardingCodeSpinner!!,
                    dialPrefix
                )
            )
            forwardingCodeSpinner!!.onItemSelectedListener =
                CountryCodeSelectedListener(this, countryList)
        } catch (je: JSONException) {
            je.printStackTrace()
        }
    }

    /**
     * Fills the access-number spinner from the DIDNumber array. Each number also becomes a
     * ContactRecord whose address DidSelectedListener reads back by position.
     */
    var didListCallback = DidListListener { description, error ->
        try {
            val jsonObject2 = JSONObject(error)
            val ja1 = jsonObject2.optJSONArray("DIDNumber")
            val didNumberList = ArrayList<ContactRecord>()
            didNumbers!!.clear()
            for (i in 0 until ja1.length()) {
                val didNumber = ContactRecord()
                didNumber.setAddress(ja1[i].toString())
                didNumberList.add(didNumber)
                didNumbers!!.add(ja1[i].toString())
            }
            val didAdapter = ArrayAdapter(this, R.layout.custome_spinner, didNumbers!!)
            didAdapter.setDropDownViewResource(R.layout.custome_spinner)
            accessNumberSpinner!!.adapter = didAdapter
            accessNumberSpinner!!.onItemSelectedListener = DidSelectedListener(this, didNumberList)
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The extras, view lookups and spinner setup share one try block. An exception anywhere in it,
     * such as the !! on a missing SERVICE_ID extra, skips every later step in that block, while
     * the country request below still runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_incoming_did)
        try {
            val bundle = intent.extras
            if (bundle != null) {
                // The casts expect both serializable extras to be present whenever the intent has
                // any extras.
                serviceInfo =
                    bundle.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
                serviceList =
                    bundle.getSerializable("ADD_NUMBER") as ServiceList
                if (serviceList != null) {
                    mobileNo = serviceList!!.number
                }
                serviceId = intent.getStringExtra("SERVICE_ID")!!
                serviceName = intent.getStringExtra("SERVICE_NAME")!!
                listPosition = intent.getIntExtra("LIST_POSTION", 0)
            }
            val saveButton: Button = findViewById<View>(R.id.btnSave) as Button
            saveButton.setOnClickListener(this)
            forwardingNumberField = findViewById<View>(R.id.editForwordingNumber) as EditText
            countrySpinner = findViewById<View>(R.id.spinnerCountry) as Spinner
            stateSpinner = findViewById<View>(R.id.spinnerState) as Spinner
            accessNumberSpinner =
                findViewById<View>(R.id.spinnerAccessNumber) as Spinner
            forwardingTypeSpinner =
                findViewById<View>(R.id.spinnerForwardingType) as Spinner
            // The forwarding-type spinner starts hidden, while the description field and the
            // forwarding-code spinner are shown.
            forwardingTypeSpinner!!.visibility = View.GONE
            descriptionField = findViewById<View>(R.id.editDescription) as EditText
            descriptionField!!.visibility = View.VISIBLE
            forwardingCodeSpinner = findViewById<View>(R.id.spinnerForwordingCode) as Spinner
            forwardingCodeSpinner!!.visibility = View.VISIBLE
            // These lists are created before the country request at the end of onCreate, because
            // every response callback uses them with !!.
            stateIds = ArrayList<String>()
            stateNames = ArrayList<String>()
            stateCodes = ArrayList<String>()
            didNumbers = ArrayList<String>()
            countryIds = ArrayList<String>()
            countryNames = ArrayList<String>()
            countryCode2s = ArrayList<String>()
            countryCode3s = ArrayList<String>()
            numberLengths = ArrayList<String>()
            dialPrefixes = ArrayList<String>()
            val inflater = LayoutInflater.from(this)
            // A custom action-bar view replaces the default title; its title text is set to the
            // add-calling-card label.
            val cView = inflater.inflate(R.layout.actionbar_customview_services, null)
            val data: View = cView.findViewById<View>(R.id.tvServiceSettings) as TextView
            val backText = cView.findViewById<View>(R.id.tvServiceTitle) as TextView
            val menuText: View = cView.findViewById<View>(R.id.textServiceMenu) as TextView
            backText.text = resources.getString(R.string.lbl_add_calling_card_hotline)
            var typeface = FontUtils.createTypeface(this, "fonts/app-icon-font.ttf")
            FontUtils.applyTypeface(cView.findViewById<View>(R.id.llActionbar), typeface)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setElevation(0f);
                actionBar.setCustomView( cView);
                actionBar.setDisplayShowCustomEnabled(true);
            }
            val forwardingTypes = resources.getStringArray(R.array.Forwarding_Type)
            val list = listOf(*forwardingTypes)

            val dataAdapter = ArrayAdapter(this, R.layout.custome_spinner, list)
            dataAdapter.setDropDownViewResource(R.layout.custome_spinner)
            forwardingTypeSpinner!!.adapter = dataAdapter
            // Choosing "Sip By", compared case-insensitively, hides the forwarding-code spinner
            // and the number field; any other type shows them again.
            forwardingTypeSpinner!!.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        val selectedItem = forwardingTypeSpinner!!.selectedItem.toString()
                        if (selectedItem.equals(
                                "Sip By",
                                ignoreCase = true)
                        ) {
                            forwardingCodeSpinner!!.visibility = View.GONE
                            forwardingNumberField.visibility = View.GONE
                        } else {
                            forwardingCodeSpinner!!.visibility = View.VISIBLE
                            forwardingNumberField.visibility = View.VISIBLE
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            // The menu text leaves for the services screen, and clicks on the settings text do
            // nothing.
            menuText.setOnClickListener { view: View -> openServicesScreen(view) }
            data.setOnClickListener { view: View -> ignoreClick(view) }
        } catch (nfe: Resources.NotFoundException) {
            nfe.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The cascade starts here. Without a network only a toast is shown, and every spinner
        // stays empty.
        if (Utils.isNetworkAvailable()) {
            try {
                val request = Conversation()
                // The country request carries a hash of a fixed string made only of separators,
                // with no user values.
                request.setHash(Utils.hashString("|||"))
                val countryLoader = CountryCallback(this, countryListCallback, true)
                countryLoader.queryCountry(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            MyApplication.showToast(
                applicationContext,
                R.string.msg_internet_not_connected_message
            )
        }
    }

    /**
     * Left empty, so a backend connection triggers no work on this screen.
     */
    override fun onBackendConnected() {}

    // Returns the last position whose item equals the given one, or 0 when none does.
    private fun findItemPosition(spinner: Spinner, item: String?): Int {
        // For items ["1", "44", "1"] and the item "1", the loop ends with position 2. == compares
        // with equals, so a null item matches none of the String entries.
        val itemCount = spinner.count
        var position = 0
        for (i in 0 until itemCount) if (spinner.getItemAtPosition(i) == item) position = i
        return position
    }

    /**
     * Starts the services screen and finishes this one, so any unsaved input is discarded.
     */
    private fun openServicesScreen(view: View) {
        val intent = Intent(this, ServicesActivityMVVM::class.java)
        startActivity(intent)
        finish()
    }

    private fun ignoreClick(view: View?) {
    }

    /**
     * Request code 2 reloads the state list. Unlike CountrySelectedListener, the hash has an empty
     * country field (prefsName|sipUserId|1|||licenseKey) and no model is set on the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            try {
                val prefs: PreferenceStore = PreferenceStore(this,"HYBRID_DIALER")
                val sipUserId: String = prefs.getSecureString("SIP_USER_ID", "")
                if (Utils.isNetworkAvailable()) {
                    // An empty SIP_USER_ID skips the request without any message; the same check
                    // guards every request in this activity.
                    if (!TextUtils.isEmpty(sipUserId)) {
                        val deviceConfig = DeviceConfig()
                        val token: String =
                            Utils.hashString(AppConfig.prefsName + "|" + sipUserId + "|1|||" + AppConfig.licenseKey)
                        mobileNo = prefs.getSecureString("Mobile_No", "")
                        deviceConfig.setBrand(mobileNo)
                        deviceConfig.setName(token)
                        deviceConfig.setSerial(sipUserId)
                        deviceConfig.setOsName("1")
                        val didStateLoader: DidStateCallback =
                            DidStateCallback(this, countryStateCallback, true)
                        didStateLoader.loadDidState(deviceConfig)
                    }
                } else {
                    MyApplication.showToast(
                        applicationContext,
                        R.string.msg_internet_not_connected_message
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Reacts to a country choice. It stores the country's code and dial prefix on the activity,
     * then requests that country's states, whose response arrives in countryStateCallback.
     */
    class CountrySelectedListener(
        private val activity: AddCallingCardActivity,
        private val countryList: List<MessageRecord>
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            activity.countryId = countryList[position].text
            activity.dialPrefix = countryList[position].time
            val prefs = PreferenceStore(activity,"HYBRID_DIALER")
            val sipUserId = prefs.getSecureString("SIP_USER_ID", "")
            if (Utils.isNetworkAvailable()) {
                if (!TextUtils.isEmpty(sipUserId)) {
                    val deviceConfig = DeviceConfig()
                    // The hash covers the values the request carries, in the same order: the type
                    // "1" that is also set as osName, and the country code that is also set as
                    // model. For example, SIP id 1001 and code IN give
                    // prefsName|1001|1|IN||licenseKey.
                    val token: String =
                        Utils.hashString(
                            AppConfig.prefsName + "|" + sipUserId + "|1|" + activity.countryId + "||" + AppConfig.licenseKey
                        )
                    activity.mobileNo = prefs.getSecureString("Mobile_No", "")

                    deviceConfig.setBrand(activity.mobileNo)
                    deviceConfig.setName(token)
                    deviceConfig.setSerial(sipUserId)
                    deviceConfig.setOsName("1")
                    deviceConfig.model = activity.countryId
                    val didStateLoader =
                        DidStateCallback(activity, activity.countryStateCallback, true)
                    didStateLoader.loadDidState(deviceConfig)
                }
            } else {
                MyApplication.showToast(
                    activity.applicationContext,
                    R.string.msg_internet_not_connected_message
                )
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Only changes the prefix joined to the forwarding number; it sends no request.
     */
    class CountryCodeSelectedListener(
        private val activity: AddCallingCardActivity,
        private val countryList: List<MessageRecord>
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            activity.dialPrefix = countryList[position].time
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Reacts to a state choice. It stores the state code and requests the DID numbers for that
     * state, whose response arrives in didListCallback.
     */
    class StateSelectedListener(
        private val activity: AddCallingCardActivity,
        private val stateList: List<ChatMessage>
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            activity.stateCode = stateList[position].stateCode
            val prefs = PreferenceStore(activity,"HYBRID_DIALER")
            val sipUserId = prefs.getSecureString("SIP_USER_ID", "")
            if (Utils.isNetworkAvailable()) {
                if (!TextUtils.isEmpty(sipUserId)) {
                    val didNumberRequest = StateRequest()
                    // The hash order matches the request fields: SIP id, type "1", then the state
                    // code.
                    val token: String =
                        Utils.hashString(
                            AppConfig.prefsName + "|" + sipUserId + "|1|" + activity.stateCode + "|" + AppConfig.licenseKey
                        )
                    activity.mobileNo = prefs.getSecureString("Mobile_No", "")
                    didNumberRequest.setMobileNumber(activity.mobileNo)
                    didNumberRequest.setHash(token)
                    didNumberRequest.setSipUserId(sipUserId)
                    didNumberRequest.setType("1")
                    didNumberRequest.setStateCode(activity.stateCode)
                    val didListLoader =
                        DidListBySipUserCallback(
                            activity,
                            activity.didListCallback,
                            true
                        )
                    didListLoader.loadDidList(didNumberRequest)
                }
            } else {
                MyApplication.showToast(
                    activity.applicationContext,
                    R.string.msg_internet_not_connected_message
                )
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Parses the three state arrays with getJSONArray, so a missing CountryStateID, StateName or
     * StateCode key throws JSONException and ends the parse.
     */
    class StateListLoader : StateListListener {
        override fun onResponse(description: Any?, error: String?) {
            try {
                val jsonObject = JSONObject(error)
                val ja2 = jsonObject.getJSONArray("CountryStateID")
                val ja3 = jsonObject.getJSONArray("StateName")
                val ja4 = jsonObject.getJSONArray("StateCode")
                val stateDataList = ArrayList<ChatMessage>()
                for (i in 0 until ja2.length()) {
                    val stateData = ChatMessage()
                    stateData.setCountryStateId(ja2[i].toString())
                    stateData.setStateName(ja3[i].toString())
                    stateData.setStateCode(ja4[i].toString())
                    stateDataList.add(stateData)
                }
            } catch (je: JSONException) {
                je.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores the chosen DID number and sends a lookup for it, whose response goes to
     * stateListLoader.
     */
    class DidSelectedListener(
        private val activity: AddCallingCardActivity,
        private val didNumberList: List<ContactRecord>
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            activity.didNumber = didNumberList[position].address
            val prefs = PreferenceStore(activity,"HYBRID_DIALER")
            val sipUserId = prefs.getSecureString("SIP_USER_ID", "")
            if (Utils.isNetworkAvailable()) {
                if (!TextUtils.isEmpty(sipUserId)) {
                    val deviceConfig = DeviceConfig()
                    // Here the country slot of the hash is empty and the DID number fills the next
                    // slot. This matches the empty model and the didNumber version set on the
                    // request.
                    val token: String =
                        Utils.hashString(
                            AppConfig.prefsName + "|" + sipUserId + "|1||" + activity.didNumber + "|" + AppConfig.licenseKey
                        )
                    activity.mobileNo = prefs.getSecureString("Mobile_No", "")
                    deviceConfig.setBrand(activity.mobileNo)
                    deviceConfig.setName(token)
                    deviceConfig.setSerial(sipUserId)
                    deviceConfig.model = ""
                    deviceConfig.setVersion(activity.didNumber)
                    deviceConfig.setOsName("1")
                    val didNumberListLoader =
                        DidNumberListCallback(activity, activity.stateListLoader, true)
                    didNumberListLoader.loadDidNumbers(deviceConfig)
                }
            } else {
                MyApplication.showToast(
                    activity.applicationContext,
                    R.string.msg_internet_not_connected_message
                )
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Only the save button is handled. Any exception from submitForm, including a failed spinner
     * cast, is logged instead of crashing the screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSave -> try {
                submitForm()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun submitForm() {
        // These reads sit outside the try block. If a spinner has no items, its selectedItem is
        // null and the cast throws before validation, so nothing is sent.
        val countryId = countrySpinner!!.selectedItem as String
        val stateId = stateSpinner!!.selectedItem as String
        val selectedDidNumber = accessNumberSpinner!!.selectedItem as String

        try {
            // The forwarding number is checked before the description. An entry of only whitespace
            // counts as empty, and only the first missing field is reported.
            if (forwardingNumberField.text.toString().trim()
                    .equals("", ignoreCase = true)) {
                MyApplication.showToast(
                    this,
                    R.string.pleaseSelectForwordingNumber
                )
            } else {
                if (descriptionField.text.toString().trim()
                        .equals("", ignoreCase = true)) {
                    MyApplication.showToast(
                        this,
                        R.string.pleaseSelectDescription
                    )
                } else {
                    // For example, the description "Office" at list position 3 gives the label
                    // "Office|3".
                    val purchaseLabel: String = descriptionField.text.toString() + "|" + listPosition
                    val prefs = PreferenceStore(this,"HYBRID_DIALER")
                    val sipUserId = prefs.getSecureString("SIP_USER_ID", "")
                    if (Utils.isNetworkAvailable()) {
                        if (!TextUtils.isEmpty(sipUserId)) {
                            val sessionSettings = SessionSettings()
                            // The prefix is joined to the forwarding number with no separator, so
                            // prefix 44 and number 7700900 give 447700900, which is also sent as
                            // userId. The hash lists serviceId, didNumber, that joined number and
                            // the label in the same order as the setters below.
                            val token: String =
                                Utils.hashString(
                                    AppConfig.prefsName + "|" + sipUserId + "|" + serviceId + "|" + didNumber + "|" + dialPrefix + forwardingNumberField.text + "|" + purchaseLabel + "|" + AppConfig.licenseKey
                                )
                            mobileNo = prefs.getSecureString("Mobile_No", "")
                            sessionSettings.setSessionKey(serviceId)
                            sessionSettings.setDeviceName(didNumber)
                            sessionSettings.setUserId(dialPrefix + forwardingNumberField.text)
                            sessionSettings.setLastLogin(purchaseLabel)
                            sessionSettings.setToken(token)
                            sessionSettings.setEmail(sipUserId)
                            // The response is handled by addCardCallback.
                            val serviceLoader = ServiceResponseCallback(this, addCardCallback, true)
                            serviceLoader.requestServiceList(sessionSettings)
                        }
                    } else {
                        MyApplication.showToast(
                            applicationContext,
                            R.string.msg_internet_not_connected_message
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Left empty, so a UI refresh request does nothing on this screen.
     */
    override fun refreshUiReal() {}
}
