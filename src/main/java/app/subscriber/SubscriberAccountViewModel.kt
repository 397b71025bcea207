/*
 * Backs the account settings screen by filling LiveData from cached secure preferences, then
 * refreshing them through the user-details and account-language API calls and writing the results
 * back to preferences. Location tracking depends on a persisted user toggle, the GPS provider
 * state and the fine-location permission. Fused location fixes feed AddressLookupThread, which
 * writes the resolved address back through getPresenceTextLive. refreshAccountStatus takes the
 * first XMPP account, loads its avatar directly or through AvatarLoadCallback, and fills the
 * status text from the stored presence message or from a pubsub request. The IQ reply handler and
 * the helper classes post their LiveData writes through activity.runOnUiThread.
 */
package app.subscriber

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalravel.persistance.DatabaseBackend
import com.syvirix.activities.MyAccountSettingActivityMVVM
import com.syvirix.controls.ApiJsonConverter
import com.syvirix.utils.AppConfig
import com.syvirix.utils.AppLog
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.FusedLocationProviderClient
import com.raltetra.bridge2calllibrary.model.GetAccountLanguageResponse
import com.raltetra.bridge2calllibrary.model.GetUserDetailsByCustomerCodeResponse
import com.raltetra.bridge2calllibrary.model.UpdateVOBBUserSettingsResponse
import app.avatar.Account2
import app.avatar.ContactSnapshot
import app.prefs.PreferenceStore
import app.resources3.DrawableResources
import app.resources3.StringIds
import b2c.api.B2CApiClient
import callbacks.ApiCallback
import avatar.Avatar
import xmpp.stanza.Iq
import org.linphone.mediastream.Version
import java.io.IOException

/**
 * The activity serves as context, resource source, permission requester, UI-thread executor and
 * LocationManager listener for everything here.
 */
class SubscriberAccountViewModel(internal val activity: MyAccountSettingActivityMVVM) : ViewModel() {

    /**
     * First account from the XMPP service, set in initAccountState and again by
     * refreshAccountStatus, and read by AvatarLoadCallback. It stays null while the service or its
     * account list is missing.
     */
    internal var account: Account2? = null

    /**
     * Mirrors the persisted IS_LOCATION_ON_BY_USER flag. updateLocationState reloads it with a
     * default of true, toggleLocation flips and saves it, and setLocationOnByUser changes only
     * memory.
     */
    private var locationOnByUser = false
    private var gpsEnabled = false
    /**
     * Client and callback of the current fused-location registration. They are kept so the
     * callback can be removed before a new one is added and when the model is cleared.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null

    /**
     * All cached account data, settings and flags such as isCustom and IS_LOCATION_ON_BY_USER go
     * through this secure store.
     */
    private val prefs by lazy {
        PreferenceStore(
            activity,
            "HYBRID_DIALER"
        )
    }
    private val TAG = "SubscriberAccount"

    /**
     * Holds View visibility constants, set once in initAccountState from the app type and the
     * QUOTA preference.
     */
    var codecVisibility: MutableLiveData<Int> = MutableLiveData()
    var codecAllowed: MutableLiveData<Int> = MutableLiveData()
    var locationVisibility: MutableLiveData<Int> = MutableLiveData()
    var locationIcon: MutableLiveData<Int> = MutableLiveData()
    var statusText: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts from the cached base64 PROFILE preference and is later replaced by
     * refreshAccountStatus or AvatarLoadCallback. It may hold null when decoding fails.
     */
    var profileImage: MutableLiveData<Bitmap> = MutableLiveData()

    // UI-related LiveData variables
    var statusVisibility: MutableLiveData<Int> = MutableLiveData()
    var balanceVisibility: MutableLiveData<Int> = MutableLiveData()
    var phoneNumberLiveData: MutableLiveData<String> = MutableLiveData()
    var emailLiveData: MutableLiveData<String> = MutableLiveData()
    var emailMissingVisibility: MutableLiveData<Int> = MutableLiveData()
    var usernameVisibility: MutableLiveData<Int> = MutableLiveData()
    var subtitleText: MutableLiveData<String> = MutableLiveData()

    // User data-related LiveData variables
    var usernameLiveData: MutableLiveData<String> = MutableLiveData()
    var balanceLiveData: MutableLiveData<String> = MutableLiveData()
    var callerIdLiveData: MutableLiveData<String> = MutableLiveData()

    // Error messages
    var errorMessage: MutableLiveData<String> = MutableLiveData()

    // Loading state
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()

    // LiveData for UI status and other observable variables
    var saveEnabled: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the language list from the account-language response. Only setLanguages writes it, and
     * getAlertsLive exposes it.
     */
    var languageName: MutableLiveData<List<*>> = MutableLiveData()
    var alertsVisibility: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set true by toggleLocation when the user turns location on while GPS is disabled, and
     * exposed through getSubscriberBarging.
     */
    var locationEnabledFlag: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set true by updateLocationState when location is fully available and never set back to false
     * here. It is exposed through getErrorLive.
     */
    var locationPermissionFlag: MutableLiveData<Boolean> = MutableLiveData()
    var accountSummary: MutableLiveData<String> = MutableLiveData()

