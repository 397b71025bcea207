/*
 * Collects a forwarding number and an access number for a service, submits them, and on success
 * returns to CallBackAndCallingCardActivity. Choices cascade through the spinners. onCreate
 * requests countries, and countryListCallback fills the country and dial-prefix spinners. A
 * country pick loads states into stateSpinner through stateListCallback, and a state pick loads
 * numbers into accessNumberSpinner through didListCallback. The listener classes write each chosen
 * value back into the internal fields, which submitForwarding reads to build a hashed request
 * answered by saveCallback. The list fields back the spinner adapters and are cleared and refilled
 * in place, so onCreate must create them before any request goes out.
 */
package com.syvirix.activities

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import app.constants.ResultMessages
import app.entities.BaseResult
import app.entities.ChatMessage
import app.entities.ContactRecord
import app.entities.Conversation
import app.entities.GetServiceListBySIPUserIDResponseEntity
import app.entities.MessageRecord
import app.entities.ServiceList
import app.entities.SessionSettings
import app.listeners.CountryResultListener
import app.listeners.DidResultListener
import app.listeners.ResponseListener
import app.listeners.StateResultListener
import app.prefs.PreferenceStore
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import com.syvirix.utils.CountryCallback
import com.syvirix.utils.FontUtils
import com.syvirix.utils.ServiceResponseCallback
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity

import org.json.JSONException
import org.json.JSONObject

class AddCallBackActivity : XmppActivity(), View.OnClickListener{

