package config

import app.network.AppContext
import app.prefs.PreferenceStore
import apiclient.ApiErrors
import com.syvirix.utils.AppConfig as NativeConfig

/**
 * What the REST client (B2CApiClient) needs to build a request: the account in use (app type,
 * customer, user, ANI), the native settings (login id, checksum key, product id), the ApiName of
 * each operation and the response codes that are not a plain success.
 *
 * ErrorResponseHandler.loadAppConfig fills it (through the setters and the session fields) from
 * the native config (com.syvirix.utils.AppConfig) and the "HYBRID_DIALER" store; until then the
 * native values are read directly.
 */
object AppConfig {

    // ---- the account in use (loadAppConfig, login screens) ----
    var appType: String = ""
    var customerCode: String = ""
    var customerId: String = ""
    var aniNumber: String = ""
    var sipUserId: String = ""
    var configLoaded: Boolean = false

    /** The account's own number, as the requests send it (ANI, SenderANI). */
    val ani: String get() = aniNumber

    /** The UserID the requests send: the SIP user id stored at login. */
    val userId: String get() = sipUserId

    // ---- the native config, as loadAppConfig copies it in ----
    private var apiUrl: String = NativeConfig.apiKey
    private var prefsName: String = NativeConfig.prefsName
    private var licenseKey: String = NativeConfig.licenseKey
    private var brandName: String = NativeConfig.brandName
    private var hostUrl: String? = null
    private var appVersionCode: Int = NativeConfig.appVersionCode

    fun setApiKey(value: String) { apiUrl = value }
    fun setPrefsName(value: String) { prefsName = value }
    fun setLicenseKey(value: String) { licenseKey = value }
    fun setBrandName(value: String) { brandName = value }
    fun setHostUrl(value: String) { hostUrl = value }
    fun setAppVersionCode(value: Int) { appVersionCode = value }

    /** LoginID of every request. */
    fun loginId(): String = prefsName
    val loginId: String get() = loginId()

    /** The key that closes every checksum input. */
    fun checksumKey(): String = licenseKey
    val sessionKey: String get() = checksumKey()

    fun accountType(): String = brandName

    /**
     * SystemProductID: the one loadAppConfig chose for the app type, else the native one for the
     * current app type (the choice com.syvirix.utils.AppConfig.getHostUrl makes).
     */
    fun systemProductId(): String =
        hostUrl ?: if (appType.equals("APP_TYPE_UC", ignoreCase = true)) NativeConfig.crashUrl else NativeConfig.supportUrl

    /** "1" once the user has logged in (SuccessFullLogin), else "0". */
    fun userType(): String {
        val prefs = PreferenceStore(AppContext.context, "HYBRID_DIALER")
        return if (prefs.getSecureString("SuccessFullLogin", "0") == "1") "1" else "0"
    }

    // ---- messages handed to onFailure; Utils.showErrorToast turns them into text ----
    val genericError: String = ApiErrors.ERROR_SOMETHING_WENT_WRONG
    val serverErrorMessage: String get() = genericError
    const val TIMEOUT_MESSAGE: String = ApiErrors.ERROR_SERVER_NOT_REACHABLE
    const val NETWORK_MESSAGE: String = ApiErrors.ERROR_CONNECTION_FAILED
    const val GENERIC_MESSAGE: String = ApiErrors.ERROR_DEFAULT

    // ---- account codes that wipe the device (FlushDeviceActivity shows each reason) ----
    @JvmField val NO_ACCOUNT_CODE: String = NativeConfig.prefix430Text
    @JvmField val UC_NOT_ALLOWED_CODE: String = NativeConfig.prefix659Text
    @JvmField val INACTIVE_CODE: String = NativeConfig.prefix660Text
    @JvmField val EXPIRED_CODE: String = NativeConfig.prefix654Text
    @JvmField val NO_ACCOUNT_ERROR_ID: Int = NativeConfig.prefix430Code
    @JvmField val UC_NOT_ALLOWED_ERROR_ID: Int = NativeConfig.prefix659Code
    @JvmField val INACTIVE_ERROR_ID: Int = NativeConfig.prefix660Code
    @JvmField val EXPIRED_ERROR_ID: Int = NativeConfig.prefix654Code

    val firstFlushCode: String get() = NO_ACCOUNT_CODE
    val firstFlushReason: Int get() = NO_ACCOUNT_ERROR_ID
    val secondFlushCode: String get() = UC_NOT_ALLOWED_CODE
    val secondFlushReason: Int get() = UC_NOT_ALLOWED_ERROR_ID
    val thirdFlushCode: String get() = INACTIVE_CODE
    val thirdFlushReason: Int get() = INACTIVE_ERROR_ID

    /** Response codes that B2CApiClient.isResponseOk hands to onApiErrorResponse. */
    val tokenErrorCode: String get() = EXPIRED_CODE
    val logoutErrorCode: String get() = INACTIVE_CODE
    val messageErrorCode: String get() = NO_ACCOUNT_CODE
    val alertErrorCode: String get() = UC_NOT_ALLOWED_CODE

    // ---- ApiName of each operation (the backend tells the calls apart by it) ----
    private fun uc(name: String) = name + "UC"

