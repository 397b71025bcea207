/*
 * Drives a login screen that takes a mobile number and, in enterprise mode, a customer code, then
 * asks the backend for OTPs. The layout binds to its observable fields and LiveData, while the
 * selected app type and customer code go both to preferences and to the global AppConfig. onSubmit
 * validates input, builds the number from the dial prefix and calls generateOtp; only a "300"
 * reply there triggers requestAccountOtp, whose own "300" reply publishes loginNextData. The FCM
 * token is fetched at startup, on submit when none is stored, and on each connectivity broadcast
 * after registerWifiReceiver.
 */
package com.syvirix.activities

import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import b2c.api.B2CApiClient
import callback.ApiCallback
import com.syvirix.utils.AppLogger
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.EventLogger
import com.syvirix.utils.Utils
import com.google.firebase.messaging.FirebaseMessaging
import com.raltetra.bridge2calllibrary.model.AccGenerateOTPResponse
import com.raltetra.bridge2calllibrary.model.GetAccountOTPResponse
import com.raltetra.bridge2calllibrary.model.LoginNextViewModel
import config.AppConfig
import app.prefs.PreferenceStore
import res.R

/**
 * Keeps the Context passed by the factory and uses it for resource lookups, preferences and the
 * local broadcast manager for as long as the view model lives.
 */
class HybridDialerViewModel(private val context: Context) : ViewModel() {

    /**
     * These are two-way bound inputs, and both are cleared only after the account OTP request
     * succeeds.
     */
    val mobileNumberField  = ObservableField<String>("")
    val customerCodeField  = ObservableField<String>("")
    // VISIBLE while the enterprise (customer code) login is selected, GONE for UC
    val appMode            = MutableLiveData<Int?>()
    /**
     * Only initialize sets this, to VISIBLE or GONE, based on a substring check against a fixed
     * literal.
     */
    val enterpriseVisibility  = MutableLiveData<Int>()
    /**
     * This is filled with postValue once both OTP requests have returned "300".
     */
    val loginNextData      = MutableLiveData<LoginNextViewModel?>()
    /**
     * This is true from the generate call until either request ends, and it stays true across the
     * chained second request.
     */
    val loading            = MutableLiveData<Boolean>()
    val errorMessage       = MutableLiveData<String?>()
    val countryCode        = MutableLiveData<String?>()
    /**
     * This is set true once validation passes, and reset to false on every result, failure or
     * offline path of either request.
     */
    val submitting         = MutableLiveData<Boolean>()
    val appTitle           = MutableLiveData<String>()

    /**
     * Holds the shown dial prefix with its plus sign, such as "+91"; onSubmit strips the plus and
     * puts the digits in front of the mobile number.
     */
    val prefixText             = MutableLiveData<String?>()
    val customerCodeVisibility = MutableLiveData<Int?>()
    val ucLayoutVisibility     = MutableLiveData<Int>()
    val customerCodeError      = MutableLiveData<Boolean?>()
    val mobileError            = MutableLiveData<Boolean?>()
    /**
     * Points to the flag drawable resource named flag_ followed by the lowercase country code.
     */
    val flagUri                = MutableLiveData<Uri?>()
    val inputEnabled           = MutableLiveData<Boolean?>()
    val countryCodeVisibility         = MutableLiveData<Int?>()
    val enterpriseLayoutVisibility    = MutableLiveData<Int>()

    /** The login layout binds the enterprise (IP login) section to this name. */
    fun getIpLoginVisibility(): MutableLiveData<Int> = enterpriseLayoutVisibility

    /**
     * Only registerWifiReceiver assigns this, so the isInitialized checks guard every unregister
     * that comes before that call.
     */
    private lateinit var wifiReceiver: BroadcastReceiver

    /**
     * Preferences under the HYBRID_DIALER name, holding APP_TYPE_VALUE, countryCode,
     * countryCodeName, CustomerCode and GCM_KEY.
     */
    private val prefs     = PreferenceStore(context, "HYBRID_DIALER")
    private var gcmKey    = ""
    private var phoneNumber = ""
    private var countryId: String? = null
    /**
     * These are declared above init so their defaults are already set when initialize reads
     * dialPrefix with !!. onActivityResult may later overwrite them, possibly with null.
     */
    private var dialPrefix: String? = "91"
    private var countryNameCode: String? = "IN"

