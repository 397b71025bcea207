/*
 * Runs a subscriber account settings screen. It fills LiveData from cached PreferenceStore values,
 * refreshes them through a chain of B2C API calls, and manages the first XMPP account's presence
 * status and avatar. Construction starts the chain: init fills the views from preferences, then
 * fetchCustomerInfo runs, which may call fetchUserDetails, which ends with fetchLanguages;
 * networkBusy is raised before the first request and the later steps clear it on their outcomes.
 * Avatar changes go from pickImage or openCamera through onActivityResult, which the activity must
 * forward, into avatarUri, then loadAvatar, then uploadAvatar, which publishes or removes the
 * avatar through the XMPP service. The companion object holds a LocationManager and a
 * profileFetched flag shared by all instances.
 */
package app.subscriber

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import b2c.api.B2CApiClient
import app.avatar.Avatar
import app.prefs.PreferenceStore
import callback.ApiCallback

import com.zalravel.persistance.DatabaseBackend
import com.zalravel.persistance.FileBackend
import com.zalravel.ui.AvatarLoadListener
import com.syvirix.MyApplication
import com.syvirix.R
import com.syvirix.activities.ActivitySettingMVVM
import com.syvirix.controls.ApiJsonConverter
import com.syvirix.utils.AppConfig
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.LogKt
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountLanguageResponse
import com.raltetra.bridge2calllibrary.model.GetCustomerBalanceResponse
import com.raltetra.bridge2calllibrary.model.GetCustomerInfoByIDResponse
import com.raltetra.bridge2calllibrary.model.GetUserDetailsByCustomerCodeResponse
import com.raltetra.bridge2calllibrary.model.UpdateCustomerProfileResponse
import com.soundcloud.android.crop.Crop

import entities.Account
import entities.Presence
import stanza.XmppStanza
import util.FilePathResolver
import xml.XmlElement

import java.io.File
import java.io.IOException

import org.linphone.mediastream.Version

/**
 * Takes the settings activity itself, so every resource lookup, toast, activity launch and XMPP
 * call goes through that one instance; the avatar and presence methods read
 * activity.xmppConnectionService and its first account directly.
 */
class SubscriberAccountViewModel2(private val activity: ActivitySettingMVVM) : ViewModel() {

    /**
     * Content URI that openCamera creates before the camera app starts; onActivityResult reads it
     * for the capture result because the camera is told to write the picture to this URI.
     */
    private var cameraImageUri: Uri? = null
    /**
     * Copied from the first account's connection features in loadAccountDetails when a connection
     * exists; otherwise it keeps its last value, false at start.
     */
    private var accountEnabled: Boolean = false

    /**
     * The visibility fields hold View.VISIBLE or View.GONE; these two are set once, in
     * setupSubscriberDialerUi, from the app type and quota preferences.
     */
    private val dialerVisible = MutableLiveData<Int>()
    private val secondaryVisible = MutableLiveData<Int>()
    private val passwordLoaded = MutableLiveData<Boolean>()
    private val presenceStatus = MutableLiveData<String>()
    private val avatarBitmap = MutableLiveData<Bitmap>()
    private val presenceIconVisible = MutableLiveData<Int>()

    private val infoVisible = MutableLiveData<Int>()
    private val mobileNumber = MutableLiveData<String>()
    private val emailText = MutableLiveData<String>()
    private val emailRowVisible = MutableLiveData<Int>()
    private val emailVisible = MutableLiveData<Int>()
    private val usernameText = MutableLiveData<String>()
    private val aboutVisible = MutableLiveData<Int>()

    private val voipStatus = MutableLiveData<Int>()
    private val errorMessage = MutableLiveData<String>()
    /**
     * Progress flag for the profile-loading chain: fetchCustomerInfo raises it, and it is cleared
     * by the failure handlers of each call, by the early end in fetchCustomerInfo when
     * profileFetched is set, by a parse failure in fetchUserDetails, and by any outcome of
     * fetchLanguages.
     */
    private val networkBusy = MutableLiveData<Boolean>()
    private val pendingFlag = MutableLiveData<Boolean>()
    /**
     * Holds the language list from the last successful language response, or from the cached
     * LANGUAGE preference at startup; both paths set it through applyLanguageList.
     */
    private val languageList = MutableLiveData<MutableList<Any?>?>()
    private val sendingFlag = MutableLiveData<Boolean>()
    private val attachmentEnabled = MutableLiveData<Boolean>()
    private val mailNotifyEnabled = MutableLiveData<Boolean>()
    private val callRecordingVisibility = MutableLiveData<Int>()
    private val contactSummary = MutableLiveData<String>()

    private val recordingLabelVisible = MutableLiveData<Int>()
    private val recordingButtonVisible = MutableLiveData<Int>()
    private val progressVisible = MutableLiveData<Int>()

    /**
     * Spinner flag for the user-started calls: balance, profile update, and avatar publish or
     * removal. Each of their callbacks clears it on success, failure and API error.
     */
    val loading = MutableLiveData<Boolean>()
    private val balanceText = MutableLiveData<String>()
    val toastMessage = MutableLiveData<String>()
    /**
     * Set true by every avatar publish or removal callback, including the error paths, so the
     * screen learns that the avatar step has ended; init starts it false and nothing in this class
     * sets it back.
     */
    val profileSaved = MutableLiveData<Boolean>()
    private val avatarPlaceholderVisible = MutableLiveData<Int>()

    private val tag = "SubscriberAccount"
    private val maxResults = 100
    /**
     * Working copies of the first entry of each list in the user-details response;
     * fetchUserDetails fills them and writes each one to preferences. The optional ones keep their
     * previous value, empty at start, when the response omits them.
     */
    private var userId = ""
    private var callerId = ""
    private var internalCallerName = ""
    private var outboundCallerId = ""
    private var outboundCallerName = ""
    private var password = ""
    private var securePin = ""
    private var maxRingoutTime = ""
    private var capacity = ""
    private var strIp = ""
    private var subnet = ""
    private var recording = ""
    private var codecType = ""
    private var sipFwdType = ""
    private var allowVoiceMail = ""
    private var allowEmailNotification = ""
    private var allowAttachment = ""
    private var email = ""
    private var customGreeting = ""
    private var simultaneousMinBalance = ""
    private var doNotDisturb = ""
    private var language = ""
    private var sipTrunkType = ""
    private var allowBarging = ""
    private var enableAnonymousCall = ""
    private var extDialRule = ""
    private var totalCalls = ""

