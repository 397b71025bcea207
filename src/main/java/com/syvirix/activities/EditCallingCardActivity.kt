/*
 * Edits one calling-card or hotline number entry: it shows the entry's country, state, access
 * number, forwarding number and description, and sends the edited values back to the server. Data
 * comes in through intent extras and preferences, then a chain of asynchronous callbacks fills the
 * screen: the first request in onCreate answers stateCountryListener, which requests the country
 * list for countryListListener, which asks for the country of dialCode through dialCodeListener.
 * Choosing a country, then a state, then an access number can each start the next request, so the
 * spinners depend on one another in that order. The listeners share the activity's fields, chiefly
 * the parallel country and state lists, countryItems and the selected prefix and codes, which
 * onClick reads when the save button builds its signed request for addServiceListener.
 */
package com.syvirix.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.constants.ResponseCodes
import app.entities.AccountSettings
import app.entities.ContactRecord
import app.entities.CountryItem
import app.entities.CountryListRequest
import app.entities.DeviceConfig
import app.entities.DidListRequest
import app.entities.GetServiceListBySIPUserIDResponseEntity
import app.entities.ServiceList
import app.entities.SessionSettings
import app.entities.StateItem
import app.listeners.CountryListListener
import app.listeners.DialingCodeListener
import app.listeners.DidListListener
import app.listeners.ResponseListener
import app.listeners.StateListListener
import app.prefs.PreferenceStore
import app.resources.R
import com.zalravel.ui.XmppActivity
import com.syvirix.utils.AppConfig
import com.syvirix.utils.CountryByNumberCallback
import com.syvirix.utils.CountryCallback
import com.syvirix.utils.DidListBySipUserCallback
import com.syvirix.utils.DidNumberListCallback
import com.syvirix.utils.DidStateCallback
import com.syvirix.utils.FontUtils
import com.syvirix.utils.ServiceResponseCallback
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements View.OnClickListener only for the save button; onClick ignores every other view id.
 */
class EditCallingCardActivity : XmppActivity(), View.OnClickListener {
    /**
     * Read from secure preferences in onCreate; while it is empty no request chain starts, since
     * each chain begins at a call guarded by an isEmpty check.
     */
    private var sipUserId: String = ""
    /**
     * Taken from the DiscriptionName extra and shown in descriptionEdit; it is null when the extra
     * is absent.
     */
    private var description: String? = null
    /**
     * From EDIT_MOBILE_NUMBER; it is the access number shown, the one preselected in the access
     * number spinner, and a field in the hashes of the first lookup and of the save request.
     */
    private var editMobileNumber: String? = null
    /**
     * Full number of the ADD_NUMBER entry; dialCodeListener cuts it at the returned dialing code
     * to get the local part shown as the forwarding number.
     */
    private var dialCode: String = ""
    private lateinit var forwardingTypeSpinner: Spinner
    private lateinit var forwardingCodeSpinner: Spinner
    /**
     * stateIds, stateNames and stateCodes are filled in one loop, so one index names one state
     * across all three; a state spinner position indexes stateCodes.
     */
    private lateinit var stateIds: ArrayList<String?>
    private lateinit var stateNames: ArrayList<String?>
    private lateinit var stateCodes: ArrayList<String?>
    /**
     * Sent as the brand or mobile number in every lookup request.
     */
    private var mobileNumber: String = ""
    private lateinit var didNumbers: ArrayList<String?>
    /**
     * Parallel per-country lists rebuilt by countryListListener in one loop; index i in each of
     * them, in countryItems and in the country and forwarding code spinners refers to the same
     * country.
     */
    private lateinit var countryIds: ArrayList<String?>
    private lateinit var countryNames: ArrayList<String?>
    private lateinit var countryCode2s: ArrayList<String?>
    private lateinit var countryCode3s: ArrayList<String?>
    private lateinit var numberLengths: ArrayList<String?>
    private lateinit var dialPrefixes: ArrayList<String?>
    /**
     * Null until the first country list arrives; the spinner handlers dereference it with !!, and
     * they are only attached after it is set.
     */
    var countryItems: MutableList<CountryItem>? = null
    private var countryName: String = ""
    /**
     * Taken from the chosen CountryItem's text, which countryListListener fills from
     * country_code_2.
     */
    private var selectedCountryId: String? = null
    /**
     * Dial prefix of the chosen country or forwarding code, prepended to the forwarding number on
     * save; it stays null until a spinner selection sets it, and a null here is concatenated as
     * the text null.
     */
    private var selectedDialPrefix: String? = null
    private lateinit var countryNameEdit: EditText
    private lateinit var stateEdit: EditText
    private lateinit var accessNumberEdit: EditText
    private lateinit var forwardingNumberEdit: EditText
    private lateinit var descriptionEdit: EditText
    private lateinit var countrySpinner: Spinner
    private lateinit var stateSpinner: Spinner
    private lateinit var accessNumberSpinner: Spinner

