/*
 * Drives the dial pad screen: it turns typed digits into a rate lookup, a country flag and contact
 * matches, fetches account services, SIP credentials, balance and call rates through B2CApiClient,
 * and places or transfers calls through the Linphone core. Every result is written into LiveData
 * or ObservableField fields, which the layout reads directly or through the alias getters. Rate
 * refresh is a fixed chain: fetchRatePlanTimestamp compares the server timestamp with the stored
 * one, fetchRates downloads only when it differs, and RateUpdateTask replaces the local rate table
 * off the main thread and only then saves the new timestamp. registerBalanceReceiver and
 * unregisterBalanceReceiver have to be called in pairs, and onNumberChanged relies on init having
 * given useCountryCode a value.
 */
package com.zalravel.ui.dialpad

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b2c.api.B2CApiClient
import app.avatar.Account2
import avatar.Contact2
import callbacks.ApiCallback
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.SipHome
import com.zalravel.ui.XmppActivity
import com.zalravel.widgets.DialerCallBar
import com.syvirix.MyApplication
import com.syvirix.utils.AnalyticsKt
import com.syvirix.utils.AppConfig
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponse
import com.raltetra.bridge2calllibrary.model.GetCustomerBalanceResponse
import com.raltetra.bridge2calllibrary.model.GetLongDistanceCallRatesResponse
import com.raltetra.bridge2calllibrary.model.GetRatePlanTimeStampResponse
import com.raltetra.bridge2calllibrary.model.GetUserDetailsByCustomerCodeResponse
import models.CallRate
import org.linphone.core.CoreService
import org.linphone.core.RegistrationState
import org.linphone.mediastream.Version
import org.linphone.utils.LinphoneManager
import app.prefs.PreferenceStore
import app.resources3.ColorResourceIds
import app.resources3.StringIds

/**
 * ViewModel holding the dialer state: dial input, rate and balance display,
 * contact matches and outgoing call placement.
 */