    /**
     * The image chosen for upload: a gallery URI, the cropped file in the cache dir, or the camera
     * URI. A non-null value makes uploadAvatar publish it; null together with uploadPending makes
     * it remove the server avatar instead.
     */
    val avatarUri = MutableLiveData<Uri?>()
    /**
     * Fallback image used by the long-click listener and loadAccountDetails; in this class it is
     * only ever cleared, by init and resetAvatar.
     */
    private val pendingAvatarUri = MutableLiveData<Uri?>()
    val avatarChanged = MutableLiveData<Boolean>()
    /**
     * Mirror of the first account's avatar value, with null turned into an empty string by
     * refreshPresence; resetAvatar also sets it to empty.
     */
    val avatarHash = MutableLiveData<String>()
    /**
     * True from resetAvatar until a removal succeeds, so uploadAvatar knows to remove the server
     * avatar when no new image is chosen. saveProfile reads it with !!, which relies on init
     * having set it to false.
     */
    private val uploadPending = MutableLiveData<Boolean>()
    /**
     * The permission request codes are public, and onRequestPermissionsResult compares incoming
     * codes against them. The image request codes below stay private because only this class
     * starts those activities and matches their results.
     */
    val cameraPermissionRequest = 1282
    val cameraDenied = MutableLiveData<Boolean>()
    val storageDenied = MutableLiveData<Boolean>()
    private val cameraPermissionPending = MutableLiveData<Boolean>()
    val uploadEnabled = MutableLiveData<Boolean>()
    private val firstNameValue = MutableLiveData<String>()
    private val lastNameValue = MutableLiveData<String>()
    /**
     * pickImageRequest sends the picked image through the crop screen, profilePickImageRequest
     * uses it as picked; pickImage chooses between them by its crop argument.
     */
    private val pickImageRequest = 44067
    private val captureImageRequest = 11200
    private val profilePickImageRequest = 44068
    val storagePermissionRequest = 1283

    /**
     * Must stay above init: Kotlin runs property initializers and init blocks top to bottom, and
     * init reaches preferences through setupSubscriberDialerUi, so declaring it below init would
     * leave it null there.
     */
    private val preferences = PreferenceStore(activity, "HYBRID_DIALER")

    init {
        // Stored in the companion object, so the most recently constructed instance's handle is
        // the one both location methods use.
        locationManager = activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        networkBusy.value = false
        sendingFlag.value = false
        attachmentEnabled.value = false
        mailNotifyEnabled.value = false
        // networkBusy has to be set false before this call, because fetchCustomerInfo raises it to
        // true inside this call when the device is online; the flags below are set after the
        // request has already started.
        setupSubscriberDialerUi()
        loading.value = false
        avatarUri.value = null
        pendingAvatarUri.value = null
        uploadPending.value = false
        cameraDenied.value = false
        cameraPermissionPending.value = false
        uploadEnabled.value = false
        profileSaved.value = false
    }

    companion object {
        private var locationManager: LocationManager? = null

        private var profileFetched = false

        fun isProfileFetched(): Boolean = profileFetched

        fun setProfileFetchedValue(value: Boolean) {
            profileFetched = value
        }
    }

    private fun setupSubscriberDialerUi() {
        // The UC app type shows both dialer areas; other app types decide from the cached QUOTA
        // preference.
        if (preferences.getSecureString("APP_TYPE_VALUE", "") == "APP_TYPE_UC") {
            dialerVisible.value = View.VISIBLE
            secondaryVisible.value = View.VISIBLE
        } else {
            val quota = preferences.getSecureString("QUOTA", "")
            when {
                "sampleflavorep".contains("otherflavorep") ||
                    "sampleflavorep".contains("sampleflavorep") -> {
                    // Quota "1" or "0", compared ignoring case, shows both areas; any other value,
                    // including the empty default when QUOTA was never stored, hides both.
                    // fetchBalance updates QUOTA for the next run.
                    if (quota.equals("1", true) || quota.equals("0", true)) {
                        dialerVisible.value = View.VISIBLE
                        secondaryVisible.value = View.VISIBLE
                    } else {
                        dialerVisible.value = View.GONE
                        secondaryVisible.value = View.GONE
                    }
                }
                else -> {
                    dialerVisible.value = View.GONE
                    secondaryVisible.value = View.VISIBLE
                }
            }
        }
        // Call recording stays hidden for every app type; then the cached profile values fill the
        // views before reloadCustomerInfo asks the server for fresh ones.
        callRecordingVisibility.value = View.GONE
        initEventListeners()
        reloadCustomerInfo()
    }