    private  var serviceName: String=""
    private  var serviceId: String=""
    private var stateName: String = ""
    /**
     * Set to the last entry by stateCountryListener, then replaced whenever a state is chosen in
     * the state spinner.
     */
    private var selectedStateCode: String = ""
    private var addNumber: ServiceList? = null
    /**
     * From the LIST_POSTION extra, default 0; appended to the description as description|position
     * in the save message.
     */
    private var listPosition: Int = 0
    private var selectedDidNumber: String = ""
    /**
     * Not read on this screen apart from being handed back to CallBackAndCallingCardActivity after
     * a successful save.
     */
    private var serviceListData: GetAccountUserServiceInfoResponseEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_incoming_did)

        // Extract the data from the intent
        val extras = intent.extras
        // When extras exist, both serializable extras and the SERVICE_ID and SERVICE_NAME strings
        // must be present: the non-null casts and the !! operators throw on a missing value.
        if (extras != null) {
            serviceListData =
                extras.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
            addNumber = extras.getSerializable("ADD_NUMBER") as ServiceList
            if (addNumber != null) {
                mobileNumber = addNumber!!.getNumber()
                // dialCode keeps the full number for dialCodeListener, while mobileNumber is
                // overwritten from preferences further down.
                dialCode = addNumber!!.getNumber()
            }
            serviceId = intent.getStringExtra("SERVICE_ID")!!
            serviceName = intent.getStringExtra("SERVICE_NAME")!!
            listPosition = intent.getIntExtra("LIST_POSTION", 0)
            description = intent.getStringExtra("DiscriptionName")
            editMobileNumber = intent.getStringExtra("EDIT_MOBILE_NUMBER")
        }

        // Initialize SaveButton OnClick Listener
        val saveBtn = findViewById<Button>(R.id.btnSave)
        saveBtn.setOnClickListener(this)

        // Initialize EditText views
        countryNameEdit = findViewById(R.id.editCountry)
        stateEdit = findViewById(R.id.editState)
        accessNumberEdit = findViewById(R.id.editAccessNumber)
        forwardingNumberEdit = findViewById(R.id.editForwordingNumber)
        descriptionEdit = findViewById(R.id.editDescription)
        descriptionEdit.setVisibility(View.VISIBLE)
        descriptionEdit.setText(description)

        // Initialize Spinners
        countrySpinner = findViewById(R.id.spinnerCountry)
        stateSpinner = findViewById(R.id.spinnerState)
        accessNumberSpinner = findViewById(R.id.spinnerAccessNumber)
        forwardingTypeSpinner = findViewById(R.id.spinnerForwardingType)
        // The forwarding type stays hidden, so the branch onClick takes follows the item this
        // spinner holds selected, not user input.
        forwardingTypeSpinner.setVisibility(View.GONE)
        forwardingCodeSpinner = findViewById(R.id.spinnerForwordingCode)
        forwardingCodeSpinner.setVisibility(View.VISIBLE)

        // Initialize ArrayLists
        stateIds = ArrayList<String?>()
        stateNames = ArrayList<String?>()
        stateCodes = ArrayList<String?>()
        didNumbers = ArrayList<String?>()
        countryIds = ArrayList<String?>()
        countryNames = ArrayList<String?>()
        countryCode2s = ArrayList<String?>()
        countryCode3s = ArrayList<String?>()
        numberLengths = ArrayList<String?>()
        dialPrefixes = ArrayList<String?>()

        val actionBarView: View =
            LayoutInflater.from(this).inflate(R.layout.actionbar_customview_services, null)
        val tvSettings = actionBarView.findViewById(R.id.tvServiceSettings) as TextView
        val tvServiceName = actionBarView.findViewById(R.id.tvServiceTitle) as TextView
        val ServiceList = actionBarView.findViewById(R.id.textServiceMenu) as TextView
        tvServiceName.text =
            getResources().getString(R.string.lbl_edit_calling_card_hotline)
        val fontUtils = FontUtils.helper
        val fontFamily = fontUtils.createTypeface(this, "fonts/app-icon-font.ttf")
        val viewGroup = actionBarView.findViewById(R.id.llActionbar) as ViewGroup
        fontUtils.applyTypeface(viewGroup, fontFamily)
        // Shows the inflated custom view in place of the title; setDisplayShowCustomEnabled is
        // needed for the custom view to be displayed at all.
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            setElevation(0f)
            setCustomView(actionBarView)
            setDisplayShowCustomEnabled(true)
        }


        // Opens the services screen and finishes this one without saving the edits.
        ServiceList.setOnClickListener(View.OnClickListener {
            val pin = Intent(this, ServicesActivityMVVM::class.java)
            startActivity(pin)
            finish()
        })
        tvSettings.setOnClickListener(View.OnClickListener {
        })

        // Forwarding type spinner
        var sevicesTypes =
            resources.getStringArray(R.array.Forwarding_Type)
        val serviceList: List<String?> = mutableListOf<String?>(*sevicesTypes)
        val genderAdapter =
            ArrayAdapter<String?>(this, R.layout.custome_spinner, serviceList)
        genderAdapter.setDropDownViewResource(R.layout.custome_spinner)
        forwardingTypeSpinner.setAdapter(genderAdapter)




        forwardingTypeSpinner.onItemSelectedListener =
            object : OnItemSelectedListener {

                override fun onItemSelected(
                    arg0: AdapterView<*>?,
                    arg1: View?,
                    arg2: Int,
                    arg3: Long
                ) {
                    // "Sip By" hides the forwarding code and forwarding number
                    if (forwardingTypeSpinner.getSelectedItem().toString().equals(
                            "Sip By",
                            ignoreCase = true
                        )
                    ) {
                        forwardingCodeSpinner.setVisibility(View.GONE)
                        forwardingNumberEdit.setVisibility(View.GONE)
                    } else {
                        forwardingCodeSpinner.setVisibility(View.VISIBLE)
                        forwardingNumberEdit.setVisibility(View.VISIBLE)
                    }
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {
                }
            }





        // Read the SIP user id and mobile number from preferences
        val preferenceUtils = PreferenceStore(this, "HYBRID_DIALER")
        sipUserId = preferenceUtils.getSecureString("SIP_USER_ID", "")
        // Replaces the number taken from ADD_NUMBER above; from here on only dialCode still
        // carries that value.
        mobileNumber = preferenceUtils.getSecureString("Mobile_No", "")
        if (!TextUtils.isEmpty(sipUserId)) {
            val h = DeviceConfig()
            // The hash input joins the request fields with pipes, framed by AppConfig.prefsName
            // and AppConfig.licenseKey; the middle slots follow serial, os name 1, empty model and
            // version as set below, and a null editMobileNumber is concatenated as the text null.
            val hashing = Utils.hashString(
                AppConfig.prefsName + "|" + sipUserId + "|1||"
                        + editMobileNumber + "|" + AppConfig.licenseKey
            )
            h.setBrand(mobileNumber)
            h.setName(hashing)
            h.setSerial(sipUserId)
            h.setModel("")
            h.setVersion(editMobileNumber)
            h.setOsName("1")
            // The reply goes to stateCountryListener, which starts the rest of the loading chain.
            DidNumberListCallback(
                this, stateCountryListener, true
            ).loadDidNumbers(h)
        }
    }

    // Fills the country, state and access number fields, then loads the country list
    private val stateCountryListener: StateListListener =
        object : StateListListener {
            // Expects parallel JSON arrays under CountryStateID, StateName, StateCode and
            // CountryName; a missing key or a shorter array throws JSONException, caught below,
            // and then the country list is never requested.
            override fun onResponse(obj: Any?, responce: String?) {
                try {
                    val jsonObj = JSONObject(responce)
                    val stateID = jsonObj.getJSONArray("CountryStateID")
                    val StateName = jsonObj.getJSONArray("StateName")
                    val StateCode = jsonObj.getJSONArray("StateCode")
                    val CountryStateID = jsonObj.getJSONArray("CountryStateID")
                    val CountryName = jsonObj.getJSONArray("CountryName")

                    val stateArrayList = ArrayList<StateItem>()
                    var i = 0

                    while (i < stateID.length()) {
                        val stateList = StateItem()
                        stateList.setStateId(stateID.get(i).toString())
                        stateList.setStateName(StateName.get(i).toString())
                        stateList.setStateCode(StateCode.get(i).toString())
                        stateList.setCountryStateId(CountryStateID.get(i).toString())
                        stateList.setCountryName(CountryName.get(i).toString())
                        stateArrayList.add(stateList)
                        // Overwritten on each pass, so after the loop these hold the last entry:
                        // for StateName [A, B] stateName ends as B. With an empty array they keep
                        // their earlier values, which are empty strings on first load.
                        selectedStateCode = StateCode.get(i).toString()
                        countryName = CountryName.get(i).toString()
                        stateName = StateName.get(i).toString()
                        i++
                    }
                    countryNameEdit.setText(countryName)
                    stateEdit.setText(stateName)
                    accessNumberEdit.setText(editMobileNumber)

                    val deviceConfig = CountryListRequest()
                    // The country list request carries no user fields; its hash input is fixed, so
                    // every call sends the same hash.
                    val hashing = Utils.hashString("|||")
                    deviceConfig.setHash(hashing)
                    val CallBack2CountryCodeListCallback:
                            CountryCallback = CountryCallback(
                        this@EditCallingCardActivity,
                        countryListListener,
                        true
                    )
                    (CallBack2CountryCodeListCallback).queryCountry(deviceConfig)
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    override fun onClick(v: View) {
        val btnClassSave = R.id.btnSave
        if (v.id == btnClassSave) {
            // The branch choice compares the hidden forwarding-type spinner's text with Sip
            // Extention, ignoring case; the two branches differ only in how a message containing
            // null is handled.
            if (forwardingTypeSpinner.getSelectedItem().toString().equals("Sip Extention", ignoreCase = true)) {
                var strMessage: String = ""
                // For description Home at list position 3 the message is Home|3; since it holds
                // its own pipe, it adds two fields to the hash input.
                strMessage = descriptionEdit.getText().toString() + "|" + listPosition

                if (!TextUtils.isEmpty(sipUserId)) {
                    val serviceEntity = SessionSettings()
                    var hashing: String=""
                    // Any occurrence of the substring null, for example a description nullify,
                    // makes this branch hash an empty message and send an empty last login;
                    // otherwise it builds the same request as the else branch.
                    if (strMessage.contains("null")) {
                        hashing =
                            Utils.hashString(AppConfig.prefsName + "|" + sipUserId + "|" + serviceId + "|" + editMobileNumber + "|" + selectedDialPrefix + forwardingNumberEdit.getText().toString() + "||" + AppConfig.licenseKey)
                    } else {
                        hashing =
                            Utils.hashString(AppConfig.prefsName + "|" + sipUserId + "|" + serviceId + "|" + editMobileNumber + "|" + selectedDialPrefix + forwardingNumberEdit.getText().toString() + "|" + strMessage + "|" + AppConfig.licenseKey)
                    }
                    // The values travel through SessionSettings setters: serviceId as session key,
                    // editMobileNumber as device name, prefix plus forwarding number as user id,
                    // the message as last login, the hash as token and sipUserId as email.
                    serviceEntity.setSessionKey(serviceId)
                    serviceEntity.setDeviceName(editMobileNumber)
                    serviceEntity.setUserId(
                        selectedDialPrefix + forwardingNumberEdit.getText().toString()
                    )
                    if (strMessage.contains("null")) {
                        serviceEntity.setLastLogin("")
                    } else {
                        serviceEntity.setLastLogin(strMessage)
                    }
                    serviceEntity.setToken(hashing)
                    serviceEntity.setEmail(sipUserId)
                    // The server reply is handled by addServiceListener.
                    val `serviceCallback` = ServiceResponseCallback(this,
                        addServiceListener,
                        true)
                    `serviceCallback`.requestServiceList(serviceEntity)
                }
            } else {
                // Same request as the branch above, except the message is sent as it is, even when
                // it contains null.
                var strMessage: String = ""
                strMessage = descriptionEdit.getText().toString() + "|" + listPosition
                if (!TextUtils.isEmpty(sipUserId)) {
                    val serviceEntity = SessionSettings()
                    val hashing =
                        Utils.hashString(AppConfig.prefsName + "|" + sipUserId + "|" + serviceId + "|" + editMobileNumber + "|" + selectedDialPrefix + forwardingNumberEdit.getText().toString() + "|" + strMessage + "|" + AppConfig.licenseKey)
                    serviceEntity.setSessionKey(serviceId)
                    serviceEntity.setDeviceName(editMobileNumber)
                    serviceEntity.setUserId(
                        selectedDialPrefix + forwardingNumberEdit.getText().toString()
                    )
                    serviceEntity.setLastLogin(strMessage)
                    serviceEntity.setToken(hashing)
                    serviceEntity.setEmail(sipUserId)
                    val serviceCallback = ServiceResponseCallback(this,
                        addServiceListener,
                        true)
                    serviceCallback.requestServiceList(serviceEntity)
                }
            }
        }
    }



    /**
     * get the position of the item in the spinner, 0 if it is absent
     */
    private fun findItemPosition(spinner: Spinner?, item: String?): Int {
        // Keeps the last matching index: items A, B, A searched for A give 2. No match, a null
        // item or an empty spinner gives 0, which selects the first entry, and a null spinner
        // throws at the !!.
        var index = 0

        for (i in 0..<spinner!!.count) {
            if (spinner.getItemAtPosition(i) == item) {
                index = i
            }
        }
        return index
    }


    // Handles the response to saving the service
    private val addServiceListener: ResponseListener =
        object : ResponseListener {
            // obj must be a GetServiceListBySIPUserIDResponseEntity; the cast runs before the try,
            // so a wrong type is not caught here. Its code field is parsed as JSON and only
            // ResponseCode is read from it.
            override fun onResponse(obj: Any?) {
                val enResponse = (obj as GetServiceListBySIPUserIDResponseEntity).code
                try {
                    val jsonObject = JSONObject(enResponse)
                    val strResponseCode = jsonObject.optString("ResponseCode")
                    // Code 300 counts as success: the screen returns to
                    // CallBackAndCallingCardActivity with the original ADD_NUMBER, service id,
                    // service name and list data, then closes.
                    if (strResponseCode.equals("300", ignoreCase = true)) {
                        val pin = Intent(
                            this@EditCallingCardActivity,
                            CallBackAndCallingCardActivity::class.java
                        )
                        pin.putExtra("ADD_NUMBER", addNumber)
                        pin.putExtra("SERVICE_ID", serviceId)
                        pin.putExtra("SERVICE_NAME", serviceName)
                        pin.putExtra("SERVICE_LIST_DATA", serviceListData)
                        startActivity(pin)
                        finish()
                    } else if (ResponseCodes.firstErrorCode.equals(
                            strResponseCode,
                            ignoreCase = true
                        )
                    ) {
                        Utils.startFlushActivity(
                            this@EditCallingCardActivity,
                            ResponseCodes.firstErrorMessage
                        )
                    } else if (ResponseCodes.secondErrorCode.equals(
                            strResponseCode,
                            ignoreCase = true
                        )
                    ) {
                        Utils.startFlushActivity(
                            this@EditCallingCardActivity,
                            ResponseCodes.secondErrorMessage
                        )
                    } else if (ResponseCodes.thirdErrorCode.equals(
                            strResponseCode,
                            ignoreCase = true
                        )
                    ) {
                        Utils.startFlushActivity(
                            this@EditCallingCardActivity,
                            ResponseCodes.thirdErrorMessage
                        )
                    }
                } catch (je: JSONException) {
                    je.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    // Fills the state spinner of the selected country
    val sipNumberListener: StateListListener =
        object : StateListListener {
            // Reply to the DidStateCallback request sent when a country is chosen or on activity
            // result 2; it rebuilds the state lists and the state spinner.
            override fun onResponse(obj: Any?, responce: String?) {
                try {
                    val jsonObj = JSONObject(responce)
                    // did is only the text form of the CountryStateID value; an empty JSON array
                    // still prints as [] and so passes the check below.
                    val did = jsonObj.optString("CountryStateID")
                    // These getJSONArray calls run before the lists are cleared, so a reply
                    // lacking any of the three keys throws and leaves the previous state lists in
                    // place.
                    val stateID = jsonObj.getJSONArray("CountryStateID")
                    val StateName = jsonObj.getJSONArray("StateName")
                    val StateCode = jsonObj.getJSONArray("StateCode")
                    stateIds.clear()
                    stateNames.clear()
                    stateCodes.clear()
                    if (!did.equals("", ignoreCase = true)) {
                        val stateArrayList = ArrayList<StateItem>()

                        var i = 0
                        while (i < stateID.length()) {
                            val stateList = StateItem()
                            stateList.setStateId(stateID.get(i).toString())
                            stateList.setStateName(StateName.get(i).toString())
                            stateList.setStateCode(StateCode.get(i).toString())
                            stateArrayList.add(stateList)
                            stateIds.add(stateID.get(i).toString())
                            stateNames.add(StateName.get(i).toString())
                            stateCodes.add(StateCode.get(i).toString())
                            i++
                        }

                        val stateAdapter = ArrayAdapter<String?>(
                            this@EditCallingCardActivity,
                            R.layout.custome_spinner, stateNames
                        )
                        stateAdapter.setDropDownViewResource(R.layout.custome_spinner)
                        stateSpinner.setAdapter(stateAdapter)
                        // Preselects the state named by the first lookup; when that name is not in
                        // the list, findItemPosition gives 0.
                        stateSpinner.setSelection(findItemPosition(stateSpinner, stateName))

                        // Replaced on every reply; arg2 can index stateCodes because the adapter
                        // shows stateNames, filled in the same loop.
                        stateSpinner.onItemSelectedListener =
                            object : OnItemSelectedListener {
                                override fun onItemSelected(
                                    arg0: AdapterView<*>?,
                                    arg1: View?,
                                    arg2: Int,
                                    arg3: Long
                                ) {
                                    if (!TextUtils.isEmpty(sipUserId)) {
                                        val didNumberListReq = DidListRequest()
                                        // The request uses the state code at the position chosen
                                        // in this spinner.
                                        selectedStateCode = stateCodes[arg2] ?: ""
                                        // The hash input follows the order sipUserId, type 1 and
                                        // state code, matching the fields set below.
                                        val hashing = Utils.hashString(
                                            AppConfig.prefsName + "|" + sipUserId
                                                    + "|1|" + selectedStateCode + "|" + AppConfig.licenseKey
                                        )
                                        didNumberListReq.setMobileNumber(mobileNumber)
                                        didNumberListReq.setHash(hashing)
                                        didNumberListReq.setSipUserId(sipUserId)
                                        didNumberListReq.setType("1")
                                        didNumberListReq.setStateCode(selectedStateCode)

                                        val didListCallback =
                                            DidListBySipUserCallback(
                                                this@EditCallingCardActivity,
                                                didListListener, true
                                            )
                                        // The access numbers come back to didListListener.
                                        didListCallback.loadDidList(didNumberListReq)
                                    }
                                }

                                override fun onNothingSelected(arg0: AdapterView<*>?) {
                                }
                            }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    // Fills the forwarding number and the dial code spinner
    val dialCodeListener: DialingCodeListener =
        object : DialingCodeListener {
            // Reply to CountryByNumberCallback for dialCode. dialing_code acts as a delimiter: a
            // split with limit 2 cuts dialCode at its first occurrence, and the part after it
            // becomes the forwarding number. For dialCode 4420123 and dialing_code 44 the split
            // gives an empty string and 20123, so the field shows 20123. If dialCode lacks it, the
            // split has one element, index 1 throws, and the catch leaves the forwarding code
            // spinner without its new adapter.
            override fun onResponse(obj: Any?, responce: String?) {
                try {
                    val jsonObj = JSONObject(responce)
                    val strDialingCode = jsonObj.optString("dialing_code")
                    var dialCodeArray = arrayOf(strDialingCode)
                    dialCodeArray = dialCode.split(*dialCodeArray, limit = 2).toTypedArray()
                    forwardingNumberEdit.setText(dialCodeArray[1])
                    // Backed by dialPrefixes, so a position here matches the same index in
                    // countryItems; both are filled by countryListListener, which is what sends
                    // this request.
                    var countryDialCodeAdapter = ArrayAdapter<String?>(
                        this@EditCallingCardActivity,
                        R.layout.custome_spinner, dialPrefixes
                    )
                    countryDialCodeAdapter.setDropDownViewResource(R.layout.custome_spinner)
                    forwardingCodeSpinner.setAdapter(countryDialCodeAdapter)
                    // Preselects the returned dialing code, or position 0 if it is not among the
                    // prefixes.
                    forwardingCodeSpinner.setSelection(
                        findItemPosition(
                            forwardingCodeSpinner,
                            strDialingCode
                        )
                    )
                    forwardingCodeSpinner.onItemSelectedListener =
                        object : OnItemSelectedListener {
                            override fun onItemSelected(
                                arg0: AdapterView<*>?,
                                arg1: View?,
                                arg2: Int,
                                arg3: Long
                            ) {
                                // Overwrites the prefix the country spinner set, so whichever
                                // spinner fired last decides the prefix sent on save.
                                selectedDialPrefix = countryItems!![arg2].getTime()
                            }
                            override fun onNothingSelected(arg0: AdapterView<*>?) {
                            }
                        }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    val countryListListener: CountryListListener =
        object : CountryListListener {
            // Reply to CountryCallback. Six parallel arrays are read by index, and each must be at
            // least as long as id_country, or get(i) throws JSONException and the rest, including
            // the dial code request, is skipped. Only JSONException is caught here, unlike the
            // other listeners.
            override fun onResponse(obj: Any?, responce: String?) {
                try {
                    val json = JSONObject(responce)
                    val id_country = json.getJSONArray("id_country")
                    val country = json.getJSONArray("country")
                    val country_code_2 = json.getJSONArray("country_code_2")
                    val country_code_3 = json.getJSONArray("country_code_3")
                    val dail_prefix = json.getJSONArray("dail_prefix")
                    val number_length = json.getJSONArray("number_length")


                    countryIds.clear()
                    countryNames.clear()
                    countryCode2s.clear()
                    countryCode3s.clear()
                    numberLengths.clear()
                    dialPrefixes.clear()
                    // Replaced rather than cleared on each reply; the handlers read the field
                    // itself, so they always index the latest list.
                    countryItems = ArrayList<CountryItem>()

                    for (i in 0..<id_country.length()) {
                        val country_item = CountryItem()

                        // CountryItem fields hold country data: id as thread id, name as sender,
                        // country_code_2 as text, country_code_3 as recipient, dail_prefix as time
                        // and number_length as flag; the spinner handlers read text and time back.
                        country_item.setThreadId(id_country.get(i).toString())
                        country_item.setSender(country.get(i).toString())
                        country_item.setText(country_code_2.get(i).toString())
                        country_item.setRecipient(country_code_3.get(i).toString())
                        country_item.setTime(dail_prefix.get(i).toString())
                        country_item.setFlag(number_length.get(i).toString())
                        countryItems!!.add(country_item)

                        countryIds.add(id_country.get(i).toString())
                        countryNames.add(country.get(i).toString())
                        countryCode2s.add(country_code_2.get(i).toString())
                        countryCode3s.add(country_code_3.get(i).toString())
                        numberLengths.add(number_length.get(i).toString())
                        dialPrefixes.add(dail_prefix.get(i).toString())
                    }
                    val countryAdapter = ArrayAdapter<String?>(
                        this@EditCallingCardActivity,
                        R.layout.custome_spinner, this@EditCallingCardActivity.countryNames
                    )
                    countryAdapter.setDropDownViewResource(R.layout.custome_spinner)
                    countrySpinner.setAdapter(countryAdapter)
                    // Preselects the country named by the first lookup, or position 0 when it is
                    // not found.
                    countrySpinner.setSelection(findItemPosition(countrySpinner, countryName))

                    // Asks which country dialCode belongs to; the hash covers only dialCode
                    // between the prefs name and the license key, and the answer goes to
                    // dialCodeListener.
                    val singleAccountSetting = AccountSettings()
                    val hashingCountry = Utils.hashString(
                        AppConfig.prefsName + "|" + dialCode + "|" + AppConfig.licenseKey
                    )
                    singleAccountSetting.setPhone(dialCode)
                    singleAccountSetting.setCountryCode(hashingCountry)
                    val enableCallBack2Service:
                            CountryByNumberCallback =
                        CountryByNumberCallback(
                            this@EditCallingCardActivity,
                            dialCodeListener,
                            true
                        )
                    enableCallBack2Service.queryCountry(singleAccountSetting)

                    // Each country choice stores its code and prefix, then requests that country's
                    // states for sipNumberListener; the hash input follows serial, os name 1 and
                    // the country code set as model below.
                    countrySpinner.onItemSelectedListener =
                        object : OnItemSelectedListener {
                            override fun onItemSelected(
                                arg0: AdapterView<*>?,
                                arg1: View?,
                                arg2: Int,
                                arg3: Long
                            ) {
                                selectedCountryId = countryItems!![arg2].getText()
                                selectedDialPrefix = countryItems!![arg2].getTime()
                                if (!TextUtils.isEmpty(sipUserId)) {
                                    val deviceConfig =
                                        DeviceConfig()
                                    val hashing = Utils.hashString(
                                        AppConfig.prefsName + "|" + sipUserId
                                                + "|1|" + selectedCountryId + "||" + AppConfig.licenseKey
                                    )
                                    deviceConfig.setBrand(mobileNumber)
                                    deviceConfig.setName(hashing)
                                    deviceConfig.setSerial(sipUserId)
                                    deviceConfig.setOsName("1")
                                    deviceConfig.setModel(selectedCountryId)

                                    val didStateCallback =
                                        DidStateCallback(
                                            this@EditCallingCardActivity,
                                            sipNumberListener, true
                                        )
                                    didStateCallback.loadDidState(deviceConfig)
                                }
                            }

                            override fun onNothingSelected(arg0: AdapterView<*>?) {}
                        }
                } catch (je: JSONException) {
                    je.printStackTrace()
                }
            }
        }

    val stateListener: StateListListener =
        object : StateListListener {
            // Reply to the type 8 lookup made when an access number is chosen; it parses
            // CountryStateID, StateName and StateCode by index into StateItem objects held in a
            // local list.
            override fun onResponse(obj: Any?, responce: String?) {
                try {
                    val jsonObj = JSONObject(responce)
                    val stateID = jsonObj.getJSONArray("CountryStateID")
                    val StateName = jsonObj.getJSONArray("StateName")
                    val StateCode = jsonObj.getJSONArray("StateCode")

                    val stateArrayList = ArrayList<StateItem?>()
                    for (i in 0..<stateID.length()) {
                        val stateList = StateItem()
                        stateList.setStateId(stateID.get(i).toString())
                        stateList.setStateName(StateName.get(i).toString())
                        stateList.setStateCode(StateCode.get(i).toString())
                        stateArrayList.add(stateList)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    // Fills the state lists, then loads the country list
    private val countryStateListener: StateListListener =
        object :
            StateListListener {

            // Rebuilds the three state lists from parallel arrays and then requests the country
            // list for countryListListener; unlike stateCountryListener, it sets no text fields
            // and no state spinner adapter.
            override fun onResponse(obj: Any?, response: String?) {
                try {
                    val jsonObj = JSONObject(response)
                    val ccId = jsonObj.getJSONArray("CountryStateID")
                    val cName = jsonObj.getJSONArray("StateName")
                    val cCode = jsonObj.getJSONArray("StateCode")

                    stateIds.clear()
                    stateNames.clear()
                    stateCodes.clear()
                    val stateArrayList = ArrayList<StateItem?>()
                    var i = 0
                    while (i < ccId.length()) {
                        val stateList = StateItem()
                        stateList.setStateId(ccId.get(i).toString())
                        stateList.setStateName(cName.get(i).toString())
                        stateList.setStateCode(cCode.get(i).toString())
                        stateArrayList.add(stateList)
                        stateIds.add(ccId.get(i).toString())
                        stateNames.add(cName.get(i).toString())
                        stateCodes.add(cCode.get(i).toString())
                        i++
                    }

                    val deviceConfig = CountryListRequest()
                    val hashing = Utils.hashString("|||")
                    deviceConfig.setHash(hashing)
                    val CountryCodeListCallback:
                            CountryCallback = CountryCallback(
                        this@EditCallingCardActivity,
                        countryListListener,
                        true
                    )
                    (CountryCodeListCallback).queryCountry(deviceConfig)
                } catch (je: JSONException) {
                    je.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    // Fills the access number spinner
    val didListListener: DidListListener =
        object : DidListListener {
            // Reply to DidListBySipUserCallback after a state is chosen; the DIDNumber array
            // becomes the access number choices.
            override fun onResponse(obj: Any?, response: String?) {
                try {
                    val jsonObj = JSONObject(response)
                    val did = jsonObj.getJSONArray("DIDNumber")
                    didNumbers.clear()
                    // didList is local to this reply and captured by the spinner listener below,
                    // so positions index the latest reply's list; didNumbers feeds the adapter in
                    // the same order.
                    val didList = ArrayList<ContactRecord>()
                    for (i in 0..<did.length()) {
                        val nameList = ContactRecord()
                        nameList.setAddress(did.get(i).toString())
                        didList.add(nameList)
                        didNumbers.add(did.get(i).toString())
                    }
                    val didAdapter = ArrayAdapter<String?>(
                        this@EditCallingCardActivity,
                        R.layout.custome_spinner, didNumbers
                    )
                    didAdapter.setDropDownViewResource(R.layout.custome_spinner)
                    accessNumberSpinner.setAdapter(didAdapter)
                    // Preselects editMobileNumber; when it is null or not in the list,
                    // findItemPosition gives 0.
                    accessNumberSpinner.setSelection(findItemPosition(accessNumberSpinner, editMobileNumber))

                    accessNumberSpinner.onItemSelectedListener =
                        object : OnItemSelectedListener {
                            override fun onItemSelected(
                                arg0: AdapterView<*>?,
                                arg1: View?,
                                arg2: Int,
                                arg3: Long
                            ) {
                                selectedDidNumber = didList[arg2].getAddress()
                                if (!TextUtils.isEmpty(sipUserId)) {
                                    val deviceConfig = DeviceConfig()
                                    // The hash input follows serial, os name 8, empty model and
                                    // the chosen number as version, as set below.
                                    val hashing = Utils.hashString(
                                        AppConfig.prefsName + "|" + sipUserId + "|8||"
                                                + selectedDidNumber + "|" + AppConfig.licenseKey
                                    )
                                    deviceConfig.setBrand(mobileNumber)
                                    deviceConfig.setName(hashing)
                                    deviceConfig.setSerial(sipUserId)
                                    deviceConfig.setModel("")
                                    deviceConfig.setVersion(selectedDidNumber)
                                    deviceConfig.setOsName("8")

                                    val didNumberListCallback =
                                        DidNumberListCallback(
                                            this@EditCallingCardActivity,
                                            stateListener, true
                                        )

                                    // The reply is handled by stateListener.
                                    didNumberListCallback.loadDidNumbers(deviceConfig)
                                }
                            }

                            override fun onNothingSelected(arg0: AdapterView<*>?) {}
                        }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Only request code 2 is handled: it reloads the state list with empty slots where the
            // country flow puts the country code, and sipNumberListener rebuilds the state spinner
            // from the reply.
            if (requestCode == 2) {
                if (!TextUtils.isEmpty(sipUserId)) {
                    val h = DeviceConfig()
                    val hashing = Utils.hashString(
                        AppConfig.prefsName
                                + "|" + sipUserId + "|1|||" + AppConfig.licenseKey
                    )
                    h.setBrand(mobileNumber)
                    h.setName(hashing)
                    h.setSerial(sipUserId)
                    h.setOsName("1")
                    DidStateCallback(this, sipNumberListener, true).loadDidState(h)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Left empty: this screen does no work when the backend connects.
     */
    override fun onBackendConnected() {
    }

    /**
     * Left empty: the screen is refreshed only by the listeners above.
     */
    override fun refreshUiReal() {
    }
}