    // Visibility flags
    var accountVisibility: MutableLiveData<Int> = MutableLiveData()
    var sdkVisibility: MutableLiveData<Int> = MutableLiveData()
    var advancedVisibility: MutableLiveData<Int> = MutableLiveData()

    // User-related data variables
    private var userId: String = ""
    /**
     * These strings mirror fields of the user-details response. fetchUserDetails fills and saves
     * them, and updateLanguage reloads them from preferences before sending settings.
     */
    private var callerId: String = ""
    private var internalCallerName: String = ""
    private var outboundCallerId: String = ""
    private var outboundCallerName: String = ""
    private var password: String = ""
    private var securePin: String = ""
    private var maxRingOutTime: String = ""
    private var capacity: String = ""
    private var strIp: String = ""
    private var subnet: String = ""
    private var recording: String = ""
    private var codecType: String = ""
    private var sipFwdType: String = ""
    private var allowVoiceMail: String = ""
    private var allowEmailNotification: String = ""
    private var allowAttachment: String = ""
    private var email: String = ""
    private var customGreeting: String = ""
    private var simultaneousMinBalance: String = ""
    private var doNotDisturb: String = ""
    private var language: String = ""
    private var sipTrunkType: String = ""
    private var allowBarging: String = ""
    private var enableAnonymousCall: String = ""
    private var extDialRule: String = ""
    private var totalCalls: String = ""

    /**
     * Request code passed with the fine-location permission request in checkLocationPermission.
     */
    private val locationPermissionRequestCode = 100

    /**
     * Shared by all instances. Each new view model overwrites locationManager, and lastLocation
     * keeps the latest fused fix even after a view model is cleared.
     */
    companion object {
        private var locationManager: LocationManager? = null
        var lastLocation: Location? = null
    }

    /**
     * Exposes locationEnabledFlag, the GPS-off signal raised by toggleLocation.
     */
    fun getSubscriberBarging(): MutableLiveData<Boolean> {
        return locationEnabledFlag
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return isLoading
    }

    /**
     * Returns saveEnabled, the LiveData that AddressLookupThread writes the resolved address into.
     */
    fun getPresenceTextLive(): MutableLiveData<String> {
        return saveEnabled
    }

    fun getLocationIconVisibility(): MutableLiveData<Int> {
        return locationVisibility
    }

    /**
     * Returns languageName, the language list published by setLanguages.
     */
    fun getAlertsLive(): MutableLiveData<List<*>> {
        return languageName
    }

    fun getErrorLive(): MutableLiveData<Boolean> {
        return locationPermissionFlag
    }

    fun getLocationIconLive(): MutableLiveData<Int> {
        return locationIcon
    }

    fun getProfileImageLive(): MutableLiveData<Bitmap> {
        return profileImage
    }

    fun isLocationOnByUser(): Boolean {
        return locationOnByUser
    }

    /**
     * The flags get false before anything observes them. locationManager must be set before
     * toggleLocation or updateLocationState dereference it with !!. initAccountState then
     * publishes cached values and starts the network fetch.
     */
    init {
        isLoading.value = false
        alertsVisibility.value = false
        locationEnabledFlag.value = false
        locationPermissionFlag.value = false
        locationManager = activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        initAccountState()
    }

    /**
     * Sets the initial visibility, loads cached values, fetches user details and picks the account
     */
    private fun initAccountState() {
        // Only the exact value APP_TYPE_UC, compared case-sensitively, shows both codec rows
        // without consulting QUOTA.
        val isUcMode = prefs.getSecureString("APP_TYPE_VALUE", "")
        val appTypeValue = (isUcMode == "APP_TYPE_UC")
        if (appTypeValue) {
            codecVisibility.value = View.VISIBLE
            codecAllowed.value = View.VISIBLE
        } else {
            val extUser = prefs.getSecureString("QUOTA", "")
            if (!("samplecarrieralpha".contains("samplecarrierbeta", false))
                && !("samplecarrieralpha".contains("samplecarrieralpha", false))
            ) {
                codecVisibility.value = View.GONE
                codecAllowed.value = View.VISIBLE
            } else {
                // A QUOTA of 1 or 0 shows both codec rows. Any other stored value, or a missing
                // key, hides both.
                if (extUser.equals(
                        "1",
                        true
                    ) || extUser.equals(
                        "0", true
                    )
                ) {
                    codecVisibility.value = View.VISIBLE
                    codecAllowed.value = View.VISIBLE
                } else {
                    codecVisibility.value = View.GONE
                    codecAllowed.value = View.GONE
                }
            }
        }
        // Cached values are shown first so the screen is filled before fetchUserDetails answers.
        // Its success path then overwrites the cached preferences.
        loadSavedPreferences()
        fetchUserDetails()
        // With no connection service or no accounts, account stays null until refreshAccountStatus
        // finds one.
        activity.let { activityt ->
            var accounts = activityt.xmppConnectionService?.getAccounts()
            if (accounts != null && accounts.isNotEmpty()) {
                account = accounts[0]
            }
        }
    }

