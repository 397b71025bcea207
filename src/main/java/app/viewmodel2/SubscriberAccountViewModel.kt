/*
 * Backs a subscriber account screen with LiveData that the activity observes. Cached profile
 * values from secure preferences are published first. A chain of B2C API calls then refreshes and
 * re-caches them: customer info, then user details, then the language list. The shared loading
 * flag is set at the start and cleared by whichever step ends the chain or fails. Presence text
 * and avatar come from the first account of the activity's XMPP connection service. Location
 * toggling, fused and GPS updates and a background reverse-geocode lookup feed pinStatus, with
 * background results reaching LiveData through runOnUiThread.
 */
package app.viewmodel2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b2c.api.B2CApiClient
import avatar.Avatar
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.AvatarLoadListener
import com.syvirix.activities.EditProfile
import com.syvirix.activities.SubscriberAccountMVVM
import com.syvirix.controls.ApiJsonConverter
import com.syvirix.utils.AppConfig
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Logger
import com.syvirix.utils.Utils
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.raltetra.bridge2calllibrary.model.AccountPINUpdateAlertResponse
import com.raltetra.bridge2calllibrary.model.GetAccountLanguageResponse
import com.raltetra.bridge2calllibrary.model.GetCustomerInfoByIDResponse
import com.raltetra.bridge2calllibrary.model.GetUserDetailsByCustomerCodeResponse
import com.raltetra.bridge2calllibrary.model.UpdateVOBBUserSettingsResponse
import app.avatar.Account2
import entities.StatusType
import listeners.ApiCallback
import app.prefs.PreferenceStore
import app.resources3.ColorResourceIds
import app.resources3.DrawableResources
import app.resources3.StringIds
import xmpp.stanza.Iq
import java.io.IOException
import java.util.Locale

/**
 * The activity serves several roles here: Context, permission requester, the LocationListener
 * passed to LocationManager, and the source of the XMPP connection and avatar services.
 */
