/*
 * Drives a PIN-based login screen. It checks the entered PIN and the terms consent, then sends the
 * PIN with the account's mobile number to the B2C API. On a 300 reply it stores the returned
 * credentials and settings, fills SessionInfo and registers an XMPP account. A second path asks
 * the API to generate a new OTP or place an IVR call, and a successful generate starts a countdown
 * that keeps the resend control hidden until it ends. The view sees state only through the
 * LiveData fields and pinField, which the API callbacks write with setValue, so those callbacks
 * must arrive on the main thread.
 */
package app.viewmodel2

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.R
import app.avatar.Account2
import app.prefs.PreferenceStore
import b2c.api.B2CApiClient
import callback.ApiCallback
import com.zalravel.ui.XmppActivity
import com.syvirix.services.SetDeviceFingerPrintService
import com.syvirix.utils.AnalyticsReporter
import com.syvirix.utils.AppConfig
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.LocaleHelper
import com.syvirix.utils.LogKt
import com.syvirix.utils.Utils
import com.google.firebase.messaging.FirebaseMessaging
import com.raltetra.bridge2calllibrary.model.AccGenerateOTPResponse
import com.raltetra.bridge2calllibrary.model.AccOTPAuthenticationResponse
import com.raltetra.bridge2calllibrary.model.OTPIVRCallbackResponse
import jid.Jid
import session.SessionInfo
import java.util.concurrent.TimeUnit

/**
 * Every API call uses accountId, and resendOtp and requestOtpCall force it non-null with !!, so a
 * null there throws.
 */