    /**
     * Loads user preferences from storage.
     */

    private fun loadSavedPreferences() {
        balanceVisibility.value = View.VISIBLE
        accountVisibility.value = View.GONE
        // The sdk row is shown only when Version.sdkStrictlyBelow reports a device older than
        // Android O.
        if (Version.sdkStrictlyBelow(Build.VERSION_CODES.O)) {
            sdkVisibility.value = View.VISIBLE
        } else {
            sdkVisibility.value = View.GONE
        }
        advancedVisibility.value = View.GONE

        val balanceText = prefs.getSecureString(
            "BAL",
            activity.getString(StringIds.lbl_balance_normal_value)
        )
        // A missing number reads as the not-set label, which is shown as is. Any stored number
        // gets Utils.addPlusPrefix.
        val mobile = prefs.getSecureString(
            "Mobile_No",
            activity.getResources().getString(StringIds.lbl_notset)
        )
        if (mobile.equals(
                activity.getResources().getString(StringIds.lbl_notset),
                true
            )
        ) {
            phoneNumberLiveData.value = mobile
        } else {
            phoneNumberLiveData.value = Utils.addPlusPrefix(mobile)
        }
        val email =
            prefs.getSecureString(
                "EMAIL",
                activity.getResources().getString(StringIds.lbl_notset)
            )
        emailLiveData.value = email
        // Reads back the two values just set, so the summary is the phone, then " | ", then the
        // email, including not-set labels.
        accountSummary.value = phoneNumberLiveData.value + " | " + emailLiveData.value

        // The email row is hidden when no email is stored (not-set label, compared ignoring case)
        // and shown when one is.
        if (email.equals(
                activity.getResources().getString(StringIds.lbl_notset),
                true
            )
        ) {
            emailMissingVisibility.value = View.GONE
        } else {
            emailMissingVisibility.value = View.VISIBLE
        }

        usernameVisibility.value = View.VISIBLE
        // No separator is added between AppConfig.servicePath and the cached balance, which
        // defaults to the normal-balance label.
        subtitleText.value = "${AppConfig.servicePath}$balanceText"

        // The cached picture is stored as base64. decodeByteArray gives null for bytes that are
        // not an image, and that null is posted as is.
        if (!(TextUtils.isEmpty(prefs.getSecureString("PROFILE", "")))) {
            val byteArray = Base64.decode(prefs.getSecureString("PROFILE", ""), Base64.DEFAULT)
            profileImage.value = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        }

        // The default label is never used here, because the key was just checked to be non-empty.
        if (!(TextUtils.isEmpty(prefs.getSecureString("USERNAME", "")))) {
            usernameLiveData.value = prefs.getSecureString(
                "USERNAME", activity.getResources().getString(StringIds.lbl_notset)
            )
        }

        // Re-publishes the language list cached by fetchAccountLanguages. A parse failure is
        // logged and leaves languageName unset.
        if (!(TextUtils.isEmpty(prefs.getSecureString("LANGUAGE", "")))) {
            try {
                val languageResponse: GetAccountLanguageResponse =
                    ApiJsonConverter.fromJson(
                        prefs.getSecureString(
                            "LANGUAGE",
                            ApiJsonConverter.toJson(GetAccountLanguageResponse())
                        )
                    ) as GetAccountLanguageResponse
                setLanguages(languageResponse.dataList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Method for getting user data from the service
     */
    fun fetchUserDetails() {
        val getUserDetailsByCustomerCodeResponseCallback =
            object : ApiCallback {
                override fun onApiErrorResponse(code: String?, error: String?) {
                    // Clears the spinner and hands the code and text to ErrorResponseHandler with
                    // the activity.
                    isLoading.value = false
                    ErrorResponseHandler().handleErrorCode(code, error, activity, false, false)
                }

                override fun onSuccess(response: Any, jsonInString: String) {
                    val getUserDetailsByCustomerCodeResponse = response as GetUserDetailsByCustomerCodeResponse

                    // Only a response code of "300", compared ignoring case, is handled as a
                    // usable user record.
                    if ("300".equals(
                            getUserDetailsByCustomerCodeResponse.responseCode,
                            true
                        )
                    ) {
                        val voobUserDetails = getUserDetailsByCustomerCodeResponse
                        try {
                            // Every field is a list whose first element is used. A missing list, a
                            // null element or an empty list throws and lands in the catch below
                            // before any preference is written, though members assigned so far
                            // keep their new values.
                            userId = voobUserDetails.userID!![0]!!
                            callerId = voobUserDetails.callerID!![0]!!
                            internalCallerName = voobUserDetails.internalCallerName!![0]!!
                            outboundCallerId = voobUserDetails.outboundCallerID!![0]!!
                            outboundCallerName = voobUserDetails.outboundCallerName!![0]!!
                            maxRingOutTime = voobUserDetails.maxRingoutTime!![0]!!
                            capacity = voobUserDetails.capacity!![0]!!
                            // strIP, Subnet, securePIN, email, customGreeting and
                            // simultaneousMinBalance may be missing or hold a null first element,
                            // and then the member keeps its previous value. For password only a
                            // missing list is tolerated.
                            if (voobUserDetails.strIP != null && voobUserDetails.strIP!![0] != null) {
                                strIp = voobUserDetails.strIP!![0]!!
                            }
                            if ((voobUserDetails.Subnet != null)) {
                                if (voobUserDetails.Subnet!![0] != null) {
                                    subnet = voobUserDetails.Subnet!![0]!!
                                }
                            }
                            if ((voobUserDetails.password != null)) {
                                password = voobUserDetails.password!![0]!!
                            }
                            if ((voobUserDetails.securePIN != null)) {
                                if (voobUserDetails.securePIN!![0] != null) {
                                    securePin = voobUserDetails.securePIN!![0]!!
                                }
                            }
                            recording = voobUserDetails.recording!![0]!!
                            codecType = voobUserDetails.codecType!![0]!!
                            sipFwdType = voobUserDetails.sIPFwdType!![0]!!
                            allowVoiceMail = voobUserDetails.isAllowVoiceMail!![0]!!
                            allowEmailNotification = voobUserDetails.allowEmailNotification!![0]!!
                            allowAttachment = voobUserDetails.allowAttachment!![0]!!
                            if (voobUserDetails.email != null && voobUserDetails.email!![0] != null)
                                email = voobUserDetails.email!![0]!!
                            if (voobUserDetails.customGreeting != null && voobUserDetails.customGreeting!![0] != null) {
                                customGreeting = voobUserDetails.customGreeting!![0]!!
                            }
                            if (voobUserDetails.simultaneousMinBalance != null && voobUserDetails.simultaneousMinBalance!![0] != null) {
                                simultaneousMinBalance = voobUserDetails.simultaneousMinBalance!![0]!!
                            }
                            doNotDisturb = voobUserDetails.doNotDisturb!![0]!!
                            language = voobUserDetails.language!![0]!!
                            sipTrunkType = voobUserDetails.sIPTrunkType!![0]!!
                            allowBarging = voobUserDetails.allowBarging!![0]!!
                            enableAnonymousCall = voobUserDetails.enableAnonymousCall!![0]!!
                            extDialRule = voobUserDetails.extDialRule!![0]!!
                            totalCalls = voobUserDetails.totalCalls!![0]!!
                            // The language is saved twice, under SETLANGUAGE and STR_LANGUAGE.
                            // updateLanguage later rewrites only SETLANGUAGE.
                            prefs.putSecureString("SETLANGUAGE", language)

                            // These keys are the ones updateLanguage reads back, so renaming a key
                            // on one side requires renaming it on the other.
                            prefs.putSecureString("USER_ID", userId)
                            prefs.putSecureString("CALLER_ID", callerId)
                            prefs.putSecureString("INTERNAL_CALLER_NAME", internalCallerName)
                            prefs.putSecureString("OUT_BOUND_CALLER_ID", outboundCallerId)
                            prefs.putSecureString("OUT_BOUND_CALLER_NAME", outboundCallerName)
                            prefs.putSecureString("STR_PASSWORD", password)
                            prefs.putSecureString("SECURE_PIN", securePin)
                            prefs.putSecureString("MAX_RING_OUT_TIME", maxRingOutTime)
                            prefs.putSecureString("CAPACITY", capacity)
                            prefs.putSecureString("STR_IP", strIp)
                            prefs.putSecureString("SUBNET", subnet)
                            prefs.putSecureString("RECORDING", recording)
                            prefs.putSecureString("CODEC_TYPE", codecType)
                            prefs.putSecureString("SIP_FWD_TYPE", sipFwdType)
                            prefs.putSecureString("IS_ALLOW_VOIC_EMAIL", allowVoiceMail)
                            prefs.putSecureString("ALLOW_EMAIL_NOTIFICATION", allowEmailNotification)
                            prefs.putSecureString("ALLOW_ATTACHMENT", allowAttachment)
                            prefs.putSecureString("STR_EMAIL", email)
                            prefs.putSecureString("CUSTOM_GREETING", customGreeting)
                            prefs.putSecureString("SIMULTANEOUS_MIN_BALANCE", simultaneousMinBalance)
                            prefs.putSecureString("DO_NOT_DISTURB", doNotDisturb)
                            prefs.putSecureString("STR_LANGUAGE", language)
                            prefs.putSecureString("SIP_TRUNK_TYPE", sipTrunkType)
                            prefs.putSecureString("ALLOW_BARGING", allowBarging)
                            prefs.putSecureString("ENABLE_ANONYMOUS_CALL", enableAnonymousCall)
                            prefs.putSecureString("EXT_DIAL_RULE", extDialRule)
                            prefs.putSecureString("TOTAL_CALLS", totalCalls)

                            // isLoading stays true here. The language request clears it on its
                            // success, non-300 or failure result.
                            fetchAccountLanguages()
                        } catch (e: Exception) {
                            isLoading.value = false
                            e.printStackTrace()
                        }
                    } else {
                        isLoading.value = false
                        // Concatenating with "" turns a null description into the text null, so
                        // only an empty description falls back to the generic message.
                        if (("" + getUserDetailsByCustomerCodeResponse.responseDescription).length == 0) {
                            errorMessage.value =
                                activity.resources.getString(StringIds.lbl_something_went_wrong)
                        } else {
                            errorMessage.value =
                                "" + getUserDetailsByCustomerCodeResponse.responseDescription
                        }
                    }
                }

                override fun onFailure(throwable: String?) {
                    isLoading.value = false
                    Utils.showErrorToast(activity, throwable)
                }

            }
        // Without a network no request is sent, isLoading keeps its value, and only the offline
        // message is posted.
        if (Utils.isNetworkAvailable()) {
            isLoading.value = true
            val apiClient = B2CApiClient()
            apiClient.getUserDetailsByCustomerCode(
                getUserDetailsByCustomerCodeResponseCallback
            )
        } else {
            errorMessage.value =
                activity.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * When turning location on, the flag is set before checkLocationPermission, which starts
     * updates immediately if permission is already granted. If GPS is off, the icon switches back
     * off and locationEnabledFlag is raised, but the persisted flag stays true.
     */
    fun toggleLocation() {
        if (locationOnByUser) {
            locationOnByUser = false
            prefs.putBoolean("IS_LOCATION_ON_BY_USER", locationOnByUser)
            locationIcon.value = DrawableResources.off
            locationVisibility.value = View.INVISIBLE
        } else {
            locationOnByUser = true
            checkLocationPermission()
            prefs.putBoolean("IS_LOCATION_ON_BY_USER", locationOnByUser)
            locationIcon.value = DrawableResources.on
            locationVisibility.value = View.VISIBLE
            // The !! throws if locationManager is null. init assigns it at construction.
            gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)!!
            if (!gpsEnabled) {
                locationIcon.value = DrawableResources.off
                locationVisibility.value = View.INVISIBLE
                locationEnabledFlag.value = true
            }
        }
    }

    /**
     * Refresh account status from server
     */
    fun refreshAccountStatus() {
        //refresh account status
        activity.xmppConnectionService?.let {
            // Only the first account is used. An empty list leaves account at its earlier value
            // and skips both avatar and status loading.
            val accounts = it.getAccounts()
            if (accounts.isNotEmpty()) {
                account = accounts[0]
                // An account that already has avatar data gets its bitmap from avatarService
                // synchronously. A null bitmap or any exception falls back to no_user_image.
                if (account!!.avatar != null) {
                    try {
                        val realBitmap = activity.avatarService().get(account, activity.getPixel(192))
                        profileImage.value = realBitmap ?: BitmapFactory.decodeResource(activity.resources, DrawableResources.no_user_image)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        profileImage.value = BitmapFactory.decodeResource(activity.resources, DrawableResources.no_user_image)
                    }
                } else {
                    // Load the avatar on the main thread
                    activity.runOnUiThread {
                        // Without avatar data, the service loads it, and AvatarLoadCallback sets
                        // profileImage when it answers, whatever the outcome.
                        activity.xmppConnectionService.loadAvatar(account, Avatar(), AvatarLoadCallback(this))
                    }
                }

                val statusMessage = account!!.getPresenceStatusMessage()
                // Pubsub data for the account's bare JID is requested only when no presence
                // message is stored.
                if (statusMessage == null || statusMessage == "") {
                    val iq = it.getIqGenerator().generateRequest(account!!.getJid().getBareJid())
                    it.sendIqPacket(account, iq) { iqAccount: Account2, response: Iq ->
                        if (response.getType() == Iq.Type.RESULT && response.isValid()) {
                            val from = response.from
                            // Replies without a sender, or sent from the account's own JID, are
                            // dropped and change nothing.
                            if (from == null || from == iqAccount.getJid()) {
                                return@sendIqPacket
                            }
                            // Walks pubsub, items, item, then tune. A reply missing pubsub, items
                            // or item leaves the UI and isCustom untouched.
                            val metadata = response.findChild("pubsub", "http://jabber.org/protocol/pubsub")
                            val items = metadata?.findChild("items")
                            val itemsChild = items?.findChild("item")
                            if (itemsChild != null) {
                                val tune = itemsChild.findChild("tune")
                                // isCustom is set as soon as an item exists, whether or not it
                                // carries a tune.
                                prefs.putBoolean("isCustom", true)
                                if (tune != null) {
                                    if (tune.getAttribute("status") != null) {
                                        AppLog.verbose("SubscriberAccountViewModel", "CUSTOM STATUS-->" + tune.getAttribute("status"))
                                        // The trimmed status attribute becomes the account's
                                        // presence message and is saved through DatabaseBackend,
                                        // so later refreshes skip this request.
                                        account!!.setPresenceStatusMessage(
                                            "" + tune.getAttribute("status").toString().trim()
                                        )
                                        DatabaseBackend.getInstance(activity)
                                            .updateAccount(account)
                                        activity.runOnUiThread(Runnable {
                                            statusVisibility.value = View.GONE
                                            statusText.value = "" + tune.getAttribute("status")
                                        })
                                    } else {
                                        // With no status attribute, and while the account still
                                        // has no message, presence ONLINE is sent with the
                                        // available label, which is also shown.
                                        activity.runOnUiThread(Runnable {
                                            val statusMessage =
                                                account!!.getPresenceStatusMessage()
                                            if (statusMessage == null || statusMessage.isEmpty()) {
                                                activity.xmppConnectionService.sendPresence(
                                                    ContactSnapshot.ONLINE,
                                                    activity.getString(StringIds.lbl_avialable),
                                                    false
                                                )
                                            }
                                            statusVisibility.value = View.GONE
                                            statusText.value = activity.resources.getString(StringIds.lbl_avialable)
                                        })
                                    }
                                } else {
                                    activity.runOnUiThread {
                                        statusVisibility.value = View.GONE
                                    }
                                }
                            }
                        } else {
                            // Request failed or the response is not a valid result
                            activity.runOnUiThread {
                                // A failed or invalid reply hides the status row and sets
                                // isCustom.
                                statusVisibility.value = View.GONE
                                prefs.putBoolean("isCustom", true)
                            }
                        }
                    }
                }
            }
        }
        // Runs after sendIqPacket returns and does not depend on the reply lambda. Whichever of
        // the two posts last decides statusText.
        if (account != null && account!!.getPresenceStatusMessage() != null
            && account!!.getPresenceStatusMessage()!!.isNotEmpty()
        ) {
            activity.runOnUiThread(Runnable {
                statusText.value = "" + account!!.getPresenceStatusMessage()
                prefs.putBoolean("isCustom", true)
            })
        } else {
            // Both branches set isCustom, so after the first refresh onResume no longer hides the
            // status row.
            activity.runOnUiThread(Runnable {
                if (account != null) {
                    if (account!!.getPresenceStatusMessage() == null || account!!.getPresenceStatusMessage()!!
                            .isEmpty()
                    ) {
                        // With an account but no message, presence ONLINE with the available label
                        // is sent and shown. With no account, only isCustom is set.
                        activity.xmppConnectionService.sendPresence(
                            ContactSnapshot.ONLINE,
                            activity.getString(StringIds.lbl_avialable),
                            false
                        )
                        statusText.value = activity.resources.getString(StringIds.lbl_avialable)
                    }
                }
                prefs.putBoolean("isCustom", true)
            })
        }
    }

    /**
     * Changes only the in-memory flag. Nothing is persisted, and updateLocationState overwrites it
     * from preferences.
     */
    fun setLocationOnByUser(locationOnByUser: Boolean) {
        this.locationOnByUser = locationOnByUser
    }

    /**
     * Location counts as on only when the saved user flag (default true when never saved), the GPS
     * provider and the fine-location permission all agree.
     */
    fun updateLocationState() {
        val hasLocationPermission =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        locationOnByUser = prefs.getBoolean("IS_LOCATION_ON_BY_USER", true)
        gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)!!

        // For example, flag true, GPS on and permission denied gives the off icon and leaves
        // locationPermissionFlag unchanged.
        if (locationOnByUser && gpsEnabled && hasLocationPermission) {
            locationIcon.value = DrawableResources.on
            locationVisibility.value = View.VISIBLE
            locationPermissionFlag.value = true
        } else {
            locationIcon.value = DrawableResources.off
            locationVisibility.value = View.INVISIBLE
        }
    }

    /**
     * Fine or coarse permission is enough here, otherwise the method returns without registering
     * anything. It asks for high-accuracy fixes every 2000 ms, never faster than 2000 ms.
     */
    fun requestLocationUpdates() {
        val mFusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this.activity)
        val mLocationRequest =
            LocationRequest().setInterval(2000).setFastestInterval(2000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The earlier callback is removed from the earlier client first, so repeated calls keep at
        // most one registration.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        fusedLocationClient = mFusedLocationClient
        val callback = object : LocationCallback() {

            // Each result stores its last fix in the shared lastLocation and starts a fresh
            // AddressLookupThread, so one thread is started per result, about every 2 seconds.
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                for (location in locationResult.locations) {
                    AppLog.info("Location latitude", location.latitude.toString())
                    AppLog.info("Location longitude", location.longitude.toString())
                }

                lastLocation = locationResult.lastLocation
                updateLocation(lastLocation)
            }

        }
        locationCallback = callback
        // Callbacks are delivered on the looper of the calling thread.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, callback, Looper.myLooper())
    }

    /**
     * Stops both the framework LocationManager updates for the activity and the fused
     * registration. Clearing locationCallback turns later fused removals into no-ops.
     */
    fun removeLocationUpdates() {
        locationManager?.removeUpdates(activity)
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        locationCallback = null
    }

    /**
     * Removes the fused callback, which holds this model, so it stops firing once the model is
     * cleared. LocationManager updates for the activity are not touched here.
     */
    override fun onCleared() {
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        locationCallback = null
        super.onCleared()
    }

    /**
     * A null location is only logged. Exceptions from starting the lookup are logged and
     * swallowed.
     */
    fun updateLocation(location: Location?) {
        try {
            AppLog.verbose(TAG, "UI update initiated .............")
            if (null != location) {
                lookupAddress(location.getLatitude(), location.getLongitude(), activity)
            } else {
                AppLog.verbose(TAG, "location is null ...............")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the status row only while isCustom has never been set, then reloads location state and
     * account status.
     */
    fun onResume() {
        if (!prefs.getBoolean("isCustom", false)) {
            statusVisibility.value = View.GONE
        }

        updateLocationState()
        refreshAccountStatus()
    }

    /**
     * Only the location icon state is recomputed. No updates are stopped here.
     */
    fun onPause() {
        updateLocationState()
    }

    /**
     * Removes only the LocationManager registration for the activity, so fused updates keep
     * running.
     */
    fun stopLocationListening() {
        locationManager?.removeUpdates(activity)
    }

    /**
     * Sends the selected language to the server together with the stored user settings
     */
    fun updateLanguage(langCode: String) {
        val getUserDetailsByCustomerCodeResponseCallback =
            object : ApiCallback {
                override fun onApiErrorResponse(code: String?, error: String?) {
                    isLoading.value = false
                    ErrorResponseHandler().handleErrorCode(code, error, activity, true, false)
                }

                override fun onSuccess(response: Any, jsonInString: String) {
                    isLoading.value = false
                    val setVoobUserSettingResponse = response as UpdateVOBBUserSettingsResponse
                    if ("300".equals(
                            setVoobUserSettingResponse.responseCode,
                            true
                        )
                    ) {
                        // On "300" only SETLANGUAGE is updated. STR_LANGUAGE and the language
                        // member keep the value from the last user-details fetch.
                        prefs.putSecureString("SETLANGUAGE", langCode)
                        errorMessage.value =
                            activity.resources.getString(StringIds.lbl_LanguageSetSuccessfully)
                    } else {
                        if (("" + setVoobUserSettingResponse.responseDescription).length == 0) {
                            errorMessage.value =
                                activity.resources.getString(StringIds.lbl_something_went_wrong)
                        } else {
                            errorMessage.value =
                                "" + setVoobUserSettingResponse.responseDescription
                        }
                    }
                    setVoobUserSettingResponse.responseDescription
                    // Runs on success and failure alike whenever the description is non-empty,
                    // re-publishing the cached list. Only IOException is caught here.
                    if (("" + setVoobUserSettingResponse.responseDescription).length > 0) {
                        try {
                            val languageResponse: GetAccountLanguageResponse =
                                ApiJsonConverter.fromJson(
                                    prefs.getSecureString(
                                        "LANGUAGE",
                                        ApiJsonConverter.toJson(GetAccountLanguageResponse())
                                    )
                                ) as GetAccountLanguageResponse
                            setLanguages(languageResponse.dataList)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onFailure(throwable: String?) {
                    isLoading.value = false
                    Utils.showErrorToast(activity, throwable)
                }

            }

        // Each setting is reloaded from the keys fetchUserDetails wrote, falling back to the
        // member's current value when a key is absent.
        userId = prefs.getSecureString("USER_ID", userId)
        callerId = prefs.getSecureString("CALLER_ID", callerId)
        internalCallerName = prefs.getSecureString("INTERNAL_CALLER_NAME", internalCallerName)
        outboundCallerId = prefs.getSecureString("OUT_BOUND_CALLER_ID", outboundCallerId)
        outboundCallerName = prefs.getSecureString("OUT_BOUND_CALLER_NAME", outboundCallerName)
        password = prefs.getSecureString("STR_PASSWORD", password)
        securePin = prefs.getSecureString("SECURE_PIN", securePin)
        maxRingOutTime = prefs.getSecureString("MAX_RING_OUT_TIME", maxRingOutTime)
        capacity = prefs.getSecureString("CAPACITY", capacity)
        strIp = prefs.getSecureString("STR_IP", strIp)
        subnet = prefs.getSecureString("SUBNET", subnet)
        recording = prefs.getSecureString("RECORDING", recording)
        codecType = prefs.getSecureString("CODEC_TYPE", codecType)
        sipFwdType = prefs.getSecureString("SIP_FWD_TYPE", sipFwdType)
        allowVoiceMail = prefs.getSecureString("IS_ALLOW_VOIC_EMAIL", allowVoiceMail)
        allowEmailNotification =
            prefs.getSecureString("ALLOW_EMAIL_NOTIFICATION", allowEmailNotification)
        allowAttachment = prefs.getSecureString("ALLOW_ATTACHMENT", allowAttachment)
        email = prefs.getSecureString("STR_EMAIL", email)
        customGreeting = prefs.getSecureString("CUSTOM_GREETING", customGreeting)
        simultaneousMinBalance =
            prefs.getSecureString("SIMULTANEOUS_MIN_BALANCE", simultaneousMinBalance)
        doNotDisturb = prefs.getSecureString("DO_NOT_DISTURB", doNotDisturb)
        language = prefs.getSecureString("STR_LANGUAGE", language)
        sipTrunkType = prefs.getSecureString("SIP_TRUNK_TYPE", sipTrunkType)
        allowBarging = prefs.getSecureString("ALLOW_BARGING", allowBarging)
        enableAnonymousCall =
            prefs.getSecureString("ENABLE_ANONYMOUS_CALL", enableAnonymousCall)
        extDialRule = prefs.getSecureString("EXT_DIAL_RULE", extDialRule)
        totalCalls = prefs.getSecureString("TOTAL_CALLS", totalCalls)

        // The request carries AppConfig.maskedPassword, not the STR_PASSWORD value read above.
        password = AppConfig.maskedPassword
        if (Utils.isNetworkAvailable()) {
            isLoading.value = true
            val apiClient = B2CApiClient()
            // Only langCode and these eleven settings go to the server.
            apiClient.updateVobbUserSettings(
                langCode,
                callerId,
                internalCallerName,
                outboundCallerId,
                outboundCallerName,
                password,
                capacity,
                maxRingOutTime,
                strIp,
                subnet,
                securePin,
                recording,
                getUserDetailsByCustomerCodeResponseCallback
            )
        } else {
            errorMessage.value =
                activity.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Method for getting account language from the service
     */
    fun fetchAccountLanguages() {
        // Does not raise isLoading itself. When called from fetchUserDetails, it clears the
        // spinner that call raised.
        val getAccountLanguageAsyncCallback =
            object : ApiCallback {
                override fun onApiErrorResponse(code: String?, error: String?) {
                    // This error path leaves isLoading unchanged.
                    ErrorResponseHandler().handleErrorCode(code, error, activity, false, false)
                }

                override fun onSuccess(response: Any, jsonInString: String) {
                    val getAccountLanguageResponse = response as GetAccountLanguageResponse
                    if ("300".equals(
                            getAccountLanguageResponse.responseCode,
                            true
                        )
                    ) {
                        // Caches the whole response as JSON under LANGUAGE for
                        // loadSavedPreferences and updateLanguage, then publishes its list. A
                        // serialization IOException only skips the cache.
                        isLoading.value = false
                        try {
                            prefs.putSecureString(
                                "LANGUAGE", ApiJsonConverter.toJson(
                                    getAccountLanguageResponse
                                )
                            )
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        setLanguages(getAccountLanguageResponse.dataList)
                    } else {
                        isLoading.value = false
                        if (("" + getAccountLanguageResponse.responseDescription).length == 0) {
                            errorMessage.value =
                                activity.resources.getString(StringIds.lbl_something_went_wrong)
                        } else {
                            errorMessage.value =
                                "" + getAccountLanguageResponse.responseDescription
                        }
                    }
                }

                override fun onFailure(throwable: String?) {
                    isLoading.value = false
                    Utils.showErrorToast(activity, throwable)
                }

            }
        // Offline, no request is made and only the message is posted.
        if (Utils.isNetworkAvailable()) {
            val apiClient = B2CApiClient()
            apiClient.getAccountLanguage(getAccountLanguageAsyncCallback)
        } else {
            errorMessage.value =
                activity.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Sole writer of languageName. A null list is posted as null.
     */
    private fun setLanguages(list: List<*>?) {
        languageName.value = list
    }

    /**
     * Requests the fine location permission, or starts location updates when it is already granted
     */
    private fun checkLocationPermission() {
        // If the permission is missing it is requested and updates do not start here. Otherwise
        // updates start right away.
        if (activity.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                locationPermissionRequestCode
            )
        } else {
            requestLocationUpdates()
        }
    }

    /**
     * get the address details
     */
    private fun lookupAddress(latitude: Double, longitude: Double, context: Context?) {
        // Each call starts a new thread holding this view model. That thread posts the address
        // through getPresenceTextLive when geocoding finds one.
        val addressLookupThread =
            AddressLookupThread(context, latitude, longitude, this) // Pass ViewModel reference
        addressLookupThread.start()
    }
}
