/*
 * Edits the forwarding of one incoming DID number. onCreate asks for the DID's details. That reply
 * fills the country and state fields and requests the country list, whose reply fills the country
 * spinner and looks up the dialing code of the service number. A country pick loads states, a
 * state pick loads DID numbers, and a DID pick makes one more lookup. The callbacks share state
 * only through the activity's fields and parallel lists, so each one relies on values written by
 * earlier replies. Save sends the forwarding type and target. Reply 300 stores the DID and opens
 * the incoming DID list.
 */
package com.syvirix.activities

import app.entities.CountryQuery
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import com.syvirix.utils.CountryByNumberCallback
import com.syvirix.utils.CountryCallback
import com.syvirix.utils.DidListBySipUserCallback
import com.syvirix.utils.DidNumberListCallback
import com.syvirix.utils.DidStateCallback
import com.syvirix.utils.ServiceResponseCallback
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import constants.SessionStatus
import app.entities.AccountSettings
import entities.ChatMessage
import app.entities.ContactRecord
import entities.Conversation
import app.entities.DeviceConfig
import entities.DidListRequest
import app.entities.ExtraRecord
import app.entities.MessageRecord
import entities.ServiceList
import app.entities.SessionSettings
import listeners.CountryResponseListener
import listeners.DialingCodeResponseListener
import listeners.DidResponseListener
import listeners.ResponseListener
import listeners.StateResponseListener
import org.json.JSONException
import org.json.JSONObject
import app.prefs.PreferenceStore
import res.R

class EditInComingDIDActivity : XmppActivity(), View.OnClickListener {
    /**
     * Service entry received under ADD_NUMBER. Its number becomes both mobileNumber and
     * dialingCodeString, and after a successful save it is passed on unchanged to the list screen.
     */
    private var serviceList: ServiceList? = null
    /**
     * Received under SERVICE_LIST_DATA and only passed on to the list screen after a successful
     * save.
     */
    private var serviceInfo: GetAccountUserServiceInfoResponseEntity? = null
    /**
     * Country rows from countryListCallback in server order. Position i of the country spinner and
     * of the forwarding code spinner both index row i. text holds country_code_2 and time holds
     * dial_prefix. The field is null until that reply arrives, and the spinner listeners read it
     * with !!.
     */
    private var countries: MutableList<MessageRecord>? = null
    /**
     * Opened on the HYBRID_DIALER store in onCreate, before any read or write.
     */
    private lateinit var prefs: PreferenceStore


    /**
     * Read from the LIST_POSTION extra, default 0. On save it is sent as apiType, the text "|"
     * followed by this value, so 3 gives "|3".
     */
    private var listPosition: Int = 0
    /**
     * country_code_2 of the country last picked. It is the model of the state request and part of
     * that request's hash.
     */
    private var countryId: String? = null
    /**
     * The DID being edited, from EDIT_MOBILE_NUMBER. It keys the detail lookup in onCreate, is
     * shown as the access number and is sent as deviceName on save. When it equals the service
     * number, the forwarding fields start hidden.
     */
    private var editMobileNumber: String? = null
    /**
     * Holds a dial_prefix. Both the country spinner and the forwarding code spinner write it, and
     * on save it is put in front of the typed forwarding number.
     */
    private var stateId: String? = null
    /**
     * Parallel lists that each reply rebuilds, where index i of every list in a group describes
     * the same server row. Only the state name, country name, DID and dial prefix lists back
     * spinners.
     */
    private lateinit var stateIdList: ArrayList<String>
    private lateinit var stateNameList: ArrayList<String>
    private lateinit var stateCodeList: ArrayList<String>
    private lateinit var countryIdList: ArrayList<String>
    private lateinit var countryNameList: ArrayList<String>
    private lateinit var countryCode2List: ArrayList<String>
    private lateinit var countryCode3List: ArrayList<String>
    private lateinit var numberLengthList: ArrayList<String>
    private lateinit var dailPrefixList: ArrayList<String>
    private lateinit var didNumberList: ArrayList<String>

