/*
 * Builds and sends the account, messaging, voicemail, device, OTP and lookup requests of a
 * telephony backend through Retrofit, one public method per server operation, and hands each reply
 * to an ApiCallback. Each method reads identity values from AppConfig and picks field names by
 * whether AppConfig.appType equals APP_TYPE_UC. It joins the values with '|' and the checksumKey()
 * value, passes that through AppHelper().doubleHash, and writes ApiName=...&Field=value pairs plus
 * &Checksum= into a text/plain RequestBody for the matching B2CServices method. Replies come back
 * asynchronously: a transport failure goes to onFailure, an HTTP 200 body is screened by
 * isResponseOk, and an accepted body is re-serialised with Gson so onSuccess gets both the model
 * and its JSON text. The class keeps no state of its own; shared values live in AppConfig and
 * TokenStore. authenticateOtp is the shown writer of the refresh token that refreshToken later
 * reads back.
 */
package b2c.api

import android.os.Build
import android.text.TextUtils

import com.google.gson.Gson
import com.raltetra.bridge2calllibrary.model.AccContactSynchronizeNewResponse
import com.raltetra.bridge2calllibrary.model.AccGenerateOTPResponse
import com.raltetra.bridge2calllibrary.model.AccOTPAuthenticationResponse
import com.raltetra.bridge2calllibrary.model.AccountPINUpdateAlertResponse
import com.raltetra.bridge2calllibrary.model.AccountSendSMSResponse
import com.raltetra.bridge2calllibrary.model.GetAccountDIDResponse
import com.raltetra.bridge2calllibrary.model.GetAccountFeatureCodesResponse
import com.raltetra.bridge2calllibrary.model.GetAccountLanguageResponse
import com.raltetra.bridge2calllibrary.model.GetAccountOTPResponse
import com.raltetra.bridge2calllibrary.model.GetAccountSignUpResponse
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoNewResponse
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponse
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceListResponse
import com.raltetra.bridge2calllibrary.model.GetAccountVoiceMailSettingsResponse
import com.raltetra.bridge2calllibrary.model.GetAccountVoiceMailsResponse
import com.raltetra.bridge2calllibrary.model.GetCLIManipulationDetailsResponse
import com.raltetra.bridge2calllibrary.model.GetCallRecordingListResponse
import com.raltetra.bridge2calllibrary.model.GetCompitableVersionResponse
import com.raltetra.bridge2calllibrary.model.GetCountryResponse
import com.raltetra.bridge2calllibrary.model.GetCountryStateResponse
import com.raltetra.bridge2calllibrary.model.GetCustomerBalanceResponse
import com.raltetra.bridge2calllibrary.model.GetCustomerInfoByIDResponse
import com.raltetra.bridge2calllibrary.model.GetDeviceDetailByANIResponse
import com.raltetra.bridge2calllibrary.model.GetLongDistanceCallRatesResponse
import com.raltetra.bridge2calllibrary.model.GetRatePlanTimeStampResponse
import com.raltetra.bridge2calllibrary.model.GetReceiptListSMSModel
import com.raltetra.bridge2calllibrary.model.GetSMSListModel
import com.raltetra.bridge2calllibrary.model.GetUserDetailsByCustomerCodeResponse
import com.raltetra.bridge2calllibrary.model.LeaveGroupResponse
import com.raltetra.bridge2calllibrary.model.OTPIVRCallbackResponse
import com.raltetra.bridge2calllibrary.model.RefreshTokenResponse
import com.raltetra.bridge2calllibrary.model.SMSRateResponse
import com.raltetra.bridge2calllibrary.model.SendSMSResponse
import com.raltetra.bridge2calllibrary.model.SetAccountDeviceFingerPrintResponse
import com.raltetra.bridge2calllibrary.model.SetAccountIVRLanguageResponse
import com.raltetra.bridge2calllibrary.model.SetCLIManipulationDetailsResponse
import com.raltetra.bridge2calllibrary.model.SwitchAccBlackWhiteListResponse
import com.raltetra.bridge2calllibrary.model.UpdateAccountVoicemailStatusResponse
import com.raltetra.bridge2calllibrary.model.UpdateCustomerProfileResponse
import com.raltetra.bridge2calllibrary.model.UpdateUserForwardingTypeResponse
import com.raltetra.bridge2calllibrary.model.UpdateUserServicesResponse
import com.raltetra.bridge2calllibrary.model.UpdateUserVoiceMailSettingsResponse
import com.raltetra.bridge2calllibrary.model.UpdateVOBBUserSettingsResponse
import com.raltetra.bridge2calllibrary.network.B2CServices

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONArray

import config.AppConfig
import listener.ApiCallback
import network.RetrofitProvider
import tokens.TokenStore
import app.network.AppContext
import app.network.AppHelper
import com.syvirix.utils.AppLogger
import app.network.ExpiredSessionHandler

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Has no fields, so every instance behaves the same. Each call creates its own RetrofitProvider,
 * service proxy and AppHelper, which means a caller can create a fresh instance for every request
 * or reuse one.
 */