    /**
     * The screen starts in UC mode, but initialize then calls applyEnterpriseDefaults, so after
     * construction the stored app type and AppConfig.appType are enterprise and appMode is
     * VISIBLE.
     */
    init {
        prefs.putSecureString("APP_TYPE_VALUE", "APP_TYPE_UC")
        AppConfig.appType = "APP_TYPE_UC"
        prefs.putInt("flushDeviceCheckInt", -1)
        mobileError.value      = false
        customerCodeError.value = false
        submitting.value        = false
        inputEnabled.value      = false
        appTitle.value          = context.resources.getString(R.string.lbl_uc)
        initialize()
    }

    /**
     * Keeps the preference, AppConfig and appMode in step; onSubmit reads appMode to decide
     * whether the customer code is required.
     */
    fun selectEnterprise() {
        appMode.value = View.VISIBLE
        prefs.putSecureString("APP_TYPE_VALUE", "APP_TYPE_ENTERPRISE")
        AppConfig.appType = "APP_TYPE_ENTERPRISE"
        appTitle.value = context.resources.getString(R.string.lbl_enterprise)
    }

    /**
     * GONE in appMode makes onSubmit skip the customer code check and store the UC type.
     */
    fun selectUc() {
        appMode.value = View.GONE
        prefs.putSecureString("APP_TYPE_VALUE", "APP_TYPE_UC")
        AppConfig.appType = "APP_TYPE_UC"
        appTitle.value = context.resources.getString(R.string.lbl_uc)
    }