    fun apiNameAccountDid() = NativeConfig.accountDidMethod
    fun apiNameAccountLanguage() = "getAccountLanguage"
    fun apiNameAccountLanguageUc() = uc(apiNameAccountLanguage())
    fun apiNameAccountOtp() = "getAccountOTP"
    fun apiNameAccountOtpUc() = uc(apiNameAccountOtp())
    fun apiNameAccountPinUpdateAlert() = "accountPINUpdateAlert"
    fun apiNameAccountSignUp() = "getAccountSignUp"
    fun apiNameAccountSignUpUc() = uc(apiNameAccountSignUp())
    fun apiNameAccountUserServiceInfo() = "getAccountUserServiceInfo"
    fun apiNameAccountUserServiceInfoUc() = uc(apiNameAccountUserServiceInfo())
    fun apiNameAuthenticateOtp() = "accOTPAuthentication"
    fun apiNameAuthenticateOtpUc() = uc(apiNameAuthenticateOtp())
    fun apiNameCallRecording() = "getCallRecording"
    fun apiNameCliManipulation() = "getCLIManipulationDetails"
    fun apiNameCliManipulationUc() = uc(apiNameCliManipulation())
    fun apiNameCompatibleVersion() = "getCompitableVersion"
    fun apiNameCountry() = NativeConfig.countryMethod
    fun apiNameCountryByUser() = "getCountryByUser"
    fun apiNameCountryState() = "getCountryState"
    fun apiNameCountryStateByUser() = "getCountryStateByUser"
    fun apiNameCustomerBalance() = "getCustomerBalance"
    fun apiNameCustomerInfoById() = "getCustomerInfoByID"
    fun apiNameCustomerInfoByIdUc() = uc(apiNameCustomerInfoById())
    fun apiNameDeviceDetailByAni() = "getDeviceDetailByANI"
    fun apiNameDeviceDetailByAniUc() = uc(apiNameDeviceDetailByAni())
    fun apiNameFeatureCodes() = "getAccountFeatureCodes"
    fun apiNameFeatureCodesUc() = uc(apiNameFeatureCodes())
    fun apiNameGenerateOtp() = "accGenerateOTP"
    fun apiNameGetSmsList() = "getSMSList"
    fun apiNameGetSmsRate() = "getSMSRate"
    fun apiNameLeaveGroup() = "leaveGroup"
    fun apiNameLeaveGroupUc() = uc(apiNameLeaveGroup())
    fun apiNameLongDistanceRates() = "getLongDistanceCallRates"
    fun apiNameLongDistanceRatesUc() = uc(apiNameLongDistanceRates())
    fun apiNameOtpIvrCallback() = "otpIVRCallback"
    fun apiNameRatePlanTimeStamp() = "getRatePlanTimeStamp"
    fun apiNameReceiptListSms() = "getReceiptListSMS"
    fun apiNameRefreshToken() = "getRefreshToken"
    fun apiNameSendSms() = "sendSMS"
    fun apiNameSendSmsText() = "sendSMSText"
    fun apiNameSendSmsToNumbers() = "sendSMSToNumbers"
    fun apiNameSetCliManipulation() = "setCLIManipulationDetails"
    fun apiNameSetCliManipulationUc() = uc(apiNameSetCliManipulation())
    fun apiNameSetDeviceFingerPrint() = "setAccountDeviceFingerPrint"
    fun apiNameSetDeviceFingerPrintUc() = uc(apiNameSetDeviceFingerPrint())
    fun apiNameSetIvrLanguage() = "setAccountIVRLanguage"
    fun apiNameSetIvrLanguageUc() = uc(apiNameSetIvrLanguage())

    /** The one SMS operation of a UC account: an SMS (the OTP) to the ANI it names. */
    fun apiNameSmsUc() = uc("sendSMS")
    fun apiNameSwitchBlackWhiteList() = "switchAccBlackWhiteList"
    fun apiNameSyncContacts() = "accContactSynchronizeNew"
    fun apiNameSyncContactsUc() = uc(apiNameSyncContacts())
    fun apiNameUpdateCustomerProfile() = "updateCustomerProfile"
    fun apiNameUpdateCustomerProfileUc() = uc(apiNameUpdateCustomerProfile())
    fun apiNameUpdateUserForwardingType() = "updateUserForwardingType"
    fun apiNameUpdateUserServices() = NativeConfig.updateServicesMethod
    fun apiNameUpdateUserVoiceMailSettings() = "updateUserVoiceMailSettings"
    fun apiNameUpdateVobbUserSettings() = "updateVOBBUserSettings"
    fun apiNameUpdateVobbUserSettingsUc() = uc(apiNameUpdateVobbUserSettings())
    fun apiNameUpdateVoicemailStatus() = "updateAccountVoicemailStatus"
    fun apiNameUserDetailsByCustomerCode() = "getUserDetailsByCustomerCode"
    fun apiNameUserDetailsByCustomerCodeUc() = uc(apiNameUserDetailsByCustomerCode())
    fun apiNameUserServiceList() = "getAccountUserServiceList"
    fun apiNameUserServiceListUc() = uc(apiNameUserServiceList())
    fun apiNameVoiceMailSettings() = "getAccountVoiceMailSettings"
    fun apiNameVoiceMailSettingsUc() = uc(apiNameVoiceMailSettings())
    fun apiNameVoiceMails() = "getAccountVoiceMails"

    /** The refresh-token call (SMS screens build its body themselves). */
    val apiName: String get() = apiNameRefreshToken()

    /** Names TokenRefreshInterceptor compares with the ApiName of a failed call. */
    object session {
        fun _tokenRefreshKey(): String = apiNameRefreshToken()
        fun _loginKey(): String =
            if (appType == "APP_TYPE_UC") apiNameAuthenticateOtpUc() else apiNameAuthenticateOtp()
    }
}