class SubscriberAccountViewModel(private val activity: SubscriberAccountMVVM) :
    ViewModel() {

    private val locationRequestedFlag = MutableLiveData<Any?>()
    /**
     * Set to true by toggleLocation when the user switches location on while the GPS provider is
     * disabled; nothing in this class resets it after init.
     */
    val gpsOffFlag = MutableLiveData<Any?>()
    /**
     * Raised to true by updateLocationState when preference, GPS and permission all allow
     * location; it is only set to false in init.
     */
    val locationEnabledFlag = MutableLiveData<Any?>()

    /**
     * Holds View visibility constants chosen in loadAccountState from the app type and quota
     * preferences.
     */
    val primaryFeatureVisible = MutableLiveData<Any?>()
    private val secondaryFeatureVisible = MutableLiveData<Any?>()
    /**
     * Every cached value read and written in this class goes through this store, opened under the
     * "HYBRID_DIALER" name.
     */
    private val prefs: PreferenceStore = PreferenceStore(activity, "HYBRID_DIALER")
    val locationVisibility = MutableLiveData<Any?>()
    val locationIcon = MutableLiveData<Any?>()

    /**
     * Receives either the account's status message or a fallback label string; several paths below
     * write it, so the last writer wins.
     */
    val presenceStatus = MutableLiveData<Any?>()
    /**
     * Receives a Bitmap from the cached PROFILE image, the avatar service or the no_user_image
     * placeholder.
     */
    val avatarBitmap = MutableLiveData<Any?>()

    /**
     * Mirrors the IS_LOCATION_ON_BY_USER preference; updateLocationState reloads it and
     * toggleLocation flips and saves it.
     */
    var locationOnByUser = false
    private var gpsEnabled = false
    /**
     * Only toggleCheckbox reads and flips this; it starts false.
     */
    private var checkboxSelected = false

    /**
     * First account of the XMPP connection service, captured in loadAccountState and again by
     * refreshAccountPresence; it stays null while the service is absent or has no accounts.
     */
    private var account: Account2? = null
    /**
     * The fused-provider callback currently registered, kept so removeFusedUpdates can unregister
     * it and so requestLocationUpdates does not leave two callbacks active.
     */
    private var fusedLocationCallback: LocationCallback? = null
    private val logTag = "SubscriberAccount"
    /**
     * Request code passed to requestPermissions; the permission result is delivered to the
     * activity under this code.
     */
    private val locationPermissionRequestCode = 100

    // API fields
    private var userId = ""
    /**
     * These string fields start empty, are filled from index 0 of the user-details response lists,
     * and are saved under matching preference keys. updateLanguage reloads them from those keys
     * before sending them back in the settings update.
     */
    private var callerId = ""
    private var internalCallerName = ""
    private var outboundCallerId = ""
    private var outboundCallerName = ""
    private var password = ""
    private var securePin = ""
    private var maxRingOutTime = ""
    private var capacity = ""
    private var ip = ""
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
     * The LiveData below carry mixed value types (View visibility ints, strings, resource ids and
     * colour ints), so observers must cast according to the field.
     */
    val customStatusVisibility = MutableLiveData<Any?>()
    private val balanceVisibility = MutableLiveData<Any?>()
    val mobileNumber = MutableLiveData<Any?>()
    val email2 = MutableLiveData<Any?>()
    val emailVisibility = MutableLiveData<Any?>()
    val profileVisibility = MutableLiveData<Any?>()
    val balanceText = MutableLiveData<Any?>()
    val userName = MutableLiveData<Any?>()
    val checkboxIcon = MutableLiveData<Any?>()
    val checkboxColor = MutableLiveData<Any?>()

    /**
     * errorMessage carries every user-facing message, including success notices from
     * updateLanguage and updateSecurePin; loading is true while a request is in flight.
     */
    val errorMessage = MutableLiveData<Any?>()
    val loading = MutableLiveData<Any?>()
    val pinStatus = MutableLiveData<Any?>()
    val languageList = MutableLiveData<Any?>()

    /**
     * locationManager must be set before any location method runs, because toggleLocation and
     * updateLocationState dereference it with !!. The flags get their initial false before
     * loadAccountState starts network work.
     */
    init {
        // Stored in the companion object, so all instances share one LocationManager reference and
        // each new instance overwrites it with the same system service.
        locationManager = activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        loading.value=false
        locationRequestedFlag.value = false
        gpsOffFlag.value = false
        locationEnabledFlag.value = false

        // Runs the whole startup sequence from the constructor, so creating the ViewModel already
        // triggers the network refresh.
        loadAccountState()
    }

    /**
     * Decides feature visibility, publishes cached data, starts the network refresh and captures
     * the XMPP account, in that order. The refresh reports back through a callback.
     * refreshAccountPresence, reached from its success path, re-reads the account itself rather
     * than relying on the value captured here.
     */
    private fun loadAccountState() {
        val appType = prefs.getSecureString("APP_TYPE_VALUE", "")
        // The UC app type shows both features regardless of quota.
        if (appType == "APP_TYPE_UC") {
            primaryFeatureVisible.value = View.VISIBLE
            secondaryFeatureVisible.value = View.VISIBLE
        } else {
            val quota = prefs.getSecureString("QUOTA", "")
            if ("bridgevoiceplutoep".contains("panamaxpbxep", false)
                || "bridgevoiceplutoep".contains("bridgevoiceplutoep", false)
            ) {
                // Quota "1" or "0" shows both features; any other value, including the empty
                // default, hides both. For example, quota "2" gives GONE for primary and
                // secondary.
                if (quota.equals("1", ignoreCase = true) || quota.equals("0", ignoreCase = true)) {
                    primaryFeatureVisible.value = View.VISIBLE
                    secondaryFeatureVisible.value = View.VISIBLE
                } else {
                    primaryFeatureVisible.value = View.GONE
                    secondaryFeatureVisible.value = View.GONE
                }
            } else {
                primaryFeatureVisible.value = View.GONE
                secondaryFeatureVisible.value = View.VISIBLE
            }
        }

        // Cached values are published first so the screen has data before the network response
        // arrives; refreshCustomerInfo's success path then overwrites them.
        loadCachedAccountData()
        refreshCustomerInfo()

        // Check XMPP account
        val xmppService = activity.xmppConnectionService
        // Only the first account is used; with no service or an empty list, account keeps its
        // previous value.
        if (xmppService != null && xmppService.accounts.isNotEmpty()) {
            account = activity.xmppConnectionService.accounts[0]
        }
    }

    /**
     * Mobile number, email and balance each fall back to a label string when the preference is
     * missing, so observers receive text for them even on a fresh install.
     */
    private fun loadCachedAccountData() {
        balanceVisibility.value = View.VISIBLE

        // Defaults to the lbl_balance_normal_value string when no balance has been cached.
        val balance = prefs.getSecureString("BAL", activity.getString(StringIds.lbl_balance_normal_value))

        val mobileNo = prefs.getSecureString("Mobile_No", activity.resources.getString(StringIds.lbl_notset))
        // The not-set label is shown unchanged; any real number goes through Utils.addPlusPrefix,
        // so the label itself never gains the prefix.
        mobileNumber.value = if (mobileNo.equals(activity.resources.getString(
                StringIds.lbl_notset
            ), ignoreCase = true)
        ) mobileNo else Utils.addPlusPrefix(mobileNo)

        val cachedEmail = prefs.getSecureString(
            "EMAIL",
            activity.resources.getString(StringIds.lbl_notset)
        )
        email2.value = cachedEmail

        // The comparison with the not-set label ignores case, so a cached value equal to it in any
        // case hides the email row.
        if (cachedEmail.equals(
                activity.resources.getString(
                StringIds.lbl_notset
            ), ignoreCase = true)
        ) emailVisibility.value = View.GONE else emailVisibility.value = View.VISIBLE

        profileVisibility.value = View.VISIBLE

        // balanceText is AppConfig.BALANCE_PREFIX followed directly by the cached balance string,
        // with no separator added here.
        balanceText.value = AppConfig.BALANCE_PREFIX + balance

        // PROFILE holds a Base64-encoded image; it is read once for the emptiness test and again
        // for decoding.
        if (!TextUtils.isEmpty(prefs.getSecureString("PROFILE", ""))) {
            val decodedBytes = Base64.decode(
                prefs.getSecureString(
                    "PROFILE",
                    ""
                ), Base64.DEFAULT
            )
            // BitmapFactory.decodeByteArray returns null for bytes that are not a decodable image,
            // in which case avatarBitmap receives null.
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            avatarBitmap.value=bitmap
        }

        if (!TextUtils.isEmpty(prefs.getSecureString("USERNAME", ""))) {
            userName.value =    prefs.getSecureString("USERNAME", activity.resources.getString(StringIds.lbl_notset))
        }

        // The cached LANGUAGE JSON is written by fetchLanguages; parse or cast failures are caught
        // and leave languageList unchanged.
        if (!TextUtils.isEmpty(prefs.getSecureString("LANGUAGE", ""))) {
            try {
                val data = ApiJsonConverter.fromJson(
                    prefs.getSecureString(
                        "LANGUAGE",
                        ApiJsonConverter.toJson(GetAccountLanguageResponse())
                    )
                ) as GetAccountLanguageResponse
                setLanguageList(data.dataList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun refreshCustomerInfo() {
        getCustomerInfoById()
    }

    /**
     * Starts the refresh chain. On a "300" response it caches profile fields and continues to
     * fetchUserDetails unless EditProfile.sharedFlag is set. loading stays true across the chain
     * and is cleared by the step that ends it.
     */
    private fun getCustomerInfoById() {
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                val util = response as GetCustomerInfoByIDResponse
                // Only response code "300" is treated as success anywhere in this class; any other
                // code shows the server's description, or a generic message when that is empty.
                if ("300".equals(util.getResponseCode(), ignoreCase = true)) {
                    // The name is first and last joined by one space, so first name "Ana" with
                    // last name "" stores "Ana " with a trailing space. Both names empty stores
                    // the not-set label instead.
                    if (util.getFName()!!.isNotEmpty() || util.getLName()!!.isNotEmpty()) {
                        prefs.putSecureString("USERNAME", util.getFName() + " " + util.getLName())
                        userName.value =     util.getFName() + " " + util.getLName()

                    } else {
                        prefs.putSecureString(
                            "USERNAME",
                            activity.resources.getString(StringIds.lbl_notset)
                        )
                        userName.value = activity.resources.getString(StringIds.lbl_notset)
                    }

                    prefs.putSecureString("FNAME", util.getFName())
                    prefs.putSecureString("SNAME", util.getLName())

                    // A non-empty email is cached, shown and makes the row visible; an empty one
                    // stores and shows the not-set label and hides the row.
                    if (util.getEmail().toString().isNotEmpty()) {
                        prefs.putSecureString("EMAIL", util.getEmail())
                        email2.value = util.getEmail().toString()
                        emailVisibility.value  = View.VISIBLE
                    } else {
                        prefs.putSecureString(
                            "EMAIL",
                            activity.resources.getString(StringIds.lbl_notset)
                        )
                        email2.value = activity.resources.getString(StringIds.lbl_notset)
                        emailVisibility.value = View.GONE
                    }

                    prefs.putSecureString("CustomerAccountID", util.getCustomerAccountID())
                    prefs.putSecureString("ServicePlanID", util.getServicePlanID())
                    prefs.putSecureString("STR_EmployeeID", util.getEmployeeID())
                    prefs.putSecureString("STR_Designation", util.getDesignation())
                    prefs.putSecureString("STR_CustomerID", util.getCustomerID())
                    prefs.putSecureString("STR_UserID", util.getUserID())
                    prefs.putSecureString("STR_PHONE_NO", util.getPhone1())
                    // Stores the integer 2 under NEED_TO_FETCH_PROFILE_SUB; nothing in this class
                    // reads it back.
                    prefs.putInt("NEED_TO_FETCH_PROFILE_SUB", 2)

                    // When EditProfile.sharedFlag is set, the chain stops here and loading is
                    // cleared; otherwise fetchUserDetails continues and later steps clear it. The
                    // flag is reset right after, so a set flag skips the detail fetch for one
                    // refresh only.
                    if (!EditProfile.sharedFlag) fetchUserDetails() else {
                        loading.value = false
                    }
                    EditProfile.sharedFlag = false
                    // Presence and avatar are refreshed after every successful customer-info
                    // response, whichever branch was taken above.
                    refreshAccountPresence()
                } else {
                    // A non-300 code ends the chain: loading is cleared and the description or a
                    // generic message is shown.
                    loading.value = false
                    if (util.getResponseDescription().toString().isEmpty()) {
                        errorMessage.value=(activity.resources.getString(StringIds.lbl_something_went_wrong))

                    } else {
                        errorMessage.value=(util.getResponseDescription().toString())

                    }
                }
            }

            // Transport failures show a toast rather than setting errorMessage; API error codes go
            // to ErrorResponseHandler.
            override fun onFailure(errorMessage: String?) {
                loading.value = false
                Utils.showErrorToast(activity, errorMessage)
            }

            override fun onApiErrorResponse(errorCode: String?, errorMsg: String?) {
                loading.value = false
                ErrorResponseHandler().handleErrorCode(errorCode, errorMsg, activity, false, false)
            }
        }

        // Offline, only the error message is set; loading is not touched on this path.
        if (Utils.isNetworkAvailable()) {
            loading.value=(true)
            B2CApiClient().getCustomerInfoById(callback)
        } else {
            errorMessage.value=(activity.resources.getString(StringIds.msg_internet_not_connected_message))

        }
    }

     /**
      * Second step of the chain, also callable from outside. It reads each settings value from
      * index 0 of its response list, caches all of them, then calls fetchLanguages, which clears
      * loading.
      */
     fun fetchUserDetails() {
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                val util = response as GetUserDetailsByCustomerCodeResponse
                if ("300".equals(util.getResponseCode(), ignoreCase = true)) {
                    try {
                        // Fields read with !! throw on a null list or a null first element, and an
                        // empty list throws on index 0. The catch below then clears loading and
                        // skips every preference write. Fields assigned before the throw keep
                        // their new values in memory.
                        userId = util.getUserID()!![0]!!
                        callerId = util.getCallerID()!![0]!!
                        internalCallerName = util.getInternalCallerName()!![0]!!
                        outboundCallerId = util.getOutboundCallerID()!![0]!!
                        outboundCallerName = util.getOutboundCallerName()!![0]!!
                        maxRingOutTime = util.getMaxRingoutTime()!![0]!!
                        capacity = util.getCapacity()!![0]!!
                        // IP, subnet, secure PIN, email, custom greeting and minimum balance are
                        // read only when present; otherwise the field keeps its previous value,
                        // which is then saved again.
                        if (util.getStrIP() != null && util.getStrIP()!![0] != null) ip = util.getStrIP()!![0]!!
                        if (util.getSubnet() != null && util.getSubnet()!![0] != null) subnet = util.getSubnet()!![0]!!
                        if (util.getPassword() != null) password = util.getPassword()!![0]!!
                        if (util.getSecurePIN() != null && util.getSecurePIN()!![0] != null) securePin = util.getSecurePIN()!![0]!!
                        recording         = util.getRecording()!![0]!!
                        codecType = util.getCodecType()!![0]!!
                        sipFwdType = util.getSIPFwdType()!![0]!!
                        allowVoiceMail = util.isAllowVoiceMail!![0]!!
                        allowEmailNotification = util.getAllowEmailNotification()!![0]!!
                        allowAttachment = util.getAllowAttachment()!![0]!!
                        if (util.getEmail() != null && util.getEmail()!![0] != null) email = util.getEmail()!![0]!!
                        if (util.getCustomGreeting() != null && util.getCustomGreeting()!![0] != null) customGreeting = util.getCustomGreeting()!![0]!!
                        if (util.getSimultaneousMinBalance() != null && util.getSimultaneousMinBalance()!![0] != null) simultaneousMinBalance = util.getSimultaneousMinBalance()!![0]!!
                        doNotDisturb = util.getDoNotDisturb()!![0]!!
                        language = util.getLanguage()!![0]!!
                        sipTrunkType = util.getSIPTrunkType()!![0]!!
                        allowBarging = util.getAllowBarging()!![0]!!
                        enableAnonymousCall = util.getEnableAnonymousCall()!![0]!!
                        extDialRule = util.getExtDialRule()!![0]!!
                        totalCalls = util.getTotalCalls()!![0]!!

                        // The language code is saved under both SETLANGUAGE and STR_LANGUAGE;
                        // updateLanguage later overwrites SETLANGUAGE with the newly chosen code.
                        prefs.putSecureString("SETLANGUAGE", language)
                        prefs.putSecureString("USER_ID", userId)
                        prefs.putSecureString("CALLER_ID", callerId)
                        prefs.putSecureString("INTERNAL_CALLER_NAME", internalCallerName)
                        prefs.putSecureString("OUT_BOUND_CALLER_ID", outboundCallerId)
                        prefs.putSecureString("OUT_BOUND_CALLER_NAME", outboundCallerName)
                        prefs.putSecureString("STR_PASSWORD", password)
                        prefs.putSecureString("SECURE_PIN", securePin)
                        prefs.putSecureString("MAX_RING_OUT_TIME", maxRingOutTime)
                        prefs.putSecureString("CAPACITY", capacity)
                        prefs.putSecureString("STR_IP", ip)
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
                        // The chain continues only after every value has been cached.
                        fetchLanguages()
                    } catch (e: Exception) {
                        loading.value = false
                        e.printStackTrace()
                    }
                } else {
                    loading.value = false
                    if (util.getResponseDescription().toString().isEmpty()) {
                        errorMessage.value=(activity.resources.getString(StringIds.lbl_something_went_wrong))

                    } else {
                        errorMessage.value=(util.getResponseDescription().toString())

                    }
                }
            }

            override fun onFailure(errorMessage: String?) {
                loading.value = false
                Utils.showErrorToast(activity, errorMessage)
            }

            override fun onApiErrorResponse(errorCode: String?, errorMsg: String?) {
                loading.value = false
                ErrorResponseHandler().handleErrorCode(errorCode, errorMsg, activity, false, false)
            }
        }

        // Offline, loading is cleared here because getCustomerInfoById left it true before calling
        // this.
        if (Utils.isNetworkAvailable()) B2CApiClient().getUserDetailsByCustomerCode(
            callback
        ) else {
            loading.value = false
            errorMessage.value=(activity.resources.getString(StringIds.msg_internet_not_connected_message))

        }
    }

    /**
     * Publishes the list as given; a null list publishes null.
     */
    private fun setLanguageList(dataList: List<*>?) {
        languageList.value = dataList as MutableList<*>?
    }

    /**
     * If fine location is not granted, it asks for it and returns without starting updates;
     * otherwise updates start at once.
     */
    private fun checkLocationPermission() {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                locationPermissionRequestCode
            )
        } else {
            requestLocationUpdates()
        }
    }

    /**
     * Each call starts a new thread, so every fused fix delivered at the 2000 ms interval gets its
     * own reverse-geocode lookup.
     */
    private fun startAddressLookup(latitude: Double, longitude: Double, context: Context) {
        AddressLookupThread(context, latitude, longitude,this).start()
    }

    /**
     * Switching on first asks for permission or starts updates, then saves the preference and
     * shows the on state. If the GPS provider is disabled, the icon falls back to off and
     * gpsOffFlag is raised, while the saved preference stays true. Switching off saves false and
     * hides the location row but leaves updates registered; stopLocationUpdates removes them.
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
            locationIcon.value  =DrawableResources.on
            locationVisibility.value = View.VISIBLE
            // The !! relies on locationManager, which init sets before any call can reach here.
            gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)!!
            if (gpsEnabled == false) {
                locationIcon.value = DrawableResources.off
                locationVisibility.value = View.INVISIBLE
                gpsOffFlag.value = true
            }
        }
    }

    /**
     * Refreshes the avatar and presence text from the first XMPP account. With no stored status,
     * it also sends a pubsub IQ whose reply may replace the text later. The block after that
     * publishes an immediate value from whatever status is stored now, and the reply, when it
     * arrives, overwrites it.
     */
    fun refreshAccountPresence() {
        if (activity.xmppConnectionService != null && activity.xmppConnectionService.accounts.isNotEmpty()) {
            account = activity.xmppConnectionService.accounts[0]
            // A stored avatar is rendered at getPixel(192); a null result or any exception falls
            // back to the no_user_image placeholder.
            if (account!!.avatar != null) {
              try {
                  val bitmap = activity.avatarService().getAvatar(account, activity.getPixel(192))
                  if(bitmap !=null)
                      avatarBitmap.value=bitmap
                  else   avatarBitmap.value=(BitmapFactory.decodeResource(activity.resources, DrawableResources.no_user_image))

              } catch (e: Exception) {
                  e.printStackTrace()
                  avatarBitmap.value=(BitmapFactory.decodeResource(activity.resources, DrawableResources.no_user_image))

              }
            } else {
                // Without a stored avatar, one is fetched from the server; AvatarCallback
                // publishes the result or the placeholder.
                activity.runOnUiThread {
                    val avatar = Avatar()
                    activity.xmppConnectionService.fetchAvatar(
                        account,
                        avatar,
                        AvatarCallback(this)
                    )
                }
            }

            // Without a stored status message, query the published tune item for a custom status
            if (account!!.presenceStatusMessage == null || account!!.presenceStatusMessage == "") {
                // The IQ is addressed to the account's own bare JID. The reply lambda below
                // switches to the UI thread before writing LiveData.
                val iqPacket: Iq = activity.xmppConnectionService.getIqGenerator().generateIq(account!!.jid.asBareJid())
                activity.xmppConnectionService.sendIqPacket(
                    account,
                    iqPacket
                ) { packetAccount, packet ->
                    if (packet.type === Iq.Type.RESULT && packet.isValid) {
                        // Replies without a sender, or whose sender equals the account's JID, are
                        // ignored.
                        if (packet.from == null) {
                            return@sendIqPacket
                        }
                        if (packet.from == packetAccount.jid) {
                            return@sendIqPacket
                        }
                        // Walks pubsub, then items, then item; a missing element at any level
                        // gives null, and nothing further happens for this reply.
                        val tune = packet.findChild("pubsub", "http://jabber.org/protocol/pubsub")
                            ?.findChild("items")
                            ?.findChild(
                                "item"
                            )
                        if (tune != null) {
                            val child = tune.findChild("tune")
                            // Any reply containing an item marks isCustom true, whether or not it
                            // has a tune child.
                            prefs.putBoolean("isCustom", true)
                            if (child != null) {
                                if (child.getAttribute("status") != null) {
                                    Logger.verbose(
                                        "SubscriberAccountViewModel",
                                        "CUSTOM STATUS-->" + child.getAttribute("status")
                                    )
                                    // The account stores the trimmed status and is persisted
                                    // through DatabaseBackend, while presenceStatus shows the raw
                                    // attribute. For " Busy ", the account holds "Busy" and the
                                    // screen shows " Busy ".
                                    account!!.presenceStatusMessage =
                                        "" + child.getAttribute("status").toString().trim()
                                            .toString()
                                    DatabaseBackend.getInstance(activity)
                                        .updateAccount(account)
                                    activity.runOnUiThread {
                                        customStatusVisibility.value = View.GONE

                                        presenceStatus.value = "" + child.getAttribute("status")

                                    }
                                } else {
                                    // A tune without a status attribute sets ONLINE presence with
                                    // the available label, but only if the account still has no
                                    // status message. It then shows that label.
                                    activity.runOnUiThread {
                                        if (account!!.presenceStatusMessage == null || account!!.presenceStatusMessage!!.isEmpty()) {
                                            activity.xmppConnectionService.setPresence(
                                                StatusType.ONLINE,
                                                activity.getString(StringIds.lbl_avialable),
                                                false
                                            )
                                        }
                                        customStatusVisibility.value = View.GONE
                                        presenceStatus.value = activity.resources.getString(
                                            StringIds.lbl_avialable
                                        )

                                    }
                                }
                            } else {
                                activity.runOnUiThread {
                                    customStatusVisibility.value = View.GONE
                                }
                            }
                        }
                    } else {
                        // An error or invalid reply only hides the custom status row and sets
                        // isCustom.
                        activity.runOnUiThread {
                            customStatusVisibility.value = View.GONE
                            prefs.putBoolean("isCustom", true)
                        }
                    }
                }
            }
        }

        // Runs right after the IQ is sent, using the captured account even when the service is now
        // null. A stored status is shown; otherwise ONLINE presence is set and the available label
        // shown. isCustom is set true on every path of this block.
        if (account != null && account!!.presenceStatusMessage != null && account!!.presenceStatusMessage!!.isNotEmpty()) {
            activity.runOnUiThread {
                presenceStatus.value = "" + account!!.presenceStatusMessage

                prefs.putBoolean("isCustom", true)
            }
        } else {
            activity.runOnUiThread {
                if (account != null) {
                    if (account!!.presenceStatusMessage == null || account!!.presenceStatusMessage!!.isEmpty()) {
                        activity.xmppConnectionService.setPresence(
                            StatusType.ONLINE,
                            activity.getString(StringIds.lbl_avialable),
                            false
                        )
                        presenceStatus.value = activity.resources.getString(
                            StringIds.lbl_avialable
                        )
                    }
                }
                prefs.putBoolean("isCustom", true)
            }
        }

    }

    /**
     * Receives the result of fetchAvatar. On success it renders through the avatar service, at the
     * same 192 size, rather than from the returned Avatar object. A null avatar, a null render, an
     * exception or onError all publish the placeholder.
     */
    private class AvatarCallback(val viewModel: SubscriberAccountViewModel) : AvatarLoadListener<Avatar> {
        override fun onError(index: Int, avatar: Avatar?) {
            viewModel.activity.runOnUiThread { viewModel.avatarBitmap.value=(BitmapFactory.decodeResource(viewModel.activity.resources, DrawableResources.no_user_image)) }
        }

        override fun onSuccess(avatar: Avatar?) {
            if (avatar != null) {
                viewModel.activity.runOnUiThread {
                    try {
                        if (viewModel.activity.avatarService()
                                .getAvatar(viewModel.account, viewModel.activity.getPixel(192)) != null
                        ) {
                            viewModel.avatarBitmap.value=viewModel.activity.avatarService()
                                .getAvatar(
                                    viewModel.account,
                                    viewModel.activity.getPixel(192)
                                )
                        } else {
                            viewModel.avatarBitmap.value=(BitmapFactory.decodeResource(
                                viewModel.activity.resources,
                                DrawableResources.no_user_image
                            ))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        viewModel.avatarBitmap.value=(BitmapFactory.decodeResource(
                            viewModel.activity.resources,
                            DrawableResources.no_user_image
                        ))
                    }
                }
            } else {
                viewModel.activity.runOnUiThread { viewModel.avatarBitmap.value=(BitmapFactory.decodeResource(viewModel.activity.resources, DrawableResources.no_user_image)) }
            }
        }
    }

    /**
     * Runs Geocoder off the main thread, since getFromLocation can block on a lookup, and posts
     * the joined address to pinStatus through runOnUiThread.
     */
    private class AddressLookupThread(
        private val context: Context?,
        private val latitude: Double,
        private val longitude: Double,
        private val viewModel: SubscriberAccountViewModel
    ) : Thread() {
        override fun run() {
            var addresses: List<Address>? = null
            // A null context leaves geocoder null, so no lookup happens and pinStatus is
            // untouched.
            val geocoder = context?.let { Geocoder(it, Locale.getDefault()) }
            try {
                // At most one result is requested; a null or empty result leaves pinStatus
                // unchanged.
                addresses = geocoder?.getFromLocation(latitude, longitude, 1)
                if (addresses != null && addresses.isNotEmpty()) {
                    val address = addresses[0]
                    val addressFragments = ArrayList<String>()
                    if (address.maxAddressLineIndex >= 0) {
                        for (i in 0..address.maxAddressLineIndex) addressFragments.add(
                            address.getAddressLine(i)
                        )
                    }
                    val returnAddrs = TextUtils.join(
                        System.getProperty("line.separator").toString(),
                        addressFragments
                    )

                    // LiveData setValue must run on the main thread, hence runOnUiThread from this
                    // worker thread.
                    viewModel.activity.runOnUiThread {
                        viewModel.pinStatus.value = "" + returnAddrs

                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unregisters both sources: the activity as GPS listener and the fused callback.
     */
    fun stopLocationUpdates() {
        locationManager?.removeUpdates(activity)
        removeFusedUpdates()
    }


    /**
     * Performs the same steps as stopLocationUpdates.
     */
    fun releaseLocationManager() {
        locationManager?.removeUpdates(activity)
        removeFusedUpdates()
    }

    /**
     * Clearing the field after removal makes a second call do nothing, and lets
     * requestLocationUpdates call this before registering a new callback.
     */
    private fun removeFusedUpdates() {
        fusedLocationCallback?.let {
            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(it)
        }
        fusedLocationCallback = null
    }

    /**
     * Shared by every instance of this ViewModel: locationManager is set by each init, and
     * lastLocation holds the most recent fused fix for any reader of the companion.
     */
    companion object {
        private var locationManager: LocationManager? = null
        var lastLocation: Location? = null
    }

    /**
     * On resume, it refetches customer info if EditProfile set its flag and hides the custom
     * status row if isCustom was never set. It then reloads location state and presence, in that
     * order.
     */
    fun refreshOnResume() {
        if (EditProfile.sharedFlag) refreshCustomerInfo()
        if (!prefs.getBoolean("isCustom", false)) customStatusVisibility.value=View.GONE
        updateLocationState()
        refreshAccountPresence()
    }

    fun refreshLocationState() {
        updateLocationState()
    }

    /**
     * Shows the first account's status from the service if it has one. Otherwise it sets ONLINE
     * presence with the available label when the captured account's status is null or empty, and
     * shows the not-set label. isCustom is set true in each branch.
     */
    fun refreshPresenceStatus() {
        if (activity.xmppConnectionService != null) {
            // Display reads accounts[0] directly, while the presence decision below reads the
            // account field captured earlier.
            if (activity.xmppConnectionService.accounts.isNotEmpty() && activity.xmppConnectionService.accounts[0] != null && activity.xmppConnectionService.accounts[0].presenceStatusMessage != null && activity.xmppConnectionService.accounts[0].presenceStatusMessage!!.isNotEmpty()) {
                presenceStatus.value=("" + activity.xmppConnectionService.accounts[0].presenceStatusMessage)

                prefs.putBoolean("isCustom", true)
            } else {
                if (activity.xmppConnectionService != null && account?.presenceStatusMessage == null) activity.xmppConnectionService.setPresence(
                    StatusType.ONLINE,
                    activity.getString(StringIds.lbl_avialable),
                    false
                ) else if (account!!.presenceStatusMessage!!.isEmpty()) activity.xmppConnectionService.setPresence(
                    StatusType.ONLINE,
                    activity.getString(StringIds.lbl_avialable),
                    false
                )
                presenceStatus.value=(activity.resources.getString(StringIds.lbl_notset))

                prefs.putBoolean("isCustom", true)
            }
        } else {
            if (activity.xmppConnectionService != null && account?.presenceStatusMessage == null) activity.xmppConnectionService.setPresence(
                StatusType.ONLINE,
                activity.getString(StringIds.lbl_avialable),
                false
            ) else if (activity.xmppConnectionService != null && account!!.presenceStatusMessage!!.isEmpty()) activity.xmppConnectionService.setPresence(
                StatusType.ONLINE,
                activity.getString(StringIds.lbl_avialable),
                false
            )
            presenceStatus.value=(activity.resources.getString(StringIds.lbl_notset))

            prefs.putBoolean("isCustom", true)
        }
    }

    /**
     * Registers two location sources: a fused high-accuracy callback and the activity as a GPS
     * LocationListener. Without fine or coarse permission, it returns before registering either.
     */
    fun requestLocationUpdates() {
        val locationRequest = LocationRequest()
        // Both intervals are 2000 ms, so the fused provider is asked for a fix about every two
        // seconds.
        locationRequest.interval = 2000
        locationRequest.fastestInterval = 2000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val locationCallback: LocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                for (location in locationResult.locations) {
                    Logger.info("Location latitude", location.latitude.toString())
                    Logger.info("Location longitude", location.longitude.toString())
                }

                // lastLocation is the newest fix in the batch and the only one sent for address
                // lookup; earlier fixes in the batch are only logged.
                lastLocation = locationResult.lastLocation

                onLocationReceived(lastLocation)
            }
        }
        val fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(activity)
        // Either fine or coarse permission passes this check, while checkLocationPermission asks
        // only for fine.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Removing any previous callback first keeps a single fused registration when this is
        // called repeatedly, for example after switching location on twice.
        removeFusedUpdates()
        fusedLocationCallback = locationCallback
        // Looper.myLooper() delivers callbacks on the calling thread's looper, so a call from the
        // main thread receives results there.
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.myLooper()
        )
        // Registers the activity for GPS updates at 2000 ms with a minimum distance of 0 metres,
        // so fixes are delivered regardless of movement.
        locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0f, activity)
    }

    /**
     * Flips checkboxSelected and publishes the icon string and colour. Becoming selected publishes
     * fa_cbunselected with black; becoming unselected publishes fa_cbselected with colorPrimary.
     */
    fun toggleCheckbox() {
        if (checkboxSelected) {
            checkboxSelected = false
            checkboxIcon.value  = activity.getString(StringIds.fa_cbselected)
            checkboxColor.value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)

        } else {
            checkboxSelected = true
            checkboxIcon.value   = activity.getString(StringIds.fa_cbunselected)
            checkboxColor.value = ContextCompat.getColor(activity, ColorResourceIds.black)
        }
    }

    /**
     * Location counts as on only when the saved preference (default true), the GPS provider and
     * fine permission all agree. For example, preference true and GPS on without permission shows
     * off. locationEnabledFlag is raised in the on case and never lowered here.
     */
    fun updateLocationState() {
        val hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        locationOnByUser = prefs.getBoolean("IS_LOCATION_ON_BY_USER", true)
        gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)!!
        if (locationOnByUser && gpsEnabled && hasPermission) {
            locationIcon.value = DrawableResources.on
            locationVisibility.value = View.VISIBLE
            locationEnabledFlag.value = true
        } else {
            locationIcon.value = DrawableResources.off
            locationVisibility.value  = View.INVISIBLE
        }
    }

    /**
     * Called from the fused callback with its last location. A null location is only logged, and
     * exceptions from starting the lookup are caught.
     */
    fun onLocationReceived(location: Location?) {
        try {
            Logger.verbose(logTag, "UI update initiated .............")
            if (location != null) {
                startAddressLookup(
                    location.latitude,
                    location.longitude,
                    activity
                )
            } else Logger.verbose(logTag, "location is null ...............")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a settings update with the chosen language code. Values are reloaded from preferences
     * first, with the in-memory values as defaults, so the request carries cached settings even
     * when fetchUserDetails has not run in this instance. The password field is replaced by
     * AppConfig.TEN_TIME_START before sending.
     */
    fun updateLanguage(langCode: String) {
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                loading.value =  false
                val util = response as UpdateVOBBUserSettingsResponse
                if ("300".equals(util.getResponseCode(), ignoreCase = true)) {
                    prefs.putSecureString("SETLANGUAGE", langCode)
                    errorMessage.value=(activity.resources.getString(StringIds.lbl_LanguageSetSuccessfully))

                } else {
                    if (util.getResponseDescription().toString().isEmpty()) {
                        errorMessage.value=(activity.resources.getString(StringIds.lbl_something_went_wrong))

                    } else {
                        errorMessage.value=(util.getResponseDescription().toString())

                    }
                }
                // Regardless of the result code, a non-empty description republishes the language
                // list from the LANGUAGE cache. A missing cache parses the JSON of an empty
                // GetAccountLanguageResponse. Only IOException is caught here.
                if (!util.getResponseDescription().toString().isEmpty()) {
                    try {
                        val languageResponse = ApiJsonConverter.fromJson(
                            prefs.getSecureString(
                                "LANGUAGE",
                                ApiJsonConverter.toJson(GetAccountLanguageResponse())
                            )
                        ) as GetAccountLanguageResponse
                        setLanguageList(languageResponse.dataList)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(errorMessage: String?) {
                loading.value=(false)

                Utils.showErrorToast(activity, errorMessage)
            }

            override fun onApiErrorResponse(errorCode: String?, errorMsg: String?) {
                ErrorResponseHandler().handleErrorCode(errorCode, errorMsg, activity, true, false)
            }
        }
        userId = prefs.getSecureString("USER_ID", userId)
        callerId = prefs.getSecureString("CALLER_ID", callerId)
        internalCallerName = prefs.getSecureString("INTERNAL_CALLER_NAME", internalCallerName)
        outboundCallerId = prefs.getSecureString("OUT_BOUND_CALLER_ID", outboundCallerId)
        outboundCallerName = prefs.getSecureString("OUT_BOUND_CALLER_NAME", outboundCallerName)
        password = prefs.getSecureString("STR_PASSWORD", password)
        securePin = prefs.getSecureString("SECURE_PIN", securePin)
        maxRingOutTime = prefs.getSecureString("MAX_RING_OUT_TIME", maxRingOutTime)
        capacity = prefs.getSecureString("CAPACITY", capacity)
        ip = prefs.getSecureString("STR_IP", ip)
        subnet = prefs.getSecureString("SUBNET", subnet)
        recording = prefs.getSecureString("RECORDING", recording)
        codecType = prefs.getSecureString("CODEC_TYPE", codecType)
        sipFwdType = prefs.getSecureString("SIP_FWD_TYPE", sipFwdType)
        allowVoiceMail = prefs.getSecureString("IS_ALLOW_VOIC_EMAIL", allowVoiceMail)
        allowEmailNotification     = prefs.getSecureString("ALLOW_EMAIL_NOTIFICATION", allowEmailNotification)
        allowAttachment = prefs.getSecureString("ALLOW_ATTACHMENT", allowAttachment)
        email = prefs.getSecureString("STR_EMAIL", email)
        customGreeting = prefs.getSecureString("CUSTOM_GREETING", customGreeting)
        simultaneousMinBalance = prefs.getSecureString("SIMULTANEOUS_MIN_BALANCE", simultaneousMinBalance)
        doNotDisturb = prefs.getSecureString("DO_NOT_DISTURB", doNotDisturb)
        language = prefs.getSecureString("STR_LANGUAGE", language)
        sipTrunkType = prefs.getSecureString("SIP_TRUNK_TYPE", sipTrunkType)
        allowBarging = prefs.getSecureString("ALLOW_BARGING", allowBarging)
        enableAnonymousCall = prefs.getSecureString("ENABLE_ANONYMOUS_CALL", enableAnonymousCall)
        extDialRule = prefs.getSecureString("EXT_DIAL_RULE", extDialRule)
        totalCalls = prefs.getSecureString("TOTAL_CALLS", totalCalls)
        password = AppConfig.TEN_TIME_START
        // Offline, no request is sent and loading keeps its current value.
        if (Utils.isNetworkAvailable()) {
            loading.value=(true)
            B2CApiClient().updateVobbUserSettings(
                langCode,
                callerId,
                internalCallerName,
                outboundCallerId,
                outboundCallerName,
                password,
                capacity,
                maxRingOutTime,
                ip,
                subnet,
                securePin,
                recording,
                callback
            )
        } else {
            errorMessage.value=(activity.resources.getString(StringIds.msg_internet_not_connected_message))


        }
    }

    /**
     * Requests a PIN update alert for the cached ServicePlanID; the success notice goes through
     * errorMessage, the same as errors.
     */
    fun updateSecurePin() {
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                loading.value = false
                val util = response as AccountPINUpdateAlertResponse
                if ("300".equals(util.getResponseCode(), ignoreCase = true)) {
                    errorMessage.value=(activity.resources.getString(StringIds.lbl_in_set_successfully_please_check_sms_for_setted_pin))

                } else {
                    if (util.getResponseDescription().toString().isEmpty()) {

                        errorMessage.value=(activity.resources.getString(StringIds.lbl_something_went_wrong))

                    } else {
                        errorMessage.value=(util.getResponseDescription().toString())

                    }
                }
            }

            override fun onFailure(errorMessage: String?) {
                loading.value=(false)

                Utils.showErrorToast(activity, errorMessage)
            }

            override fun onApiErrorResponse(errorCode: String?, errorMsg: String?) {
                loading.value=(false)
                ErrorResponseHandler().handleErrorCode(errorCode, errorMsg, activity, true, false)
            }
        }

        if (Utils.isNetworkAvailable()) {
            loading.value=(true)

            // ServicePlanID is cached by getCustomerInfoById; until that has succeeded, the
            // default null is passed.
            val servicePlanId = prefs.getSecureString("ServicePlanID", null)
            val client = B2CApiClient()
            client.accountPinUpdateAlert(servicePlanId, callback)
        } else {
            errorMessage.value=(activity.resources.getString(StringIds.msg_internet_not_connected_message))


        }
    }

    /**
     * Last step of the refresh chain, also callable from outside. On "300" it clears loading,
     * caches the whole response as JSON under LANGUAGE for loadCachedAccountData and
     * updateLanguage, then publishes its list.
     */
    fun fetchLanguages() {
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                val util = response as GetAccountLanguageResponse
                if ("300".equals(util.getResponseCode(), ignoreCase = true)) {
                    loading.value=(false)

                    try {
                        // A serialisation IOException skips the cache write, but the list is still
                        // published.
                        prefs.putSecureString("LANGUAGE", ApiJsonConverter.toJson(util))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    setLanguageList(util.dataList)
                } else {
                    loading.value=(false)
                    if (util.getResponseDescription().toString().isEmpty()) {
                        errorMessage.value=(activity.resources.getString(StringIds.lbl_something_went_wrong))

                    } else {
                        errorMessage.value=(util.getResponseDescription().toString())

                    }
                }
            }

            override fun onFailure(errorMessage: String?) {
                loading.value=(false)

                Utils.showErrorToast(activity, errorMessage)
            }

            override fun onApiErrorResponse(errorCode: String?, errorMsg: String?) {
                loading.value=(false)
                ErrorResponseHandler().handleErrorCode(errorCode, errorMsg, activity, false, false)
            }
        }

        // Offline, no request is sent and loading is cleared.
        if (Utils.isNetworkAvailable()) B2CApiClient().getAccountLanguage(callback) else {
            loading.value = false
            errorMessage.value=(activity.resources.getString(StringIds.msg_internet_not_connected_message))

        }
    }
}