    /**
     * serviceName and serviceId come from the extras. serviceId goes into the save request and its
     * hash, and both are passed back to the list screen after success.
     */
    private var serviceName: String = ""
    private var serviceId: String = ""
    /**
     * SIP user id from secure prefs. When it is empty, every request that carries it is skipped
     * without any message.
     */
    private var sipUserId: String = ""
    /**
     * Starts as the Mobile_No pref and is replaced by the service number when ADD_NUMBER is
     * present. The lookups send it as brand or mobileNumber.
     */
    private var mobileNumber: String = ""
    /**
     * Full service number including its dialing code. dialingCodeCallback cuts the code off to get
     * the forwarding number shown for editing.
     */
    private var dialingCodeString: String = ""
    private var selectedStateCode: String = ""
    /**
     * Access number picked in the DID spinner. addNumberCallback stores it under strEditDIDNumber
     * after a successful save.
     */
    private var didNumber: String = ""
    /**
     * stateCode, countryName and stateName come from the DID detail reply. The names preselect the
     * state and country spinners, and stateCode goes into the DID list request.
     */
    private var stateCode: String = ""
    private var countryName: String = ""
    private var stateName: String = ""
    /**
     * DID stored by the last successful save and read at start. It preselects the DID spinner and
     * is the number sent in the lookup that follows a DID pick.
     */
    private var savedDidNumber: String = ""

    /**
     * Bound in onCreate. The forwarding number input gets the service number without its dialing
     * code, and the other three show values from the DID detail reply.
     */
    private lateinit var forwardingNumberInput: EditText
    private lateinit var countryInput: EditText
    private lateinit var stateInput: EditText
    private lateinit var accessNumberInput: EditText

    /**
     * Bound in onCreate. Only the forwarding type spinner gets its items there; the response
     * callbacks fill the others.
     */
    private lateinit var forwardingCodeSpinner: Spinner
    private lateinit var countrySpinner: Spinner
    private lateinit var stateSpinner: Spinner
    private lateinit var accessNumberSpinner: Spinner
    private lateinit var forwardingTypeSpinner: Spinner


    // Returns the last position whose item equals name, or 0 when none does
    private fun indexOfSpinnerItem(spinner: Spinner, name: String?): Int {
        var index = 0
        for (i in 0 until spinner.count) {
            // getItemAtPosition returns Any, so == compares with equals. For items India, Kenya,
            // India and the name India, the loop ends with index 2. A name not listed, or null,
            // leaves 0, so the first item gets selected.
            if (spinner.getItemAtPosition(i) == name)
                index = i
        }
        return index
    }

