/*
 * Drives a screen for editing one call-back hotline entry, fetching its current settings and then
 * saving them through a chain of server requests. Opening the screen loads the entry's access
 * number, which fills the country and state fields and triggers the country list request. That
 * request in turn starts a dialing-code lookup that splits the stored number into prefix and local
 * part. Each request is built by joining fields with pipes around AppConfig.prefsName and
 * AppConfig.licenseKey, hashing the result with Utils.hashString, and sending the fields alongside
 * the hash. The answers land in the callback properties, which fill spinners and shared fields
 * such as prefixCode, stateCode and didNumber. Save sends those fields and moves on to
 * CallBackAndCallingCardActivity when the server answers "300".
 */
package com.syvirix.activities

import app.entities.CountryQuery
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import callbacks.CountryResponseCallback
import callbacks.DialingCodeCallback
import callbacks.DidNumberResponseCallback
import callbacks.ResponseListener
import callbacks.StringResponseCallback
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.R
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
import constants.ResponseConstants
import app.entities.AccountSettings
import entities.ChatMessage
import app.entities.ContactRecord
import entities.Conversation
import app.entities.DeviceConfig
import app.entities.ExtraRecord
import app.entities.MessageRecord
import entities.ServiceList
import app.entities.SessionSettings
import entities.SipDidRequest
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PreferenceStore

/**
 * Activity that both listens for the Save button and owns every server callback. Callbacks run in
 * a fixed order because each one reads fields written by an earlier one: stateCountryCallback sets
 * countryName and stateName before countryListCallback selects its spinner row.
 */
class EditCallBackActivity : XmppActivity(), View.OnClickListener {

    private lateinit var countryInput: EditText
    private lateinit var stateInput: EditText
    private lateinit var accessNumberInput: EditText
    private lateinit var forwardingNumberInput: EditText
    private lateinit var countrySpinner: Spinner
    private lateinit var stateSpinner: Spinner
    private lateinit var accessNumberSpinner: Spinner
    private lateinit var forwardingTypeSpinner: Spinner
    private lateinit var forwardingCodeSpinner: Spinner

    /**
     * The list holders below are created in onCreate, and the callbacks clear and refill them. The
     * spinner adapters wrap these same list objects, so clearing one empties the spinner that
     * shows it.
     */
    private lateinit var sipNumbers: ArrayList<String>
    private lateinit var stateIds: ArrayList<String>
    private lateinit var stateNames: ArrayList<String>
    private lateinit var stateCodes: ArrayList<String>
    /**
     * The six country lists are filled in step from one response, so index i refers to the same
     * country in every list and in countryEntries.
     */
    private lateinit var countryIds: ArrayList<String>
    private lateinit var countryNames: ArrayList<String>
    private lateinit var countryCodes2: ArrayList<String>
    private lateinit var countryCodes3: ArrayList<String>
    private lateinit var numberLengths: ArrayList<String>
    private lateinit var dialPrefixes: ArrayList<String>

    /**
     * Both values come from the launching intent and are handed back unchanged when a save
     * succeeds.
     */
    private var serviceInfo: GetAccountUserServiceInfoResponseEntity? = null
    private var addNumber: ServiceList? = null
    private var serviceName = ""
    private var serviceId = ""
    private var sipUserId = ""
    private var mobileNumber = ""
    /**
     * dialingCode holds the selected country's two-letter code and is sent as the state request's
     * country field. prefixCode holds the selected dial prefix and is put in front of the
     * forwarding number on save.
     */
    private var dialingCode: String? = null
    private var prefixCode: String? = null
    private var editMobileNumber: String? = null
    /**
     * Full stored number of the entry being edited. The dialing-code lookup is sent this value and
     * later splits it.
     */
    private var addNumberDetail = ""
    private var listPosition = ""
    private var didNumber = ""
    /**
     * stateCode, countryName and stateName are written by stateCountryCallback and read later to
     * preselect spinner rows and to build the DID list request.
     */
    private var stateCode = ""
    private var countryName = ""
    private var stateName = ""
    /**
     * Country rows kept as MessageRecord objects. text holds country_code_2, time holds
     * dail_prefix and flag holds number_length, so position lookups in the spinner listeners read
     * these getters.
     */
    private lateinit var countryEntries: MutableList<MessageRecord>