    fun onSubmit() {
        try {
            // The token fetch is asynchronous, so a missing key is requested here but not awaited
            // before the OTP call.
            gcmKey = prefs.getSecureString("GCM_KEY", "")
            if (TextUtils.isEmpty(gcmKey)) {
                fetchFcmToken()
            }

            // The input is trimmed, so a number made only of spaces counts as empty, and this
            // check runs before the customer code check.
            if (mobileNumberField.get().toString().trim().equals("", ignoreCase = true)) {
                errorMessage.value = context.resources.getString(R.string.PleaseEnterMobileNumber)
                EventLogger.logFailure(context.resources.getString(R.string.sendOtpAction), context.resources.getString(R.string.PleaseEnterMobileNumber))
                mobileError.value = true
            } else if (customerCodeField.get().toString().trim().equals("", ignoreCase = true)
                && appMode.value != null && appMode.value == View.VISIBLE) {
                errorMessage.value = context.resources.getString(R.string.PleaseEnterCustomerCode)
                customerCodeError.value = true
                EventLogger.logFailure(context.resources.getString(R.string.sendOtpAction), context.resources.getString(R.string.PleaseEnterCustomerCode))
            } else {
                submitting.value = true

                // With the literal as written neither substring matches, so this branch runs. For
                // example, prefixText "+91" and input " 9876543210 " give phoneNumber
                // "919876543210".
                phoneNumber = if (!"bridgevoiceplutoep".contains("salnet")
                    && !"bridgevoiceplutoep".contains("nabacom")) {
                    prefs.putSecureString("countryCode", dialPrefix.toString())
                    prefs.putSecureString("countryCodeName", countryNameCode.toString())
                    prefixText.value.toString().trim().replace("+", "") +
                        mobileNumberField.get().toString().trim()
                } else {
                    // In this branch the stored country entries are blanked and the trimmed number
                    // is used as typed.
                    prefs.putSecureString("countryCode", "")
                    prefs.putSecureString("countryCodeName", "")
                    mobileNumberField.get().toString().trim()
                }

                // The app type is written again here, so the mode showing at submit is what
                // persists; the customer code is stored only in enterprise mode.
                if (appMode.value == null || appMode.value != View.VISIBLE) {
                    prefs.putSecureString("APP_TYPE_VALUE", "APP_TYPE_UC")
                    AppConfig.appType = "APP_TYPE_UC"
                } else {
                    val code = customerCodeField.get().toString()
                    prefs.putSecureString("CustomerCode", code)
                    AppConfig.customerCode = code
                    prefs.putSecureString("APP_TYPE_VALUE", "APP_TYPE_ENTERPRISE")
                    AppConfig.appType = "APP_TYPE_ENTERPRISE"
                }
                // This must come after phoneNumber is assigned, because generateOtp and the
                // chained account request both read that field.
                generateOtp()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Makes the first of two chained calls. Its success path starts requestAccountOtp and leaves
     * loading true, while every other path clears loading and submitting and reports the error.
     */
    private fun generateOtp() {
        val callback = object : ApiCallback {
            override fun onSuccess(mCallingClass: Any, jsonString: String) {
                val response = mCallingClass as AccGenerateOTPResponse
                // Only a response code equal to "300" counts as success. Any other code shows the
                // server description, or a generic message when that is null or empty.
                if ("300".equals(response.getResponseCode(), ignoreCase = true)) {
                    requestAccountOtp(phoneNumber)
                    EventLogger.logEvent(context.resources.getString(R.string.loginAction))
                } else {
                    loading.value = false
                    submitting.value = false
                    if (response.getResponseDescription().isNullOrEmpty()) {
                        errorMessage.value = context.resources.getString(R.string.lbl_something_went_wrong)
                        EventLogger.logFailure(context.resources.getString(R.string.sendOtpAction), context.resources.getString(R.string.lbl_something_went_wrong))
                    } else {
                        errorMessage.value = response.getResponseDescription().toString()
                        EventLogger.logFailure(context.resources.getString(R.string.sendOtpAction), response.getResponseDescription().toString())
                    }
                }
            }

            override fun onFailure(errorResponse: String?) {
                loading.value = false
                submitting.value = false
                Utils.showErrorToast(context, errorResponse)
            }

            override fun onApiErrorResponse(errorType: String?, errorResponse: String?) {
                loading.value = false
                submitting.value = false
                ErrorResponseHandler().handleErrorCode(errorType, errorResponse, context, false, false)
            }
        }

        // When offline, no request is made and loading was never set, so only submitting needs
        // resetting.
        if (Utils.isNetworkAvailable()) {
            loading.value = true
            B2CApiClient().generateOtp(phoneNumber, callback)
        } else {
            submitting.value = false
            errorMessage.value = context.resources.getString(R.string.msg_internet_not_connected_message)
        }
    }

    /**
     * Makes the second call. On a "300" reply it clears both inputs and publishes the returned
     * OTP, the number and strLoginData "1".
     */
    private fun requestAccountOtp(mobileNumber: String) {
        val callback = object : ApiCallback {
            override fun onSuccess(mCallingClass: Any, jsonString: String) {
                val response = mCallingClass as GetAccountOTPResponse
                if ("300".equals(response.getResponseCode(), ignoreCase = true)) {
                    loading.value = false
                    submitting.value = false
                    mobileNumberField.set("")
                    customerCodeField.set("")
                    val loginData = LoginNextViewModel()
                    loginData.strOTP = response.getOTP()
                    loginData.strMobileNumber = mobileNumber
                    loginData.strLoginData = "1"
                    // postValue hands the value over to the main thread, so observers receive it
                    // whichever thread this callback runs on.
                    loginNextData.postValue(loginData)
                } else {
                    loading.value = false
                    submitting.value = false
                    if (response.getResponseDescription().isNullOrEmpty()) {
                        errorMessage.value = context.resources.getString(R.string.lbl_something_went_wrong)
                    } else {
                        errorMessage.value = response.getResponseDescription().toString()
                    }
                }
            }

            override fun onFailure(errorResponse: String?) {
                loading.value = false
                submitting.value = false
                Utils.showErrorToast(context, errorResponse)
            }

            override fun onApiErrorResponse(errorType: String?, errorResponse: String?) {
                loading.value = false
                submitting.value = false
                ErrorResponseHandler().handleErrorCode(errorType, errorResponse, context, false, false)
            }
        }

        // The offline path here must also clear loading, because generateOtp set it true before
        // chaining to this call.
        if (Utils.isNetworkAvailable()) {
            B2CApiClient().getAccountOtp(phoneNumber, callback)
        } else {
            loading.value = false
            submitting.value = false
            errorMessage.value = context.resources.getString(R.string.msg_internet_not_connected_message)
        }
    }

    /**
     * Any earlier receiver is unregistered first, so repeated calls leave only one registered.
     * Each "updateWifiMobileData" local broadcast then triggers a fresh token fetch.
     */
    fun registerWifiReceiver() {
        if (::wifiReceiver.isInitialized) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(wifiReceiver)
        }
        wifiReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                fetchFcmToken()
            }
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        localBroadcastManager.registerReceiver(wifiReceiver, IntentFilter("updateWifiMobileData"))
    }

    override fun onCleared() {
        // Reading an uninitialized lateinit would throw, so unregistering happens only if
        // registerWifiReceiver ran.
        if (::wifiReceiver.isInitialized) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(wifiReceiver)
        }
        super.onCleared()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 with RESULT_OK and non-null data is handled; every other result is
        // ignored.
        if (RESULT_OK == resultCode && data != null) {
            if (requestCode == 1) {
                try {
                    val countryName = data.getStringExtra("COUNTRY_NAME")
                    // These values are assigned even when the country name is empty, so a later
                    // submit stores them while the shown prefix and flag stay unchanged.
                    countryId      = data.getStringExtra("COUNTRY_ID")
                    dialPrefix     = data.getStringExtra("DAIL_PREFIX")
                    countryNameCode = data.getStringExtra("NAME_CODE")
                    if (!TextUtils.isEmpty(countryName)) {
                        prefixText.value = "+$dialPrefix"
                        // For example, NAME_CODE "US" resolves to the drawable flag_us in this
                        // package.
                        flagUri.value = Uri.parse(
                            "android.resource://${context.packageName}/drawable/flag_${countryNameCode?.lowercase()}"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Resets the display to "+91" and the IN flag and enables input, but dialPrefix keeps any
     * value picked earlier.
     */
    fun initialize() {
        fetchFcmToken()
        if ("bridgevoiceplutoep".contains("salnet")
            || "bridgevoiceplutoep".contains("nabacom")) {
            enterpriseVisibility.value = View.GONE
        } else {
            enterpriseVisibility.value = View.VISIBLE
        }
        prefixText.value                  = "+91"
        flagUri.value                     = Uri.parse("android.resource://${context.packageName}/drawable/flag_${"IN".lowercase()}")
        countryCodeVisibility.value       = View.VISIBLE
        customerCodeVisibility.value      = View.VISIBLE
        inputEnabled.value                = true

        if ("bridgevoiceplutoep".contains("panamaxpbxep")) {
            customerCodeField.set("PANAMAXLIVE")
        }

        applyEnterpriseDefaults()
        // The !! relies on dialPrefix being non-null; when called from init, the default "91"
        // covers it.
        countryCode.value = dialPrefix!!
    }

    /**
     * Hides the enterprise layout and shows the UC layout, yet marks the app type as enterprise
     * with appMode VISIBLE, so by default onSubmit requires a customer code.
     */
    fun applyEnterpriseDefaults() {
        enterpriseLayoutVisibility.value = View.GONE

        prefs.putSecureString("APP_TYPE_VALUE", "APP_TYPE_ENTERPRISE")
        AppConfig.appType = "APP_TYPE_ENTERPRISE"
        appMode.value = View.VISIBLE
        ucLayoutVisibility.value = View.VISIBLE
        ErrorResponseHandler().loadAppConfig(context)
    }

    /**
     * Both the success and the completion listeners store the token under GCM_KEY, so a successful
     * fetch writes it twice. The outer catch covers failures that occur while obtaining the
     * instance or its task.
     */
    fun fetchFcmToken() {
        try {
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { result ->
                    val token = result as String
                    if (!TextUtils.isEmpty(token)) {
                        AppLogger.verbose("Hybrid", "FCM Registration id $token")
                        prefs.putSecureString("GCM_KEY", token)
                    } else {
                        AppLogger.verbose("Hybrid", "token should not be null...")
                    }
                }
                .addOnFailureListener { AppLogger.verbose("Hybrid", "[Push Notification] firebase Failure") }
                .addOnCanceledListener { AppLogger.verbose("Hybrid", "[Push Notification] firebase Canceled") }
                .addOnCompleteListener { task ->
                    try {
                        // Reading the result of a failed task throws, which is why this read sits
                        // inside a try.
                        if (task.result != null && task.isSuccessful) {
                            prefs.putSecureString("GCM_KEY", task.result as String)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        } catch (e: Exception) {
            AppLogger.debug("Hybrid", "[Push Notification] firebase not available.")
        }
    }
}