class B2CApiClient {
    /**
     * Each call below reads its reply through response.body() as the model its B2CServices method
     * names, so the typed Call is enqueued with a Callback<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Call<T>.enqueue(callback: Callback<Any>) = (this as Call<Any>).enqueue(callback)

    /**
     * Requests one page of the SMS exchange between AppConfig.ani and receiverANI. page, pageLimit
     * and timeStamp are strings that go unchanged into both the checksum input and the body, so
     * the caller decides their format and the two copies stay identical. The method returns as
     * soon as the call is enqueued, and the result arrives later through listener.
     */
    fun getSmsList(page: String, pageLimit: String, receiverANI: String, timeStamp: String, listener: ApiCallback) {
        try {
            var body: String? = ""
            // The UC branch posts only LoginID, an empty ANI and the checksum under the
            // apiNameSmsUc name, so none of the page or receiver arguments are sent in that case.
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // The double bar is the slot for the empty ANI field: loginId, then an empty
                // value, then the key. With loginId L and key K the hashed input is L||K.
                val checksumKeyValue = "${system.loginId()}${"||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameSmsUc() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Lists the same values as the body, in body order, separated by single bars and
                // ending with checksumKey(). For page 2 and limit 20 the tail reads
                // ...|<timeStamp>|2|20|<key>. Keep this order in step with the body fields below
                // whenever a field is added or moved.
                val checksumKeyValue = "${system.loginId()}${"|"}" +
                        "${AppConfig.customerId}${"|"}" +
                        "${AppConfig.userId}${"|"}" +
                        "${AppConfig.ani}${"|"}" +
                        "${receiverANI}${"|"}" +
                        "${timeStamp}${"|"}" +
                        "${page}${"|"}" +
                        "${pageLimit}${"|"}" +
                        "${system.checksumKey()}"
                val debugLine = "${checksumKeyValue}"
                // doubleHash returns a nullable value. The !! turns a null into a
                // NullPointerException that the outer catch prints, so no request goes out and the
                // listener gets no callback.
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // A plain ampersand-joined key=value string with ApiName first and Checksum last.
                // Each value is appended exactly as it appears in the checksum input, with no
                // encoding step in between.
                body = "ApiName=" + system.apiNameGetSmsList() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&SenderANI=" + AppConfig.ani +
                        "&ReceiverANI=" + receiverANI +
                        "&Timestamp=" + timeStamp +
                        "&PageNumber=" + page +
                        "&PageLimit=" + pageLimit +
                        "&Checksum=" + checksumKey
            }
            // body is assigned a non-null string in both branches, so the !! cannot throw here.
            // The text is wrapped as text/plain, and the B2CServices method decides how it is
            // posted.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            // getRetrofit() may return null. The ?. chain then yields a null request, the
            // ?.enqueue below does nothing, and neither listener method is called.
            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)?.getSMSList(
                    requestBody
                )
            // This call resolves to the private enqueue extension, because a Callback<Any> does
            // not fit the typed member enqueue. Retrofit runs exactly one of the two overrides
            // below for each enqueued call.
            request?.enqueue(object : Callback<Any> {
                // Reached for transport-level problems and for bodies the converter could not
                // read. errorMessageFor turns the Throwable into the message string that onFailure
                // receives.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    listener.onFailure(AppHelper().errorMessageFor(t))
                }

                // The HTTP status picks the path. 200 goes through the model checks, while 500 and
                // every other status report AppConfig.genericError.
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        val stringBuilder = StringBuilder()
                        stringBuilder.append("").append(response)
                        // The cast matches the model the getSMSList service method produces. An
                        // empty 200 reply gives a null body, and then neither onSuccess nor
                        // onApiErrorResponse is called.
                        val apiResponse = response.body() as GetSMSListModel?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                listener
                            )
                        ) {
                            // Gson round-trip: the model is written back to JSON and parsed into a
                            // fresh GetSMSListModel. onSuccess therefore receives a new instance
                            // together with its JSON text as the second argument.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetSMSListModel::class.java
                            )
                            // Reached only for a non-null body whose code matched none of the
                            // error codes in isResponseOk. When a code did match, isResponseOk has
                            // already called onApiErrorResponse, so exactly one listener method
                            // runs.
                            listener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // A 500 and any other non-200 status give the same generic message, and
                        // the status number itself is not passed on.
                        listener.onFailure(AppConfig.genericError)
                    } else {
                        listener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            // Exceptions raised while building or enqueuing the request are only printed. The
            // listener gets no callback for them.
            ex.printStackTrace()
        }
    }

    /**
     * Fetches the SMS rate list for the customer and product. Both branches build the identical
     * checksum input and body, so appType makes no difference to what is sent.
     */
    fun getSmsRate(getSMSRateListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Six bars follow systemProductId. They are one separator, five empty slots for
                // MasterSMSDescriptionID, Alphabet, MCCMNC, Start and Limit, and the separator
                // before the key. With L, C, P and K the input is L|C|P||||||K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${system.systemProductId()}${"||||||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // The five empty fields are written as a single literal. Their count and order
                // must match the five empty slots in the checksum input above.
                body = "ApiName=" + system.apiNameGetSmsRate() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&SystemProductID=" + system.systemProductId() +
                        "&MasterSMSDescriptionID=&Alphabet=&MCCMNC=&Start=&Limit=&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${system.systemProductId()}${"||||||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // Same field list and ApiName as the UC branch.
                body = "ApiName=" + system.apiNameGetSmsRate() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&SystemProductID=" + system.systemProductId() +
                        "&MasterSMSDescriptionID=&Alphabet=&MCCMNC=&Start=&Limit=&Checksum=" + checksumKey
            }
            // body is set in both branches, so the !! holds.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)?.getSMSRate(
                    requestBody
                )
            // This method uses !! rather than the ?. used elsewhere. A null Retrofit instance or
            // service therefore throws here, and the catch at the end discards the exception
            // without printing it or calling the listener.
            request!!.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getSMSRateListener.onFailure(AppHelper().errorMessageFor(t))
                }

                // Only 200 and 500 are handled. For any other status, and for a null 200 body, the
                // listener receives no callback.
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        val apiResponse = response.body() as SMSRateResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getSMSRateListener
                            )
                        ) {
                            // Same Gson round-trip as the other calls, giving a fresh
                            // SMSRateResponse and its JSON text.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                SMSRateResponse::class.java
                            )
                            // The model and its JSON reach the listener only after isResponseOk
                            // accepted the response code.
                            getSMSRateListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // A 500 reports the generic error text from AppConfig.
                        getSMSRateListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
        }
    }

    /**
     * Fetches the user's service info through the getAccountUserServiceInfoNew endpoint. The two
     * branches share the same checksum and body layout and differ only in the ApiName value.
     */
    fun getAccountUserServiceInfoNew(getAccountUserServiceInfoNewResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Hashes loginId, customerCode and userId, then an empty slot for SystemServiceID,
                // then the key: L|CC|U||K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerCode}${"|"}${AppConfig.userId}${"||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // SystemServiceID is sent empty, matching the empty slot hashed above.
                body = "ApiName=" + system.apiNameAccountUserServiceInfoUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&SystemServiceID=&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Identical to the UC input, so switching appType changes only the ApiName.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerCode}${"|"}${AppConfig.userId}${"||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameAccountUserServiceInfo() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&SystemServiceID=&Checksum=" + checksumKey
            }
            // body is non-null in both branches.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)
            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getAccountUserServiceInfoNew(
                        requestBody
                    )
            // If getRetrofit() returned null, request is null and nothing is sent.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // Network or conversion failure, turned into text by errorMessageFor.
                    getAccountUserServiceInfoNewResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // The body must be non-null and pass isResponseOk before it is treated as
                        // a success.
                        val apiResponse = response.body() as GetAccountUserServiceInfoNewResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getAccountUserServiceInfoNewResponseListener
                            )
                        ) {
                            // Re-serialise, then parse into a new
                            // GetAccountUserServiceInfoNewResponse so the listener gets the model
                            // and the matching JSON string.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetAccountUserServiceInfoNewResponse::class.java
                            )
                            // Success callback, reached only after the error-code screen.
                            getAccountUserServiceInfoNewResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // A 500 gives the generic error, and other non-200 statuses produce no
                        // callback.
                        getAccountUserServiceInfoNewResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            // Build-time exceptions are printed and the listener is not told.
            ex.printStackTrace()
        }
    }

    /**
     * Fetches user details for AppConfig.customerCode. The UC branch leaves UserID empty, while
     * the other branch sends AppConfig.userId. Each branch hashes exactly the values it sends.
     */
    fun getUserDetailsByCustomerCode(getUserDetailsByCustomerCodeResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // UserID is empty in this branch, so the input is L|CC||K, with the double bar
                // marking the empty slot.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerCode}${"||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // UserID= carries no value, matching the empty hash slot.
                body = "ApiName=" + system.apiNameUserDetailsByCustomerCodeUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Here userId fills the slot: L|CC|U|K, one value per body field in body order.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerCode}${"|"}${AppConfig.userId}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // Same fields as the UC body, with UserID filled in and its own ApiName.
                body = "ApiName=" + system.apiNameUserDetailsByCustomerCode() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&Checksum=" + checksumKey
            }
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)
            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getUserDetailsByCustomerCode(
                        requestBody
                    )
            // Enqueued asynchronously, and the method returns before any reply arrives.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // Transport failure message.
                    getUserDetailsByCustomerCodeResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body stops processing without a callback.
                        val apiResponse = response.body() as GetUserDetailsByCustomerCodeResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getUserDetailsByCustomerCodeResponseListener
                            )
                        ) {
                            // Produces a fresh GetUserDetailsByCustomerCodeResponse plus its JSON
                            // text.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetUserDetailsByCustomerCodeResponse::class.java
                            )
                            // Called once the response code passed isResponseOk.
                            getUserDetailsByCustomerCodeResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Only 500 among the non-200 statuses is reported.
                        getUserDetailsByCustomerCodeResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Asks the server to remove jidToBareJid from a group room. localPart is sent as RoomName and
     * domainPart as Service, and Affiliation is fixed to none. The same four values feed both the
     * checksum and the body.
     */
    fun leaveGroup(
        localPart: String,
        domainPart: String,
        jidToBareJid: String,
        leaveGroupResponseListener: ApiCallback
    ) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // The literal |none| places the Affiliation value between the JID and the key:
                // L|room|service|jid|none|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${localPart}${"|"}${domainPart}${"|"}${jidToBareJid}${"|none|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // Affiliation is also written as a literal here. If it changes, the none inside
                // the checksum input must change with it, or the two no longer agree.
                body = "ApiName=" + system.apiNameLeaveGroupUc() +
                        "&LoginID=" + system.loginId() +
                        "&RoomName=" + localPart +
                        "&Service=" + domainPart +
                        "&JabberID=" + jidToBareJid +
                        "&Affiliation=" + "none" +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same input as the UC branch.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${localPart}${"|"}${domainPart}${"|"}${jidToBareJid}${"|none|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // Differs from the UC body only in the ApiName value.
                body = "ApiName=" + system.apiNameLeaveGroup() +
                        "&LoginID=" + system.loginId() +
                        "&RoomName=" + localPart +
                        "&Service=" + domainPart +
                        "&JabberID=" + jidToBareJid +
                        "&Affiliation=" + "none" +
                        "&Checksum=" + checksumKey
            }
            // Both branches assign body, so the !! holds.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)
            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)?.leaveGroup(
                    requestBody
                )
            // Asynchronous, so the caller learns the outcome only through
            // leaveGroupResponseListener.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    leaveGroupResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // The cast target is the model leaveGroup produces, and a null body yields
                        // no callback.
                        val apiResponse = response.body() as LeaveGroupResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                leaveGroupResponseListener
                            )
                        ) {
                            // Round-trip through Gson for a fresh LeaveGroupResponse and its JSON.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                LeaveGroupResponse::class.java
                            )
                            // Success after the response code cleared isResponseOk.
                            leaveGroupResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        leaveGroupResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Requests an OTP delivered by an IVR call to ANI_NO, tagged with AccountType from
     * AppConfig.accountType(). system is read once above the branch, and both branches send the
     * same fields under the same ApiName.
     */
    fun requestOtpIvrCallback(
        ANI_NO: String,
        otpIvrCallbackResponseListener: ApiCallback
    ) {
        try {
            var body: String? = ""
            val system = AppConfig
            if (AppConfig.appType == "APP_TYPE_UC") {
                // Hashes loginId, ANI_NO, accountType and the key in body order: L|ANI|T|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${ANI_NO}${"|"}${system.accountType()}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // ANI_NO and accountType appear here in the same order as in the hash input.
                body = "ApiName=" + system.apiNameOtpIvrCallback() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" + ANI_NO +
                        "&AccountType=" + system.accountType() +
                        "&Checksum=" + checksumKey
            } else {
                // Identical to the UC input.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${ANI_NO}${"|"}${system.accountType()}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameOtpIvrCallback() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" + ANI_NO +
                        "&AccountType=" + system.accountType() +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)?.otpIVRCallback(
                    requestBody
                )
            // Enqueued without blocking.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    otpIvrCallbackResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Parsed as OTPIVRCallbackResponse, and a null body ends without a
                        // callback.
                        val apiResponse = response.body() as OTPIVRCallbackResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                otpIvrCallbackResponseListener
                            )
                        ) {
                            // Gson round-trip giving the model and its JSON.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                OTPIVRCallbackResponse::class.java
                            )
                            // Success after the error-code screen.
                            otpIvrCallbackResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic message on 500.
                        otpIvrCallbackResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends messageBody to strUserMobileNo. AppConfig.userId goes out as AccountID alongside
     * CustomerID and AccountType, and the message text is hashed and sent exactly as given.
     */
    fun sendSms(messageBody: String, strUserMobileNo: String, sendSMSResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            val system = AppConfig
            if (AppConfig.appType == "APP_TYPE_UC") {
                // The message text is part of the hash input. Any change to how messageBody is
                // written into the body, such as trimming or encoding, has to be made here as
                // well.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${system.accountType()}${"|"}${AppConfig.userId}${"|"}${AppConfig.customerId}${"|"}${strUserMobileNo}${"|"}${messageBody}${"|"}${system.checksumKey()}"
                // There is no !! here. If doubleHash returned null, the string concatenation below
                // would write the text null into Checksum instead of throwing.
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)

                // The order of AccountType, AccountID, CustomerID, ToNumber and Message follows
                // the hash input.
                body = "ApiName=" + system.apiNameSendSms() +
                        "&LoginID=" + system.loginId() +
                        "&AccountType=" + system.accountType() +
                        "&AccountID=" + AppConfig.userId +
                        "&CustomerID=" + AppConfig.customerId +
                        "&ToNumber=" + strUserMobileNo +
                        "&Message=" + messageBody +
                        "&Checksum=" + checksumKey
            } else {
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${system.accountType()}${"|"}${AppConfig.userId}${"|"}${AppConfig.customerId}${"|"}${strUserMobileNo}${"|"}${messageBody}${"|"}${system.checksumKey()}"
                // Same unasserted hash as the UC branch.
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)

                body = "ApiName=" + system.apiNameSendSms() +
                        "&LoginID=" + system.loginId() +
                        "&AccountType=" + system.accountType() +
                        "&AccountID=" + AppConfig.userId +
                        "&CustomerID=" + AppConfig.customerId +
                        "&ToNumber=" + strUserMobileNo +
                        "&Message=" + messageBody +
                        "&Checksum=" + checksumKey
            }
            // body is set in both branches.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)
            // Posts through sendSMS, the same service method that sendSmsToNumbers uses.
            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)?.sendSMS(
                    requestBody
                )
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    sendSMSResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // SendSMSResponse is the model this endpoint returns.
                        val apiResponse = response.body() as SendSMSResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                sendSMSResponseListener
                            )
                        ) {
                            // Fresh model plus JSON text for the listener.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                SendSMSResponse::class.java
                            )
                            // Reached when the body is present and isResponseOk returned true.
                            sendSMSResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500, and no callback for other statuses.
                        sendSMSResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Sends one message to several numbers given as a single comma-separated string, which goes
     * whole into ToNumber and into the hash. It posts through the same sendSMS service method as
     * sendSms but under apiNameSendSmsToNumbers. The ApiName field is what tells the two requests
     * apart.
     */
    fun sendSmsToNumbers(messageBody: String, strMobileCommaSeprate: String, sendSMSResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            val system = AppConfig
            if (AppConfig.appType == "APP_TYPE_UC") {
                // The commas are part of a single hashed value, not separators. For numbers
                // 111,222 the slot reads |111,222|.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${system.accountType()}${"|"}${AppConfig.userId}${"|"}${AppConfig.customerId}${"|"}${strMobileCommaSeprate}${"|"}${messageBody}${"|"}${system.checksumKey()}"
                // Unlike sendSms, a null hash throws here, the catch prints it, and nothing is
                // sent.
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // The comma list is placed in ToNumber unchanged.
                body = "ApiName=" + system.apiNameSendSmsToNumbers() +
                        "&LoginID=" + system.loginId() +
                        "&AccountType=" + system.accountType() +
                        "&AccountID=" + AppConfig.userId +
                        "&CustomerID=" + AppConfig.customerId +
                        "&ToNumber=" + strMobileCommaSeprate +
                        "&Message=" + messageBody +
                        "&Checksum=" + checksumKey
            } else {
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${system.accountType()}${"|"}${AppConfig.userId}${"|"}${AppConfig.customerId}${"|"}${strMobileCommaSeprate}${"|"}${messageBody}${"|"}${system.checksumKey()}"
                // Same input as the UC branch.
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameSendSmsToNumbers() +
                        "&LoginID=" + system.loginId() +
                        "&AccountType=" + system.accountType() +
                        "&AccountID=" + AppConfig.userId +
                        "&CustomerID=" + AppConfig.customerId +
                        "&ToNumber=" + strMobileCommaSeprate +
                        "&Message=" + messageBody +
                        "&Checksum=" + checksumKey
            }
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            // Same endpoint as sendSms, so the reply is read as SendSMSResponse.
            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)?.sendSMS(
                    requestBody
                )
            // Asynchronous dispatch.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    sendSMSResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body ends without a callback.
                        val apiResponse = response.body() as SendSMSResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                sendSMSResponseListener
                            )
                        ) {
                            // Gson round-trip into a new SendSMSResponse.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                SendSMSResponse::class.java
                            )
                            // Success after the error-code screen.
                            sendSMSResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Only 500 reports an error among non-200 statuses.
                        sendSMSResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Sends a text to ANI. Together with getSmsList and getReceiptListSms it answers every HTTP
     * status. It is the only method that passes 400 and 401 through as the bare status code. body
     * is a non-null String here, so it needs no !!.
     */
    fun sendSmsText(ANI: String, message: String, listener: ApiCallback) {
        try {
            var body = ""
            // The UC branch does not send the message at all. It hashes and posts only ANI under
            // the apiNameSmsUc name.
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|ANI|K.
                val checksumKeyValue = "${system.loginId()}${"|"}${ANI}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameSmsUc() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" + ANI +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // The message is Base64-encoded before hashing, so the hash covers the encoded
                // text. The body encodes it again with the same helper, and both calls must yield
                // the same string for hash and body to agree. The slot order is
                // L|C|U|sender|receiver|base64(message)|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${AppConfig.ani}${"|"}${ANI}${"|"}${AppHelper().base64Encode(
                        message
                    )}${"|"}${system.checksumKey()}"
                val debugLine = "${checksumKeyValue}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // The sender comes from AppConfig.ani and the receiver from the ANI argument, so
                // the two are swapped relative to the UC branch's single ANI.
                body = "ApiName=" + system.apiNameSendSmsText() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&SenderANI=" + AppConfig.ani +
                        "&ReceiverANI=" + ANI +
                        "&Message=" + AppHelper().base64Encode(message) +
                        "&Checksum=" + checksumKey

            }
            // body is already a non-null String and goes straight into the RequestBody.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)?.sendSMSText(
                    requestBody
                )
            // Enqueued asynchronously.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    listener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as AccountSendSMSResponse.
                        val apiResponse = response.body() as AccountSendSMSResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                listener
                            )
                        ) {
                            // Gson round-trip for the model and its JSON.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                AccountSendSMSResponse::class.java
                            )
                            // Success after isResponseOk accepted the response code.
                            listener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // A 500 maps to the generic error text.
                        listener.onFailure(AppConfig.genericError)
                    } else if (response.code() == 401 || response.code() == 400) {
                        // 400 and 401 reach onFailure as the status number in text, for example
                        // "401", rather than a message, so the listener can tell them apart from
                        // the generic error.
                        listener.onFailure(response.code().toString())
                    } else {
                        // Any other status gives the generic error.
                        listener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            // Exceptions while building the request are printed only.
            ex.printStackTrace()
        }
    }

    /**
     * Registers the current device against the customer and ANI. Manufacturer, model and OS
     * release come from android.os.Build, and the rest from the arguments and AppConfig.
     * DeviceType is fixed at 1 in both the hash input and the body.
     */
    fun setDeviceFingerPrint(
        latitude: Double,
        longitude: Double,
        imei: String,
        deviceID: String,
        deviceIDVoice: String,
        mServiceListener: ApiCallback
    ) {
        try {
            // Read once and reused for both hash and body, so both carry identical strings.
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // Build.VERSION.RELEASE is already a String, so toString() leaves it unchanged.
            val deviceOsVersion = (Build.VERSION.RELEASE).toString()
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Twelve values in body order, then the key. The Doubles become text through the
                // template here and through + below. Both use Double.toString, so a latitude of
                // 12.5 appears as 12.5 in both places.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerCode}${"|"}${AppConfig.ani}${"|"}${deviceID}${"|"}${deviceIDVoice}${"|"}${manufacturer}${"|"}${model}${"|"}${deviceOsVersion}${"|"}${imei}${"|"}${"1"}${"|"}${latitude}${"|"}${longitude}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // DeviceType=1 is a literal, matching the "1" placed in the hash input.
                body = "ApiName=" + system.apiNameSetDeviceFingerPrintUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&ANI=" + AppConfig.ani +
                        "&DeviceID=" + deviceID +
                        "&DeviceIDVoice=" + deviceIDVoice +
                        "&DeviceManufacturer=" + manufacturer +
                        "&DeviceModel=" + model +
                        "&DeviceOsVersion=" + deviceOsVersion +
                        "&DeviceIMEINumber=" + imei +
                        "&DeviceType=1" +
                        "&Latitude=" + latitude +
                        "&Longitude=" + longitude +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Adds systemProductId after longitude, matching the extra SystemProductID field
                // at the end of this branch's body.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerCode}${"|"}${AppConfig.ani}${"|"}${deviceID}${"|"}${deviceIDVoice}${"|"}${manufacturer}${"|"}${model}${"|"}${deviceOsVersion}${"|"}${imei}${"|"}${"1"}${"|"}${latitude}${"|"}${longitude}${"|"}${system.systemProductId()}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // This body has one field more than the UC body, SystemProductID, placed before
                // Checksum.
                body = "ApiName=" + system.apiNameSetDeviceFingerPrint() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&ANI=" + AppConfig.ani +
                        "&DeviceID=" + deviceID +
                        "&DeviceIDVoice=" + deviceIDVoice +
                        "&DeviceManufacturer=" + manufacturer +
                        "&DeviceModel=" + model +
                        "&DeviceOsVersion=" + deviceOsVersion +
                        "&DeviceIMEINumber=" + imei +
                        "&DeviceType=1" +
                        "&Latitude=" + latitude +
                        "&Longitude=" + longitude +
                        "&SystemProductID=" + system.systemProductId() +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)
            // setAccountDeviceFingerPrint is the service method for both branches.
            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.setAccountDeviceFingerPrint(
                        requestBody
                    )
            // Asynchronous send.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    mServiceListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body gives no callback.
                        val apiResponse = response.body() as SetAccountDeviceFingerPrintResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                mServiceListener
                            )
                        ) {
                            // Fresh SetAccountDeviceFingerPrintResponse plus JSON.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                SetAccountDeviceFingerPrintResponse::class.java
                            )
                            // Success after the code screen.
                            mServiceListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        mServiceListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sets the IVR language to strLangID. The branches identify the account differently: UC uses
     * CustomerID, while the other uses CustomerCode plus ANI. Each checksum input follows its own
     * body.
     */
    fun setIvrLanguage(strLangID: String, setAccountIVRLanguageResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig

                // Input is L|customerId|langID|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${strLangID}${"|"}${system.checksumKey()}"
                // The hash is not asserted non-null, so a null would go out as the text null.
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)

                body = "ApiName=" + system.apiNameSetIvrLanguageUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&LanguageID=" + strLangID +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig

                // Input is L|customerCode|ani|langID|K: four values for the four body fields.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerCode}${"|"}${AppConfig.ani}${"|"}${strLangID}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)

                // CustomerCode and ANI replace the UC branch's CustomerID.
                body = "ApiName=" + system.apiNameSetIvrLanguage() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&ANI=" + AppConfig.ani +
                        "&LanguageID=" + strLangID +
                        "&Checksum=" + checksumKey
            }
            // body is set in both branches.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.setAccountIVRLanguage(
                        requestBody
                    )
            // Enqueued without blocking.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    setAccountIVRLanguageResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as SetAccountIVRLanguageResponse.
                        val apiResponse = response.body() as SetAccountIVRLanguageResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                setAccountIVRLanguageResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                SetAccountIVRLanguageResponse::class.java
                            )
                            // Success after isResponseOk.
                            setAccountIVRLanguageResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        setAccountIVRLanguageResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends strSelectedNumber as ManipulatedCallerID for AppConfig.customerCode and userId. The
     * branches differ only in ApiName.
     */
    fun setCliManipulationDetails(strSelectedNumber: String, setCLIManipulationDetailsResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|CC|U|number|K, in body order.
                val checksumKeyValue = "${system.loginId()}${"|"}${AppConfig.customerCode}${"|"}${AppConfig.userId}${"|"}${strSelectedNumber}${"|"}${system.checksumKey()}"
                // The hash result is used without !!.
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)
                body = "ApiName=" + system.apiNameSetCliManipulationUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&ManipulatedCallerID=" + strSelectedNumber +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same input as the UC branch.
                val checksumKeyValue = "${system.loginId()}${"|"}${AppConfig.customerCode}${"|"}${AppConfig.userId}${"|"}${strSelectedNumber}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)
                // Only the ApiName differs from the UC body.
                body = "ApiName=" + system.apiNameSetCliManipulation() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&ManipulatedCallerID=" + strSelectedNumber +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.setCLIManipulationDetails(
                        requestBody
                    )
            // Asynchronous dispatch.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    setCLIManipulationDetailsResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Cast to SetCLIManipulationDetailsResponse, and a null body ends quietly.
                        val apiResponse =
                            response.body() as SetCLIManipulationDetailsResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                setCLIManipulationDetailsResponseListener
                            )
                        ) {
                            // Fresh model and its JSON.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                SetCLIManipulationDetailsResponse::class.java
                            )
                            // Success after the code screen.
                            setCLIManipulationDetailsResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        setCLIManipulationDetailsResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends strIdService as SystemServiceID for the customer and user through the
     * switchAccBlackWhiteList endpoint. Both branches send the same ApiName and fields.
     */
    fun switchBlackWhiteList(strIdService: String, switchAccBlackWhiteListResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|C|U|service|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${strIdService}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // Field order follows the hash input.
                body = "ApiName=" + system.apiNameSwitchBlackWhiteList() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&SystemServiceID=" + strIdService +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Identical to the UC input.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${strIdService}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameSwitchBlackWhiteList() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&SystemServiceID=" + strIdService +
                        "&Checksum=" + checksumKey
            }

            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.switchAccBlackWhiteList(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    switchAccBlackWhiteListResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as SwitchAccBlackWhiteListResponse.
                        val apiResponse = response.body() as SwitchAccBlackWhiteListResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                switchAccBlackWhiteListResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                SwitchAccBlackWhiteListResponse::class.java
                            )
                            // Success after isResponseOk.
                            switchAccBlackWhiteListResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        switchAccBlackWhiteListResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sets StatusFlag on the voicemail identified by msgID. Both strings go into the hash and the
     * body unchanged, and the two branches are identical.
     */
    fun updateVoicemailStatus(msgID: String, statusFlag: String, updateAccountVoicemailStatusResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|C|U|msgID|flag|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${msgID}${"|"}${statusFlag}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // MessageID and StatusFlag appear in the same order as in the hash input.
                body = "ApiName=" + system.apiNameUpdateVoicemailStatus() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&MessageID=" + msgID +
                        "&StatusFlag=" + statusFlag +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${msgID}${"|"}${statusFlag}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameUpdateVoicemailStatus() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&MessageID=" + msgID +
                        "&StatusFlag=" + statusFlag +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.updateAccountVoicemailStatus(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    updateAccountVoicemailStatusResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body gives no callback.
                        val apiResponse = response.body() as UpdateAccountVoicemailStatusResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                updateAccountVoicemailStatusResponseListener
                            )
                        ) {
                            // Fresh UpdateAccountVoicemailStatusResponse and JSON.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                UpdateAccountVoicemailStatusResponse::class.java
                            )
                            // Success after the error-code screen.
                            updateAccountVoicemailStatusResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        updateAccountVoicemailStatusResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Updates the profile name fields, with a different field set per branch. UC sends
     * accCustomerID as AccountID, the first and last name, and six empty address fields. The other
     * branch sends employee ID, phone from AppConfig.ani, both names and designation, with an
     * empty DateofBirth. strEmployeeID and strDesignation appear only in the non-UC request, and
     * accCustomerID only in the UC one.
     */
    fun updateCustomerProfile(
        strEmployeeID: String,
        edtUsername: String,
        edtSecondName: String,
        strDesignation: String,
        accCustomerID: String,
        updateCustomerProfileResponseListener: ApiCallback
    ) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // After the last name come seven bars: separators around the six empty slots
                // Phone2, Address1, Address2, StateID, Area and ZipCode, then the key. With values
                // A, C, F and N this gives L|A|C|F|N|||||||K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${accCustomerID}${"|"}${AppConfig.customerId}${"|"}${edtUsername}${"|"}${edtSecondName}${"|"}||||||${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // The six empty fields after LastName line up with the six empty hash slots.
                body = "ApiName=" + system.apiNameUpdateCustomerProfileUc() +
                        "&LoginID=" + system.loginId() +
                        "&AccountID=" + accCustomerID +
                        "&CustomerID=" + AppConfig.customerId +
                        "&FirstName=" + edtUsername +
                        "&LastName=" + edtSecondName +
                        "&Phone2=" +
                        "&Address1=" +
                        "&Address2=" +
                        "&StateID=" +
                        "&Area=" +
                        "&ZipCode=" +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Ends with the designation, an empty slot for DateofBirth and the key:
                // ...|N2|D||K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${strEmployeeID}${"|"}${AppConfig.ani}${"|"}${edtUsername}${"|"}${edtSecondName}${"|"}${strDesignation}${"||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // Phone is filled from AppConfig.ani rather than from an argument.
                body = "ApiName=" + system.apiNameUpdateCustomerProfile() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&EmployeeID=" + strEmployeeID +
                        "&Phone=" + AppConfig.ani +
                        "&FName=" + edtUsername +
                        "&LName=" + edtSecondName +
                        "&Designation=" + strDesignation +
                        "&DateofBirth=" +
                        "&Checksum=" + checksumKey
            }
            // Both branches set body.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.updateCustomerProfile(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    updateCustomerProfileResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as UpdateCustomerProfileResponse.
                        val apiResponse = response.body() as UpdateCustomerProfileResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                updateCustomerProfileResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                UpdateCustomerProfileResponse::class.java
                            )
                            // Success after isResponseOk.
                            updateCustomerProfileResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        updateCustomerProfileResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends strForwardingType as ForwardingType for the customer and user. The two branches are
     * identical.
     */
    fun updateUserForwardingType(strForwardingType: String, updateUserForwardingTypeResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|C|U|type|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${strForwardingType}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // Same order as the hash input.
                body = "ApiName=" + system.apiNameUpdateUserForwardingType() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&ForwardingType=" + strForwardingType +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${strForwardingType}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameUpdateUserForwardingType() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&ForwardingType=" + strForwardingType +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.updateUserForwardingType(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    updateUserForwardingTypeResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body ends without a callback.
                        val apiResponse = response.body() as UpdateUserForwardingTypeResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                updateUserForwardingTypeResponseListener
                            )
                        ) {
                            // Fresh model and JSON.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                UpdateUserForwardingTypeResponse::class.java
                            )
                            // Success after the code screen.
                            updateUserForwardingTypeResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        updateUserForwardingTypeResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Updates one user service entry: SystemServiceID, number, extension and description.
     * editNumber is normalised once before the branch, so the hash and the body carry the same
     * normalised number.
     */
    fun updateUserServices(
        editNumber: String,
        editName: String,
        strIdService: String,
        serviceExtension: Int,
        updateUserServicesResponseListener: ApiCallback
    ) {
        try {
            // Computed once and reused in both the hash input and the body, so the two hold the
            // same string.
            val serviceNumber = AppHelper().normalizeMobileNo(editNumber)

            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // serviceExtension is an Int printed in decimal, so 12 appears as 12 both in this
                // template and in the concatenation below.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${strIdService}${"|"}${serviceNumber}${"|"}${serviceExtension}${"|"}${editName}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // Field order matches the hash slots: service ID, number, extension, description.
                body = "ApiName=" + system.apiNameUpdateUserServices() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&SystemServiceID=" + strIdService +
                        "&ServiceNumber=" + serviceNumber +
                        "&ServiceExtesion=" + serviceExtension +
                        "&Description=" + editName +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${strIdService}${"|"}${serviceNumber}${"|"}${serviceExtension}${"|"}${editName}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameUpdateUserServices() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&SystemServiceID=" + strIdService +
                        "&ServiceNumber=" + serviceNumber +
                        "&ServiceExtesion=" + serviceExtension +
                        "&Description=" + editName +
                        "&Checksum=" + checksumKey
            }
            // body is set in both branches.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.updateUserServices(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    updateUserServicesResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as UpdateUserServicesResponse.
                        val apiResponse = response.body() as UpdateUserServicesResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                updateUserServicesResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                UpdateUserServicesResponse::class.java
                            )
                            // Success after isResponseOk.
                            updateUserServicesResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        updateUserServicesResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Saves voicemail options: three status strings and an email address, sent in the same order
     * as the hash slots. The statuses are passed as strings, so the caller chooses their exact
     * text.
     */
    fun updateUserVoiceMailSettings(
        strCheckStatusAllowVoiceMail: String,
        strCheckStatusEmailNotiifcation: String,
        editEmailAddress: String,
        strCheckStatusAllowAttachment: String,
        updateUserVoiceMailSettingsResponseListener: ApiCallback
    ) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|C|U|allowVoiceMail|emailNotification|email|allowAttachment|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${strCheckStatusAllowVoiceMail}${"|"}${strCheckStatusEmailNotiifcation}${"|"}${editEmailAddress}${"|"}${strCheckStatusAllowAttachment}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // The email address sits between the notification flag and the attachment flag, as
                // in the hash input.
                body = "ApiName=" + system.apiNameUpdateUserVoiceMailSettings() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&AllowVoiceMail=" + strCheckStatusAllowVoiceMail +
                        "&AllowEmailNotification=" + strCheckStatusEmailNotiifcation +
                        "&Email=" + editEmailAddress +
                        "&AllowAttachment=" + strCheckStatusAllowAttachment +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same input as the UC branch.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${strCheckStatusAllowVoiceMail}${"|"}${strCheckStatusEmailNotiifcation}${"|"}${editEmailAddress}${"|"}${strCheckStatusAllowAttachment}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameUpdateUserVoiceMailSettings() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&AllowVoiceMail=" + strCheckStatusAllowVoiceMail +
                        "&AllowEmailNotification=" + strCheckStatusEmailNotiifcation +
                        "&Email=" + editEmailAddress +
                        "&AllowAttachment=" + strCheckStatusAllowAttachment +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.updateUserVoiceMailSettings(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    updateUserVoiceMailSettingsResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body gives no callback.
                        val apiResponse = response.body() as UpdateUserVoiceMailSettingsResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                updateUserVoiceMailSettingsResponseListener
                            )
                        ) {
                            // Fresh UpdateUserVoiceMailSettingsResponse plus JSON.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                UpdateUserVoiceMailSettingsResponse::class.java
                            )
                            // Success after the code screen.
                            updateUserVoiceMailSettingsResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        updateUserVoiceMailSettingsResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Saves the VOBB user settings. The UC branch sends a shorter set: SecurePIN, Codecs, IP,
     * Subnet and StatusFlag are empty, and userId is not included. The other branch sends every
     * argument, Codecs fixed at 1, and three empty trailing fields.
     */
    fun updateVobbUserSettings(
        langCode: String,
        strCallerID: String,
        strInternalCallerName: String,
        strOutboundCallerID: String,
        strOutboundCallerName: String,
        strPassword: String,
        strCapacity: String,
        strMaxRingoutTime: String,
        strIP: String,
        strSubnet: String,
        strSecurePIN: String,
        strRecording: String,
        updateVOBBUserSettingsResponseListener: ApiCallback
    ) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // After the password come three bars for the empty SecurePIN and Codecs slots.
                // Then come capacity, language and max ring time, followed by four bars for the
                // empty IP, Subnet and StatusFlag before the key: ...|P|||cap|lang|max||||K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${strCallerID}${"|"}${strInternalCallerName}${"|"}${strOutboundCallerID}${"|"}${strOutboundCallerName}${"|"}${strPassword}${"|||"}${strCapacity}${"|"}${langCode}${"|"}${strMaxRingoutTime}${"||||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // The empty SecurePIN, Codecs, IP, Subnet and StatusFlag fields match the empty
                // hash slots by position.
                body = "ApiName=" + system.apiNameUpdateVobbUserSettingsUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&CallerID=" + strCallerID +
                        "&InternalCallerName=" + strInternalCallerName +
                        "&OutboundCallerID=" + strOutboundCallerID +
                        "&OutboundCallerName=" + strOutboundCallerName +
                        "&Password=" + strPassword +
                        "&SecurePIN=" +
                        "&Codecs=" +
                        "&Capacity=" + strCapacity +
                        "&Language=" + langCode +
                        "&MaxRingTimeOut=" + strMaxRingoutTime +
                        "&IP=" +
                        "&Subnet=" +
                        "&StatusFlag=" +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // ${1} writes the Codecs value 1 into the hash at the position where the body
                // writes &Codecs=1. The closing four bars cover AllowBarging, EnableAnonymousCall
                // and ExtDialRule, which are sent empty.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${strCallerID}${"|"}${strInternalCallerName}${"|"}${strOutboundCallerID}${"|"}${strOutboundCallerName}${"|"}${strPassword}${"|"}${strCapacity}${"|"}${strIP}${"|"}${strSubnet}${"|"}${1}${"|"}${langCode}${"|"}${strSecurePIN}${"|"}${strMaxRingoutTime}${"|"}${strRecording}${"||||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // Every hashed value appears here in the same order. Moving a field in one place
                // without the other breaks the match.
                body = "ApiName=" + system.apiNameUpdateVobbUserSettings() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&CallerID=" + strCallerID +
                        "&InternalCallerName=" + strInternalCallerName +
                        "&OutboundCallerID=" + strOutboundCallerID +
                        "&OutboundCallerName=" + strOutboundCallerName +
                        "&Password=" + strPassword +
                        "&Capacity=" + strCapacity +
                        "&IP=" + strIP +
                        "&Subnet=" + strSubnet +
                        "&Codecs=" + 1 +
                        "&Language=" + langCode +
                        "&SecurePIN=" + strSecurePIN +
                        "&MaxRingTimeOut=" + strMaxRingoutTime +
                        "&Recording=" + strRecording +
                        "&AllowBarging=" +
                        "&EnableAnonymousCall=" +
                        "&ExtDialRule=" +
                        "&Checksum=" + checksumKey
            }
            // body is set in both branches.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.updateVOBBUserSettings(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    updateVOBBUserSettingsResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as UpdateVOBBUserSettingsResponse.
                        val apiResponse = response.body() as UpdateVOBBUserSettingsResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                updateVOBBUserSettingsResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                UpdateVOBBUserSettingsResponse::class.java
                            )
                            // Success after isResponseOk.
                            updateVOBBUserSettingsResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        updateVOBBUserSettingsResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Uploads the contact list. contactsExtra and contacts are wrapped into one two-element
     * JSONArray, extras first, and its JSON text goes unencoded into both the hash and
     * ContactListJSON.
     */
    fun syncContacts(contacts: JSONArray?, contactsExtra: JSONArray?, accContactSynchronizeNewResponseListener: ApiCallback) {
        try {
            // A fresh array for each call. Index 0 holds contactsExtra and index 1 holds contacts,
            // so their order in the sent JSON is fixed.
            var contactArray = JSONArray()
            // Logs the start of request preparation under the ContactSync tag.
            AppLogger.log(
                "ContactSync",
                "ContactUtil.syncContactsWithServer: Prepare Server request for contact sync"
            )
            contactArray.put(0, contactsExtra)
            contactArray.put(1, contacts)
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // The template turns contactArray into text, and the body does it again. Because
                // the array is not changed in between, both produce the same JSON.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerCode}${"|"}${AppConfig.ani}${"|"}${contactArray}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // ContactListJSON carries the raw JSON text of the two-element array.
                body = "ApiName=" + system.apiNameSyncContactsUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&ANI=" + AppConfig.ani +
                        "&ContactListJSON=" + contactArray +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Adds systemProductId after the contact JSON, before the key.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerCode}${"|"}${AppConfig.ani}${"|"}${contactArray}${"|"}${system.systemProductId()}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // SystemProductID comes after ContactListJSON, matching the hash order.
                body = "ApiName=" + system.apiNameSyncContacts() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&ANI=" + AppConfig.ani +
                        "&ContactListJSON=" + contactArray +
                        "&SystemProductID=" + system.systemProductId() +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.accContactSynchronizeNew(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    accContactSynchronizeNewResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as AccContactSynchronizeNewResponse.
                        val apiResponse = response.body() as AccContactSynchronizeNewResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                accContactSynchronizeNewResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                AccContactSynchronizeNewResponse::class.java
                            )
                            // Success after the code screen.
                            accContactSynchronizeNewResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        accContactSynchronizeNewResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Asks the server to generate an OTP for ANI. The UC branch posts under apiNameSmsUc with only
     * the ANI. The other branch uses apiNameGenerateOtp and also sends SystemProductID and
     * CustomerCode.
     */
    fun generateOtp(ANI: String, listener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|ANI|K.
                val checksumKeyValue = "${system.loginId()}${"|"}${ANI}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameSmsUc() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" + ANI +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Input is L|ANI|productId|customerCode|K, in body order.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${ANI}${"|"}${system.systemProductId()}${"|"}${AppConfig.customerCode}${"|"}${system.checksumKey()}"
                val debugLine = "${checksumKeyValue}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // SystemProductID comes before CustomerCode, as in the hash input.
                body = "ApiName=" + system.apiNameGenerateOtp() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" + ANI +
                        "&SystemProductID=" + system.systemProductId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&Checksum=" + checksumKey
            }
            // body is set in both branches.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)?.accGenerateOTP(
                    requestBody
                )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    listener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as AccGenerateOTPResponse.
                        val apiResponse = response.body() as AccGenerateOTPResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                listener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                AccGenerateOTPResponse::class.java
                            )
                            // Success after isResponseOk.
                            listener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        listener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Verifies the OTP the user entered for ani. On an accepted reply it stores the returned
     * tokens before notifying the listener. ani may be null, and string concatenation then writes
     * the text null into both the hash and the body.
     */
    fun authenticateOtp(editAuthenticatePin: String, ani: String?, listener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|ani|otp|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${ani}${"|"}${editAuthenticatePin}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameAuthenticateOtpUc() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" + ani +
                        "&OTP=" + editAuthenticatePin +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // The non-UC input adds customerCode and systemProductId after the OTP.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${ani}${"|"}${editAuthenticatePin}${"|"}${AppConfig.customerCode}${"|"}${system.systemProductId()}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // CustomerCode and SystemProductID follow the OTP in the same order as the hash.
                body = "ApiName=" + system.apiNameAuthenticateOtp() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" + ani +
                        "&OTP=" + editAuthenticatePin +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&SystemProductID=" + system.systemProductId() +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()
                    ?.create(B2CServices::class.java)?.accOTPAuthentication(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    listener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as AccOTPAuthenticationResponse, and a null body ends without
                        // storing anything.
                        val apiResponse = response.body() as AccOTPAuthenticationResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                listener
                            )
                        ) {
                            // The tokens are read from this re-parsed model, not from Retrofit's
                            // instance.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                AccOTPAuthenticationResponse::class.java
                            )
                            // Store the tokens returned with a successful authentication
                            if (!responseModel.accessToken.isNullOrEmpty()) {
                                // Saved with a "Bearer " prefix, so the stored value is the full
                                // header text: a token abc is stored as Bearer abc.
                                TokenStore().saveAccessToken(
                                    AppContext.getContext(),
                                    "Bearer ${responseModel.accessToken}"
                                )

                                // A refresh token is stored only together with a non-empty access
                                // token. A reply with a refresh token but no access token stores
                                // neither.
                                val refreshToken = responseModel.refreshToken
                                if (refreshToken != null) {
                                    TokenStore().saveRefreshToken(
                                        AppContext.getContext(),
                                        refreshToken
                                    );
                                }
                            }
                            // Called after the tokens are saved, so listener code can already read
                            // them from TokenStore.
                            listener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        listener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends a PIN-update alert for servicePlanID under the customer and product. UserID is always
     * empty, and both branches are identical.
     */
    fun accountPinUpdateAlert(servicePlanID: String, accountPINUpdateAlertResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|P|plan|C||K, with the double bar marking the empty UserID.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${system.systemProductId()}${"|"}${servicePlanID}${"|"}${AppConfig.customerId}${"||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // UserID= is left without a value, matching the empty slot.
                body = "ApiName=" + system.apiNameAccountPinUpdateAlert() +
                        "&LoginID=" + system.loginId() +
                        "&SystemProductID=" + system.systemProductId() +
                        "&AccountServicePlanID=" + servicePlanID +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${system.systemProductId()}${"|"}${servicePlanID}${"|"}${AppConfig.customerId}${"||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameAccountPinUpdateAlert() +
                        "&LoginID=" + system.loginId() +
                        "&SystemProductID=" + system.systemProductId() +
                        "&AccountServicePlanID=" + servicePlanID +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.accountPINUpdateAlert(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    accountPINUpdateAlertResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as AccountPINUpdateAlertResponse.
                        val apiResponse = response.body() as AccountPINUpdateAlertResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                accountPINUpdateAlertResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                AccountPINUpdateAlertResponse::class.java
                            )
                            // Success after the code screen.
                            accountPINUpdateAlertResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        accountPINUpdateAlertResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Function to check for Error Response from Server
    fun isResponseOk(
        responseCode: String,
        responseDescription: String,
        myServiceListener: ApiCallback
    ): Boolean {
        // Compares responseCode, ignoring letter case, against four AppConfig codes in turn. A
        // match forwards the code and description to onApiErrorResponse and returns false, and
        // only a code matching none returns true. Every branch acts the same, so their order does
        // not change the result. Callers pass responseCode.toString(), so a missing code arrives
        // as the text null and passes unless a configured code equals it.
        if (AppConfig.tokenErrorCode.equals(
                responseCode,
                ignoreCase = true
            )
        ) {
            // Each branch returns right after reporting, so the listener is called at most once
            // per reply.
            myServiceListener.onApiErrorResponse(
                responseCode,
                responseDescription
            )
            return false
        }
        // The logout code is reported the same way as the token code.
        if (AppConfig.logoutErrorCode.equals(
                responseCode,
                ignoreCase = true
            )
        ) {
            myServiceListener.onApiErrorResponse(
                responseCode,
                responseDescription
            )
            return false
        }
        // The message code also goes to onApiErrorResponse.
        if (AppConfig.messageErrorCode.equals(
                responseCode,
                ignoreCase = true
            )
        ) {
            myServiceListener.onApiErrorResponse(
                responseCode,
                responseDescription
            )
            return false
        }
        // The last configured code checked.
        if (AppConfig.alertErrorCode.equals(
                responseCode,
                ignoreCase = true
            )
        ) {
            myServiceListener.onApiErrorResponse(
                responseCode,
                responseDescription
            )
            return false
        }

        // true means the caller continues to its success path and no listener method has been
        // called yet.
        return true
    }

    /**
     * Exchanges the stored refresh token for new tokens. There is no appType branch, and the
     * method also takes an ExpiredSessionHandler that is called on HTTP 402. It hands the reply to
     * the listener and does not write anything back to TokenStore itself.
     */
    fun refreshToken(getGenerateTokenListner: ApiCallback, flushData: ExpiredSessionHandler) {
        try {
            val system = AppConfig
            // TokenStore is read here for the hash and again for the body. Both reads need to
            // return the same token, so a save between them would make hash and body disagree.
            val checksumKeyValue = "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${
                TokenStore().getRefreshToken(
                    AppContext.getContext()
                )
            }${"|"}${system.checksumKey()}"
            // A null hash throws at the !!, the catch prints it, and nothing is sent.
            val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
            // Checksum comes before RefreshToken in the body, while the hash input is L|C|token|K.
            // The hash order does not follow the body order in this request.
            val body = "ApiName=" + system.apiNameRefreshToken() +
                    "&LoginID=" + system.loginId() +
                    "&CustomerID=" + AppConfig.customerId +
                    "&Checksum=" + checksumKey +
                    "&RefreshToken=" + TokenStore().getRefreshToken(AppContext.getContext())
            // body is a non-null String here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)?.getRefreshToken(
                    requestBody
                )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getGenerateTokenListner.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Success needs a responseCode equal to the text 300 as well as
                        // isResponseOk. A 200 reply with any other code reaches no callback.
                        val apiResponse = response.body() as RefreshTokenResponse?
                        if (apiResponse?.responseCode == "300" && apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getGenerateTokenListner
                            )
                        ) {
                            // Gson round-trip into a fresh RefreshTokenResponse.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                RefreshTokenResponse::class.java
                            )
                            // The new tokens are passed on to the listener and not stored by this
                            // method.
                            getGenerateTokenListner.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 402) {
                        // HTTP 402 skips the listener and calls onSessionExpired on flushData
                        // instead.
                        flushData.onSessionExpired()
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getGenerateTokenListner.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Lists DIDs for a country and state. countryId and countryStateId are nullable, and a null is
     * written as the text null in both places. StatusFlag is fixed at 2 and DetailsBy at 0, and
     * the three access-number filters are sent empty.
     */
    fun getAccountDid(countryId: String?, countryStateId: String?, getAccountDIDResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // After the state come four bars for three empty filter slots, then 2 and 0.
                // Country 91 and state 5 give L|C|91|5||||2|0|K.
                val checksumKeyValue = (system.loginId()
                        + "|" + AppConfig.customerId
                        + "|" + countryId
                        + "|" + countryStateId
                        + "||||" + 2 + "|" + 0 + "|" + system.checksumKey())
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // The literals 2 and 0 must match the values hashed above.
                body = "ApiName=" + system.apiNameAccountDid() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&CountryID=" + countryId +
                        "&CountryStateID=" + countryStateId +
                        "&AccessNumberType=" +
                        "&AccessNumberCategory=" +
                        "&AccessNumber=" +
                        "&StatusFlag=" + 2 +
                        "&DetailsBy=" + 0 +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue = (system.loginId()
                        + "|" + AppConfig.customerId
                        + "|" + countryId
                        + "|" + countryStateId
                        + "||||" + 2 + "|" + 0 + "|" + system.checksumKey())
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // Identical to the UC body, including the ApiName.
                body = "ApiName=" + system.apiNameAccountDid() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&CountryID=" + countryId +
                        "&CountryStateID=" + countryStateId +
                        "&AccessNumberType=" +
                        "&AccessNumberCategory=" +
                        "&AccessNumber=" +
                        "&StatusFlag=" + 2 +
                        "&DetailsBy=" + 0 +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getAccountDIDResponse(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getAccountDIDResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as GetAccountDIDResponse.
                        val apiResponse = response.body() as GetAccountDIDResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getAccountDIDResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetAccountDIDResponse::class.java
                            )
                            // Success after isResponseOk.
                            getAccountDIDResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getAccountDIDResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches the feature codes for the SIP user AppConfig.userId, sent as SIPUserID.
     */
    fun getAccountFeatureCodes(getAccountFeatureCodesListener: ApiCallback) {
        try {
            // With a null or empty userId nothing is built or sent, and the listener receives no
            // callback. All the work happens inside this check.
            if (!TextUtils.isEmpty(AppConfig.userId)) {
                var body: String? = ""
                if (AppConfig.appType == "APP_TYPE_UC") {
                    val system = AppConfig
                    // Input is L|CC|U|K.
                    val checksumKeyValue = system.loginId() + "|" +
                            AppConfig.customerCode + "|" +
                            AppConfig.userId + "|" +
                            system.checksumKey()
                    val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                    // userId goes out as SIPUserID.
                    body = "ApiName=" + system.apiNameFeatureCodesUc() +
                            "&LoginID=" + system.loginId() +
                            "&CustomerCode=" + AppConfig.customerCode +
                            "&SIPUserID=" + AppConfig.userId +
                            "&Checksum=" + checksumKey
                } else {
                    val system = AppConfig
                    // Same as the UC input.
                    val checksumKeyValue = system.loginId() + "|" +
                            AppConfig.customerCode + "|" +
                            AppConfig.userId + "|" +
                            system.checksumKey()
                    val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                    body = "ApiName=" + system.apiNameFeatureCodes() +
                            "&LoginID=" + system.loginId() +
                            "&CustomerCode=" + AppConfig.customerCode +
                            "&SIPUserID=" + AppConfig.userId +
                            "&Checksum=" + checksumKey
                }
                // body is non-null here.
                val requestBody =
                    RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

                var request =
                    RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                        ?.getAccountFeatureCodes(
                            requestBody
                        )
                // Asynchronous.
                request?.enqueue(object : Callback<Any> {
                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        getAccountFeatureCodesListener.onFailure(AppHelper().errorMessageFor(t))
                    }

                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        if (response.code() == 200) {
                            // Read as GetAccountFeatureCodesResponse.
                            val apiResponse = response.body() as GetAccountFeatureCodesResponse?
                            if (apiResponse != null && isResponseOk(
                                    apiResponse.responseCode.toString(),
                                    apiResponse.responseDescription.toString(),
                                    getAccountFeatureCodesListener
                                )
                            ) {
                                // Gson round-trip.
                                val gson = Gson()
                                val jsonString = gson.toJson(response.body())
                                val responseModel = gson.fromJson(
                                    jsonString,
                                    GetAccountFeatureCodesResponse::class.java
                                )
                                // Success after the code screen.
                                getAccountFeatureCodesListener.onSuccess(responseModel, jsonString)
                            }
                        } else if (response.code() == 500) {
                            // Generic error on 500.
                            getAccountFeatureCodesListener.onFailure(AppConfig.genericError)
                        }
                    }
                })
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches the IVR language list for the customer, with LanguageID and LanguageCode sent empty.
     */
    fun getAccountLanguage(getAccountLanguageResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Two empty slots follow the customer code: L|CC|||K.
                val checksumKeyValue = system.loginId() +
                        "|" + AppConfig.customerCode +
                        "|" + "" +
                        "|" + "" +
                        "|" + system.checksumKey()
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameAccountLanguageUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&LanguageID=" +
                        "&LanguageCode=" +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // The non-UC input adds the ANI: L|CC|A|||K.
                val checksumKeyValue = system.loginId() +
                        "|" + AppConfig.customerCode +
                        "|" + AppConfig.ani +
                        "|" + "" +
                        "|" + "" +
                        "|" + system.checksumKey()
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // ANI sits between CustomerCode and the empty language fields, as in the hash
                // input.
                body = "ApiName=" + system.apiNameAccountLanguage() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&ANI=" + AppConfig.ani +
                        "&LanguageID=" +
                        "&LanguageCode=" +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getAccountLanguage(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getAccountLanguageResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as GetAccountLanguageResponse.
                        val apiResponse = response.body() as GetAccountLanguageResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getAccountLanguageResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetAccountLanguageResponse::class.java
                            )
                            // Success after isResponseOk.
                            getAccountLanguageResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getAccountLanguageResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Requests an OTP for ANI through the getAccountOTP endpoint. The hash layout matches
     * generateOtp, but each branch uses its own ApiName and the reply is GetAccountOTPResponse.
     */
    fun getAccountOtp(ANI: String, listener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|ANI|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${ANI}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameAccountOtpUc() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" + ANI +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Input is L|ANI|productId|customerCode|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${ANI}${"|"}${system.systemProductId()}${"|"}${AppConfig.customerCode}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // Field order follows the hash input.
                body = "ApiName=" + system.apiNameAccountOtp() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" + ANI +
                        "&SystemProductID=" + system.systemProductId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getAccountOTP(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    listener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body gives no callback.
                        val apiResponse = response.body() as GetAccountOTPResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                listener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetAccountOTPResponse::class.java
                            )
                            // Success after the code screen.
                            listener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        listener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Signs up a new account with first name, last name, mobile number and email. Both branches
     * hash and send the same six values and differ only in ApiName.
     */
    fun getAccountSignUp(
        strSignUpName: String,
        strSignUpLastName: String,
        ANI_NO: String,
        strSignUpEmail: String,
        getAccountSignUpListener: ApiCallback
    ) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|first|last|mobile|email|productId|K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${strSignUpName}${"|"}${strSignUpLastName}${"|"}${ANI_NO}${"|"}${strSignUpEmail}${"|"}${system.systemProductId()}${"|"}${system.checksumKey()}"
                // The hash is used without !!, so a null would be sent as text.
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)
                // ANI_NO goes out as MobileNumber.
                body = "ApiName=" + system.apiNameAccountSignUpUc() +
                        "&LoginID=" + system.loginId() +
                        "&FName=" + strSignUpName +
                        "&LName=" + strSignUpLastName +
                        "&MobileNumber=" + ANI_NO +
                        "&Email=" + strSignUpEmail +
                        "&SystemProductID=" + system.systemProductId() +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${strSignUpName}${"|"}${strSignUpLastName}${"|"}${ANI_NO}${"|"}${strSignUpEmail}${"|"}${system.systemProductId()}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)

                body = "ApiName=" + system.apiNameAccountSignUp() +
                        "&LoginID=" + system.loginId() +
                        "&FName=" + strSignUpName +
                        "&LName=" + strSignUpLastName +
                        "&MobileNumber=" + ANI_NO +
                        "&Email=" + strSignUpEmail +
                        "&SystemProductID=" + system.systemProductId() +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getAccountSignUp(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getAccountSignUpListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as GetAccountSignUpResponse.
                        val apiResponse = response.body() as GetAccountSignUpResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getAccountSignUpListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetAccountSignUpResponse::class.java
                            )
                            // Success after isResponseOk.
                            getAccountSignUpListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getAccountSignUpListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Same request as getAccountUserServiceInfoNew, ApiName values included, but posted through
     * getAccountUserServiceInfo and read as GetAccountUserServiceInfoResponse.
     */
    fun getAccountUserServiceInfo(getAccountUserServiceInfoResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // loginId followed by |CC|U, an empty SystemServiceID slot and the key.
                val checksumKeyValue = system.loginId() +
                        "|${AppConfig.customerCode}${"|"}${AppConfig.userId}${"||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                // SystemServiceID is sent as an empty string.
                body = "ApiName=" + system.apiNameAccountUserServiceInfoUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&SystemServiceID=" + "" +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue = system.loginId() +
                        "|${AppConfig.customerCode}${"|"}${AppConfig.userId}${"||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameAccountUserServiceInfo() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&SystemServiceID=" + "" +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getAccountUserServiceInfo(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getAccountUserServiceInfoResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body gives no callback.
                        val apiResponse = response.body() as GetAccountUserServiceInfoResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getAccountUserServiceInfoResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetAccountUserServiceInfoResponse::class.java
                            )
                            // Success after the code screen.
                            getAccountUserServiceInfoResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getAccountUserServiceInfoResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Lists the services matching systemServiceID and description. UC leaves UserID empty, and
     * both branches send ServiceNumber and ServiceExtesion empty.
     */
    fun getAccountUserServiceList(
        systemServiceID: String,
        description: String,
        getAccountUserServiceListListener: ApiCallback
    ) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|CC||S|||D|K: an empty UserID after CC, then two empty slots between S
                // and D.
                val checksumKeyValue =
                    system.loginId() + "|${AppConfig.customerCode}${"||"}${systemServiceID}${"|||"}${description}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // The empty UserID, ServiceNumber and ServiceExtesion fields match the empty hash
                // slots.
                body = "ApiName=" + system.apiNameUserServiceListUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" +
                        "&SystemServiceID=" + systemServiceID +
                        "&ServiceNumber=" +
                        "&ServiceExtesion=" +
                        "&Description=" + description +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // userId fills the UserID slot: L|CC|U|S|||D|K.
                val checksumKeyValue =
                    system.loginId() + "|${AppConfig.customerCode}${"|"}${AppConfig.userId}${"|"}${systemServiceID}${"|||"}${description}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameUserServiceList() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&SystemServiceID=" + systemServiceID +
                        "&ServiceNumber=" +
                        "&ServiceExtesion=" +
                        "&Description=" + description +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getAccountUserServiceList(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getAccountUserServiceListListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as GetAccountUserServiceListResponse.
                        val apiResponse = response.body() as GetAccountUserServiceListResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getAccountUserServiceListListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetAccountUserServiceListResponse::class.java
                            )
                            // Success after isResponseOk.
                            getAccountUserServiceListListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getAccountUserServiceListListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reads the voicemail settings of AppConfig.userId within AppConfig.customerCode. The branches
     * differ only in ApiName.
     */
    fun getAccountVoiceMailSettings(mServiceListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|CC|U|K.
                val checksumKeyValue = system.loginId() + "|${AppConfig.customerCode}${"|"}${AppConfig.userId}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameVoiceMailSettingsUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue = system.loginId() + "|${AppConfig.customerCode}${"|"}${AppConfig.userId}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameVoiceMailSettings() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getAccountVoiceMailSettings(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    mServiceListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body gives no callback.
                        val apiResponse = response.body() as GetAccountVoiceMailSettingsResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                mServiceListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetAccountVoiceMailSettingsResponse::class.java
                            )
                            // Success after the code screen.
                            mServiceListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        mServiceListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches voicemail messages, keyed by customerId and userId rather than customerCode. The two
     * branches are identical.
     */
    fun getAccountVoiceMails(getAccountVoiceMailsResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|C|U|K.
                val checksumKeyValue = system.loginId() + "|${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameVoiceMails() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue = system.loginId() + "|${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameVoiceMails() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getAccountVoiceMails(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getAccountVoiceMailsResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as GetAccountVoiceMailsResponse.
                        val apiResponse = response.body() as GetAccountVoiceMailsResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getAccountVoiceMailsResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetAccountVoiceMailsResponse::class.java
                            )
                            // Success after isResponseOk.
                            getAccountVoiceMailsResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getAccountVoiceMailsResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reads the CLI manipulation details for customerCode and userId, the same identifiers that
     * setCliManipulationDetails sends.
     */
    fun getCLIManipulationDetails(getCLIManipulationDetailsResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|CC|U|K.
                val checksumKeyValue = system.loginId() + "|${AppConfig.customerCode}${"|"}${AppConfig.userId}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameCliManipulationUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue = system.loginId() + "|${AppConfig.customerCode}${"|"}${AppConfig.userId}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameCliManipulation() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&UserID=" + AppConfig.userId +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getCLIManipulationDetails(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getCLIManipulationDetailsResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body gives no callback.
                        val apiResponse = response.body() as GetCLIManipulationDetailsResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getCLIManipulationDetailsResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetCLIManipulationDetailsResponse::class.java
                            )
                            // Success after the code screen.
                            getCLIManipulationDetailsResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getCLIManipulationDetailsResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Lists call recordings for the user and AppConfig.ani, with CallRecordingType 0 and every
     * date, dialed and paging filter empty. The two branches are identical.
     */
    fun getCallRecordingList(getCallRecordingListResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // After the type 0 come two empty date slots, the ANI, then three empty slots and
                // the key: L|C|U|0|||A||||K.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${0}${"|||"}${AppConfig.ani}${"||||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // Dialed, Start and Limit are the three empty fields after ANI.
                body = "ApiName=" + system.apiNameCallRecording() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&CallRecordingType=" + 0 +
                        "&StartDate=" +
                        "&EndDate=" +
                        "&ANI=" + AppConfig.ani +
                        "&Dialed=" +
                        "&Start=" +
                        "&Limit=" +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue =
                    "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${0}${"|||"}${AppConfig.ani}${"||||"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameCallRecording() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&CallRecordingType=" + 0 +
                        "&StartDate=" +
                        "&EndDate=" +
                        "&ANI=" + AppConfig.ani +
                        "&Dialed=" +
                        "&Start=" +
                        "&Limit=" +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)
            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)?.getCallRecording(
                    requestBody
                )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getCallRecordingListResponseListener.onFailure(AppHelper().errorMessageFor(t))

                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as GetCallRecordingListResponse.
                        val apiResponse = response.body() as GetCallRecordingListResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getCallRecordingListResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetCallRecordingListResponse::class.java
                            )
                            // Success after isResponseOk.
                            getCallRecordingListResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getCallRecordingListResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends clientVersion and reports the reply as GetCompitableVersionResponse. The two branches
     * are identical.
     */
    fun getCompatibleVersion(clientVersion: String, getCompatibleVersionListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|clientVersion|K.
                val checksumKeyValue = system.loginId() + "|$clientVersion${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameCompatibleVersion() +
                        "&LoginID=" + system.loginId() +
                        "&ClientVersion=" + clientVersion +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Same as the UC input.
                val checksumKeyValue = system.loginId() + "|$clientVersion${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameCompatibleVersion() +
                        "&LoginID=" + system.loginId() +
                        "&ClientVersion=" + clientVersion +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getCompitableVersion(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getCompatibleVersionListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body gives no callback.
                        val apiResponse = response.body() as GetCompitableVersionResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getCompatibleVersionListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetCompitableVersionResponse::class.java
                            )
                            // Success after the code screen.
                            getCompatibleVersionListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getCompatibleVersionListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches the country list. With user type 1 the request carries LoginID and a checksum over
     * three empty search slots. Otherwise it goes out under apiNameCountry with only the empty
     * search fields, without LoginID or checksum.
     */
    fun getCountry(getCountryResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            val system = AppConfig
            // A null userType selects the plain request without LoginID.
            val userType = system.userType()
            // Logged-in users get the checksummed variant of the request
            if (userType != null && userType.toInt() == 1)
                // The UC and non-UC branches build the same body. This inner if/else is one
                // statement, so the else further down belongs to the user-type check.
                if (AppConfig.appType == "APP_TYPE_UC") {
                    // Three empty slots for dialing code, two-letter code and three-letter code:
                    // L||||K.
                    val checksumKeyValue =
                        "${system.loginId()}${"|"}${""}${"|"}${""}${"|"}${""}${"|"}${system.checksumKey()}"
                    val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                    body = "ApiName=" + system.apiNameCountryByUser() +
                            "&LoginID=" + system.loginId() +
                            "&CountryDialingCode=" +
                            "&CountryCode2Char=" +
                            "&CountryCode3Char=" +
                            "&Checksum=" + checksumKey
                } else {
                    val checksumKeyValue =
                        "${system.loginId()}${"|"}${""}${"|"}${""}${"|"}${""}${"|"}${system.checksumKey()}"
                    val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                    body = "ApiName=" + system.apiNameCountryByUser() +
                            "&LoginID=" + system.loginId() +
                            "&CountryDialingCode=" +
                            "&CountryCode2Char=" +
                            "&CountryCode3Char=" +
                            "&Checksum=" + checksumKey
                }
            else {
                // This variant sends neither LoginID nor Checksum.
                body = "ApiName=" + system.apiNameCountry() +
                        "&CountryDialingCode=" +
                        "&CountryCode2Char=" +
                        "&CountryCode3Char="
            }
            // body is assigned on every path, so the !! holds.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)?.getCountry(
                    requestBody
                )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getCountryResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // isResponseOk gets an empty description, so onApiErrorResponse for this
                        // call receives "" as its text.
                        val apiResponse = response.body() as GetCountryResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                "",
                                getCountryResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetCountryResponse::class.java
                            )
                            // Success after isResponseOk.
                            getCountryResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getCountryResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches the states of countryId. User type 1 adds LoginID and uses
     * apiNameCountryStateByUser. Otherwise apiNameCountryState is used without LoginID, yet the
     * checksum still covers loginId, countryId and the key. Within each user-type branch the UC
     * and non-UC bodies are the same.
     */
    fun getCountryState(countryId: String?, getCountryStateResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            val system = AppConfig
            val userType = system.userType()
            if (userType != null && userType.toInt() == 1) {
                if (AppConfig.appType == "APP_TYPE_UC") {
                    // Input is L|countryId|K, and a null countryId becomes the text null.
                    val checksumKeyValue =
                        "${system.loginId()}${"|"}${countryId}${"|"}${system.checksumKey()}"
                    val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                    // The country goes out under the field name id_country.
                    body = "ApiName=" + system.apiNameCountryStateByUser() +
                            "&LoginID=" + system.loginId() +
                            "&id_country=" + countryId +
                            "&Checksum=" + checksumKey
                } else {
                    val checksumKeyValue =
                        "${system.loginId()}${"|"}${countryId}${"|"}${system.checksumKey()}"
                    val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                    body = "ApiName=" + system.apiNameCountryStateByUser() +
                            "&LoginID=" + system.loginId() +
                            "&id_country=" + countryId +
                            "&Checksum=" + checksumKey
                }
            } else {
                if (AppConfig.appType == "APP_TYPE_UC") {
                    // Hashes loginId even though this body leaves LoginID out.
                    val checksumKeyValue =
                        "${system.loginId()}${"|"}${countryId}${"|"}${system.checksumKey()}"
                    val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                    // No LoginID field here, only ApiName, id_country and Checksum.
                    body =
                        "ApiName=" + system.apiNameCountryState() +
                                "&id_country=" + countryId +
                                "&Checksum=" + checksumKey
                } else {
                    val checksumKeyValue =
                        "${system.loginId()}${"|"}${countryId}${"|"}${system.checksumKey()}"
                    val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                    body = "ApiName=" + system.apiNameCountryState() +
                            "&id_country=" + countryId +
                            "&Checksum=" + checksumKey

                }
            }
            // body is set on every path.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getCountryState(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getCountryStateResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // As in getCountry, isResponseOk receives an empty description.
                        val apiResponse = response.body() as GetCountryStateResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(), "", getCountryStateResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetCountryStateResponse::class.java
                            )
                            // Success after the code screen.
                            getCountryStateResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getCountryStateResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches the customer balance. UC keys it by customerId alone, the other branch adds userId,
     * and both use the same ApiName.
     */
    fun getCustomerBalance(getCustomerBalanceListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|C|K.
                val checksumKeyValue = system.loginId() + "|${AppConfig.customerId}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameCustomerBalance() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Input is L|C|U|K.
                val checksumKeyValue = system.loginId() + "|${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // UserID follows CustomerID, as in the hash input.
                body = "ApiName=" + system.apiNameCustomerBalance() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getCustomerBalance(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getCustomerBalanceListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as GetCustomerBalanceResponse.
                        val apiResponse = response.body() as GetCustomerBalanceResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getCustomerBalanceListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetCustomerBalanceResponse::class.java
                            )
                            // Success after isResponseOk.
                            getCustomerBalanceListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getCustomerBalanceListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches customer info by customerId. UC sends only customerId, while the other branch adds
     * userId and uses its own ApiName.
     */
    fun getCustomerInfoById(getCustomerInfoByIDResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig
                // Input is L|C|K.
                val checksumKeyValue = system.loginId() + "|${AppConfig.customerId}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameCustomerInfoByIdUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Input is L|C|U|K.
                val checksumKeyValue =
                    system.loginId() + "|${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameCustomerInfoById() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getCustomerInfoByID(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getCustomerInfoByIDResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body gives no callback.
                        val apiResponse = response.body() as GetCustomerInfoByIDResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getCustomerInfoByIDResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetCustomerInfoByIDResponse::class.java
                            )
                            // Success after the code screen.
                            getCustomerInfoByIDResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getCustomerInfoByIDResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches the device record for AppConfig.ani. UC sends the ANI alone, and the other branch
     * adds customerCode and systemProductId.
     */
    fun getDeviceDetailByAni(getDeviceDetailByANIResponseListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig

                // Input is L|A|K.
                val checksumKeyValue =
                    system.loginId() + "|${AppConfig.ani}${"|"}${system.checksumKey()}"
                // The hash is used without !!.
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)

                body = "ApiName=" + system.apiNameDeviceDetailByAniUc() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" + AppConfig.ani +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig
                // Input is L|A|CC|P|K.
                val checksumKeyValue =
                    system.loginId() + "|${AppConfig.ani}${"|"}${AppConfig.customerCode}${"|"}${system.systemProductId()}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)

                // CustomerCode and SystemProductID follow ANI in hash order.
                body = "ApiName=" + system.apiNameDeviceDetailByAni() +
                        "&LoginID=" + system.loginId() +
                        "&ANI=" + AppConfig.ani +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&SystemProductID=" + system.systemProductId() +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getDeviceDetailByANI(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getDeviceDetailByANIResponseListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as GetDeviceDetailByANIResponse.
                        val apiResponse = response.body() as GetDeviceDetailByANIResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getDeviceDetailByANIResponseListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetDeviceDetailByANIResponse::class.java
                            )
                            // Success after isResponseOk.
                            getDeviceDetailByANIResponseListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getDeviceDetailByANIResponseListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches call rates for dialPrefix within the customer's product. The description ID,
     * alphabet and paging fields go out empty, and the branches differ only in ApiName.
     */
    fun getLongDistanceCallRates(dialPrefix: String, getLongDistanceCallRatesListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig

                // Two empty slots (MasterDialDescriptionID and Alphabet) come before dialPrefix
                // and two (Start and Limit) after it. Prefix 44 gives L|C|P|||44|||K.
                val checksumKeyValue = (system.loginId()
                        + "|" + AppConfig.customerId
                        + "|" + system.systemProductId()
                        + "|||" + dialPrefix + "|||" + system.checksumKey())
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // The field is named Dialprefix in this body.
                body = "ApiName=" + system.apiNameLongDistanceRatesUc() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&SystemProductID=" + system.systemProductId() +
                        "&MasterDialDescriptionID=" +
                        "&Alphabet=" +
                        "&Dialprefix=" + dialPrefix +
                        "&Start=" +
                        "&Limit=" +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig

                // Same as the UC input.
                val checksumKeyValue = (system.loginId()
                        + "|" + AppConfig.customerId
                        + "|" + system.systemProductId()
                        + "|||" + dialPrefix + "|||" + system.checksumKey())
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!
                body = "ApiName=" + system.apiNameLongDistanceRates() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&SystemProductID=" + system.systemProductId() +
                        "&MasterDialDescriptionID=" +
                        "&Alphabet=" +
                        "&Dialprefix=" + dialPrefix +
                        "&Start=" +
                        "&Limit=" +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getLongDistanceCallRates(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    getLongDistanceCallRatesListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body gives no callback.
                        val apiResponse = response.body() as GetLongDistanceCallRatesResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                getLongDistanceCallRatesListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetLongDistanceCallRatesResponse::class.java
                            )
                            // Success after the code screen.
                            getLongDistanceCallRatesListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        getLongDistanceCallRatesListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches the rate plan timestamp for customerCode. The two branches are identical, hashing
     * L|CC|K.
     */
    fun getRatePlanTimeStamp(ratePlanTimeStampApiCallListener: ApiCallback) {
        try {
            var body: String? = ""
            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig

                // loginId, customerCode and the key, in that order.
                val checksumKeyValue = (system.loginId()
                        + "|" + AppConfig.customerCode
                        + "|" + system.checksumKey())
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameRatePlanTimeStamp() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig

                // Same as the UC input.
                val checksumKeyValue = (system.loginId()
                        + "|" + AppConfig.customerCode
                        + "|" + system.checksumKey())
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameRatePlanTimeStamp() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerCode=" + AppConfig.customerCode +
                        "&Checksum=" + checksumKey
            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getRatePlanTimeStamp(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    ratePlanTimeStampApiCallListener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // Read as GetRatePlanTimeStampResponse.
                        val apiResponse = response.body() as GetRatePlanTimeStampResponse?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                ratePlanTimeStampApiCallListener
                            )
                        ) {
                            // Gson round-trip.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetRatePlanTimeStampResponse::class.java
                            )
                            // Success after isResponseOk.
                            ratePlanTimeStampApiCallListener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Generic error on 500.
                        ratePlanTimeStampApiCallListener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches the SMS receipt list for the user and AppConfig.ani. The UC branch posts under
     * apiNameSmsUc with only LoginID and the checksum.
     */
    fun getReceiptListSms(
        pageNumber: Int,
        pageLimit: Int,
        timeStamp: Long,
        receiverANI: String?,
        listener: ApiCallback
    ) {
        try {
            var body: String? = ""

            if (AppConfig.appType == "APP_TYPE_UC") {
                val system = AppConfig

                // The UC input is just L|K, since the body carries only LoginID and the checksum.
                val checksumKeyValue = "${system.loginId()}${"|"}${system.checksumKey()}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                body = "ApiName=" + system.apiNameSmsUc() +
                        "&LoginID=" + system.loginId() +
                        "&Checksum=" + checksumKey
            } else {
                val system = AppConfig

                // Two empty page slots sit between the ANI and the key: L|C|U|A|||K.
                val checksumKeyValue = "${system.loginId()}${"|"}${AppConfig.customerId}${"|"}${AppConfig.userId}${"|"}${AppConfig.ani}${"|||"}${system.checksumKey()}"
                val debugLine = "${checksumKeyValue}"
                val checksumKey = AppHelper().doubleHash(checksumKeyValue)!!

                // PageNumber and PageLimit are sent empty, matching the two empty hash slots.
                body = "ApiName=" + system.apiNameReceiptListSms() +
                        "&LoginID=" + system.loginId() +
                        "&CustomerID=" + AppConfig.customerId +
                        "&UserID=" + AppConfig.userId +
                        "&SenderANI=" + AppConfig.ani +
                        "&PageNumber=" +
                        "&PageLimit=" +
                        "&Checksum=" + checksumKey


            }
            // body is non-null here.
            val requestBody =
                RequestBody.create("text/plain".toMediaTypeOrNull(), body!!)

            var request =
                RetrofitProvider().getRetrofit()?.create(B2CServices::class.java)
                    ?.getReceiptListSMS(
                        requestBody
                    )
            // Asynchronous.
            request?.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    listener.onFailure(AppHelper().errorMessageFor(t))
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.code() == 200) {
                        // A null body gives no callback.
                        val apiResponse = response.body() as GetReceiptListSMSModel?
                        if (apiResponse != null && isResponseOk(
                                apiResponse.responseCode.toString(),
                                apiResponse.responseDescription.toString(),
                                listener
                            )
                        ) {
                            // Gson round-trip into a fresh GetReceiptListSMSModel.
                            val gson = Gson()
                            val jsonString = gson.toJson(response.body())
                            val responseModel = gson.fromJson(
                                jsonString,
                                GetReceiptListSMSModel::class.java
                            )
                            // Success after isResponseOk.
                            listener.onSuccess(responseModel, jsonString)
                        }
                    } else if (response.code() == 500) {
                        // Every non-200 status, 500 included, reports the generic error.
                        listener.onFailure(AppConfig.genericError)
                    } else {
                        listener.onFailure(AppConfig.genericError)
                    }
                }
            })
        } catch (ex: Exception) {
            // Build-time exceptions are printed, and the listener is not called.
            ex.printStackTrace()
        }
    }

}