    /**
     * Handles the save response. The raw body sits in the code field of the ExtraRecord, and its
     * ResponseCode picks what happens next. A body that fails to parse is only logged, and the
     * screen stays open.
     */
    private val sipServiceCallback = ResponseListener { response ->
        val responseBody = (response as ExtraRecord).code
        try {
            val json = JSONObject(responseBody)
            val responseCode = json.optString("ResponseCode")
            when {
                // On success the entry's data is passed on to the listing screen, and this
                // activity finishes so Back does not return to the edit form.
                responseCode.equals("300", ignoreCase = true) -> {
                    val intent = Intent(this@EditCallBackActivity, CallBackAndCallingCardActivity::class.java)
                    intent.putExtra("ADD_NUMBER", addNumber)
                    intent.putExtra("SERVICE_ID", serviceId)
                    intent.putExtra("SERVICE_NAME", serviceName)
                    intent.putExtra("SERVICE_LIST_DATA", serviceInfo)
                    startActivity(intent)
                    finish()
                }
                // The three codes from ResponseConstants each open the flush screen with their
                // matching message. Any other code does nothing.
                ResponseConstants.code1.equals(responseCode, ignoreCase = true) ->
                    Utils.startFlushActivity(this@EditCallBackActivity, ResponseConstants.message1)
                ResponseConstants.code2.equals(responseCode, ignoreCase = true) ->
                    Utils.startFlushActivity(this@EditCallBackActivity, ResponseConstants.message2)
                ResponseConstants.code3.equals(responseCode, ignoreCase = true) ->
                    Utils.startFlushActivity(this@EditCallBackActivity, ResponseConstants.message3)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the state spinner from the CountryStateID, StateName and StateCode arrays, which must
     * have the same length. A missing array makes getJSONArray throw, and the spinner is left as
     * it was.
     */
    private val stateListCallback = StringResponseCallback { response, responseBody ->
        try {
            val json = JSONObject(responseBody)
            val stateId = json.optString("CountryStateID")
            val stateIdArray = json.getJSONArray("CountryStateID")
            val stateNameArray = json.getJSONArray("StateName")
            val stateCodeArray = json.getJSONArray("StateCode")

            // The old states are cleared first so that a new country's response replaces the list
            // rather than adding to it.
            stateIds.clear()
            stateNames.clear()
            stateCodes.clear()

            val stateList = ArrayList<ChatMessage>()
            // When CountryStateID reads as empty text, the DID numbers are cleared as well and the
            // spinner adapter is not replaced.
            if (stateId.equals("", ignoreCase = true)) {
                sipNumbers.clear()
                stateNames.clear()
                stateIds.clear()
                stateCodes.clear()
            } else {
                for (i in 0 until stateIdArray.length()) {
                    val chatMessage = ChatMessage()
                    chatMessage.setStateId(stateIdArray.get(i).toString())
                    chatMessage.setStateName(stateNameArray.get(i).toString())
                    chatMessage.setStateCode(stateCodeArray.get(i).toString())
                    stateList.add(chatMessage)
                    stateIds.add(stateIdArray.get(i).toString())
                    stateNames.add(stateNameArray.get(i).toString())
                    stateCodes.add(stateCodeArray.get(i).toString())
                }
                val adapter = ArrayAdapter(this@EditCallBackActivity, R.layout.custome_spinner, stateNames)
                adapter.setDropDownViewResource(R.layout.custome_spinner)
                stateSpinner.adapter = adapter
                // Preselects the state saved for this entry, or row 0 when its name is not in the
                // list.
                stateSpinner.setSelection(findSpinnerIndex(stateSpinner, stateName))
                stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        if (Utils.isNetworkAvailable()) {
                            if (!sipUserId.isEmpty()) {
                                val didListRequest = SipDidRequest()
                                // The request type "2" appears both in the hash and in setType, so
                                // the two must change together. The state part of the hash and the
                                // request both use the stateCode field, not the row the user
                                // picked.
                                val hash = Utils.hashString(AppConfig.prefsName + "|" + sipUserId + "|" + "2" + "|" + stateCode + "|" + AppConfig.licenseKey)
                                didListRequest.setMobileNumber(mobileNumber)
                                didListRequest.setHash(hash)
                                didListRequest.setSipUserId(sipUserId)
                                didListRequest.setType("2")
                                didListRequest.setStateCode(stateCode)
                                // The answer arrives in didListCallback, which fills the access
                                // number spinner.
                                DidListBySipUserCallback(this@EditCallBackActivity, getDidCallback(), true).loadDidList(didListRequest)
                            }
                        } else {
                            MyApplication.showMessage(applicationContext, R.string.msg_internet_not_connected_message)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the country list into the six parallel lists and countryEntries, fills the country
     * spinner, and then asks for the dialing code of the stored number. Any failure is logged and
     * leaves the spinner empty.
     */
    private val countryListCallback = CountryResponseCallback { response, responseBody ->
        try {
            val json = JSONObject(responseBody)
            val idCountryArray = json.getJSONArray("id_country")
            val countryArray = json.getJSONArray("country")
            val countryCode2Array = json.getJSONArray("country_code_2")
            val countryCode3Array = json.getJSONArray("country_code_3")
            val dialPrefixArray = json.getJSONArray("dail_prefix")
            val numberLengthArray = json.getJSONArray("number_length")

            countryIds.clear()
            countryNames.clear()
            countryCodes2.clear()
            countryCodes3.clear()
            numberLengths.clear()
            dialPrefixes.clear()

            // A new list is made on each response, so the positions used by the listeners always
            // match the adapter built below.
            countryEntries = ArrayList()

            for (i in 0 until idCountryArray.length()) {
                val messageRecord = MessageRecord()
                messageRecord.setThreadId(idCountryArray.get(i).toString())
                messageRecord.setSender(countryArray.get(i).toString())
                messageRecord.setText(countryCode2Array.get(i).toString())
                messageRecord.setRecipient(countryCode3Array.get(i).toString())
                messageRecord.setTime(dialPrefixArray.get(i).toString())
                messageRecord.setFlag(numberLengthArray.get(i).toString())
                countryEntries.add(messageRecord)
                countryIds.add(idCountryArray.get(i).toString())
                countryNames.add(countryArray.get(i).toString())
                countryCodes2.add(countryCode2Array.get(i).toString())
                countryCodes3.add(countryCode3Array.get(i).toString())
                numberLengths.add(numberLengthArray.get(i).toString())
                dialPrefixes.add(dialPrefixArray.get(i).toString())
            }

            // The adapter wraps countryNames, so spinner position i matches countryEntries[i].
            val adapter = ArrayAdapter(this@EditCallBackActivity, R.layout.custome_spinner, countryNames)
            adapter.setDropDownViewResource(R.layout.custome_spinner)
            countrySpinner.adapter = adapter
            // Setting the selection also fires the listener attached below once the layout runs,
            // which starts the state request for that country.
            countrySpinner.setSelection(findSpinnerIndex(countrySpinner, countryName))

            // Only the stored number is hashed here, between prefsName and licenseKey. The hash is
            // sent in the countryCode field and the number in the phone field.
            val dialingCodeHash = Utils.hashString(AppConfig.prefsName + "|" + addNumberDetail + "|" + AppConfig.licenseKey)
            val accountSettings = AccountSettings()
            accountSettings.setPhone(addNumberDetail)
            accountSettings.setCountryCode(dialingCodeHash)
            CountryByNumberCallback(this@EditCallBackActivity, getDialingCodeCallback(), true).queryCountry(accountSettings)

            countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Reads the two-letter code and the dial prefix for the picked row from
                    // countryEntries at the same position.
                    dialingCode = countryEntries[position].getText()
                    prefixCode = countryEntries[position].getTime()
                    if (Utils.isNetworkAvailable()) {
                        if (!sipUserId.isEmpty()) {
                            val stateRequest = DeviceConfig()
                            // The country code is followed by an empty field, which gives "||"
                            // before the license key.
                            val hash = Utils.hashString(AppConfig.prefsName + "|" + sipUserId + "|" + "2" + "|" + dialingCode + "||" + AppConfig.licenseKey)
                            stateRequest.setBrand(mobileNumber)
                            stateRequest.setName(hash)
                            stateRequest.setSerial(sipUserId)
                            stateRequest.setModel(dialingCode)
                            stateRequest.setOsName("2")
                            DidStateCallback(this@EditCallBackActivity, getStateListCallback(), true).loadDidState(stateRequest)
                        }
                    } else {
                        MyApplication.showMessage(applicationContext, R.string.msg_internet_not_connected_message)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the access number spinner from the DIDNumber array. contacts is captured by the
     * listener, so positions refer to this response only.
     */
    private val didListCallback = DidNumberResponseCallback { response, responseBody ->
        try {
            val json = JSONObject(responseBody)
            val didNumberArray = json.getJSONArray("DIDNumber")

            sipNumbers.clear()

            val contacts = ArrayList<ContactRecord>()
            for (i in 0 until didNumberArray.length()) {
                val contactRecord = ContactRecord()
                contactRecord.setAddress(didNumberArray.get(i).toString())
                contacts.add(contactRecord)
                sipNumbers.add(didNumberArray.get(i).toString())
            }

            val adapter = ArrayAdapter(this@EditCallBackActivity, R.layout.custome_spinner, sipNumbers)
            adapter.setDropDownViewResource(R.layout.custome_spinner)
            accessNumberSpinner.adapter = adapter
            // Selects the entry's current access number when it is in the list, otherwise row 0.
            accessNumberSpinner.setSelection(findSpinnerIndex(accessNumberSpinner, editMobileNumber))

            accessNumberSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The chosen number is kept in didNumber and then sent in the follow-up
                    // request.
                    didNumber = contacts[position].getAddress()
                    if (Utils.isNetworkAvailable()) {
                        if (!sipUserId.isEmpty()) {
                            val serviceRequest = DeviceConfig()
                            // The hash fields are type "8", an empty field and the DID number. The
                            // same values go into osName, model and version.
                            val hash = Utils.hashString(AppConfig.prefsName + "|" + sipUserId + "|" + "8" + "|" + "" + "|" + didNumber + "|" + AppConfig.licenseKey)
                            serviceRequest.setBrand(mobileNumber)
                            serviceRequest.setName(hash)
                            serviceRequest.setSerial(sipUserId)
                            serviceRequest.setModel("")
                            serviceRequest.setVersion(didNumber)
                            serviceRequest.setOsName("8")
                            DidNumberListCallback(this@EditCallBackActivity, getStateCallbackInstance(), true).loadDidNumbers(serviceRequest)
                        }
                    } else {
                        MyApplication.showMessage(applicationContext, R.string.msg_internet_not_connected_message)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Answers the first request made in onCreate. CountryStateID is read twice: once as the state
     * id and once as the country-state id.
     */
    private val stateCountryCallback = StringResponseCallback { response, responseBody ->
        try {
            val json = JSONObject(responseBody)
            val stateIdArray = json.getJSONArray("CountryStateID")
            val stateNameArray = json.getJSONArray("StateName")
            val stateCodeArray = json.getJSONArray("StateCode")
            val countryStateIdArray = json.getJSONArray("CountryStateID")
            val countryNameArray = json.getJSONArray("CountryName")

            val stateList = ArrayList<ChatMessage>()
            for (i in 0 until stateIdArray.length()) {
                val chatMessage = ChatMessage()
                chatMessage.setStateId(stateIdArray.get(i).toString())
                chatMessage.setStateName(stateNameArray.get(i).toString())
                chatMessage.setStateCode(stateCodeArray.get(i).toString())
                chatMessage.setCountryStateId(countryStateIdArray.get(i).toString())
                chatMessage.setCountryName(countryNameArray.get(i).toString())
                stateList.add(chatMessage)
                // These fields are overwritten on every pass, so after the loop they hold the last
                // row. For a single-row answer that is the entry's own state and country.
                stateCode = stateCodeArray.get(i).toString()
                countryName = countryNameArray.get(i).toString()
                stateName = stateNameArray.get(i).toString()
            }

            // Shows the current values in the read-only style fields before the country list is
            // requested.
            countryInput.setText(countryName)
            stateInput.setText(stateName)
            accessNumberInput.setText(editMobileNumber)

            if (Utils.isNetworkAvailable()) {
                val conversation = CountryQuery()
                // The country list request carries only the hash of the fixed "|||" text.
                val hash = Utils.hashString("|||")
                conversation.setHash(hash)
                CountryCallback(this@EditCallBackActivity, getCountryCallback(), true).queryCountry(conversation)
            } else {
                MyApplication.showMessage(applicationContext, R.string.msg_internet_not_connected_message)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the answer to the request sent when an access number is chosen. It only builds a
     * local list, so the screen does not change.
     */
    private val stateCallback = StringResponseCallback { response, responseBody ->
        try {
            val json = JSONObject(responseBody)
            val stateIdArray = json.getJSONArray("CountryStateID")
            val stateNameArray = json.getJSONArray("StateName")
            val stateCodeArray = json.getJSONArray("StateCode")

            val stateList = ArrayList<ChatMessage>()
            for (i in 0 until stateIdArray.length()) {
                val chatMessage = ChatMessage()
                chatMessage.setStateId(stateIdArray.get(i).toString())
                chatMessage.setStateName(stateNameArray.get(i).toString())
                chatMessage.setStateCode(stateCodeArray.get(i).toString())
                stateList.add(chatMessage)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Splits the stored number at the dialing code the server returned, then fills the prefix
     * spinner. For example, "15551234" with code "1" gives "5551234" as the forwarding number.
     * Split cuts at the first place the code appears. When the code is absent there is a single
     * part, split[1] throws, and the catch logs it.
     */
    private val dialingCodeCallback = DialingCodeCallback { response, responseBody ->
        try {
            val json = JSONObject(responseBody)
            val code = json.optString("dialing_code")
            // The part after the dialing code is the local forwarding number
            val split = addNumberDetail.split(code, limit = 2)
            forwardingNumberInput.setText(split[1])

            // The adapter wraps dialPrefixes, which is in the same order as countryEntries, so the
            // listener below can index countryEntries by spinner position.
            val adapter = ArrayAdapter(this@EditCallBackActivity, R.layout.custome_spinner, dialPrefixes)
            adapter.setDropDownViewResource(R.layout.custome_spinner)
            forwardingCodeSpinner.adapter = adapter
            // The row is matched against the returned dialing code text. If no prefix equals it,
            // row 0 is chosen.
            forwardingCodeSpinner.setSelection(findSpinnerIndex(forwardingCodeSpinner, code))

            forwardingCodeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Changing the prefix here replaces the prefix taken from the country spinner.
                    // Whichever spinner fires last decides the saved prefix.
                    prefixCode = countryEntries[position].getTime()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Scans every row and keeps the last one equal to value, so duplicate names resolve to the
     * later row. A null or unmatched value gives 0, the first row.
     */
    private fun findSpinnerIndex(spinner: Spinner, value: String?): Int {
        var index = 0
        for (i in 0 until spinner.count) {
            if (spinner.getItemAtPosition(i) == value) {
                index = i
            }
        }
        return index
    }

    private fun onServiceSettingsClick(view: View) {
    }

    /**
     * Opens the services screen and closes this one, so Back does not return here.
     */
    private fun onServiceMenuClick(view: View) {
        val intent = Intent(this, ServicesActivityMVVM::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Builds and sends the save request. The forwarding target is prefixCode joined to the typed
     * number, for example "44" and "2079" give "442079". The edited access number goes in
     * deviceName, serviceId in sessionKey, sipUserId in email and the hash in token. Nothing is
     * sent when sipUserId is empty.
     */
    fun submitSettings() {
        try {
            if (Utils.isNetworkAvailable()) {
                // The type spinner is hidden in onCreate but still has a selection. Only its text
                // decides which branch builds the hash.
                if (forwardingTypeSpinner.selectedItem.toString().equals("Sip Extention", ignoreCase = true)) {
                    // With listPosition "3" the signature is "|3", so the hash input ends
                    // "...|<prefix><number>||3|" followed by the license key.
                    val signature = "|$listPosition"
                    if (!sipUserId.isEmpty()) {
                        val sessionSettings = SessionSettings()
                        var hashInput = ""
                        // If the signature text contains "null", both the hash and lastLogin leave
                        // it out. The hash then has an empty field in its place.
                        hashInput = if (signature.contains("null")) {
                            AppConfig.prefsName + "|" + sipUserId + "|" + serviceId + "|" + editMobileNumber + "|" + prefixCode + forwardingNumberInput.text + "||" + AppConfig.licenseKey
                        } else {
                            AppConfig.prefsName + "|" + sipUserId + "|" + serviceId + "|" + editMobileNumber + "|" + prefixCode + forwardingNumberInput.text + "|" + signature + "|" + AppConfig.licenseKey
                        }
                        val hash = Utils.hashString(hashInput)
                        sessionSettings.setSessionKey(serviceId)
                        sessionSettings.setDeviceName(editMobileNumber)
                        sessionSettings.setUserId(prefixCode + forwardingNumberInput.text)
                        if (signature.contains("null")) {
                            sessionSettings.setLastLogin("")
                        } else {
                            sessionSettings.setLastLogin(signature)
                        }
                        sessionSettings.setToken(hash)
                        sessionSettings.setEmail(sipUserId)
                        ServiceResponseCallback(this, sipServiceCallback, true).requestServiceList(sessionSettings)
                    }
                } else {
                    // This branch always sends the signature, whatever its text.
                    val signature = "|$listPosition"
                    if (!sipUserId.isEmpty()) {
                        val sessionSettings = SessionSettings()
                        val hashInput = AppConfig.prefsName + "|" + sipUserId + "|" + serviceId + "|" + editMobileNumber + "|" + prefixCode + forwardingNumberInput.text + "|" + signature + "|" + AppConfig.licenseKey
                        val hash = Utils.hashString(hashInput)
                        sessionSettings.setSessionKey(serviceId)
                        sessionSettings.setDeviceName(editMobileNumber)
                        sessionSettings.setUserId(prefixCode + forwardingNumberInput.text)
                        sessionSettings.setLastLogin(signature)
                        sessionSettings.setToken(hash)
                        sessionSettings.setEmail(sipUserId)
                        ServiceResponseCallback(this, sipServiceCallback, true).requestServiceList(sessionSettings)
                    }
                }
            } else {
                MyApplication.showMessage(this, R.string.msg_internet_not_connected_message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No backend setup is needed for this screen.
     */
    override fun onBackendConnected() {}

    /**
     * Request code 2 reloads the state list with empty country and number fields. The result goes
     * to stateListCallback, which rebuilds the state spinner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            try {
                if (!sipUserId.isEmpty()) {
                    val deviceConfig = DeviceConfig()
                    val hash = Utils.hashString(AppConfig.prefsName + "|" + sipUserId + "|" + "2" + "|" + "" + "|" + "" + "|" + AppConfig.licenseKey)
                    deviceConfig.setBrand(mobileNumber)
                    deviceConfig.setName(hash)
                    deviceConfig.setSerial(sipUserId)
                    deviceConfig.setOsName("2")
                    DidStateCallback(this@EditCallBackActivity, stateListCallback, true).loadDidState(deviceConfig)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun refreshUiReal() {}

    /**
     * Save errors are caught here as well as inside submitSettings, so a failure never closes the
     * screen.
     */
    public override fun onClick(view: View) {
        when (view.id) {
            R.id.btnSave -> {
                try {
                    submitSettings()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reads the entry from the intent, binds the views, sets up the action bar and type spinner,
     * then sends the first request. Each later request is started by the callback before it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_incoming_did)
        try {
            val bundle = intent.extras
            if (bundle != null) {
                // Both extras are cast without a check, so a missing or wrong extra throws here.
                // The catch below then skips the rest of setup, including the view lookups.
                serviceInfo = (bundle.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity)
                addNumber = (bundle.getSerializable("ADD_NUMBER") as ServiceList)
                if (addNumber != null) {
                    // mobileNumber is set again from preferences further down. Only
                    // addNumberDetail keeps the entry's number.
                    mobileNumber = addNumber!!.getNumber()
                    addNumberDetail = addNumber!!.getNumber()
                }
                // SERVICE_ID, SERVICE_NAME and LIST_POSTION must be present, because the !! throws
                // on null and setup stops at the catch.
                serviceId = intent.getStringExtra("SERVICE_ID")!!
                serviceName = intent.getStringExtra("SERVICE_NAME")!!
                listPosition = intent.getStringExtra("LIST_POSTION")!!
                editMobileNumber = intent.getStringExtra("EDIT_MOBILE_NUMBER")
            }

            findViewById<Button>(R.id.btnSave).setOnClickListener(this)
            countryInput = findViewById(R.id.editCountry)
            stateInput = findViewById(R.id.editState)
            accessNumberInput = findViewById(R.id.editAccessNumber)
            forwardingNumberInput = findViewById(R.id.editForwordingNumber)
            countrySpinner = findViewById(R.id.spinnerCountry)
            stateSpinner = findViewById(R.id.spinnerState)
            accessNumberSpinner = findViewById(R.id.spinnerAccessNumber)
            forwardingTypeSpinner = findViewById(R.id.spinnerForwardingType)
            forwardingCodeSpinner = findViewById(R.id.spinnerForwordingCode)

            // The forwarding type choice is hidden, and the prefix spinner is always shown at
            // start.
            forwardingTypeSpinner.visibility = View.GONE
            forwardingCodeSpinner.visibility = View.VISIBLE

            stateIds = ArrayList()
            stateNames = ArrayList()
            stateCodes = ArrayList()
            sipNumbers = ArrayList()
            countryIds = ArrayList()
            countryNames = ArrayList()
            countryCodes2 = ArrayList()
            countryCodes3 = ArrayList()
            numberLengths = ArrayList()
            dialPrefixes = ArrayList()

            val customView = LayoutInflater.from(this).inflate(R.layout.actionbar_customview_services, null)
            val settingsIcon = customView.findViewById<TextView>(R.id.tvServiceSettings)
            val titleText = customView.findViewById<TextView>(R.id.tvServiceTitle)
            val menuIcon = customView.findViewById<TextView>(R.id.textServiceMenu)
            titleText.text = resources.getString(R.string.lbl_edit_call_back_hotline)

            val fontManager = FontUtils
            val fontTypeface = fontManager.createTypeface(this, "fonts/app-icon-font.ttf")
            val layout = customView.findViewById<View>(R.id.llActionbar)
            fontManager.applyTypeface(layout, fontTypeface)

            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setElevation(0f)
                actionBar.setCustomView(customView)
                actionBar.setDisplayShowCustomEnabled(true)
            }

            menuIcon.setOnClickListener { view -> onServiceMenuClick(view) }
            settingsIcon.setOnClickListener { view -> onServiceSettingsClick(view) }

            // The entries come from the Forwarding_Type array. Its text must match the literals
            // "Sip By" and "Sip Extention" that the code compares against.
            val resource = resources.getStringArray(R.array.Forwarding_Type)
            val forwardingTypes = mutableListOf(*resource)
            val adapter = ArrayAdapter(this, R.layout.custome_spinner, forwardingTypes)
            adapter.setDropDownViewResource(R.layout.custome_spinner)
            forwardingTypeSpinner.adapter = adapter
            forwardingTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Choosing "Sip By" hides both the prefix spinner and the number field, and
                    // any other type shows them again.
                    if (forwardingTypeSpinner.selectedItem.toString().equals("Sip By", ignoreCase = true)) {
                        forwardingCodeSpinner.visibility = View.GONE
                        forwardingNumberInput.visibility = View.GONE
                    } else {
                        forwardingCodeSpinner.visibility = View.VISIBLE
                        forwardingNumberInput.visibility = View.VISIBLE
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            // The SIP user id and the user's own mobile number come from the HYBRID_DIALER store.
            // Every request below needs a non-empty SIP user id.
            val prefs = PreferenceStore(this, "HYBRID_DIALER")
            sipUserId = prefs.getSecureString("SIP_USER_ID", "")
            mobileNumber = prefs.getSecureString("Mobile_No", "")

            if (Utils.isNetworkAvailable()) {
                if (!sipUserId.isEmpty()) {
                    val deviceConfig = DeviceConfig()
                    // Type "2" with an empty field and the edited access number. The answer goes
                    // to stateCountryCallback, which fills the country and state fields and starts
                    // the country list request.
                    val hash = Utils.hashString(AppConfig.prefsName + "|" + sipUserId + "|" + "2" + "|" + "" + "|" + editMobileNumber + "|" + AppConfig.licenseKey)
                    deviceConfig.setBrand(mobileNumber)
                    deviceConfig.setName(hash)
                    deviceConfig.setSerial(sipUserId)
                    deviceConfig.setModel("")
                    deviceConfig.setVersion(editMobileNumber)
                    deviceConfig.setOsName("2")
                    DidNumberListCallback(this@EditCallBackActivity, stateCountryCallback, true).loadDidNumbers(deviceConfig)
                }
            } else {
                MyApplication.showMessage(applicationContext, R.string.msg_internet_not_connected_message)
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives the request helpers the callback properties defined above. Each property is created
     * once, so every call returns the same object.
     */
    fun getDialingCodeCallback(): DialingCodeCallback = dialingCodeCallback

    fun getStateCallbackInstance(): StringResponseCallback = stateCallback

    fun getCountryCallback(): CountryResponseCallback = countryListCallback

    fun getDidCallback(): DidNumberResponseCallback = didListCallback

    fun getStateListCallback(): StringResponseCallback = stateListCallback
}