    private fun initEventListeners() {
        infoVisible.value = View.VISIBLE
        recordingLabelVisible.value = View.GONE
        // The recording button is shown only on SDK levels below 26: level 25 shows it, level 26
        // hides it.
        if (Version.sdkStrictlyBelow(26)) {
            recordingButtonVisible.value = View.VISIBLE
        } else {
            recordingButtonVisible.value = View.GONE
        }
        progressVisible.value = View.GONE
        progressVisible.value = View.GONE
        avatarPlaceholderVisible.value = View.GONE
        // Both defaults come from string resources, so until fetchBalance stores BAL the screen
        // shows the resource text as the balance.
        val balance = preferences.getSecureString("BAL", activity.getString(R.string.lbl_balance_normal_value))
        val phone = preferences.getSecureString("Mobile_No", activity.resources.getString(R.string.lbl_notset))
        // The placeholder text, matched ignoring case, bypasses Utils.formatPhoneNumber; any other
        // stored number is formatted before it is shown.
        if (phone.equals(activity.resources.getString(R.string.lbl_notset), true)) {
            mobileNumber.value = phone
        } else {
            val formatted = Utils.formatPhoneNumber(phone)
            mobileNumber.value = formatted
        }
        val emailText = preferences.getSecureString("EMAIL", activity.resources.getString(R.string.lbl_notset))
        this.emailText.value = emailText
        // The summary joins the two values just placed in LiveData as "<number> | <email>";
        // fetchCustomerInfo rebuilds it the same way when the email changes.
        contactSummary.value = "${mobileNumber.value} | ${this.emailText.value}"
        val hasEmail = !emailText.equals(activity.resources.getString(R.string.lbl_notset), true)
        emailRowVisible.value = if (hasEmail) View.VISIBLE else View.GONE
        emailVisible.value = View.VISIBLE
        // Balance text is AppConfig.servicePath followed by the stored amount, so a stored "12.50"
        // appears directly after that prefix; refreshStatus and fetchBalance build it the same
        // way.
        val balanceDisplay = AppConfig.servicePath + balance
        balanceText.value = balanceDisplay
        // USERNAME is read twice: the first read, with an empty default, decides whether to show
        // it at all, so an unset name leaves usernameText untouched instead of showing the
        // placeholder.
        if (!TextUtils.isEmpty(preferences.getSecureString("USERNAME", ""))) {
            usernameText.value = preferences.getSecureString("USERNAME", activity.resources.getString(R.string.lbl_notset))
        }
        // The LANGUAGE preference holds the JSON cached by fetchLanguages; it is parsed back into
        // a GetAccountLanguageResponse so the list is ready before any network answer. A bad or
        // mismatched cache is caught and only logged, leaving languageList unset.
        if (!TextUtils.isEmpty(preferences.getSecureString("LANGUAGE", ""))) {
            try {
                val dataObj = ApiJsonConverter.fromJson(
                    preferences.getSecureString("LANGUAGE", ApiJsonConverter.toJson(GetAccountLanguageResponse()))
                )
                applyLanguageList((dataObj as GetAccountLanguageResponse).dataList)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun applyLanguageList(dataList: List<*>?) {
        // Unchecked cast of the response list; a null list passes through and clears languageList.
        languageList.value = dataList as MutableList<Any?>?
    }

    /**
     * Last step of the profile chain, called by fetchUserDetails. It does not raise networkBusy
     * itself, but each of its outcomes clears it, which ends the loading state started by
     * fetchCustomerInfo.
     */
    fun fetchLanguages() {
        val languageApiCallback = object : ApiCallback {
            override fun onSuccess(any: Any, jsonInString: String) {
                val response = any as GetAccountLanguageResponse
                // "300" is the success code checked by every request in this class. On success the
                // whole response is cached as JSON for initEventListeners, and then its list is
                // published.
                if ("300".equals(response.responseCode, true)) {
                    networkBusy.value = false
                    try {
                        preferences.putSecureString("LANGUAGE", ApiJsonConverter.toJson(response))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    applyLanguageList(response.dataList)
                } else {
                    networkBusy.value = false
                    if (response.responseDescription.toString().isEmpty()) {
                        errorMessage.value =
                            activity.resources.getString(R.string.lbl_something_went_wrong)
                    } else {
                        errorMessage.value = response.responseDescription.toString()
                    }
                }
            }

            override fun onFailure(message: String?) {
                networkBusy.value = false
                Utils.showFailure(activity, message)
            }

            override fun onApiErrorResponse(code: String?, message: String?) {
                networkBusy.value = false
                ErrorResponseHandler().handleErrorCode(code, message, activity, false, false)
            }
        }
        if (Utils.isInternetAvailable()) {
            B2CApiClient().getAccountLanguage(languageApiCallback)
        } else {
            errorMessage.value =
                activity.resources.getString(R.string.msg_internet_not_connected_message)
        }
    }

    /**
     * Balance refresh with its own loading flag. On success the formatted amount is stored in BAL,
     * so initEventListeners and refreshStatus can show it later without a request.
     */
    fun fetchBalance() {
        val balanceApiCallback = object : ApiCallback {
            override fun onSuccess(any: Any, jsonInString: String) {
                loading.value = false
                val response = any as GetCustomerBalanceResponse
                if ("300".equals(response.responseCode, true)) {
                    if ("sampleflavorep".contains("otherflavorep") ||
                        "sampleflavorep".contains("sampleflavorep")) {
                        // In this branch the balance is used only when the returned quota is "1"
                        // or "0"; with any other quota nothing is stored or shown. QUOTA is
                        // written only when a real balance came back, and setupSubscriberDialerUi
                        // reads it on the next construction.
                        if (response.quota.equals("1", true) || response.quota.equals("0", true)) {
                            // An empty balance or the literal text "null" counts as zero and gives
                            // "0.00"; a value such as "7.5" becomes "7.50" through %.2f.
                            // String.format uses the default locale, so a locale with a comma
                            // decimal separator stores "7,50".
                            if (TextUtils.isEmpty(response.balance) || response.balance == "null") {
                                val bal = String.format("%.2f", 0.00)
                                preferences.putSecureString("BAL", bal)
                                val sp = AppConfig.servicePath + bal
                                balanceText.value = sp
                            } else {
                                val bal = String.format("%.2f", response.balance!!.toDouble())
                                preferences.putSecureString("BAL", bal)
                                preferences.putSecureString("QUOTA", response.quota)
                                val sp = AppConfig.servicePath + bal
                                balanceText.value = sp
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(response.balance) || response.balance == "null") {
                            val bal = String.format("%.2f", 0.00)
                            preferences.putSecureString("BAL", bal)
                            val sp = AppConfig.servicePath + bal
                            balanceText.value = sp
                        } else {
                            val bal = String.format("%.2f", response.balance!!.toDouble())
                            preferences.putSecureString("BAL", bal)
                            val sp = AppConfig.servicePath + bal
                            balanceText.value = sp
                        }
                    }
                } else {
                    // A non-success response shows the server description, or a generic message
                    // when that description is empty.
                    if (response.responseDescription.toString().isEmpty()) {
                        toastMessage.value =
                            activity.resources.getString(R.string.lbl_something_went_wrong)
                    } else {
                        toastMessage.value = response.responseDescription.toString()
                    }
                }
            }

            override fun onFailure(message: String?) {
                loading.value = false
                Utils.showFailure(activity, message)
            }

            override fun onApiErrorResponse(code: String?, message: String?) {
                loading.value = false
                ErrorResponseHandler().handleErrorCode(code, message, activity, true, false)
            }
        }
        // The connection check comes before loading is raised, so an offline call only shows a
        // toast and never shows the spinner.
        if (Utils.isInternetAvailable()) {
            loading.value = true
            B2CApiClient().getCustomerBalance(balanceApiCallback)
        } else {
            toastMessage.value =
                activity.resources.getString(R.string.msg_internet_not_connected_message)
        }
    }

    /**
     * Sends the new names together with the employee ID, designation and customer account ID
     * cached by fetchCustomerInfo; if that call has never succeeded, these are sent as empty
     * strings.
     */
    fun updateProfile(firstName: String, lastName: String) {
        val subscriberSignUpApiCallback = object : ApiCallback {
            override fun onSuccess(any: Any, jsonInString: String) {
                val response = any as UpdateCustomerProfileResponse
                loading.value = false
                if ("300".equals(response.responseCode, true)) {
                    toastMessage.value =
                        activity.resources.getString(R.string.strProfileUpdated)
                    // Setting profileFetched makes the next fetchCustomerInfo skip
                    // fetchUserDetails once, because fetchCustomerInfo clears the flag right after
                    // reading it.
                    setProfileFetchedValue(true)
                    // usernameText always gets the joined pair, so two empty names show a single
                    // space, while the USERNAME preference falls back to the not-set text when
                    // both are empty. Example: "Ann" and "" give "Ann " in both places.
                    usernameText.value =
                        "$firstName $lastName"
                    preferences.putSecureString("FNAME", firstName)
                    firstNameValue.value = firstName
                    preferences.putSecureString("SNAME", lastName)
                    lastNameValue.value = lastName
                    if (firstName.isNotEmpty() || lastName.isNotEmpty()) {
                        preferences.putSecureString(
                            "USERNAME",
                            "$firstName $lastName"
                        )
                    } else {
                        preferences.putSecureString(
                            "USERNAME",
                            activity.resources.getString(R.string.lbl_notset)
                        )
                    }
                } else {
                    if (response.responseDescription.isNullOrEmpty())
                        toastMessage.value =
                            activity.resources.getString(R.string.lbl_something_went_wrong)
                    else
                        toastMessage.value = response.responseDescription!!
                }
            }

            override fun onFailure(message: String?) {
                loading.value = false
                Utils.showFailure(activity, message)
            }

            override fun onApiErrorResponse(code: String?, message: String?) {
                loading.value = false
                ErrorResponseHandler().handleErrorCode(code, message, activity, true, false)
            }
        }
        if (Utils.isInternetAvailable()) {
            loading.value = true
            val employeeId = preferences.getSecureString("STR_EmployeeID", "")
            val designation = preferences.getSecureString("STR_Designation", "")
            val customerAccountId = preferences.getSecureString("CustomerAccountID", "")
            val client = B2CApiClient()
            client.updateCustomerProfile(
                employeeId,
                firstName,
                lastName,
                designation,
                customerAccountId,
                subscriberSignUpApiCallback
            )
        } else {
            toastMessage.value =
                activity.resources.getString(R.string.msg_internet_not_connected_message)
        }
    }

    /**
     * The first two arguments are the current names, the last two the edited ones. A difference,
     * ignoring case, sends only the name update and returns, so "ann" versus "Ann" counts as
     * unchanged. With unchanged names, no chosen avatar and no pending removal, the confirmation
     * shows at once; otherwise the upload already started by loadAvatar or resetAvatar reports
     * through its callback.
     */
    fun saveProfile(firstName: String, lastName: String, editUserFirstName: String, editUserLastName: String) {
        if (!firstName.equals(editUserFirstName, true) ||
            !lastName.equals(editUserLastName, true)) {
            updateProfile(editUserFirstName, editUserLastName)
            return
        }
        if ((avatarUri.value == null) && !uploadPending.value!!) {
            toastMessage.value = activity.resources.getString(R.string.strProfileUpdated)
        }
    }

    /**
     * A long click reloads pendingAvatarUri, which ends in uploadAvatar; that call publishes
     * avatarUri rather than the pending URI, so with no chosen image it publishes nothing unless a
     * removal is pending.
     */
    val avatarLongClickListener = View.OnLongClickListener {
        loadAvatar(pendingAvatarUri.value)
        true
    }

    /**
     * Publish callback; success and error give the same result. LiveData.setValue must run on the
     * main thread, so each update is posted through runOnUiThread in case the service answers on
     * another thread.
     */
    private val avatarUploadCallback = object : AvatarLoadListener<Avatar> {
        override fun onError(errorCode: Int, avatar: Avatar?) {
            activity.runOnUiThread {
                loading.value = false
                profileSaved.value = true
                toastMessage.value =
                    activity.resources.getString(R.string.strProfileUpdated)
            }
        }

        override fun onSuccess(avatar: Avatar?) {
            activity.runOnUiThread {
                loading.value = false
                profileSaved.value = true
                toastMessage.value =
                    activity.resources.getString(R.string.strProfileUpdated)
            }
        }
    }

    /**
     * Removal callback used by uploadAvatar while uploadPending is set. Only success clears
     * uploadPending and the first account's local avatar, so after an error the next uploadAvatar
     * call tries the removal again.
     */
    private val accountSaveCallback = object : AvatarLoadListener<Account> {
        override fun onError(errorCode: Int, account: Account?) {
            activity.runOnUiThread {
                try {
                    toastMessage.value =
                        activity.resources.getString(R.string.error_publish_avatar_server_reject)
                    loading.value = false
                    profileSaved.value = true
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onSuccess(account: Account?) {
            activity.runOnUiThread {
                try {
                    uploadPending.value = false
                    activity.xmppConnectionService.accounts[0].clearAvatar()
                    avatarUri.value = null
                    loading.value = false
                    profileSaved.value = true
                    toastMessage.value =
                        activity.resources.getString(R.string.strProfileUpdated)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Publishes the chosen image if there is one, else removes the server avatar when a reset is
     * pending, else does nothing. It works on the first account and needs at least one account to
     * exist.
     */
    fun uploadAvatar() {
        val account = activity.xmppConnectionService.accounts[0]
        if (avatarUri.value != null) {
            loading.value = true
            activity.xmppConnectionService
                .publishAvatar(account, avatarUri.value, avatarUploadCallback)
        } else if (uploadPending.value == true) {
            loading.value = true
            activity.xmppConnectionService
                .removeAvatar(account, accountSaveCallback)
        }
    }

    /**
     * Uses cached state only: it hides the presence icon unless a custom status was recorded,
     * redraws the balance from BAL, and then refreshPresence may query the server.
     */
    fun refreshStatus() {
        if (!preferences.getBoolean("isCustom", false)) {
            presenceIconVisible.value = View.GONE
        }
        val balance = preferences.getSecureString("BAL", activity.resources.getString(R.string.lbl_balance_normal_value))
        val balanceDisplay = AppConfig.servicePath + balance
        balanceText.value = balanceDisplay
        refreshPresence()
    }

    /**
     * Shows the placeholder, clears both URIs and the hash, then marks a removal pending; because
     * avatarUri is now null, uploadAvatar takes the removal path. runOnUiThread runs the
     * placeholder update at once when called from the main thread.
     */
    fun resetAvatar() {
        activity.runOnUiThread { showDefaultAvatar() }
        avatarUri.value = null
        pendingAvatarUri.value = null
        avatarHash.value = ""
        uploadPending.value = true
        uploadAvatar()
    }

    /**
     * Inserts an empty MediaStore image entry to get a content URI and passes it as EXTRA_OUTPUT,
     * so the camera app stores the full picture there; on SDK 30 and later the entry is placed
     * under DCIM/Camera. Any failure, including the launch, is only logged.
     */
    fun openCamera() {
        try {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, "Capture Picture")
            values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera")
            if (Version.sdkAboveOrEqual(30)) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera/")
            }
            cameraImageUri = activity.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            activity.startActivityForResult(pictureIntent, captureImageRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a chooser for any image type; crop true routes the result through the crop screen,
     * crop false uses the picked image directly.
     */
    fun pickImage(crop: Boolean) {
        try {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            val choose = Intent.createChooser(intent, activity.getString(R.string.attach_file))
            activity.startActivityForResult(
                choose,
                if (crop) pickImageRequest
                else profilePickImageRequest
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The activity must forward its results here. The first block handles gallery with crop,
     * gallery without crop, and the crop screen's result. The camera result is handled in the
     * separate block at the end because it relies on cameraImageUri and not on the result Intent,
     * so it runs even when data is null.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val rawUri = data.data
            if (requestCode == pickImageRequest) {
                try {
                    if (Utils.isImageUri(activity, rawUri)) {
                        if (FileBackend.isForbiddenFile(activity, rawUri)) {
                            MyApplication.showToast(
                                activity,
                                R.string.security_error_invalid_file_access
                            )
                            return
                        }
                        val filePath = FilePathResolver.getPath(activity, rawUri)
                        val sourceUri = if (filePath != null) Uri.parse("file://" + filePath) else rawUri
                        // The crop always writes to this one cache file, so each crop replaces the
                        // previous one; the crop-result branch below reads the same path back.
                        val destinationUri = Uri.fromFile(File(activity.cacheDir, "croppedAvatar"))
                        // activity.getPixel(800) gives the maximum width and height, and asSquare
                        // forces a square result.
                        val avatarSize = activity.getPixel(800)
                        Crop.of(sourceUri, destinationUri)
                            .asSquare().withMaxSize(avatarSize, avatarSize)
                            .start(activity)
                    }
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == profilePickImageRequest) {
                try {
                    if (FileBackend.isForbiddenFile(activity, rawUri)) {
                        MyApplication.showToast(
                            activity,
                            R.string.security_error_invalid_file_access
                        )
                        return
                    }
                    // Setting null before the new URI means observers receive two updates, the
                    // second carrying the picked image; loadAvatar then shows it and starts the
                    // upload.
                    avatarUri.value = null
                    avatarUri.value = rawUri
                    loadAvatar(avatarUri.value)
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else if (requestCode == 6709) {
                // Result of the crop screen
                try {
                    avatarUri.value = null
                    avatarUri.value =
                        Uri.fromFile(File(activity.cacheDir, "croppedAvatar"))
                    loadAvatar(avatarUri.value)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Any cancelled or failed result, and an OK result without data, clears avatarUri, so
            // saveProfile and uploadAvatar no longer see an earlier choice.
            try {
                avatarUri.value = null
                if (requestCode == 6709 && data != null) {
                    // Only an OutOfMemoryError from the crop gets its own message; other crop
                    // errors clear the choice without a toast.
                    val error: Throwable? = Crop.getError(data)
                    if (error != null && error is OutOfMemoryError) {
                        MyApplication.showToast(
                            activity,
                            R.string.selection_too_large
                        )
                    }
                }
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        try {
            if (requestCode == captureImageRequest) {
                // Activity.RESULT_CANCELED is 0 and is ignored without a message; any code other
                // than OK or cancelled shows the capture failure toast. On OK, avatarUri is
                // pointed at the camera URI and loadAvatar shows and uploads it.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        try {
                            avatarUri.value = null
                            avatarUri.value = cameraImageUri
                            loadAvatar(avatarUri.value)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    0 -> { }
                    else -> MyApplication.showToastMessage(
                        activity,
                        activity.resources.getString(R.string.lbl_sorry_failed_to_capture_image)
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first grant result is checked. An empty result array, as for an interrupted
     * request, changes nothing. A granted storage permission opens the gallery it was asked for.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty()) {
            if (requestCode == cameraPermissionRequest) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    toastMessage.value =
                        activity.resources.getString(R.string.no_camera_permission)
                    cameraDenied.value = true
                }
            } else if (requestCode == storagePermissionRequest) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage(true)
                } else {
                    toastMessage.value =
                        activity.resources.getString(R.string.no_storage_permission)
                    storageDenied.value = true
                }
            }
        }
    }

    /**
     * Fills the status and avatar from the first XMPP account. Everything runs inside one try, so
     * an empty account list or a null service throws at the first line and nothing is updated.
     */
    fun loadAccountDetails() {
        try {
            val account = activity.xmppConnectionService.accounts[0]
            // A non-empty status message is shown and recorded as custom. Otherwise the account is
            // set online with the "available" text while the screen shows the not-set text;
            // isCustom is set true on both paths.
            if (activity.xmppConnectionService != null &&
                activity.xmppConnectionService.accounts.isNotEmpty() &&
                activity.xmppConnectionService.accounts[0] != null &&
                activity.xmppConnectionService.accounts[0].presenceStatusMessage != null &&
                activity.xmppConnectionService.accounts[0].presenceStatusMessage.isNotEmpty()) {
                presenceStatus.value = "" + activity.xmppConnectionService.accounts[0].presenceStatusMessage
                preferences.putBoolean("isCustom", true)
            } else {
                if (activity.xmppConnectionService != null && account!!.presenceStatusMessage == null) {
                    activity.xmppConnectionService.changeStatus(
                        Presence.ONLINE,
                        activity.getString(R.string.lbl_avialable), false
                    )
                } else if (account!!.presenceStatusMessage.isEmpty()) {
                    activity.xmppConnectionService.changeStatus(
                        Presence.ONLINE,
                        activity.getString(R.string.lbl_avialable), false
                    )
                }
                presenceStatus.value = activity.resources.getString(R.string.lbl_notset)
                preferences.putBoolean("isCustom", true)
            }
            if (activity.xmppConnectionService.accounts.isNotEmpty() && account != null) {
                if (account.connection != null) {
                    // accountEnabled mirrors the connection's features flag and is left unchanged
                    // when the account has no connection.
                    accountEnabled = account.connection.features.isEnabled
                }
                // With no chosen image, an account without an avatar falls back to
                // pendingAvatarUri; otherwise the service's avatar bitmap is shown and
                // avatarChanged records that a pending image also exists. With a chosen image it
                // is reloaded, and since loadAvatar ends in uploadAvatar, this publishes it again.
                if (avatarUri.value == null) {
                    if (account.avatar == null && pendingAvatarUri.value != null) {
                        avatarUri.value = null
                        avatarUri.value = pendingAvatarUri.value
                        loadAvatar(pendingAvatarUri.value)
                    } else {
                        avatarBitmap.value = activity.avatarService()
                            .get(account, activity.getPixel(800))
                        if (pendingAvatarUri.value != null) {
                            avatarChanged.value = true
                        }
                    }
                } else {
                    loadAvatar(avatarUri.value)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Decodes the URI through the service's file backend at the getPixel(800) size; a failed or
     * empty decode shows the no_user_image drawable instead. uploadAvatar runs in both cases, and
     * it acts on avatarUri rather than on the uri argument.
     */
    private fun loadAvatar(uri: Uri?) {
        var avatar: Bitmap?
        try {
            avatar = activity.xmppConnectionService.fileBackend
                .loadBitmap(uri, activity.getPixel(800))
        } catch (e: java.lang.Exception) {
            try {
                e.printStackTrace()
                avatar = null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return
            }
        }
        try {
            if (avatar != null) {
                avatarBitmap.value = avatar
            } else {
                avatar = BitmapFactory.decodeResource(activity.resources, R.drawable.no_user_image)
                avatarBitmap.value = (avatar)
            }
            uploadAvatar()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Second step of the profile chain, started by fetchCustomerInfo. It does not raise
     * networkBusy itself; fetchLanguages, which it calls last, clears it.
     */
    fun fetchUserDetails() {
        val userSignInApiCallback = object : ApiCallback {
            override fun onSuccess(any: Any, jsonInString: String) {
                val response = any as GetUserDetailsByCustomerCodeResponse
                if ("300".equals(response.responseCode, true)) {
                    // Each value is the first element of a list in the response. Required lists
                    // use !!, so a missing list, an empty list or a null first element throws; the
                    // catch then clears networkBusy, nothing is saved and fetchLanguages is not
                    // called.
                    try {
                        userId = response.userID!![0]!!
                        callerId = response.callerID!![0]!!
                        internalCallerName = response.internalCallerName!![0]!!
                        outboundCallerId = response.outboundCallerID!![0]!!
                        outboundCallerName = response.outboundCallerName!![0]!!
                        maxRingoutTime = response.maxRingoutTime!![0]!!
                        capacity = response.capacity!![0]!!
                        // Optional values overwrite the field only when present, so an absent
                        // value keeps what an earlier call stored in this instance, or the empty
                        // start value.
                        if (response.strIP != null) {
                            if (response.strIP!![0] != null) {
                                strIp = response.strIP!![0]!!
                            }
                        }
                        if (response.Subnet != null) {
                            if (response.Subnet!![0] != null) {
                                subnet = response.Subnet!![0]!!
                            }
                        }
                        if (response.password != null) {
                            password = response.password!![0]!!
                        }
                        if (response.securePIN != null) {
                            if (response.securePIN!![0] != null) {
                                securePin = response.securePIN!![0]!!
                            }
                        }
                        recording = response.recording!![0]!!
                        codecType = response.codecType!![0]!!
                        sipFwdType = response.sIPFwdType!![0]!!
                        allowVoiceMail = response.isAllowVoiceMail!![0]!!
                        allowEmailNotification = response.allowEmailNotification!![0]!!
                        allowAttachment = response.allowAttachment!![0]!!
                        if (response.email != null) {
                            if (response.email!![0] != null) {
                                email = response.email!![0]!!
                            }
                        }
                        if (response.customGreeting != null) {
                            if (response.customGreeting!![0] != null) {
                                customGreeting = response.customGreeting!![0]!!
                            }
                        }
                        if (response.simultaneousMinBalance != null) {
                            if (response.simultaneousMinBalance!![0] != null) {
                                simultaneousMinBalance = response.simultaneousMinBalance!![0]!!
                            }
                        }
                        doNotDisturb = response.doNotDisturb!![0]!!
                        language = response.language!![0]!!
                        sipTrunkType = response.sIPTrunkType!![0]!!
                        allowBarging = response.allowBarging!![0]!!
                        enableAnonymousCall = response.enableAnonymousCall!![0]!!
                        extDialRule = response.extDialRule!![0]!!
                        totalCalls = response.totalCalls!![0]!!
                        // The language is written under two keys, SETLANGUAGE and STR_LANGUAGE,
                        // both with the same value.
                        preferences.putSecureString("SETLANGUAGE", language)
                        preferences.putSecureString("USER_ID", userId)
                        preferences.putSecureString("CALLER_ID", callerId)
                        preferences.putSecureString("INTERNAL_CALLER_NAME", internalCallerName)
                        preferences.putSecureString("OUT_BOUND_CALLER_ID", outboundCallerId)
                        preferences.putSecureString("OUT_BOUND_CALLER_NAME", outboundCallerName)
                        preferences.putSecureString("STR_PASSWORD", password)
                        preferences.putSecureString("SECURE_PIN", securePin)
                        preferences.putSecureString("MAX_RING_OUT_TIME", maxRingoutTime)
                        preferences.putSecureString("CAPACITY", capacity)
                        preferences.putSecureString("STR_IP", strIp)
                        preferences.putSecureString("SUBNET", subnet)
                        preferences.putSecureString("RECORDING", recording)
                        preferences.putSecureString("CODEC_TYPE", codecType)
                        preferences.putSecureString("SIP_FWD_TYPE", sipFwdType)
                        preferences.putSecureString("IS_ALLOW_VOIC_EMAIL", allowVoiceMail)
                        preferences.putSecureString("ALLOW_EMAIL_NOTIFICATION", allowEmailNotification)
                        preferences.putSecureString("ALLOW_ATTACHMENT", allowAttachment)
                        preferences.putSecureString("STR_EMAIL", email)
                        preferences.putSecureString("CUSTOM_GREETING", customGreeting)
                        preferences.putSecureString("SIMULTANEOUS_MIN_BALANCE", simultaneousMinBalance)
                        preferences.putSecureString("DO_NOT_DISTURB", doNotDisturb)
                        preferences.putSecureString("STR_LANGUAGE", language)
                        preferences.putSecureString("SIP_TRUNK_TYPE", sipTrunkType)
                        preferences.putSecureString("ALLOW_BARGING", allowBarging)
                        preferences.putSecureString("ENABLE_ANONYMOUS_CALL", enableAnonymousCall)
                        preferences.putSecureString("EXT_DIAL_RULE", extDialRule)
                        preferences.putSecureString("TOTAL_CALLS", totalCalls)
                        fetchLanguages()
                    } catch (e: java.lang.Exception) {
                        networkBusy.value = false
                        e.printStackTrace()
                    }
                } else {
                    networkBusy.value = false
                    errorMessage.value =
                        if (response.responseDescription.toString().isEmpty())
                            activity.resources.getString(R.string.lbl_something_went_wrong)
                        else response.responseDescription.toString()
                }
            }

            override fun onFailure(message: String?) {
                networkBusy.value = false
                Utils.showFailure(activity, message)
            }

            override fun onApiErrorResponse(code: String?, message: String?) {
                networkBusy.value = false
                ErrorResponseHandler().handleErrorCode(code, message, activity, false, false)
            }
        }
        if (Utils.isInternetAvailable()) {
            B2CApiClient().getUserDetailsByCustomerCode(userSignInApiCallback)
        } else {
            errorMessage.value =
                activity.resources.getString(R.string.msg_internet_not_connected_message)
        }
    }

    /**
     * First step of the profile chain. On success it caches the names, email and account IDs, then
     * either goes on to fetchUserDetails or ends the chain, depending on the shared profileFetched
     * flag.
     */
    private fun fetchCustomerInfo() {
        val customerInfoApiCallback = object : ApiCallback {
            override fun onSuccess(any: Any, jsonInString: String) {
                val response = any as GetCustomerInfoByIDResponse
                if ("300".equals(response.responseCode, true)) {
                    // fName and lName must be non-null here. If both are empty, the not-set text
                    // is stored and shown; otherwise they are joined with one space, so "Ann" and
                    // "Lee" give "Ann Lee", and "Ann" with "" gives "Ann ".
                    if (response.fName!!.isEmpty() && response.lName!!.isEmpty()) {
                        preferences.putSecureString(
                            "USERNAME",
                            activity.resources.getString(R.string.lbl_notset)
                        )
                        usernameText.value =
                            activity.resources.getString(R.string.lbl_notset)
                    } else {
                        preferences.putSecureString(
                            "USERNAME",
                            "" + response.fName + " " + response.lName
                        )
                        usernameText.value =
                            "" + response.fName + " " + response.lName
                    }
                    preferences.putSecureString("FNAME", response.fName)
                    preferences.putSecureString("SNAME", response.lName)

                    // A non-empty email is shown and its row made visible; otherwise the not-set
                    // text is stored and the row hidden. Either way the summary is rebuilt from
                    // the mobile number already in LiveData.
                    if (response.email.toString().isNotEmpty()) {
                        preferences.putSecureString(
                            "EMAIL",
                            response.email
                        )
                        emailText.value = response.email.toString()
                        contactSummary.value =
                            "${mobileNumber.value} | ${emailText.value}"
                        emailRowVisible.value = View.VISIBLE
                    } else {
                        preferences.putSecureString(
                            "EMAIL",
                            activity.resources.getString(R.string.lbl_notset)
                        )
                        emailText.value = activity.resources.getString(R.string.lbl_notset)
                        contactSummary.value = "${mobileNumber.value} | ${emailText.value}"
                        emailRowVisible.value = View.GONE
                    }
                    // updateProfile later reads CustomerAccountID, STR_EmployeeID and
                    // STR_Designation back from these entries.
                    preferences.putSecureString("CustomerAccountID", response.customerAccountID)
                    preferences.putSecureString("ServicePlanID", response.servicePlanID)
                    preferences.putSecureString("STR_EmployeeID", response.employeeID)
                    preferences.putSecureString("STR_Designation", response.designation)
                    preferences.putSecureString("STR_CustomerID", response.customerID)
                    preferences.putSecureString("STR_UserID", response.userID)
                    preferences.putSecureString("STR_PHONE_NO", response.phone1)
                    preferences.putInt("NEED_TO_FETCH_PROFILE_SUB", 2)

                    // A profileFetched flag set by a successful updateProfile skips the
                    // user-details request once and ends the busy state here; the flag is then
                    // cleared, so the next call fetches details again. refreshPresence runs in
                    // either case.
                    if (!isProfileFetched())
                        fetchUserDetails()
                    else
                        networkBusy.value = false

                    setProfileFetchedValue(false)
                    refreshPresence()
                } else {
                    networkBusy.value = false
                    errorMessage.value =
                        if (response.responseDescription.toString().isEmpty())
                            activity.resources.getString(R.string.lbl_something_went_wrong)
                        else response.responseDescription.toString()
                }
            }

            override fun onFailure(message: String?) {
                networkBusy.value = false
                Utils.showFailure(activity, message)
            }

            override fun onApiErrorResponse(code: String?, message: String?) {
                networkBusy.value = false
                ErrorResponseHandler().handleErrorCode(code, message, activity, false, false)
            }
        }
        if (Utils.isInternetAvailable()) {
            networkBusy.value = true
            B2CApiClient().getCustomerInfoById(customerInfoApiCallback)
        } else {
            errorMessage.value =
                activity.resources.getString(R.string.msg_internet_not_connected_message)
        }
    }

    /**
     * Only path into fetchCustomerInfo in this class; it is called from setupSubscriberDialerUi
     * during construction.
     */
    private fun reloadCustomerInfo() {
        fetchCustomerInfo()
    }

    /**
     * Works on the first account. When its status message is null or empty, an IQ asking for the
     * stored status is sent and the answer goes to handleStatusResult; the screen is updated right
     * away from the local value without waiting, so the shown status can change twice.
     */
    fun refreshPresence() {
        if (activity.xmppConnectionService != null && activity.xmppConnectionService.accounts.isNotEmpty()) {
            val account = activity.xmppConnectionService.accounts[0]
            if (account?.presenceStatusMessage == null || account.presenceStatusMessage == null ||
                account.presenceStatusMessage == "") {
                // Ask the server for the status stored on the account
                val generator = activity.xmppConnectionService.iqGenerator
                val packet = generator.retrieveStatus(account?.jid?.toBareJid())
                activity.xmppConnectionService.sendIqPacket(
                    account, packet
                ) { resultAccount, resultPacket -> handleStatusResult(account, resultAccount, resultPacket) }
            }
            if (account != null && account.presenceStatusMessage != null &&
                account.presenceStatusMessage.length > 0) {
                activity.runOnUiThread {
                    showStatusMessage(account)
                }
            } else {
                activity.runOnUiThread {
                    showPresenceStatus(account)
                }
            }
        }
        // Copies the first account's avatar into avatarHash, storing null as an empty string so
        // observers never get null from this path.
        if (activity.xmppConnectionService != null && activity.xmppConnectionService.accounts.isNotEmpty()) {
            avatarHash.value = activity.xmppConnectionService.accounts[0].avatar
            if (avatarHash.value == null)
                avatarHash.value = ""
        }
    }

    /**
     * Handles the answer to the status query. Only a RESULT with children is read; a reply without
     * a from address, or one whose from equals the account's own JID, is ignored. The status is
     * looked up as pubsub, items, item, tune, status in the pubsub namespace; an error or empty
     * reply resets the custom flag instead.
     */
    private fun handleStatusResult(account: Account?, resultAccount: Account, packet: XmppStanza) {
        if (packet.type == XmppStanza.Type.RESULT && packet.hasChildren()) {
            val from = packet.from ?: return
            if (from == resultAccount.jid) {
                return
            }
            val items = packet.findChild("pubsub", "http://jabber.org/protocol/pubsub")
                ?.findChild("items")?.findChild("item")
            if (items != null) {
                val tune = items.findChild("tune")
                preferences.putBoolean("isCustom", true)
                if (tune != null) {
                    if (tune.findChildContent("status") != null) {
                        LogKt.d(
                            "SubscriberAccountViewModel",
                            "CUSTOM STATUS-->" + tune.findChildContent("status")
                        )
                        // The trimmed status is stored on the account and saved through
                        // DatabaseBackend, so loadAccountDetails and refreshPresence find it
                        // locally next time and skip the query.
                        account!!.presenceStatusMessage =
                            "" + tune.findChildContent("status").toString().trim()
                        DatabaseBackend.getInstance(activity).updateAccount(account)
                        activity.runOnUiThread {
                            showCustomStatus(tune)
                        }
                    } else {
                        activity.runOnUiThread {
                            showAvailableStatus(account)
                        }
                    }
                } else {
                    activity.runOnUiThread {
                        presenceIconVisible.value = View.GONE
                    }
                }
            }
        } else {
            activity.runOnUiThread {
                resetCustomStatus()
            }
        }
    }

    private fun showStatusMessage(a: Account) {
        presenceStatus.value = "" + a.presenceStatusMessage
        preferences.putBoolean("isCustom", true)
    }

    /**
     * Only a null or empty status is replaced: the account goes online with the "available" text
     * and the screen shows it. A non-empty status leaves presenceStatus as it was. isCustom is set
     * true in every case, including a null account.
     */
    private fun showPresenceStatus(a: Account?) {
        if (a != null) {
            if (a.presenceStatusMessage != null) {
                if (a.presenceStatusMessage.length == 0) {
                    activity.xmppConnectionService.changeStatus(
                        Presence.ONLINE,
                        activity.getString(R.string.lbl_avialable), false
                    )
                    presenceStatus.value =
                        activity.resources.getString(R.string.lbl_avialable)
                }
            } else {
                activity.xmppConnectionService.changeStatus(
                    Presence.ONLINE,
                    activity.getString(R.string.lbl_avialable), false
                )
                presenceStatus.value = activity.resources.getString(R.string.lbl_avialable)
            }
        }
        preferences.putBoolean("isCustom", true)
    }

    /**
     * Same reset as showPresenceStatus for a null or empty status, but here the icon is hidden and
     * "available" is shown even when the account keeps a non-empty status.
     */
    private fun showAvailableStatus(a: Account?) {
        if (a?.presenceStatusMessage != null) {
            if (a.presenceStatusMessage.length == 0) {
                activity.xmppConnectionService.changeStatus(
                    Presence.ONLINE,
                    activity.getString(R.string.lbl_avialable), false
                )
            }
        } else {
            activity.xmppConnectionService.changeStatus(
                Presence.ONLINE,
                activity.getString(R.string.lbl_avialable), false
            )
        }
        presenceIconVisible.value = View.GONE
        presenceStatus.value = activity.resources.getString(R.string.lbl_avialable)
    }

    private fun showCustomStatus(i: XmlElement) {
        presenceIconVisible.value = View.GONE
        presenceStatus.value = "" + i.findChildContent("status")
    }

    /**
     * Runs when the status query returns an error or an empty result, and it leaves presenceStatus
     * unchanged.
     */
    fun resetCustomStatus() {
        presenceIconVisible.value = View.GONE
        preferences.putBoolean("isCustom", true)
    }

    /**
     * Decodes the drawable on every call; resetAvatar posts it to the main thread before clearing
     * the URIs.
     */
    private fun showDefaultAvatar() {
        avatarBitmap.value = BitmapFactory.decodeResource(
            activity.resources,
            R.drawable.no_user_image
        )
    }

    /**
     * These getters hand out the MutableLiveData itself, so an observer can also write to it; they
     * back the private fields, while a few LiveData fields above are public directly.
     */
    fun getCallRecordingVisibility(): MutableLiveData<Int> = callRecordingVisibility
    fun getRecordingLabelVisible(): MutableLiveData<Int> = recordingLabelVisible
    fun getRecordingButtonVisible(): MutableLiveData<Int> = recordingButtonVisible
    fun getEmailVisible(): MutableLiveData<Int> = emailVisible
    fun getProgressVisible(): MutableLiveData<Int> = progressVisible
    fun getNetworkBusy(): MutableLiveData<Boolean> = networkBusy
    fun getErrorMessage(): MutableLiveData<String> = errorMessage
    fun getFirstNameValue(): MutableLiveData<String> = firstNameValue
    fun getLastNameValue(): MutableLiveData<String> = lastNameValue
    fun getBalanceText(): MutableLiveData<String> = balanceText
    fun getPresenceStatus(): MutableLiveData<String> = presenceStatus
    fun getDialerVisible(): MutableLiveData<Int> = dialerVisible
    fun getSecondaryVisible(): MutableLiveData<Int> = secondaryVisible
    fun getInfoVisible(): MutableLiveData<Int> = infoVisible
    fun getEmailText(): MutableLiveData<String> = emailText
    fun getEmailRowVisible(): MutableLiveData<Int> = emailRowVisible
    fun getMobileNumber(): MutableLiveData<String> = mobileNumber
    fun getUsernameText(): MutableLiveData<String> = usernameText
    fun getContactSummary(): MutableLiveData<String> = contactSummary
    fun getUploadPending(): MutableLiveData<Boolean> = uploadPending
    fun getAvatarPlaceholderVisible(): MutableLiveData<Int> = avatarPlaceholderVisible

    /**
     * Both methods unregister the activity, passed as the listener, from the companion's shared
     * LocationManager; with several instances alive, that manager is the one the newest instance
     * stored.
     */
    fun stopLocationUpdates() {
        if (locationManager != null) {
            locationManager!!.removeUpdates(activity)
        }
    }

    fun releaseLocationUpdates() {
        if (locationManager != null) {
            locationManager!!.removeUpdates(activity)
        }
    }
}