    /**
     * Handles the save reply. o must be an ExtraRecord: code carries the JSON body and message
     * carries the status.
     */
    private val addNumberCallback: ResponseListener = object : ResponseListener {
        override fun onResponse(o: Any?) {


            val response: ExtraRecord = o as ExtraRecord
            val s: String = response.code

            try {
                // The body is parsed before any status is checked. If code is not JSON, the
                // exception is printed and no branch runs, including the session redirects.
                val `object` = JSONObject(s)

                // Status 300 counts as success. The picked didNumber becomes the next
                // savedDidNumber, the server's ResponseDescription is shown, and the list screen
                // opens with the same four extras this screen received. Then this screen finishes.
                if (response.message == "300") {
                    prefs.putSecureString("strEditDIDNumber", didNumber)
                    MyApplication.showMessage(
                            this@EditInComingDIDActivity,
                            `object`.optString("ResponseDescription")
                    )
                    val intent = Intent(
                            this@EditInComingDIDActivity,
                            InCommingDIDActivityMVVM::class.java
                    )
                    intent.putExtra("ADD_NUMBER", serviceList)
                    intent.putExtra("SERVICE_ID", serviceId)
                    intent.putExtra("SERVICE_NAME", serviceName)
                    intent.putExtra("SERVICE_LIST_DATA", serviceInfo)
                    startActivity(intent)
                    finish()
                } else if (SessionStatus.STATUS_INVALID.equals(
                                response.message,
                                ignoreCase = true
                        )
                ) {

                    // Invalid, ended and locked sessions each hand off to startFlushActivity with
                    // their own redirect code. Any other message changes nothing on screen.
                    Utils.startFlushActivity(
                            this@EditInComingDIDActivity,
                            SessionStatus.REDIRECT_FOR_INVALID_SESSION
                    )
                } else if (SessionStatus.STATUS_Enddate.equals(
                                response.message,
                                ignoreCase = true
                        )
                ) {
                    Utils.startFlushActivity(
                            this@EditInComingDIDActivity,
                            SessionStatus.REDIRECT_FOR_ENDDATE_SESSION
                    )
                } else if (SessionStatus.STATUS_LOCK.equals(
                                response.message,
                                ignoreCase = true
                        )
                ) {
                    Utils.startFlushActivity(
                            this@EditInComingDIDActivity,
                            SessionStatus.REDIRECT_FOR_LOCK_SESSION
                    )
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fills the state spinner after a country pick. The three arrays are read by the same index,
     * and CountryStateID's length is the bound. If StateName or StateCode is shorter,
     * JSONArray.get throws. The catch then leaves the shared lists cleared and partly refilled,
     * and the spinner keeps its old adapter.
     */
    val stateListCallback: StateResponseListener = object : StateResponseListener {
        override fun onResponse(o: Any?, s: String?) {
            try {
                val `object` = JSONObject(s)
                val stateId = `object`.getJSONArray("CountryStateID")
                val statename = `object`.getJSONArray("StateName")
                val statecode = `object`.getJSONArray("StateCode")
                stateIdList.clear()
                stateNameList.clear()
                stateCodeList.clear()
                // The listener below captures bStateDetail, so a position maps to a row of this
                // reply even if the shared lists are later refilled.
                val bStateDetail: MutableList<ChatMessage> = ArrayList()

                for (i in 0 until stateId.length()) {
                    val stateDetail = ChatMessage()
                    stateDetail.stateId = stateId[i].toString()
                    stateDetail.stateName = statename[i].toString()
                    stateDetail.stateCode = statecode[i].toString()
                    bStateDetail.add(stateDetail)
                    stateIdList.add(stateId[i].toString())
                    stateNameList.add(statename[i].toString())
                    stateCodeList.add(statecode[i].toString())
                }
                val customSpinnerAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                        this@EditInComingDIDActivity,
                        R.layout.custome_spinner,
                        stateNameList
                )
                customSpinnerAdapter.setDropDownViewResource(R.layout.custome_spinner)
                stateSpinner.adapter = customSpinnerAdapter
                // Preselects by stateName from the DID details, or position 0 if no name matches.
                // The listener is attached after this line. Spinner reports selections during
                // layout, so the initial selection normally still reaches it and starts the DID
                // list load.
                stateSpinner.setSelection(indexOfSpinnerItem(stateSpinner, stateName))
                stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        selectedStateCode = bStateDetail[position].stateCode

                        if (Utils.isNetworkAvailable()) {

                            if (!TextUtils.isEmpty(sipUserId)) {

                                val didListRequest = DidListRequest()


                                // The hash joins prefs name, SIP user, the literal 8, stateCode
                                // and licence key with pipes, for example P|u1|8|CA|K, and the
                                // request fields carry the same values. It uses stateCode from the
                                // DID details, not the selectedStateCode just read.
                                val strhash = Utils.hashString(
                                        AppConfig.prefsName + "|" + sipUserId + "|8|" + stateCode + "|" + AppConfig.licenseKey
                                )

                                didListRequest.mobileNumber = mobileNumber

                                didListRequest.hash = strhash

                                didListRequest.sipUserId = sipUserId

                                didListRequest.type = "8"

                                didListRequest.stateCode = stateCode

                                DidListBySipUserCallback(
                                        this@EditInComingDIDActivity,
                                        didListCallback,
                                        true
                                ).loadDidList(didListRequest)
                            }
                        } else {
                            MyApplication.showMessageResource(
                                    applicationContext,
                                    R.string.msg_internet_not_connected_message
                            )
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
    }


    /**
     * Builds the country table from six parallel arrays read by the same index, with id_country's
     * length as the bound. A shorter array throws inside the loop and is caught, leaving the lists
     * partly refilled and the spinner unchanged.
     */
    val countryListCallback: CountryResponseListener =
            object : CountryResponseListener {
                override fun onResponse(o: Any?, s: String?) {
                    try {
                        val `object` = JSONObject(s)
                        val stateId = `object`.getJSONArray("id_country")
                        val statename = `object`.getJSONArray("country")
                        val statecode = `object`.getJSONArray("country_code_2")
                        val statecodeSecond = `object`.getJSONArray("country_code_3")
                        val dailPrefix = `object`.getJSONArray("dail_prefix")
                        val numberLength = `object`.getJSONArray("number_length")
                        countryIdList.clear()
                        countryNameList.clear()
                        countryCode2List.clear()
                        countryCode3List.clear()
                        numberLengthList.clear()
                        dailPrefixList.clear()
                        // A new list replaces countries. The spinner listeners read this field at
                        // selection time, so they always index the latest reply.
                        countries = ArrayList()
                        for (i in 0 until stateId.length()) {
                            // MessageRecord holds the country columns: threadId the id, sender the
                            // name, text country_code_2, recipient country_code_3, time
                            // dial_prefix, flag number_length.
                            val country = MessageRecord()
                            country.threadId = stateId[i].toString()
                            country.sender = statename[i].toString()
                            country.text = statecode[i].toString()
                            country.recipient = statecodeSecond[i].toString()
                            country.time = dailPrefix[i].toString()
                            country.flag = numberLength[i].toString()
                            countries!!.add(country)
                            countryIdList.add(stateId[i].toString())
                            countryNameList.add(statename[i].toString())
                            countryCode2List.add(statecode[i].toString())
                            countryCode3List.add(statecodeSecond[i].toString())
                            numberLengthList.add(numberLength[i].toString())
                            dailPrefixList.add(dailPrefix[i].toString())
                        }
                        val customSpinnerAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                                this@EditInComingDIDActivity,
                                R.layout.custome_spinner,
                                countryNameList
                        )
                        customSpinnerAdapter.setDropDownViewResource(R.layout.custome_spinner)
                        countrySpinner.adapter = customSpinnerAdapter
                        // Preselects the country named by the DID details, or position 0 if no
                        // name matches.
                        countrySpinner.setSelection(
                                indexOfSpinnerItem(
                                        countrySpinner,
                                        countryName
                                )
                        )

                        // Asks which dialing code the service number starts with. The reply fills
                        // the forwarding code spinner from dailPrefixList, which is why the lists
                        // above are built before this request goes out.
                        if (Utils.isNetworkAvailable()) {
                            val countryRequest = AccountSettings()

                            // This hash covers only the prefs name, the full service number and
                            // the licence key.
                            val strhash = Utils.hashString(
                                    AppConfig.prefsName + "|" + dialingCodeString + "|"
                                            + AppConfig.licenseKey
                            )
                            countryRequest.phone = dialingCodeString
                            countryRequest.countryCode = strhash
                            CountryByNumberCallback(
                                    this@EditInComingDIDActivity,
                                    dialingCodeCallback,
                                    true
                            ).queryCountry(countryRequest)
                        } else {
                            MyApplication.showMessageResource(
                                    applicationContext,
                                    R.string.msg_internet_not_connected_message
                            )
                        }

                        countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                            ) {

                                // country_code_2 becomes countryId, and dial_prefix goes into the
                                // stateId field. A row with text IN and time 91 sets countryId to
                                // IN and stateId to 91.
                                countryId = countries!![position].text
                                this@EditInComingDIDActivity.stateId = countries!![position].time

                                if (Utils.isNetworkAvailable()) {

                                    if (!TextUtils.isEmpty(sipUserId)) {

                                        val stateRequest = DeviceConfig()

                                        // State request hash: prefs name, SIP user, 8, countryId
                                        // and an empty field, for example P|u1|8|IN||K. countryId
                                        // also goes in model, and the SIP user goes in serial.
                                        val strhash = Utils.hashString(
                                                AppConfig.prefsName + "|" + sipUserId + "|8|" + countryId + "||" + AppConfig.licenseKey
                                        )
                                        stateRequest.brand = mobileNumber

                                        stateRequest.name = strhash

                                        stateRequest.serial = sipUserId

                                        stateRequest.osName = "8"

                                        stateRequest.model = countryId

                                        DidStateCallback(
                                                this@EditInComingDIDActivity,
                                                stateListCallback,
                                                true
                                        )
                                                .loadDidState(stateRequest)
                                    }
                                } else {
                                    MyApplication.showMessageResource(
                                            applicationContext,
                                            R.string.msg_internet_not_connected_message
                                    )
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
            }

    /**
     * Fills the access number spinner from the DIDNumber array. getJSONArray runs before the
     * clear, so if the array is missing the exception leaves didNumberList untouched.
     */
    val didListCallback: DidResponseListener = object : DidResponseListener {
        override fun onResponse(o: Any?, s: String?) {
            try {
                val `object` = JSONObject(s)
                val stateId = `object`.getJSONArray("DIDNumber")
                didNumberList.clear()
                val bDidDetail: MutableList<ContactRecord> = ArrayList()
                for (i in 0 until stateId.length()) {
                    val didDetail = ContactRecord()
                    didDetail.address = stateId[i].toString()
                    bDidDetail.add(didDetail)
                    didNumberList.add(stateId[i].toString())
                }
                val customSpinnerAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                        this@EditInComingDIDActivity,
                        R.layout.custome_spinner,
                        didNumberList
                )
                customSpinnerAdapter.setDropDownViewResource(
                        R.layout.custome_spinner
                )
                accessNumberSpinner.adapter = customSpinnerAdapter
                // Preselects the number saved by the last successful save. If that number is not
                // listed, the first one is selected.
                accessNumberSpinner.setSelection(
                        indexOfSpinnerItem(
                                accessNumberSpinner,
                                savedDidNumber
                        )
                )
                accessNumberSpinner.onItemSelectedListener = object :
                        AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                    ) {
                        // didNumber is set only here, and addNumberCallback stores it after a
                        // successful save.
                        didNumber = bDidDetail[position].address

                        if (Utils.isNetworkAvailable()) {
                            if (!TextUtils.isEmpty(sipUserId)) {
                                val didRequest = DeviceConfig()

                                // The follow-up lookup is keyed on savedDidNumber, not on the
                                // number just picked. The hash is P|u1|8||saved|K, version holds
                                // the same number and model stays empty, matching the detail
                                // request in onCreate.
                                val strhash = Utils.hashString(
                                        AppConfig.prefsName + "|" + sipUserId + "|8||" + savedDidNumber + "|" + AppConfig.licenseKey
                                )
                                didRequest.brand = mobileNumber
                                didRequest.name = strhash
                                didRequest.serial = sipUserId
                                didRequest.model = ""
                                didRequest.version = savedDidNumber
                                didRequest.osName = "8"

                                DidNumberListCallback(
                                        this@EditInComingDIDActivity,
                                        emptyStateCallback,
                                        true
                                )
                                        .loadDidNumbers(didRequest)
                            }
                        } else {
                            MyApplication.showMessageResource(
                                    applicationContext,
                                    R.string.msg_internet_not_connected_message
                            )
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
    }

    /**
     * Reply to the lookup made after a DID pick. It reads the three state arrays into a list local
     * to this call, and fields, lists and views keep their values.
     */
    val emptyStateCallback: StateResponseListener = object : StateResponseListener {
        override fun onResponse(o: Any?, s: String?) {
            try {
                val `object` = JSONObject(s)
                val stateId = `object`.getJSONArray("CountryStateID")
                val statename = `object`.getJSONArray("StateName")
                val statecode = `object`.getJSONArray("StateCode")
                val bStateDetail: MutableList<ChatMessage> = ArrayList()
                for (i in 0 until stateId.length()) {
                    val stateDetail = ChatMessage()

                    stateDetail.stateId = stateId[i].toString()
                    stateDetail.stateName = statename[i].toString()
                    stateDetail.stateCode = statecode[i].toString()
                    bStateDetail.add(stateDetail)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * First reply in the chain, answering the DID detail request from onCreate. It reads five
     * arrays by the same index, and each row's countryId is taken from CountryStateID, the same
     * array as stateId.
     */
    private val stateDetailsCallback: StateResponseListener = object : StateResponseListener {
        override fun onResponse(o: Any?, s: String?) {
            try {
                val `object` = JSONObject(s)
                val stateId = `object`.getJSONArray("CountryStateID")
                val statename = `object`.getJSONArray("StateName")
                val statecode = `object`.getJSONArray("StateCode")
                val contryId = `object`.getJSONArray("CountryStateID")
                val countryName = `object`.getJSONArray("CountryName")
                val didStateDetail: MutableList<ChatMessage> = ArrayList()
                for (i in 0 until stateId.length()) {
                    val stateDetail = ChatMessage()
                    stateDetail.stateId = stateId[i].toString()
                    stateDetail.stateName = statename[i].toString()
                    stateDetail.stateCode = statecode[i].toString()
                    stateDetail.countryId = contryId[i].toString()
                    stateDetail.countryName = countryName[i].toString()
                    didStateDetail.add(stateDetail)

                    // These fields are overwritten on each pass, so with several rows the last one
                    // wins. With an empty array they keep their earlier values, and the inputs
                    // below show those.
                    this@EditInComingDIDActivity.stateCode = statecode[i].toString()
                    this@EditInComingDIDActivity.countryName = countryName[i].toString()
                    this@EditInComingDIDActivity.stateName = statename[i].toString()
                }
                countryInput.setText(this@EditInComingDIDActivity.countryName)
                stateInput.setText(this@EditInComingDIDActivity.stateName)
                // Shows editMobileNumber, the DID being edited, as the access number.
                accessNumberInput.setText(this@EditInComingDIDActivity.editMobileNumber)
                if (Utils.isNetworkAvailable()) {
                    val countryRequest = CountryQuery()
                    // The country list request carries only the hash of the fixed text "|||" and
                    // no user fields.
                    val strhash = Utils.hashString("|||")
                    countryRequest.hash = strhash

                    // Countries are requested only after the fields above are set, so countryName
                    // is already known when countryListCallback preselects the spinner.
                    CountryCallback(
                            this@EditInComingDIDActivity,
                            countryListCallback,
                            true
                    ).queryCountry(countryRequest)
                } else {
                    MyApplication.showMessageResource(
                            applicationContext,
                            R.string.msg_internet_not_connected_message
                    )
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reply to the dialing code lookup for the service number. dialing_code is read with
     * optString, so a missing key does not throw at this point.
     */
    val dialingCodeCallback: DialingCodeResponseListener =
            object : DialingCodeResponseListener {
                override fun onResponse(o: Any?, s: String?) {
                    try {
                        val `object` = JSONObject(s)
                        val dialingCode = `object`.optString("dialing_code")

                        // The part after the dialing code is the forwarding number itself
                        var forwardingNumber = this@EditInComingDIDActivity.dialingCodeString
                        val delimiters = arrayOf(dialingCode)
                        val num = forwardingNumber.split(*delimiters, ignoreCase = false, limit = 2)
                        // Keeps the text after the first match of the dialing code.
                        // For example, "441234" split on "44" gives ["", "1234"], and "1234" is
                        // shown. If the code does not occur, there is no index 1. The exception is
                        // caught, the input keeps its old text and the forwarding code spinner is
                        // not set up.
                        forwardingNumber = num.toTypedArray()[1]
                        this@EditInComingDIDActivity.forwardingNumberInput.setText(forwardingNumber)

                        // The forwarding code spinner lists dial prefixes in the same order as
                        // countries, so its positions match the country rows.
                        val customSpinnerAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                                this@EditInComingDIDActivity,
                                R.layout.custome_spinner,
                                dailPrefixList
                        )
                        customSpinnerAdapter.setDropDownViewResource(
                                R.layout.custome_spinner
                        )
                        forwardingCodeSpinner.adapter = customSpinnerAdapter
                        // Preselects the returned dialing code. For code 91 and a list with 91 at
                        // position 4, position 4 is chosen; otherwise position 0.
                        forwardingCodeSpinner.setSelection(
                                indexOfSpinnerItem(
                                        forwardingCodeSpinner,
                                        dialingCode
                                )
                        )
                        forwardingCodeSpinner.onItemSelectedListener = object :
                                AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                            ) {
                                // A code pick copies that row's dial_prefix into stateId,
                                // replacing what the country spinner wrote. Whichever of the two
                                // selections comes last decides the prefix that save sends.
                                stateId = countries!![position].time
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

    /**
     * Uses the toolbar's own title view and hides the action bar title. The text is set only when
     * the support action bar exists.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolBarTitle = toolbar.findViewById<TextView>(R.id.toolBarTitle)
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {

            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setDisplayShowTitleEnabled(false)
            toolBarTitle.text =
                    this.resources.getString(R.string.lbl_edit_Incoming_DID)
        }
        // Navigation opens the services screen and finishes this one instead of returning up the
        // back stack.
        toolbar.setNavigationOnClickListener {
            val intent = Intent(this, ServicesActivityMVVM::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Builds the save request from the selected forwarding type. The hash must be built from the
     * same values that go into the request fields.
     */
    fun saveDidNumber() {
        try {
            if (Utils.isNetworkAvailable()) {


                // Sip Extension case: the DID itself is sent as both deviceName and userId, so no
                // forwarding number goes out. With listPosition 2 the hash reads
                // P|u1|svc|D|D||2|K, where the doubled pipe comes from apiType's own leading pipe.
                if (forwardingTypeSpinner.selectedItem.toString().equals(
                                "Sip Extension",
                                ignoreCase = true
                        )
                ) {
                    val apiType = "|" + listPosition
                    if (!TextUtils.isEmpty(sipUserId)) {
                        val request = SessionSettings()

                        val strhash = Utils.hashString(
                                AppConfig.prefsName + "|" + sipUserId + "|" + serviceId + "|" + editMobileNumber + "|" + editMobileNumber + "|" + apiType + "|" + AppConfig.licenseKey
                        )
                        // SessionSettings carries the save parameters: sessionKey is the service
                        // id, deviceName the DID, userId the target, lastLogin apiType, token the
                        // hash and email the SIP user.
                        request.sessionKey = serviceId
                        request.deviceName = editMobileNumber
                        request.userId = editMobileNumber
                        request.lastLogin = apiType
                        request.token = strhash
                        request.email = sipUserId
                        ServiceResponseCallback(this, addNumberCallback, true).requestServiceList(request)
                    }
                } else {
                    val apiType = "|" + listPosition

                    if (!TextUtils.isEmpty(sipUserId)) {
                        val request = SessionSettings()

                        // Number case: userId is stateId followed by the typed number, so prefix
                        // 91 and 98765 give 9198765, hashed as P|u1|svc|D|9198765||2|K. If no
                        // selection has set stateId yet, Kotlin string concatenation puts the text
                        // null in front.
                        val strhash = Utils.hashString(
                                AppConfig.prefsName + "|" + sipUserId + "|" + serviceId + "|"
                                        + editMobileNumber + "|" + stateId + forwardingNumberInput.text + "|" + apiType + "|"
                                        + AppConfig.licenseKey
                        )
                        request.sessionKey = serviceId
                        request.deviceName = editMobileNumber
                        request.userId = stateId + forwardingNumberInput.text
                        request.lastLogin = apiType
                        request.token = strhash
                        request.email = sipUserId

                        ServiceResponseCallback(this, addNumberCallback, true).requestServiceList(request)
                    }
                }
            } else {
                MyApplication.showMessageResource(
                        applicationContext,
                        R.string.msg_internet_not_connected_message
                )
            }
        } catch (e: Exception) {
            // Any exception while building or sending is printed, and the screen stays open with
            // its inputs unchanged.
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        // Handles only btnSave, which onCreate wires to this listener.
        if (v.id == R.id.btnSave) {
            try {
                saveDidNumber()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackendConnected() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.edit_incoming_did)
        prefs = PreferenceStore(this, "HYBRID_DIALER")
        // SIP user, mobile number and the last saved DID come from secure prefs with empty
        // defaults.
        sipUserId = prefs.getSecureString(
                "SIP_USER_ID",
                ""
        )
        mobileNumber = prefs.getSecureString(
                "Mobile_No",
                ""
        )
        savedDidNumber = prefs.getSecureString(
                "strEditDIDNumber",
                ""
        )

        setupToolbar()
        val extras = intent.extras
        if (extras != null) {
            // When extras exist, SERVICE_LIST_DATA and ADD_NUMBER are cast to non-null types and
            // SERVICE_ID and SERVICE_NAME are read with !!. A caller must therefore send all four,
            // or onCreate throws.
            serviceInfo = extras.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
            serviceList = extras.getSerializable("ADD_NUMBER") as ServiceList
            if (serviceList != null) {
                // The service number replaces the pref value and also becomes dialingCodeString,
                // the text that dialingCodeCallback splits.
                mobileNumber = serviceList!!.number
                dialingCodeString = serviceList!!.number
            }
            serviceId = intent.getStringExtra("SERVICE_ID")!!
            serviceName = intent.getStringExtra("SERVICE_NAME")!!
            listPosition = intent.getIntExtra("LIST_POSTION", 0)
            editMobileNumber = intent.getStringExtra("EDIT_MOBILE_NUMBER")
        }

        findViewById<Button>(R.id.btnSave).setOnClickListener(this)
        forwardingNumberInput = findViewById(R.id.editForwordingNumber)
        countryInput = findViewById(R.id.editCountry)
        stateInput = findViewById(R.id.editState)
        accessNumberInput = findViewById(R.id.editAccessNumber)
        countrySpinner = findViewById(R.id.spinnerCountry)
        stateSpinner = findViewById(R.id.spinnerState)
        accessNumberSpinner = findViewById(R.id.spinnerAccessNumber)
        forwardingTypeSpinner = findViewById(R.id.spinnerForwardingType)
        forwardingCodeSpinner = findViewById(R.id.spinnerForwordingCode)

        // The lists are created before any request goes out, because every callback clears or
        // fills them.
        stateIdList = java.util.ArrayList()
        stateNameList = java.util.ArrayList()
        stateCodeList = java.util.ArrayList()
        didNumberList = java.util.ArrayList()
        countryIdList = java.util.ArrayList()
        countryNameList = java.util.ArrayList()
        countryCode2List = java.util.ArrayList()
        countryCode3List = java.util.ArrayList()
        numberLengthList = java.util.ArrayList()
        dailPrefixList = java.util.ArrayList()

        //Forwarding Type Spinner
        val forwardingTypes = resources.getStringArray(R.array.Forwarding_Type)
        val forwardingSpinnerItem: List<String> = listOf(*forwardingTypes)
        // The forwarding type items come from the Forwarding_Type string array, and their text
        // decides which save branch runs.
        val customSpinnerAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                this@EditInComingDIDActivity,
                R.layout.custome_spinner,
                forwardingSpinnerItem
        )
        customSpinnerAdapter.setDropDownViewResource(R.layout.custome_spinner)
        forwardingTypeSpinner.adapter = customSpinnerAdapter
        // If the edited DID equals the service number, the forwarding code and number start hidden
        // and empty. Otherwise they are shown and the type spinner moves to position 1, whose item
        // text then decides the listener's branch below.
        if (this.dialingCodeString.equals(this.editMobileNumber, ignoreCase = true)) {
            forwardingCodeSpinner.visibility = View.GONE
            forwardingNumberInput.visibility = View.GONE
            forwardingNumberInput.setText("")
        } else {
            forwardingCodeSpinner.visibility = View.VISIBLE
            forwardingNumberInput.visibility = View.VISIBLE
            val position: Int = forwardingTypeSpinner.selectedItemPosition
            forwardingTypeSpinner.setSelection(1)
        }
        forwardingTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // An item reading SIP Extension, in any case, hides and clears the forwarding
                // fields. Any other type shows them again, and text cleared while they were hidden
                // stays empty.
                if (forwardingTypeSpinner.selectedItem.toString().equals(
                                "SIP Extension",
                                ignoreCase = true
                        )
                ) {
                    forwardingCodeSpinner.visibility = View.GONE
                    forwardingNumberInput.visibility = View.GONE
                    forwardingNumberInput.setText("")
                } else {
                    forwardingCodeSpinner.visibility = View.VISIBLE
                    forwardingNumberInput.visibility = View.VISIBLE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Starts the load chain with a lookup of the edited DID. The hash is P|u1|8||D|K, version
        // holds D, model is empty and brand is the service number. stateDetailsCallback handles
        // the reply.
        if (Utils.isNetworkAvailable()) {
            if (!TextUtils.isEmpty(sipUserId)) {
                val didRequest = DeviceConfig()

                val strhash = Utils.hashString(
                        AppConfig.prefsName + "|" + sipUserId + "|8||"
                                + editMobileNumber + "|" + AppConfig.licenseKey
                )
                didRequest.brand = mobileNumber

                didRequest.name = strhash

                didRequest.serial = sipUserId

                didRequest.model = ""

                didRequest.version = editMobileNumber

                didRequest.osName = "8"
                DidNumberListCallback(this, stateDetailsCallback, true).loadDidNumbers(didRequest)
            }
        } else {
            MyApplication.showMessageResource(
                    applicationContext,
                    R.string.msg_internet_not_connected_message
            )
        }
    }

    override fun refreshUiReal() {

    }

}