class LoginViewModel(
    private val context: Context,
    private val xmppActivity: XmppActivity,
    private val accountId: String?, // mobile number
    pinNumber: String?              // initial pinNumber
) : ViewModel() {

    // ---- Live Data ----
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Each public property returns the same private MutableLiveData object, and the class writes
     * through the public names too, so both names refer to one value.
     */
    val loading: MutableLiveData<Boolean> get() = loadingState

    private val pinErrorState = MutableLiveData<Boolean>()
    val pinError: MutableLiveData<Boolean> get() = pinErrorState

    private val pinEnteredState = MutableLiveData<Boolean>()
    val pinEntered: MutableLiveData<Boolean> get() = pinEnteredState

    private val loginSuccessState = MutableLiveData<Boolean>()
    val loginSuccess: MutableLiveData<Boolean> get() = loginSuccessState

    private val sendingOtpState = MutableLiveData<Boolean>()
    val sendingOtp: MutableLiveData<Boolean> get() = sendingOtpState

    private val resendEnabledState = MutableLiveData<Boolean>()
    val resendEnabled: MutableLiveData<Boolean> get() = resendEnabledState

    private val resendVisibleState = MutableLiveData<Boolean>()
    val resendVisible: MutableLiveData<Boolean> get() = resendVisibleState
    /**
     * Holds View visibility constants for the countdown text: each tick sets 0 (View.VISIBLE), and
     * the end of the countdown or a failed generate sets 8.
     */
    private val timerTextVisibilityState = MutableLiveData<Int>()
    val timerVisibility: MutableLiveData<Int> get() = timerTextVisibilityState

    /**
     * timerHidden and timerVisible are set only in resetViews, both to 8, and nothing in this
     * class changes them afterwards.
     */
    private val timerHiddenState = MutableLiveData<Int>()
    val timerHidden: MutableLiveData<Int> get() = timerHiddenState

    private val timerVisibleState = MutableLiveData<Int>()
    val timerVisible: MutableLiveData<Int> get() = timerVisibleState


    val errorMessage = MutableLiveData<String?>()
    private val progressState = MutableLiveData<Boolean>()
    val progressVisible: MutableLiveData<Boolean> get() = progressState

    /**
     * Set from the constructor and from onActivityResult, and read, trimmed, by onLoginClicked and
     * login.
     */
    val pinField = ObservableField<String>("")

    /**
     * Kotlin runs initialisers in declaration order, so this block runs before prefs,
     * termsAccepted, countDownTimer and timerText below are assigned; pinNumber here is the
     * constructor parameter, not the property.
     */
    init {

        loading.setValue(false)
        pinError.setValue(false)
        sendingOtp.setValue(false)
        loginSuccess.setValue(false)
        resendEnabled.setValue(false)
        pinEntered.setValue(false)
        // A null initial PIN leaves the field holding null, which onLoginClicked rejects just like
        // an empty PIN.
        pinField.set(pinNumber)

        resetViews()

    }


    private fun resetViews() {


        registerFcmToken()

        // 8 == View.GONE
        timerVisible.setValue(8)
        timerHidden.setValue(8)

    }

    /**
     * Assigned only after init has returned; the only code reachable from init that uses it sits
     * inside the Firebase listeners of registerFcmToken.
     */
    private val prefs = PreferenceStore(context, "HYBRID_DIALER")

    /**
     * Checks run in a fixed order and stop at the first failure. A missing PIN also sets pinError,
     * while unaccepted terms only set a message. login runs only when hasLocationPermissions
     * returns true, and any exception in these steps is printed and dropped.
     */
    fun onLoginClicked() {
        try {
            // For example, a PIN of "  " trims to "" and is rejected here.
            if (pinField.get()?.trim().isNullOrEmpty()) {
                errorMessage.setValue(context.resources.getString(R.string.PleaseEnterPin))
                AnalyticsReporter.logEvent(
                    context.resources.getString(R.string.loginAction), context.resources.getString(
                        R.string.PleaseEnterPin))
                pinError.setValue(true)
                return
            }

            // termsAccepted starts false, so setTermsAccepted(true) must be called before a login
            // can go ahead.
            if (!termsAccepted) {
                errorMessage.setValue(context.resources.getString(R.string.AcceptTermsAndCondition))
                AnalyticsReporter.logEvent(
                    context.resources.getString(R.string.loginAction),
                    context.resources.getString(R.string.AcceptTermsAndCondition)
                )
                return
            }


            if (xmppActivity.hasLocationPermissions(locationRequestCode)) {
                loading.setValue(true)
                login()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests a fresh OTP through generateOtpCallback, whose 300 reply starts the countdown.
     * Without a network only the message is set, and progressVisible is left alone.
     */
    fun resendOtp() {
        if (Utils.isNetworkAvailable()) {
            progressVisible.setValue(true)
            B2CApiClient().generateOtp(accountId!!, generateOtpCallback)
        } else {
            errorMessage.setValue(context.resources.getString(R.string.msg_internet_not_connected_message))
        }
    }

    /**
     * Asks for an IVR call through resendOtpCallback, which only clears progress and reports
     * errors; the countdown and the resend controls are not touched.
     */
    fun requestOtpCall() {
        if (Utils.isNetworkAvailable()) {
            progressVisible.setValue(true)
            B2CApiClient().requestOtpIvrCallback(accountId!!, resendOtpCallback)
        } else {
            errorMessage.setValue(context.resources.getString(R.string.msg_internet_not_connected_message))
        }
    }


    /**
     * Builds a callback for this one request, then sends the trimmed PIN and accountId to
     * authenticateOtp. The reply code chooses between storing a session (300), starting sign-up
     * (404) or showing the server's description.
     */
    private fun login() {

        val apiCallback = object : ApiCallback {
            override fun onSuccess(resultObject: Any, responseObject: String) {
                // Cleared first, so the spinner hides whatever the reply code is.
                progressVisible.setValue(false)
                var value: String?
                val jsonObj: AccOTPAuthenticationResponse =
                    resultObject as AccOTPAuthenticationResponse
                // The codes 408, 418 and 430 each surface the server description unchanged. Any
                // other code except 300 and 404 (sign-up) falls through to the last branch.
                if ("408".equals(
                        jsonObj.getResponseCode(),
                        true
                    )
                ) {
                    errorMessage.setValue(jsonObj.getResponseDescription().toString())
                    AnalyticsReporter.logEvent(
                        context.resources.getString(R.string.loginAction),
                        jsonObj.getResponseDescription().toString()
                    )
                } else if ("418".equals(
                        jsonObj.getResponseCode(),
                        true
                    )
                ) {
                    errorMessage.setValue(jsonObj.getResponseDescription().toString())
                    AnalyticsReporter.logEvent(
                        context.resources.getString(R.string.loginAction),
                        jsonObj.getResponseDescription().toString()
                    )
                } else if ("430".equals(
                        jsonObj.getResponseCode(),
                        true
                    )
                ) {
                    prefs.getSecureString("APP_TYPE_VALUE", "")
                    errorMessage.setValue(jsonObj.getResponseDescription().toString())

                    AnalyticsReporter.logEvent(
                        context.resources.getString(R.string.loginAction),
                        jsonObj.getResponseDescription().toString()
                    )
                } else if ("300".equals(
                        jsonObj.getResponseCode(),
                        true
                    )
                ) {
                    // A new store over the same "HYBRID_DIALER" name, which shadows the property
                    // for the rest of this branch.
                    val prefs = PreferenceStore(context, "HYBRID_DIALER")

                    value = jsonObj.getIVRLanguageID()

                    // IVR language ID 1, 2 or 3 maps to en, es or fr. Any other value, including
                    // null, leaves App_Language as it was, and setAppLocale falls back to en only
                    // when nothing was ever stored.
                    if (value.equals("1", true)) {
                        prefs.putSecureString("App_Language", "en")
                    } else if (value.equals(
                            "2", true
                        )
                    ) {
                        prefs.putSecureString("App_Language", "es")
                    } else if (value.equals(
                            "3", true
                        )
                    ) {
                        prefs.putSecureString("App_Language", "fr")
                    }

                    prefs.putSecureString("AllowSMS", jsonObj.getAllowSMS())
                    prefs.putSecureString("CountryCode", jsonObj.getCountryCode())
                    prefs.putSecureString("DialingCode", jsonObj.getDialingCode())
                    prefs.putSecureString("NumberLength", jsonObj.getNumberLength())

                    prefs.putSecureString("SIP_USER_ID", jsonObj.getSIPUserID())
                    prefs.putSecureString("SIP_PASSWORD", jsonObj.getSIPPassword())

                    prefs.putSecureString("CustomerID", jsonObj.getCustomerID())
                    prefs.putSecureString("CustomerAccountID", jsonObj.getCustomerAccountID())
                    prefs.putSecureString("CustomerCode", jsonObj.getCustomerCode())
                    prefs.putSecureString("JabberIDMobileNo", jsonObj.getJabberID())
                    prefs.putSecureString("JabberPassword", jsonObj.getJabberPassword())
                    // The whole provisioning reply, which ProductActivity shows.
                    prefs.putSecureString("SIP_CHAT_RESPONSE", responseObject)



                    prefs.putSecureString(
                        "SuccessFullLogin", "1"
                    )
                    prefs.putSecureString("Mobile_No", accountId)

                    // SessionInfo is filled from the values just written rather than from jsonObj,
                    // so it matches the store; Mobile_No comes from the constructor's accountId,
                    // not from the reply.
                    val strAniNo = prefs.getSecureString("Mobile_No", "")
                    SessionInfo.mobileNumber = strAniNo

                    val strSipUserId = prefs.getSecureString("SIP_USER_ID", "")
                    SessionInfo.sipUserId = strSipUserId

                    val customerID = prefs.getSecureString("CustomerID", "")
                    SessionInfo.customerId = customerID

                    val customerCode = prefs.getSecureString("CustomerCode", "")
                    SessionInfo.customerCode = customerCode

                    val jabberID = jsonObj.getJabberID()
                    val jabberPassword = jsonObj.getJabberPassword()
                    // Both Jabber values must be non-null here; a null makes !! throw, and then
                    // loginSuccess is never set.
                    connectXmpp(jabberID!!, jabberPassword!!)


                    // Success is published before the network check, so an offline device still
                    // reports success and also gets the no-internet message.
                    loginSuccess.setValue(true)

                    if (Utils.isNetworkAvailable()) {
                        val fCMIntent = Intent(
                            context,
                            SetDeviceFingerPrintService::class.java
                        )
                        // The fingerprint service starts only when a network is available, while
                        // the locale and app config below are applied either way.
                        context.startService(fCMIntent)
                        AnalyticsReporter.logEvent(
                            context.resources.getString(R.string.loginAction)
                        )
                    } else {
                        errorMessage.setValue(context.resources.getString(R.string.msg_internet_not_connected_message))
                    }

                    // Reads the language stored above and applies it through LocaleHelper; errors
                    // are printed and ignored.
                    setAppLocale(prefs, context)
                    ErrorResponseHandler().loadAppConfig(context)

                } else if ("404".equals(jsonObj.getResponseCode(), true)) {
                    // A number the backend has no account for signs up, which gives the PIN back.
                    sendingOtp.setValue(true)
                } else {
                    // An empty description is replaced by the generic message, so an error never
                    // shows as blank text.
                    if (jsonObj.getResponseDescription().toString().length == 0) {

                        errorMessage.setValue(context.resources.getString(R.string.lbl_something_went_wrong))
                        AnalyticsReporter.logEvent(
                            context.resources.getString(R.string.loginAction), context.resources.getString(
                                R.string.lbl_something_went_wrong)
                        )
                    } else {
                        errorMessage.setValue(jsonObj.getResponseDescription().toString())
                        AnalyticsReporter.logEvent(
                            context.resources.getString(R.string.loginAction),
                            jsonObj.getResponseDescription().toString()
                        )
                    }
                }
            }

            // Transport failures show a toast instead of setting errorMessage.
            override fun onFailure(response: String?) {
                progressVisible.setValue(false)
                Utils.showErrorToast(context, response)
            }

            override fun onApiErrorResponse(status: String?, unique: String?) {
                progressVisible.setValue(false)
                ErrorResponseHandler().handleErrorCode(status, unique, context, false, true)

            }
        }
        if (Utils.isNetworkAvailable()) {
            progressVisible.setValue(true)
            B2CApiClient().authenticateOtp(
                pinField.get().toString().trim(),
                accountId,
                apiCallback
            )
        } else {
            errorMessage.setValue(context.resources.getString(R.string.msg_internet_not_connected_message))
        }

    }

    /**
     * Handles the IVR call reply: a 300 reply needs nothing beyond hiding progress, and any other
     * code shows its description, or the generic message when that is empty.
     */
    private val resendOtpCallback = object : ApiCallback {
        override fun onSuccess(resultObject: Any, responseObject: String) {
            progressVisible.setValue(false)
            val jsonObj = resultObject as OTPIVRCallbackResponse
            if ("300".equals(jsonObj.getResponseCode(), true)) {
                progressVisible.setValue(false)
            } else {
                progressVisible.setValue(false)
                val des = jsonObj.getResponseDescription().toString()
                if (des.length == 0) {
                    errorMessage.setValue(context.resources.getString(R.string.lbl_something_went_wrong))
                } else {
                    errorMessage.setValue(jsonObj.getResponseDescription().toString())
                }
            }
        }

        override fun onFailure(response: String?) {
            progressVisible.setValue(false)
            Utils.showErrorToast(context, response)

        }

        override fun onApiErrorResponse(status: String?, unique: String?) {
            progressVisible.setValue(false)
            ErrorResponseHandler().handleErrorCode(status, unique, context, false, true)

        }

    }

    /**
     * Kept only in memory, and changed only by setTermsAccepted; onLoginClicked will not call
     * login while it is false.
     */
    private var termsAccepted = false
    fun setTermsAccepted(accepted: Boolean) {
        termsAccepted = accepted
    }

    // ---- PIN handling ----

    // Accepts the PIN number returned in the result intent
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode -1 is Activity.RESULT_OK, and any other request or result code is ignored. A
        // matching result with a null Intent makes data!! throw.
        if (requestCode == 101 && resultCode == -1) {
            pinNumber = data!!.getStringExtra("PIN_NO")
            pinField.set(pinNumber)
            // Set only here, after pinField already holds the returned PIN.
            pinEntered.setValue(true)
        }
    }

    /**
     * Passed to XmppActivity.hasLocationPermissions by onLoginClicked and read nowhere else in
     * this class.
     */
    val locationRequestCode = 1288

    /**
     * Starts from the constructor parameter of the same name and is overwritten by
     * onActivityResult; login sends pinField, not this property.
     */
    private var pinNumber: String? = pinNumber

    /**
     * Drives the resend controls: a 300 reply starts a fresh countdown, while any other reply or a
     * transport failure cancels it, hides the timer text and shows the resend control so the user
     * can try again.
     */
    private val generateOtpCallback = object : ApiCallback {
        override fun onSuccess(resultObject: Any, responseObject: String) {
            progressVisible.setValue(false)
            val jsonObj = resultObject as AccGenerateOTPResponse
            if ("300".equals(jsonObj.getResponseCode(), true)) {
                startTimer()
            } else {
                cancelTimer()
                timerVisibility.setValue(8)
                resendEnabled.setValue(true)
                resendVisible.setValue(true)
                val des = jsonObj.getResponseDescription().toString()
                if (des.length == 0) {
                    errorMessage.setValue(context.resources.getString(R.string.lbl_something_went_wrong))
                } else {
                    errorMessage.setValue(jsonObj.getResponseDescription().toString())
                }
            }

        }

        override fun onFailure(response: String?) {
            progressVisible.setValue(false)
            cancelTimer()
            timerVisibility.setValue(8)
            resendEnabled.setValue(true)
            resendVisible.setValue(true)
            Utils.showErrorToast(context, response)

        }

        // Unlike onFailure, this path re-enables resend but leaves any running countdown and
        // timerVisibility as they are.
        override fun onApiErrorResponse(status: String?, unique: String?) {
            progressVisible.setValue(false)
            resendEnabled.setValue(true)
            resendVisible.setValue(true)
            ErrorResponseHandler().handleErrorCode(status, unique, context, true, false)
        }

    }

    /**
     * At most one countdown exists at a time, because startTimer and cancelTimer set this to null
     * after cancelling it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Any running countdown is cancelled first, so each successful generate starts a full
     * AppConfig.pollSeconds period.
     */
    fun startTimer() {
        try {
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
            // With pollSeconds = 90, the countdown lasts 90000 ms and ticks every 1000 ms.
            val timerMiliSec = (AppConfig.pollSeconds * 1000).toLong()
            countDownTimer = object : CountDownTimer(timerMiliSec, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Formats the remaining time as mm:ss by removing whole hours and whole
                    // minutes. 75400 ms gives 1 minute and 75 - 60 = 15 seconds, so "01:15".
                    // 3700000 ms gives 61 - 60 = 1 minute and 40 seconds, so "01:40", because the
                    // hour is not shown.
                    val timer = String.format(
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                millisUntilFinished
                            )
                        )
                    )
                    // Every tick sets the text visible again and keeps resend hidden and disabled
                    // until onFinish.
                    timerVisibility.setValue(0)
                    timerText.setValue(timer)
                    resendEnabled.setValue(false)
                    resendVisible.setValue(false)
                }

                // CountDownTimer calls this when the time runs out, but not after cancel, so a
                // cancelled countdown leaves the resend state to whoever cancelled it.
                override fun onFinish() {
                    timerVisibility.setValue(8)
                    resendEnabled.setValue(true)
                    resendVisible.setValue(true)
                }

            }
            (countDownTimer as CountDownTimer).start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when no countdown exists, so callers may call it without checking first.
     */
    fun cancelTimer() {
        try {
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the countdown so that its ticks no longer write to this ViewModel's LiveData after it
     * is cleared.
     */
    override fun onCleared() {
        cancelTimer()
        super.onCleared()
    }

    /**
     * Receives the mm:ss text from onTick; it is declared after init, which never uses it.
     */
    val timerText = MutableLiveData<String?>()

    /**
     * Forms the JID as jabberID + "@" + AppConfig.serviceSuffix, takes its bare form, and hands a
     * new Account2 with the Jabber password to the activity's xmppConnectionService.
     */
    fun connectXmpp(jabberID: String, passwordJabber: String) {
        // Check For XMPP Login

        val jabberIdWithDomain =
            jabberID + "@" + AppConfig.serviceSuffix
        val serviceCode = AppConfig.serviceCode

        var jabberIDObj: Jid? = null

        try {
            jabberIDObj = Jid.fromString(jabberIdWithDomain)
            val account = Account2(jabberIDObj.toBareJid(), passwordJabber)

            // The port comes from AppConfig.serviceCode and the hostname is cleared.
            account.setPort(serviceCode)
            account.setHostname(null)

            // account option ids 0, 3 and 2
            account.setOption(0, true)
            account.setOption(3, true)
            account.setOption(2, false)
            // When the service is not bound yet, connectToBackend is called and the service is
            // read once more; if it is still null, no account is created and nothing reports it.
            if (xmppActivity.xmppConnectionService != null) {
                xmppActivity.xmppConnectionService?.createAccount(account)
            } else {
                xmppActivity.connectToBackend()
                val xmppConnectionService1 = xmppActivity.xmppConnectionService
                if (xmppConnectionService1 != null) {
                    xmppConnectionService1.createAccount(account)
                }
            }

        } catch (ex: Exception) {
            // A JID that fails to parse, or any other exception, is printed here, and the verbose
            // log below runs whether or not an account was created.
            ex.printStackTrace()
        }

        LogKt.verbose(
            "Hybrid",
            "Login XMPP Service Connected done ===>$jabberID"
        )
    }

    private fun setAppLocale(prefs: PreferenceStore, context: Context) {
        try {
            val setLocalStr = prefs.getSecureString("App_Language", "en")
            LocaleHelper.setLocale(context, setLocalStr)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Requests the Firebase token asynchronously and stores a non-empty one under GCM_KEY. The
     * success listener and the complete listener both write it, so on success the same token is
     * stored twice.
     */
    private fun registerFcmToken() {
        try {
            // Retrieve the FCM device token and store it
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { instanceIdResult: String? ->
                    val newToken = instanceIdResult

                    if (!TextUtils.isEmpty(newToken)) {
                        LogKt.verbose(
                            "Hybrid",
                            "FCM Registration id $newToken"
                        )
                        prefs.putSecureString("GCM_KEY", newToken.toString())
                    } else {
                        LogKt.verbose(
                            "Hybrid",
                            "token should not be null..."
                        )
                    }
                }
                .addOnFailureListener {
                    LogKt.verbose(
                        "Hybrid",
                        "[Push Notification] firebase Failure"
                    )
                }
                .addOnCanceledListener {
                    LogKt.verbose(
                        "Hybrid",
                        "[Push Notification] firebase Canceled"
                    )
                }
                .addOnCompleteListener { task ->
                    try {
                        // task.result throws when the task failed, so a failed fetch ends up in
                        // this catch instead of being stored.
                        if (task.result != null) {
                            if (task.isSuccessful) {
                                // Task completed successfully

                                val token: String = task.result as String
                                prefs.putSecureString("GCM_KEY", token)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        } catch (e: Exception) {
            // Exceptions raised while getting the instance or attaching the listeners are logged
            // rather than thrown, so construction of the ViewModel goes on.
            LogKt.debug(
                "Hybrid",
                "[Push Notification] firebase not available."
            )
        }
    }
}