class DialerViewModel2(
    private val context: Context,
    private val xmppActivity: XmppActivity,
) : ViewModel() {

    // ─── Live UI State ───────────────────────────────────────────────────────

    val errorMessage = MutableLiveData<String>()
    /**
     * Shown balance text: AppConfig.servicePath followed by the amount. It is set from the cached
     * BAL preference, from the balance broadcast, or by fetchBalance with two decimals.
     */
    val balance = MutableLiveData<String>()
    /**
     * Written only by updateRateDisplay: destination, "- ", AppConfig.servicePath, the rate with
     * two decimals, "/" and the per-minute label.
     */
    val rateDescription = MutableLiveData<String>()
    /**
     * Set only when the first matched contact has a non-empty nickname. Otherwise it keeps its old
     * value and only the matches row is hidden.
     */
    val contactName = MutableLiveData<String>()
    /**
     * Phone number of the first matched contact after Utils.addPlusPrefix.
     */
    val formattedNumber = MutableLiveData<String>()
    /**
     * Number of matched contacts as text, for example "3" when three contacts match.
     */
    val matchCount = MutableLiveData<String>()
    /**
     * Bound dial input that placeCall reads. It is cleared after a call or transfer, after a
     * successful rate update and by resetDial.
     */
    val dialInput = ObservableField<String>("")
    /**
     * Switches between the normal dial prompt and the transfer prompt set by updateTransferMode.
     */
    val dialHint = MutableLiveData<String>()
    /**
     * Receives the dial input just before RateUpdateTask clears it, so the typed text can be
     * restored.
     */
    val lastDialedNumber = MutableLiveData<String>()

    // Visibility
    val balanceVisibility = MutableLiveData<Int>()
    /**
     * Changes together with balanceVisibility. Both are VISIBLE only when the broadcast quota is
     * "1" or "0", and GONE otherwise.
     */
    val balanceLabelVisibility = MutableLiveData<Int>()
    /**
     * SIP registration colour: colorPrimary for RegistrationState.Ok and account_inactive for
     * every other state.
     */
    val statusColor = MutableLiveData<Int>()
    /**
     * Chat account colour set by setOnlineStatus from the first XMPP account's status.
     */
    val onlineColor = MutableLiveData<Int>()
    /**
     * Outer rate row. It is shown for any input starting with "+" or "00", even when no rate is
     * found.
     */
    val rateVisibility = MutableLiveData<Int>()
    val rateLabelVisibility = MutableLiveData<Int>()
    /**
     * Rate text row. It is hidden when neither the full number nor its country calling code has a
     * rate.
     */
    val rateValueVisibility = MutableLiveData<Int>()
    /**
     * Shown only when a region code is found for the dialled country calling code.
     */
    val flagVisibility = MutableLiveData<Int>()
    /**
     * Shown only when at least one contact matches and the first match has a nickname.
     */
    val matchesVisibility = MutableLiveData<Int>()
    private val topUpVisibility = MutableLiveData<Int>()
    private val topUpLabelVisibility = MutableLiveData<Int>()
    /**
     * Set to VISIBLE on every updateVisibilities call, whatever the app type or quota.
     */
    val speedDialVisibility = MutableLiveData<Int>()

    // Boolean states
    val useCountryCode = MutableLiveData<Boolean>()
    val balanceLoading = MutableLiveData<Boolean>()
    private val callInProgress = MutableLiveData<Boolean>()
    private val numberEntered = MutableLiveData<Boolean>()
    private val inputChanged = MutableLiveData<Boolean>()
    /**
     * True from the start of fetchRatePlanTimestamp until the timestamp check, the download or
     * RateUpdateTask ends the chain.
     */
    val rateLoading = MutableLiveData<Boolean>()
    /**
     * Set to true by RateUpdateTask.onPostExecute after a successful rate replacement.
     */
    val ratesUpdated = MutableLiveData<Boolean>()

    // Flag URI
    val flagUri = MutableLiveData<Uri>()

    // ─── Names the dial pad layout binds (DialpadBinding2) ─────────────────────
    // Title: destination and rate; 11..13: first matching contact's name and number, and the
    // number of matches; 3/4: balance refresh and balance text; 5: rates refresh; 6/7: SIP
    // registration and chat status icons; 8: flag; 10: the matching-contacts row.

    fun getDialerTitle(): MutableLiveData<String> = rateDescription
    fun getDialerTitleVisibility(): MutableLiveData<Int> = rateValueVisibility
    fun getKey4TextVisibility(): MutableLiveData<Int> = rateLabelVisibility
    fun getKey7TextVisibility(): MutableLiveData<Int> = rateVisibility
    fun getBalanceLabel(): MutableLiveData<String> = balance
    fun getBalanceViewVisibility(): MutableLiveData<Int> = balanceVisibility
    fun getRateDescriptionColor(): MutableLiveData<Int> = statusColor
    fun getKey8TextColor(): MutableLiveData<Int> = onlineColor
    fun getKey8TextVisibility(): MutableLiveData<Int> = speedDialVisibility
    fun getKeyHashText(): MutableLiveData<String> = contactName
    fun getKeyStarText(): MutableLiveData<String> = formattedNumber
    fun getKey9Text(): MutableLiveData<String> = matchCount
    fun getSideLayoutVisibility(): MutableLiveData<Int> = matchesVisibility
    fun getContactsIconVisibility(): MutableLiveData<Int> = flagVisibility

    // ─── Private dependencies ────────────────────────────────────────────────

    private var database: DatabaseBackend? = DatabaseBackend.getInstance(context)
    /**
     * Preference store named "HYBRID_DIALER". It holds the secure keys BAL, QUOTA, SIP_USER_ID,
     * RatePlanTimeStamp and the others read below.
     */
    private var prefs: PreferenceStore? = PreferenceStore(context, "HYBRID_DIALER")
    /**
     * Cleared and refilled on each onNumberChanged call. Only index 0 feeds the matches row.
     */
    val matchedContacts: MutableList<Contact2> = mutableListOf()
    /**
     * Overwritten on each registerBalanceReceiver call, so unregister must come before the next
     * register. Otherwise the earlier receiver can no longer be unregistered.
     */
    private var balanceReceiver: BroadcastReceiver? = null
    private var callBar: DialerCallBar? = null
    @Volatile
    private var pendingRatePlanTimeStamp: String? = null

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    init {
        // Defaults are set before any other method runs. onNumberChanged unwraps useCountryCode
        // with !! and would throw without this value.
        useCountryCode.value = false
        balanceLoading.value = false
        callInProgress.value = false
        numberEntered.value = false
        inputChanged.value = false
        matchesVisibility.value = View.INVISIBLE
        rateVisibility.value = View.INVISIBLE
        // Runs after the property initializers, so prefs is already assigned when
        // updateVisibilities reads QUOTA and APP_TYPE_VALUE.
        updateVisibilities()
        // Starts an asynchronous request. Its callback writes preferences or errorMessage later.
        fetchAccountServices()
        ratesUpdated.value = false
    }

    // ─── Setup / UI wiring ───────────────────────────────────────────────────

    val editorActionListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { _, actionId, _ ->
            handleEditorAction(actionId)
        }

    /**
     * Only IME_ACTION_GO places an audio call and consumes the event. Any other action returns
     * false, so the keyboard's default handling still happens.
     */
    private fun handleEditorAction(actionId: Int): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_GO -> {
                dialAudioCall()
                return true
            }
        }
        return false
    }

    /**
     * Only Ok gets the primary colour. Progress, Failed and every other state share
     * account_inactive.
     */
    private fun updateRegistrationColor(state: RegistrationState) {
        when (state) {
            RegistrationState.Ok -> {
                statusColor.value = ContextCompat.getColor(context, ColorResourceIds.colorPrimary)
            }

            RegistrationState.Progress -> {
                statusColor.value =
                    ContextCompat.getColor(context, ColorResourceIds.account_inactive)
            }

            RegistrationState.Failed -> {
                statusColor.value =
                    ContextCompat.getColor(context, ColorResourceIds.account_inactive)
            }

            else -> {
                statusColor.value =
                    ContextCompat.getColor(context, ColorResourceIds.account_inactive)
            }
        }
    }

    /**
     * Fetches the account's service list and stores a speed-dial permission. On any response code
     * other than "300", or with no network, it only sets errorMessage.
     */
    private fun fetchAccountServices() {

        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                val apiResponse = response as GetAccountUserServiceInfoResponse

                // Only the case-insensitive code "300" counts as a usable response in every
                // callback of this class.
                if ("300".equals(apiResponse.responseCode, true)) {
                    val responseData = apiResponse.dataList

                    if (responseData != null) {
                        for (entity in responseData) {
                            // Service ids "2" and "1" both write the same key,
                            // SPEED_DIAL_DIGIT_ALLOW. When both are present, the later entity in
                            // dataList decides the stored value.
                            if (entity?.getId_service().equals("2")) {
                                prefs!!.putInt(
                                    "SPEED_DIAL_DIGIT_ALLOW",
                                    entity?.getAllow().toString().toInt()
                                )
                            } else if (entity?.getId_service().equals("1")) {
                                prefs!!.putInt(
                                    "SPEED_DIAL_DIGIT_ALLOW",
                                    entity?.getAllow().toString().toInt()
                                )
                            }
                        }
                    }
                } else {
                    // An empty description falls back to the generic something-went-wrong string.
                    // Otherwise the server's text is shown as is.
                    if (apiResponse.getResponseDescription().toString().length == 0) {
                        errorMessage.setValue(context.getResources()
                            .getString(StringIds.lbl_something_went_wrong))
                    } else {
                        errorMessage.setValue(apiResponse.getResponseDescription().toString())
                    }
                }
            }

            override fun onFailure(error: String?) {
                Utils.showErrorToast(context, error)
            }

            override fun onApiErrorResponse(
                apiErrorResponse: String?,
                apiErrorResponseStatus: String?,
            ) {
                ErrorResponseHandler().handleErrorCode(
                    apiErrorResponse,
                    apiErrorResponseStatus, context, false, false
                )
            }
        }

        // Without a network the request is skipped and only the no-internet message is posted.
        if (Utils.isNetworkAvailable()) {
            val api = B2CApiClient()
            api.getAccountUserServiceInfo(callback)
        } else {
            errorMessage.value =
                context.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Fetches the SIP user ID and password. It stores both in secure preferences, then creates the
     * SIP account in corePreferences from the first element of each list.
     */
    fun fetchUserDetails() {
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                val apiResponse = response as GetUserDetailsByCustomerCodeResponse
                if ("300".equals(apiResponse.responseCode, true)) {
                    try {
                        // The credentials are stored before createAndSaveAccount runs, so they
                        // stay saved even if account creation then throws.
                        prefs?.putSecureString("SIP_USER_ID", apiResponse.userID?.get(0))
                        prefs?.putSecureString("SIP_PASSWORD", apiResponse.password?.get(0))
                        MyApplication.corePreferences
                            .createAndSaveAccount(apiResponse.userID!![0], apiResponse.password!![0])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(error: String?) {}

            override fun onApiErrorResponse(
                apiErrorResponse: String?,
                apiErrorResponseStatus: String?,
            ) {
                ErrorResponseHandler().handleErrorCode(
                    apiErrorResponse,
                    apiErrorResponseStatus, context, true, false
                )
            }
        }
        if (Utils.isNetworkAvailable()) {
            val api = B2CApiClient()
            api.getUserDetailsByCustomerCode(callback)
        } else {
            // Reports the missing network with a toast instead of errorMessage, unlike the other
            // fetch methods.
            MyApplication.showToast(context, StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Downloads the long-distance rate list. It does not set rateLoading itself:
     * fetchRatePlanTimestamp sets it before calling, and the callbacks or RateUpdateTask clear it.
     */
    fun fetchRates() {
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                val apiResponse = response as GetLongDistanceCallRatesResponse

                if ("300".equals(apiResponse.responseCode, true)) {
                    // The database replacement runs on AsyncTask's worker thread. rateLoading
                    // stays true until onPostExecute.
                    RateUpdateTask().execute(apiResponse)
                } else {
                    // Clears the spinner here because RateUpdateTask never runs on this path.
                    rateLoading.setValue(false)
                    if (apiResponse.getResponseDescription().toString().length == 0) {
                        errorMessage.setValue(context.resources
                            .getString(StringIds.lbl_something_went_wrong))
                    } else {
                        errorMessage.setValue(apiResponse.getResponseDescription().toString())
                    }
                }
            }

            override fun onFailure(error: String?) {
                rateLoading.setValue(false)
                Utils.showErrorToast(context, error)
            }

            override fun onApiErrorResponse(
                apiErrorResponse: String?,
                apiErrorResponseStatus: String?,
            ) {
                ErrorResponseHandler().handleErrorCode(
                    apiErrorResponse,
                    apiErrorResponseStatus, context, false, false
                )
            }
        }

        // Without a network, errorMessage is set but rateLoading is not cleared here.
        if (Utils.isNetworkAvailable()) {
            val api = B2CApiClient()
            api.getLongDistanceCallRates("", callback)
        } else {
            errorMessage.value =
                context.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Android throws IllegalArgumentException if this receiver is not currently registered, so
     * call it only after registerBalanceReceiver.
     */
    fun unregisterBalanceReceiver() {
        context.unregisterReceiver(balanceReceiver)
    }

    /**
     * Refreshes the call bar and status colours, shows the cached balance at once, then listens
     * for "balanceNotification" broadcasts that carry newer values.
     */
    fun registerBalanceReceiver() {
        refreshCallBar()
        // Falls back to the lbl_balance_normal_value string when no balance has been cached yet.
        val balanceVal = prefs!!.getSecureString(
            "BAL",
            context.resources.getString(StringIds.lbl_balance_normal_value)
        )

        balance.value = AppConfig.servicePath + balanceVal
        val intentFilter = IntentFilter("balanceNotification")
        // onReceive of a context-registered receiver runs on the main thread by default, so
        // setting LiveData values directly is allowed here.
        balanceReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val txt = intent.getStringExtra("balance")
                val str = AppConfig.servicePath + txt
                balance.value = str
                val balanceQuota = intent.getStringExtra("balance_quota")

                if ("acmetelplutoep".contains("examplecorppbxep")
                    || "acmetelplutoep".contains("acmetelplutoep")
                ) {
                    // A null, empty or other quota hides both balance views. Only "1" or "0", in
                    // any case, shows them.
                    if (balanceQuota != null && balanceQuota.length > 0) {
                        if (balanceQuota.equals("1", true)
                            || balanceQuota.equals("0", true)
                        ) {
                            balanceVisibility.value = View.VISIBLE
                            balanceLabelVisibility.value = View.VISIBLE
                        } else {
                            balanceVisibility.value = View.GONE
                            balanceLabelVisibility.value = View.GONE
                        }
                    } else {
                        balanceVisibility.value = View.GONE
                        balanceLabelVisibility.value = View.GONE
                    }
                }
            }
        }
        // On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so only
        // broadcasts from within the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(balanceReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(balanceReceiver, intentFilter)
        }
    }

    /**
     * Posts the colour change through the activity's UI thread, so callers on other threads can
     * use it.
     */
    fun updateRegistrationState(state: RegistrationState) {
        try {

            xmppActivity.runOnUiThread {
                updateRegistrationColor(state)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            statusColor.value = ContextCompat.getColor(context, ColorResourceIds.account_inactive)
        }
    }

    /**
     * Recomputes the rate row, flag and contact matches from the current input. Numbers starting
     * with "+" or "00" are treated as international, with rate and flag lookup. Other input only
     * searches contacts.
     */
    fun onNumberChanged(arg0: CharSequence) {
        try {

            var enteredNumber = arg0.toString().trim()

            // Surrounding whitespace is already trimmed, so " +44" also counts as international.
            if (enteredNumber.startsWith("+")
                || enteredNumber.startsWith("00")
            ) {
                rateVisibility.value = View.VISIBLE

                // "+" removes every plus sign and "00" removes only the first "00". For example,
                // "0049301234" becomes "49301234" and "+44+1" becomes "441".
                if (enteredNumber.startsWith("+")) {
                    enteredNumber = enteredNumber.replace("+", "")
                } else if (enteredNumber.startsWith("00")) {
                    enteredNumber = Regex("00").replaceFirst(enteredNumber, "")
                }


                // Input that was only "+" or "00" is empty after stripping. It skips the rate and
                // flag lookup and only hides the flag.
                if (enteredNumber.length > 0) {
                    // With useCountryCode set, only the country calling code is looked up.
                    // Otherwise the full number is tried first and the code is the fallback.
                    if (useCountryCode.value!!) {
                        val countryCallingCode = Utils.getCountryCallingCode("+$enteredNumber")
                        val record: CallRate = database!!.getCallRate(countryCallingCode)

                        if (!record.destination.isNullOrEmpty()) {
                            updateRateDisplay(record)
                        } else {
                            rateLabelVisibility.value = View.INVISIBLE
                            rateValueVisibility.value = View.INVISIBLE
                            rateVisibility.value = View.VISIBLE
                        }
                    } else {
                        // Looks up the rate for the full number. A record with a null or empty
                        // destination means no rate was found.
                        val record: CallRate = database!!.getCallRate(enteredNumber)
                        if (!record.destination.isNullOrEmpty()) {
                            updateRateDisplay(record)
                        } else {
                            // No rate for the full number: fall back to the country calling code
                            val countryCallingCode = Utils.getCountryCallingCode("+$enteredNumber")
                            val record: CallRate = database!!.getCallRate(countryCallingCode)
                            if (!record.destination.isNullOrEmpty()) {
                                updateRateDisplay(record)
                            } else {
                                rateLabelVisibility.value = View.INVISIBLE
                                rateValueVisibility.value = View.INVISIBLE
                                rateVisibility.value = View.VISIBLE
                            }
                        }
                    }

                    // The country code must parse as an Int. A parse failure jumps to the catch at
                    // the end and skips the contact search for this input.
                    val countryCode = Utils.getCountryCallingCode("+$enteredNumber")
                    val locale = Utils.getRegionCode(countryCode.toInt())

                    if (locale.length > 0) {
                        flagVisibility.value = View.VISIBLE
                        // Builds a drawable resource URI from the lower-cased region, for example
                        // region "DE" gives drawable/flag_de.
                        val uri: String =
                            "android.resource://${context.packageName}/drawable/flag_${
                                locale.lowercase()
                            }"
                        flagUri.value = Uri.parse(uri)
                    } else {
                        flagVisibility.value = View.INVISIBLE
                    }
                } else {
                    flagVisibility.value = View.INVISIBLE
                }

                // Contacts are searched with the stripped number, so "+4930" searches for "4930".
                matchedContacts.clear()
                val contactsList: List<Contact2> =
                    database!!.searchContactsByPhone(enteredNumber) as List<Contact2>
                matchedContacts.addAll(contactsList)


                if (matchedContacts.size > 0) {
                    // A first match without a nickname hides the row, even when other matches
                    // exist.
                    if (matchedContacts[0].nickname != "") {
                        contactName.value = matchedContacts[0].nickname
                        val num =
                            Utils.addPlusPrefix(matchedContacts[0].phone)
                        formattedNumber.value = num
                        matchCount.value = "" + matchedContacts.size
                        matchesVisibility.value = View.VISIBLE
                    } else {
                        matchesVisibility.value = View.INVISIBLE
                    }
                } else {
                    matchesVisibility.value = View.INVISIBLE
                }

                // These two flags are set only on the international branch.
                numberEntered.value = true
                inputChanged.value = true
            } else {
                // Non-international input hides every rate and flag view before the contact
                // search.
                rateVisibility.value = View.INVISIBLE
                rateLabelVisibility.value = View.INVISIBLE
                rateValueVisibility.value = View.INVISIBLE
                flagVisibility.value = View.INVISIBLE

                matchedContacts.clear()
                val list: List<Contact2> = database!!.searchContactsByPhone(enteredNumber) as List<Contact2>
                matchedContacts.addAll(list)

                // Empty input still runs the search, but the matches row is hidden regardless of
                // its result.
                if (enteredNumber.length > 0) {
                    if (matchedContacts.size > 0) {
                        if (matchedContacts[0].nickname != "") {
                            contactName.value = matchedContacts[0].nickname
                            val num =
                                Utils.addPlusPrefix(matchedContacts[0].phone)
                            formattedNumber.value = num
                            matchCount.value = "" + matchedContacts.size
                            matchesVisibility.value = View.VISIBLE
                        } else {
                            matchesVisibility.value = View.INVISIBLE
                        }
                    } else {
                        matchesVisibility.value = View.INVISIBLE
                    }
                } else {
                    matchesVisibility.value = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            // Any exception is only printed. Views already updated for this input keep their new
            // values, and the rest keep the previous ones.
            e.printStackTrace()
        }
    }

    /**
     * Shows all three rate rows and formats the rate text. For example, destination "Germany" with
     * rate "0.1" gives "Germany- " + servicePath + "0.10/" + the per-minute label.
     */
    private fun updateRateDisplay(record: CallRate) {
        rateVisibility.value = View.VISIBLE
        rateLabelVisibility.value = View.VISIBLE
        rateValueVisibility.value = View.VISIBLE


        // A non-numeric rate throws here. The exception reaches the catch in onNumberChanged,
        // leaving the rate rows visible with the old text.
        val parseDouble: Double = record.rate.toDouble()
        rateDescription.value = (record.destination + "- " +
                AppConfig.servicePath +
                String.format("%.2f", parseDouble) +
                "/" + context.resources.getString(StringIds.lbl_min))

    }

    /**
     * Any exception from the colour lookup is caught and printed, and the colour keeps its
     * previous value.
     */
    fun setOnlineStatus(isOnline: Boolean) {
        try {
            if (isOnline) {
                onlineColor.value = ContextCompat.getColor(context, ColorResourceIds.colorPrimary)
            } else {
                onlineColor.value =
                    ContextCompat.getColor(context, ColorResourceIds.account_inactive)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both entry points share placeCall. Only the video flag passed to LinphoneManager differs.
     */
    fun dialAudioCall() {
        placeCall(false)
    }

    fun dialVideoCall() {
        placeCall(true)
    }

    // ─── Rates ───────────────────────────────────────────────────────────────

    fun fetchRatePlanTimestamp() {

        // The new timestamp is only held in pendingRatePlanTimeStamp here. It is saved by
        // RateUpdateTask, so a failed download leaves the old one and the next check downloads
        // again.
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                val apiResponse = response as GetRatePlanTimeStampResponse

                if ("300".equals(apiResponse.responseCode, true)) {
                    val rateplanTimeStamp = apiResponse.ratePlanTimeStamp

                    // Only download the rates again when the plan timestamp has changed
                    if (!rateplanTimeStamp.equals(
                            prefs!!.getSecureString("RatePlanTimeStamp", ""), true
                        )
                    ) {
                        // The pending value is set before fetchRates, so it is in place before
                        // RateUpdateTask can read it.
                        pendingRatePlanTimeStamp = rateplanTimeStamp
                        fetchRates()
                    } else {
                        // The timestamps match ignoring case, so nothing is downloaded and the
                        // already-updated message is shown instead.
                        rateLoading.setValue(false)
                        errorMessage.value = context.resources
                            .getString(StringIds.lbl_AlreadyHaveUpdatedRates)
                    }


                    // The new timestamp is stored by RateUpdateTask once the rates are saved.
                } else {
                    rateLoading.value = false

                    if (apiResponse.getResponseDescription().toString().length == 0) {
                        errorMessage.value = context.resources
                            .getString(StringIds.lbl_something_went_wrong)
                    } else {
                        errorMessage.value = apiResponse.responseDescription.toString()
                    }
                }
            }

            override fun onFailure(error: String?) {
                rateLoading.value = false
                Utils.showErrorToast(context, error)
            }

            override fun onApiErrorResponse(
                apiErrorResponse: String?,
                apiErrorResponseStatus: String?,
            ) {
                ErrorResponseHandler().handleErrorCode(
                    apiErrorResponse,
                    apiErrorResponseStatus, context, false, false
                )
            }
        }

        if (Utils.isNetworkAvailable()) {
            // Set before the request so the spinner covers the whole chain through fetchRates and
            // RateUpdateTask.
            rateLoading.value = true

            val api = B2CApiClient()
            api.getRatePlanTimeStamp(callback)
        } else {
            errorMessage.value = context.resources
                .getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Replaces the local call-rate table with the downloaded lists on a worker thread, then
     * reports the result on the main thread.
     */
    inner class RateUpdateTask :
        AsyncTask<GetLongDistanceCallRatesResponse, Void, Boolean>() {

        public override fun doInBackground(vararg params: GetLongDistanceCallRatesResponse): Boolean {
            var success = false
            try {
                val responseData = params[0]
                // The table is cleared before inserting. If insertCallRates throws, the table
                // stays empty, the flag and timestamp below are not written, and success stays
                // false.
                database!!.clearCallRates()
                database!!.insertCallRates(
                    responseData?.dialCode,
                    responseData?.description, responseData?.rate
                )

                // IS_RATE_FETCHED and the new timestamp are written only after the insert returns
                // without throwing.
                prefs!!.putBoolean("IS_RATE_FETCHED", true)
                // Skipped when no timestamp is pending. The pending value is cleared either way,
                // so a second run cannot store it again.
                pendingRatePlanTimeStamp?.let {
                    prefs!!.putSecureString("RatePlanTimeStamp", it)
                }
                pendingRatePlanTimeStamp = null
                success = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return success
        }

        /**
         * Runs on the main thread, so the LiveData values below can be set directly.
         */
        override fun onPostExecute(success: Boolean) {
            super.onPostExecute(success)
            rateLoading.value = false
            if (success) {
                val myStr: String =
                    context.resources.getString(StringIds.lbl_RatesUpdated)
                errorMessage.value = myStr
                // Copies the current input before clearing it, then signals ratesUpdated so
                // observers can react.
                lastDialedNumber.value = dialInput.get().toString()
                dialInput.set("")
                ratesUpdated.value = true
            } else {
                val myStr: String =
                    context.resources.getString(StringIds.lbl_FailedToUpdateRates)
                errorMessage.value = myStr
            }
        }
    }

    /**
     * Ignored while SipHome is not active. Otherwise it stores the transfer flag, and the input
     * and hint change only while at least one call exists.
     */
    fun updateTransferMode(transferMode: Boolean) {
        if (!SipHome.isActive) return

        if (transferMode) {
            DialerFragmentMVVM.setCallTransferOngoing(true)
        } else {
            DialerFragmentMVVM.setCallTransferOngoing(false)
        }

        // With no calls, the flag is still set, but the input and hint stay unchanged.
        if (MyApplication.getCoreHolder().getCore().callsNb > 0) {
            if (DialerFragmentMVVM.isCallTransferOngoing() == true) {
                dialInput.set("")
                dialHint.value =
                    context.resources.getString(StringIds.lbl_dial_transfer_number)
            } else {
                dialInput.set("")
                dialHint.value = context.resources.getString(StringIds.lbl_dial_number)
            }
        }
    }

    /**
     * Syncs the call bar's video toggle, the SIP registration colour and the chat online colour
     * with the current core and XMPP state.
     */
    fun refreshCallBar() {
        if (callBar != null) {

            // The video toggle is enabled only when the device supports video, video is enabled,
            // and video calls should be started.
            val videoToggleEnabled = (Version.isVideoCapable()
                    && MyApplication.corePreferences.isVideoEnabled
                    && MyApplication.corePreferences.shouldInitiateVideoCall())
            callBar!!.setVideoEnabled(videoToggleEnabled)
        }

        // Skipped when the core or its default proxy config is null, and the colour then keeps its
        // previous value.
        MyApplication.getCoreHolder().getCore()?.defaultProxyConfig?.let {
            val state = it.state
            updateRegistrationState(state)
        }

        // Only the first account decides the online colour. With no accounts, onlineColor is left
        // unchanged.
        if (xmppActivity.xmppConnectionService != null) {
            val accounts = xmppActivity.xmppConnectionService.accounts
            if (accounts.isNotEmpty()) {
                if (xmppActivity.xmppConnectionService.accounts[0].status == Account2.AccountStatus.ONLINE) {
                    setOnlineStatus(true)
                } else {
                    setOnlineStatus(false)
                }
            }
        }
    }

    // ─── Balance ─────────────────────────────────────────────────────────────

    fun fetchBalance() {

        // On code "300" the balance is formatted to two decimals, cached under BAL and shown with
        // AppConfig.servicePath in front. Other codes only set errorMessage.
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                val apiResponse = response as GetCustomerBalanceResponse

                if ("300".equals(apiResponse.responseCode, true)) {
                    if ("acmetelplutoep".contains("examplecorppbxep")
                        || "acmetelplutoep".contains("acmetelplutoep")
                    ) {
                        // When the quota is neither "1" nor "0", neither the cache nor the display
                        // is updated.
                        if (apiResponse.quota.equals("1", true)
                            || apiResponse.quota.equals("0", true)
                        ) {
                            // An empty balance or the literal text "null" is shown as zero. "%.2f"
                            // uses the default locale, so the separator may be a comma, as in
                            // "0,00".
                            if (TextUtils.isEmpty(apiResponse.getBalance()) || apiResponse.getBalance() == "null") {
                                val balVal = String.format("%.2f", 0.0)
                                prefs!!.putSecureString("BAL", balVal)
                                balance.value = AppConfig.servicePath + balVal
                            } else {
                                // For example, "12.5" parses to 12.5 and is stored and shown as
                                // "12.50".
                                val parseDouble = apiResponse.getBalance()!!.toDouble()
                                val balVal = String.format("%.2f", parseDouble)
                                prefs!!.putSecureString("BAL", balVal)
                                // QUOTA is saved only on this path. updateVisibilities later reads
                                // it to decide the top-up views.
                                prefs!!.putSecureString("QUOTA", apiResponse.quota)

                                balance.value = AppConfig.servicePath + balVal
                            }
                        }
                    } else {
                        // This path formats the balance the same way, but without checking the
                        // quota and without saving QUOTA.
                        if (TextUtils.isEmpty(apiResponse.getBalance()) || apiResponse.getBalance() == "null") {
                            val balVal = String.format("%.2f", 0.0)
                            prefs!!.putSecureString("BAL", balVal)
                            balance.value = AppConfig.servicePath + balVal
                        } else {
                            val parseDouble = apiResponse.getBalance()!!.toDouble()
                            val balVal = String.format("%.2f", parseDouble)
                            prefs!!.putSecureString("BAL", balVal)
                            balance.value = AppConfig.servicePath + balVal
                        }
                    }
                } else {
                    if (apiResponse.getResponseDescription().toString().length == 0) {
                        errorMessage.value = context.resources.getString(
                            StringIds.lbl_something_went_wrong
                        )
                    } else {
                        errorMessage.value = apiResponse.getResponseDescription().toString()
                    }
                }
            }

            override fun onFailure(error: String?) {
                Utils.showErrorToast(context, error)
            }

            override fun onApiErrorResponse(
                apiErrorResponse: String?,
                apiErrorResponseStatus: String?,
            ) {
                ErrorResponseHandler().handleErrorCode(
                    apiErrorResponse,
                    apiErrorResponseStatus, context, true, false
                )
            }
        }

        // The API error handler is called with the fourth argument true here, as in
        // fetchUserDetails, where the other fetches pass false.
        if (Utils.isNetworkAvailable()) {
            val api = B2CApiClient()
            api.getCustomerBalance(callback)
        } else {
            errorMessage.value =
                context.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }

    // ─── Dial input ──────────────────────────────────────────────────────────

    fun resetDial() {
        // Also clears useCountryCode, so the next lookup in onNumberChanged tries the full number
        // first again.
        useCountryCode.value = false
        dialInput.set("")
    }

    fun deleteDigit() {
        useCountryCode.value = false

        // Needs an attached DialerFragmentMVVM. first throws NoSuchElementException if the
        // activity has none.
        val dialBtn = xmppActivity.supportFragmentManager.fragments.first { it is DialerFragmentMVVM } as DialerFragmentMVVM
        dialBtn.keyPressed(KeyEvent.KEYCODE_DEL)
    }

    /**
     * The UC app type always shows top-up. Otherwise the stored QUOTA decides: "1" or "0" shows
     * it, and any other value, including an empty one, gives GONE.
     */
    fun updateVisibilities() {

        val isUc = prefs!!.getSecureString("APP_TYPE_VALUE", "")
            .equals("APP_TYPE_UC", true)

        if (isUc) {
            topUpVisibility.value = View.VISIBLE
            topUpLabelVisibility.value = View.VISIBLE
        } else {
            val quota = prefs!!.getSecureString("QUOTA", "")
            if ("acmetelplutoep".contains("examplecorppbxep")
                || "acmetelplutoep".contains("acmetelplutoep")
            ) {
                if (quota.equals("1", true)
                    || quota.equals("0", true)
                ) {
                    topUpVisibility.value = View.VISIBLE
                    topUpLabelVisibility.value = View.VISIBLE
                } else {
                    topUpVisibility.value = View.GONE
                    topUpLabelVisibility.value = View.GONE
                }
            } else {
                topUpVisibility.value = View.GONE
                topUpLabelVisibility.value = View.GONE
            }
        }

        speedDialVisibility.value = View.VISIBLE
    }

    // ─── Call placement ──────────────────────────────────────────────────────

    fun placeCall(isVideo: Boolean) {
        // Reads the dial input and either transfers the current call or starts a new one. Empty
        // input, the user's own SIP ID or own number, and an unready core or network are refused
        // with a message.
        var numberOrSipUri = dialInput.get().toString()
        // Both the core service and network reachability are checked before the input is touched.
        // If either fails, only lbl_couldnt_place_call is shown.
        if (CoreService.isReady() && MyApplication.getCoreHolder().getCore()
                .isNetworkReachable
        ) {
            if (numberOrSipUri.startsWith("+")) {
                // "+" removes every plus sign and "00" only the first pair, so "+44 20" becomes
                // "44 20" and "0033" becomes "33".
                numberOrSipUri = Regex("\\+").replace(numberOrSipUri, "")
            } else if (numberOrSipUri.startsWith("00")) {
                numberOrSipUri = Regex("00").replaceFirst(numberOrSipUri, "")
            }
            val tempMobileNumber = prefs!!.getSecureString("JabberIDMobileNo", "")
            val appType = prefs!!.getSecureString("APP_TYPE_VALUE", "")
            val isNumberSameAsSelfNumber: Boolean

            // Calls to the user's own number are not allowed
            if (appType == "APP_TYPE_UC") {
                // For UC, the stored JabberIDMobileNo is compared as is, ignoring case.
                isNumberSameAsSelfNumber =
                    numberOrSipUri.equals(tempMobileNumber, true)
            } else {
                val customerId = prefs!!.getSecureString("CustomerID", "")
                // For other app types, each occurrence of AppConfig.versionCode followed by
                // CustomerID is removed from the stored mobile number before comparing.
                val tempNumber: String = tempMobileNumber.replace(
                    AppConfig.versionCode + customerId, ""
                )
                isNumberSameAsSelfNumber =
                    numberOrSipUri.equals(tempNumber, true)
            }
            // For UC, the own SIP identity is AppConfig.rootPath prefixed to SIP_USER_ID.
            // Otherwise it is SIP_USER_ID alone.
            val sipUPN: String = if (appType == "APP_TYPE_UC") {
                AppConfig.rootPath + prefs!!.getSecureString("SIP_USER_ID", "")
            } else {
                prefs!!.getSecureString("SIP_USER_ID", "")
            }

            if (numberOrSipUri.length > 0) {
                // Calling your own SIP identity or your own number is refused, ignoring case.
                if (!numberOrSipUri.equals(
                        sipUPN, true
                    ) && !isNumberSameAsSelfNumber
                ) {
                    if (DialerFragmentMVVM.isCallTransferOngoing()) {
                        val core = MyApplication.getCoreHolder().getCore()
                        // Without a current call the method returns silently. The input and
                        // transfer flag stay unchanged and no analytics event is logged.
                        if (core.currentCall == null) {
                            return
                        }
                        val call = core.currentCall
                        call?.transfer(numberOrSipUri)
                        DialerFragmentMVVM.setCallTransferOngoing(false)
                        val home = SipHome.getInstance()!!
                        home.openActiveCall()

                        dialHint.value = context.resources.getString(StringIds.lbl_dial_number)
                        dialInput.set("")
                    } else {
                        // A new outgoing call with no display name. The isVideo flag chooses
                        // between audio and video.
                        LinphoneManager.newOutgoingCall(numberOrSipUri, null, isVideo)

                        dialHint.value =
                            context.resources.getString(StringIds.lbl_dial_number)
                        dialInput.set("")
                    }
                } else {
                    // The refused case logs an event with the error text here, and then also logs
                    // the plain event below.
                    errorMessage.value =
                        context.resources
                            .getString(StringIds.lbl_call_is_not_allowed_to_same_registerd_user)
                    val analyticsManager = AnalyticsKt.Companion
                    analyticsManager.logEvent(
                        context.resources
                            .getString(StringIds.outboundCallAction),
                        context.resources
                            .getString(StringIds.lbl_call_is_not_allowed_to_same_registerd_user)
                    )
                }

                // Logged for every non-empty number that reaches this point, whether the call was
                // placed, transferred or refused.
                val analyticsManager = AnalyticsKt.Companion
                analyticsManager.logEvent(
                    context.resources
                        .getString(StringIds.outboundCallAction)
                )
            } else {
                // Empty input shows the enter-a-number message and logs the event with the error
                // detail.
                errorMessage.value =
                    context.resources
                        .getString(StringIds.lbl_please_enter_phone_number_to_dial)
                val analyticsManager = AnalyticsKt.Companion
                analyticsManager.logEvent(
                    context.resources
                        .getString(StringIds.outboundCallAction),
                    context.resources
                        .getString(StringIds.outboundCallActionError)
                )
            }
        } else {
            // The input is left as typed, so the user can try again once the core and network are
            // ready.
            errorMessage.value =
                context.resources
                    .getString(StringIds.lbl_couldnt_place_call)
        }
    }
}