    /**
     * Overwritten from the "Mobile_No" preference by every selection listener and by
     * submitForwarding, replacing the value onCreate takes from ADD_NUMBER.
     */
    internal var mobileNo = ""
    /**
     * Set by StateSelectedListener from the chosen state's code before the number list is
     * requested.
     */
    internal var stateCode = ""
    /**
     * Placed directly before the typed forwarding number. CountrySelectedListener and
     * DailPrefixSelectedListener both set it, so whichever selection fires last wins.
     */
    internal var dailPrefix = ""
    /**
     * Chosen access number, set by DidSelectedListener. submitForwarding reads this field, not its
     * own local of the same name.
     */
    internal var didNumber = ""
    /**
     * Set from the selected country's country_code_2 value and sent with the state request.
     */
    internal var countryCode2 = ""
    private lateinit var forwardingNumberInput: EditText
    private lateinit var countrySpinner: Spinner
    private lateinit var stateSpinner: Spinner
    private lateinit var accessNumberSpinner: Spinner
    private lateinit var forwardingCodeSpinner: Spinner
    /**
     * Parallel lists in which index i refers to the same state. stateNames is the state adapter's
     * data, so it is cleared and refilled in place rather than reassigned.
     */
    private lateinit var stateIds: ArrayList<String>
    private lateinit var stateNames: ArrayList<String>
    private lateinit var stateCodes: ArrayList<String>
    /**
     * Data of the access-number adapter. stateListCallback empties it when the state response has
     * no CountryStateID.
     */
    private lateinit var didNumbers: ArrayList<String>
    /**
     * Parallel lists filled by countryListCallback, with one entry per country at the same index.
     * countryNames and dailPrefixes are the data of the country and dial-prefix adapters.
     */
    private lateinit var countryIds: ArrayList<String>
    private lateinit var countryNames: ArrayList<String>
    private lateinit var countryCode2s: ArrayList<String>
    private lateinit var countryCode3s: ArrayList<String>
    private lateinit var numberLengths: ArrayList<String>
    private lateinit var dailPrefixes: ArrayList<String>
    /**
     * Taken from the starting intent and passed on unchanged on a successful save, together with
     * addNumber, serviceId and serviceName.
     */
    private var serviceInfo: GetAccountUserServiceInfoResponseEntity? = null
    private var addNumber: ServiceList? = null
    private var serviceName = ""
    /**
     * Also sent as the session key and included in the request hash.
     */
    private var serviceId = ""
    /**
     * Handles the save response. entity.code holds JSON text whose ResponseCode is compared with
     * "300", ignoring case. On that match the description is shown, and the screen hands its own
     * starting extras to CallBackAndCallingCardActivity and finishes. Otherwise entity.message is
     * matched against three ResultMessages keys, each leading to startFlushActivity with its
     * paired value; no match does nothing.
     */
    private val saveCallback = ResponseListener { o ->
        val entity: BaseResult = o as GetServiceListBySIPUserIDResponseEntity
        val response = entity.code
        try {
            val result = JSONObject(response)
            val status = result.optString("ResponseCode")
            if (status.equals("300", ignoreCase = true)) {
                MyApplication.toaster.showMessage(
                    this@AddCallBackActivity,
                    result.optString("ResponseDescription")
                )
                val intent = Intent(this@AddCallBackActivity, CallBackAndCallingCardActivity::class.java)
                intent.putExtra("ADD_NUMBER", addNumber)
                intent.putExtra("SERVICE_ID", serviceId)
                intent.putExtra("SERVICE_NAME", serviceName)
                intent.putExtra("SERVICE_LIST_DATA",
                    serviceInfo
                )
                startActivity(intent)
                // Removes this screen from the back stack, so Back does not return to the filled
                // form.
                finish()
            } else if (ResultMessages.resultKeyA.equals(entity.message, ignoreCase = true)) {
                Utils.startFlushActivity(
                    this@AddCallBackActivity,
                    ResultMessages.resultValueA
                )
            } else if (ResultMessages.resultKeyB.equals(entity.message, ignoreCase = true)) {
                Utils.startFlushActivity(
                    this@AddCallBackActivity,
                    ResultMessages.resultValueB
                )
            } else if (ResultMessages.resultKeyC.equals(entity.message, ignoreCase = true)) {
                Utils.startFlushActivity(
                    this@AddCallBackActivity,
                    ResultMessages.resultValueC
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Parses the country response, a JSON object of parallel arrays keyed by field name, into the
     * country lists and one MessageRecord per country, then binds the country and dial-prefix
     * spinners. Both spinner listeners receive the same record list, so a spinner position indexes
     * straight into it.
     */
    private val countryListCallback = CountryResultListener { o, response ->
        try {
            val jsonObject = JSONObject(response)
            val list = jsonObject.getJSONArray(
                "id_country"
            )
            val names = jsonObject.getJSONArray(
                "country"
            )
            // These arrays are read unconditionally in the loop. If one is absent or shorter than
            // id_country, the read throws partway, after the lists were cleared, and the catch
            // only logs it.
            val code2 = jsonObject.optJSONArray(
                "country_code_2"
            )
            val code3 = jsonObject.optJSONArray(
                "country_code_3"
            )
            val prefixs = jsonObject.optJSONArray(
                "dail_prefix"
            )
            val legnths = jsonObject.optJSONArray(
                "number_length"
            )
            countryIds.clear()
            countryNames.clear()
            countryCode2s.clear()
            countryCode3s.clear()
            numberLengths.clear()
            dailPrefixes.clear()
            val arrayList = ArrayList<MessageRecord>()
            for (i in 0 until list.length()) {
                // MessageRecord fields carry country data here. threadId holds the id, sender the
                // name, text country_code_2, recipient country_code_3, time the dial prefix and
                // flag the number length. The listeners read text and time.
                val messageRecord = MessageRecord()
                messageRecord.threadId = list.get(i).toString()
                messageRecord.sender = names.get(i).toString()
                messageRecord.text = code2.get(i).toString()
                messageRecord.recipient = code3.get(i).toString()
                messageRecord.time = prefixs.get(i).toString()
                messageRecord.flag = legnths.get(i).toString()
                arrayList.add(messageRecord)
                countryIds.add(list.get(i).toString())
                countryNames.add(names.get(i).toString())
                countryCode2s.add(code2.get(i).toString())
                countryCode3s.add(code3.get(i).toString())
                numberLengths.add(legnths.get(i).toString())
                dailPrefixes.add(prefixs.get(i).toString())
            }
            val countryAdapter = ArrayAdapter(
                this@AddCallBackActivity,
                Layout.custome_spinner, countryNames
            )
            countryAdapter.setDropDownViewResource(Layout.custome_spinner)
            countrySpinner.adapter = countryAdapter
            // Spinner reports its first selection after layout, so this typically starts the state
            // request for the first country without a tap.
            countrySpinner.onItemSelectedListener = CountrySelectedListener(
                this@AddCallBackActivity,
                arrayList
            )
            val dialPrefixAdapter = ArrayAdapter(
                this@AddCallBackActivity,
                Layout.custome_spinner, dailPrefixes
            )
            dialPrefixAdapter.setDropDownViewResource(Layout.custome_spinner)
            forwardingCodeSpinner.adapter = dialPrefixAdapter
            // Preselects the prefix already held in dailPrefix. For example, prefixes
            // ["1","44","91"] with dailPrefix "44" give position 1, and a value that matches
            // nothing gives 0.
            forwardingCodeSpinner.setSelection(
                findItemPosition(
                    forwardingCodeSpinner,
                    dailPrefix
                )
            )
            // Later picks in this spinner overwrite dailPrefix independently of the country
            // spinner.
            forwardingCodeSpinner.onItemSelectedListener = DailPrefixSelectedListener(
                this@AddCallBackActivity,
                arrayList
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Returns the last position whose item equals the value, or 0 when none does.
    private fun findItemPosition(spinner: Spinner, value: String): Int {
        val count = spinner.count
        var position = 0
        for (i in 0 until count) {
            // == here is equals, so only an adapter item that is a String equal to value matches.
            if (spinner.getItemAtPosition(i) == value) {
                position = i
            }
        }
        return position
    }
    val stateParseCallback = object : StateResultListener {
        override fun onResponse(n: Any?, s: String?) {
            try {
                val jsonObject = JSONObject(s)
                val stateIds = jsonObject.getJSONArray(
                    "CountryStateID"
                )
                val stateNames = jsonObject.getJSONArray(
                    "StateName"
                )
                val stateCodes = jsonObject.getJSONArray(
                    "StateCode"
                )
                val arrayList = ArrayList<ChatMessage>()
                for (i in 0 until stateIds.length()) {
                    val chatMessage = ChatMessage()
                    chatMessage.stateId = stateIds.get(i).toString()
                    chatMessage.stateName = stateNames.get(i).toString()
                    chatMessage.stateCode = stateCodes.get(i).toString()
                    arrayList.add(chatMessage)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Parses the state response for the selected country, using CountryStateID as a presence test:
     * optString yields an empty string when the key is absent. In that case the state and number
     * lists are emptied and the existing adapters, which wrap those same lists, are told to
     * redraw. Otherwise the state lists are refilled and a new adapter and StateSelectedListener
     * are attached.
     */
    val stateListCallback = StateResultListener { o, response ->
        try {
            val jsonObject = JSONObject(response)
            val checkMobileCondition =
                jsonObject.optString("CountryStateID")
            val stateIds = jsonObject.optJSONArray(
                "CountryStateID"
            )
            val stateNames = jsonObject.optJSONArray(
                "StateName"
            )
            val stateCodes = jsonObject.optJSONArray(
                "StateCode"
            )
            // The local vals above shadow the fields of the same names, so the fields are reached
            // through this@AddCallBackActivity.
            this@AddCallBackActivity.stateIds.clear()
            this@AddCallBackActivity.stateNames.clear()
            this@AddCallBackActivity.stateCodes.clear()
            val arrayList = ArrayList<ChatMessage>()
            if (checkMobileCondition.equals("", ignoreCase = true)) {
                didNumbers.clear()
                this@AddCallBackActivity.stateNames.clear()
                this@AddCallBackActivity.stateIds.clear()
                this@AddCallBackActivity.stateCodes.clear()
                (this@AddCallBackActivity.stateSpinner.adapter as? ArrayAdapter<*>)?.notifyDataSetChanged()
                (accessNumberSpinner.adapter as? ArrayAdapter<*>)?.notifyDataSetChanged()
            } else {
                for (i in 0 until stateIds.length()) {
                    val chatMessage = ChatMessage()
                    chatMessage.stateId = stateIds.get(i).toString()
                    chatMessage.stateName = stateNames.get(i).toString()
                    chatMessage.stateCode = stateCodes.get(i).toString()
                    arrayList.add(chatMessage)

                    this@AddCallBackActivity.stateIds.add(stateIds.get(i).toString())
                    this@AddCallBackActivity.stateNames.add(stateNames.get(i).toString())
                    this@AddCallBackActivity.stateCodes.add(stateCodes.get(i).toString())
                }
                val stateAdapter = ArrayAdapter(
                    this@AddCallBackActivity,
                    Layout.custome_spinner, this@AddCallBackActivity.stateNames
                )
                stateAdapter.setDropDownViewResource(Layout.custome_spinner)
                this@AddCallBackActivity.stateSpinner.adapter = stateAdapter
                // Positions in arrayList match stateNames, so the listener can index the records
                // by spinner position. The new adapter's first selection typically starts the
                // number request for that state.
                this@AddCallBackActivity.stateSpinner.onItemSelectedListener = StateSelectedListener(
                    this@AddCallBackActivity, arrayList
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Parses the DIDNumber array into didNumbers and one ContactRecord per entry, holding the
     * number in address. It then binds accessNumberSpinner with a DidSelectedListener over those
     * records. If the array is absent, the loop throws after didNumbers was cleared and the catch
     * only logs it.
     */
    val didListCallback = DidResultListener { o, message ->
        try {
            val jsonObject = JSONObject(message)
            val responseArray = jsonObject.optJSONArray(
                "DIDNumber"
            )
            didNumbers.clear()
            val arrayList = ArrayList<ContactRecord>()
            for (i in 0 until responseArray.length()) {
                val contactRecord = ContactRecord()
                contactRecord.address = responseArray.get(i).toString()
                arrayList.add(contactRecord)

                didNumbers.add(responseArray.get(i).toString())
            }
            val didAdapter = ArrayAdapter(
                this@AddCallBackActivity,
                Layout.custome_spinner, didNumbers
            )
            didAdapter.setDropDownViewResource(Layout.custome_spinner)
            accessNumberSpinner.adapter = didAdapter
            accessNumberSpinner.onItemSelectedListener = DidSelectedListener(
                this@AddCallBackActivity,
                arrayList
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Checks the forwarding number and sends the save request. The key joins the preferences name,
     * SIP user id, serviceId, chosen access number and prefix-plus-number with "|", ends with the
     * license key, and is hashed into the token. For example, prefix "44" and input "7700" give
     * the key segment "|447700||" and the userId "447700".
     */
    fun submitForwarding() {
        // These casts run before the try. A spinner with no selection yields null, the cast
        // throws, and onClick's catch absorbs it.
        val countryName = countrySpinner.selectedItem as String
        val stateName = stateSpinner.selectedItem as String
        val didNumber = accessNumberSpinner.selectedItem as String
        try {
            if (forwardingNumberInput.text.toString().trim()
                    .equals(
                        "",
                        ignoreCase = true
                    )
            ) {
                MyApplication.toaster.showMessageRes(
                    this,
                    StringIds.pleaseSelectForwordingNumber
                )
            } else {
                val sp = PreferenceStore(
                    this,
                    "HYBRID_DIALER"
                )
                val email = sp.getSecureString("SIP_USER_ID", "")
                if (Utils.isNetworkAvailable()) {
                    // With no stored SIP user id the method ends silently.
                    if (!TextUtils.isEmpty(email)) {
                        val sessionSettings =
                            SessionSettings()
                        val key = AppConfig.prefsName + "|" + email + "|" + serviceId + "|" + this.didNumber + "|" + this.dailPrefix + forwardingNumberInput.text + "||" + AppConfig.licenseKey
                        val hash = Utils.hashString(key)
                        this.mobileNo = sp.getSecureString("Mobile_No", "")
                        sessionSettings.sessionKey = serviceId
                        sessionSettings.deviceName = this.didNumber
                        sessionSettings.userId = this.dailPrefix + forwardingNumberInput.text
                        sessionSettings.lastLogin = ""
                        sessionSettings.token = hash
                        sessionSettings.email = email
                        // The response arrives in saveCallback.
                        val servicesList =
                            ServiceResponseCallback(this, saveCallback, true)
                        servicesList.requestServiceList(sessionSettings)
                    }
                } else {
                    MyApplication.toaster.showMessageRes(
                        applicationContext,
                        StringIds.msg_internet_not_connected_message
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Only btnSave is handled. The catch keeps any exception from submitForwarding, including the
     * selection casts, inside the click.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == ResourceIds.btnSave) {
            try {
                submitForwarding()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackendConnected() {

    }

    override fun refreshUiReal() {

    }

    /**
     * Reads the service context from the intent, wires the views and action bar, creates the
     * shared lists, and last starts the country request that begins the spinner cascade.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.add_incoming_did)
        try {
            val extras = intent.extras
            // When extras exist, all four keys are expected. A missing one makes a cast or !!
            // throw, and the outer catch then skips every step below, view setup included.
            if (extras != null) {
                serviceInfo = extras.getSerializable(
                    "SERVICE_LIST_DATA"
                ) as GetAccountUserServiceInfoResponseEntity
                addNumber = extras.getSerializable("ADD_NUMBER") as ServiceList
                if (addNumber != null) {
                    mobileNo = addNumber!!.number
                }
                serviceId = intent.getStringExtra(
                    "SERVICE_ID"
                )!!
                serviceName = intent.getStringExtra("SERVICE_NAME")!!
            }
            val btn_save = findViewById<Button>(ResourceIds.btnSave)
            btn_save.setOnClickListener(this)
            this.forwardingNumberInput =
                findViewById<View>(ResourceIds.editForwordingNumber) as EditText
            countrySpinner = findViewById<View>(ResourceIds.spinnerCountry) as Spinner
            stateSpinner = findViewById<View>(ResourceIds.spinnerState) as Spinner
            accessNumberSpinner = findViewById<View>(ResourceIds.spinnerAccessNumber) as Spinner
            val forwordingType =
                findViewById<View>(ResourceIds.spinnerForwardingType) as Spinner
            forwardingCodeSpinner =
                findViewById<View>(ResourceIds.spinnerForwordingCode) as Spinner
            // The forwarding-type spinner is hidden and the prefix spinner shown in its place.
            forwordingType.visibility = View.GONE
            forwardingCodeSpinner.visibility = View.VISIBLE
            // Created before the country request so the callbacks can clear and fill them; a
            // lateinit field read earlier would throw.
            stateIds = ArrayList()
            stateNames = ArrayList()
            stateCodes = ArrayList()
            didNumbers = ArrayList()
            countryIds = ArrayList()
            countryNames = ArrayList()
            countryCode2s = ArrayList()
            countryCode3s = ArrayList()
            numberLengths = ArrayList()
            dailPrefixes = ArrayList()
            val inflater = LayoutInflater.from(this)
            val v = inflater.inflate(Layout.actionbar_customview_services, null)
            val tvServiceSettings = v.findViewById<TextView>(ResourceIds.tvServiceSettings)
            val tvTitle = v.findViewById<TextView>(ResourceIds.tvServiceTitle)
            val tvServices = v.findViewById<TextView>(ResourceIds.textServiceMenu)
            tvTitle.text = resources.getString(StringIds.lbl_add_call_back_hotline)
            // Applies the icon font across the whole custom action-bar layout.
            val fontHelper = FontUtils.helper
            val typeface = fontHelper.createTypeface(
                this,
                "fonts/app-icon-font.ttf"
            )
            fontHelper.applyTypeface(v.findViewById(ResourceIds.llActionbar), typeface)
            val supportActionBar = supportActionBar
            if (supportActionBar != null) {
                supportActionBar.setDisplayShowHomeEnabled(true)
                supportActionBar.setDisplayShowTitleEnabled(false)
                supportActionBar.setElevation(0f)
                supportActionBar.setCustomView(v)
                supportActionBar.setDisplayShowCustomEnabled(true)
            }
            // Opens the services list and closes this screen.
            tvServices.setOnClickListener {
                try {
                    startActivity(
                        Intent(
                            this@AddCallBackActivity,
                            ServicesActivityMVVM::class.java
                        )
                    )
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            tvServiceSettings.setOnClickListener { }
            // Offline, no request is made and the spinners stay empty.
            if (Utils.isNetworkAvailable()) {
                try {
                    val conversation = Conversation()
                    // The country query is sent with a hash over a key whose fields are all empty.
                    conversation.setHash(Utils.hashString("|" + "" + "|" + "" + "|" + ""))
                    val countryCallback =
                        CountryCallback(this, countryListCallback, true)
                    // The reply arrives in countryListCallback.
                    countryCallback.queryCountry(conversation)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                MyApplication.toaster.showMessageRes(
                    applicationContext,
                    StringIds.msg_internet_not_connected_message
                )
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
