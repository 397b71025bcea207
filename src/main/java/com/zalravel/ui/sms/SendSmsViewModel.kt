/*
 * Holds the send-SMS screen's state as LiveData and drives one send. sendMessage validates the
 * number and body, strips whitespace, resets the retry flag and hands off to sendSms, which posts
 * the text through B2CApiClient when a network is available. The callback maps each response code
 * to cleared fields, the loading flag, an error text or success, and on success it starts
 * BalanceService. A failure text containing 401 or 400 leads to refreshTokenAndRetry, which stores
 * a new access token and calls sendSms once more for that send.
 */
package com.zalravel.ui.sms

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b2c.api.B2CApiClient
import callbacks.ApiCallback
import com.syvirix.activities.FlushDeviceActivity
import com.syvirix.services.BalanceService
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.AccountSendSMSResponse
import com.raltetra.bridge2calllibrary.model.RefreshTokenResponse
import com.raltetra.bridge2calllibrary.network.B2CServices
import config.AppConfig
import app.network.AppContext
import app.network.AppHelper
import network.RetrofitProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.prefs.PreferenceStore
import app.resources3.StringIds
import retrofit2.Call
import retrofit2.Response
import tokens.TokenStore

class SendSmsViewModel(private val context: Context) : ViewModel() {

    private val mobileNumber = MutableLiveData("")
    private val messageBody = MutableLiveData("")
    private val errorMessage = MutableLiveData<String>()
    private val loading = MutableLiveData<Boolean>()
    private val sentSuccess = MutableLiveData(false)
    /**
     * Guards the single refresh-and-resend: onFailure sets it before refreshing, so a failure
     * after the resend is toasted instead of refreshing again.
     */
    private var tokenRetried = false
    private var prefs = PreferenceStore(context, "HYBRID_DIALER")
    private val maxLength =
        prefs.getSecureString("NumberLength", "0")
    private val dialingCode = prefs.getSecureString("DialingCode", "0")
    /**
     * Number length plus the character count of the dialing code, so NumberLength "10" with
     * DialingCode "91" gives 12, and both defaults give 0 + 1 = 1.
     */
    private var maxNumberLength = maxLength.toInt() + dialingCode.length

    /**
     * The getters return the mutable LiveData itself, so callers can write to these fields as well
     * as observe them; sendMessage reads the body from messageBody but takes the number as a
     * parameter.
     */
    fun getMobileNumber() = mobileNumber
    fun getMessageBody() = messageBody
    fun getSentSuccess() = sentSuccess
    fun getLoading() = loading
    fun getErrorMessage() = errorMessage

    fun sendMessage(tonumber: String) {
        // Checks run in order and stop at the first miss, so an empty number is reported before an
        // empty body.
        if (tonumber.isEmpty()) {
            errorMessage.setValue(context.resources.getString(StringIds.PleaseEnterMobileNumber))
        } else if (messageBody.value!!.isEmpty()) {
            errorMessage.setValue(context.resources.getString(StringIds.PleaseEnterMsgBody))
        } else {
            // Removes every whitespace character, so "98 765 4321" is sent as "9876543210".
            val filtered = tonumber.filter { c -> !c.isWhitespace() }

            // Reset here so that each send the user starts gets its own single refresh attempt.
            tokenRetried = false
            sendSms(filtered)
        }
    }

    private fun sendSms(tonumber: String) {
        val callback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                // The client hands back an untyped response, and this cast throws
                // ClassCastException if it is any other type.
                val response = response as AccountSendSMSResponse
                if ("300".equals(
                        response.responseCode,
                        true
                    )
                ) {
                    // Code 300 is the only branch that sets sentSuccess to true; every code
                    // comparison here ignores case.
                    loading.setValue(false)
                    mobileNumber.setValue("")
                    messageBody.setValue("")
                    sentSuccess.setValue(true)
                    val intent = Intent(context, BalanceService::class.java)
                    context.startService(intent)
                } else if (response.responseCode.equals(
                        "365",
                        true
                    )
                ) {
                    // Codes 365 and 437 to 440 each clear both fields, stop loading and post their
                    // own string resource as the error.
                    mobileNumber.setValue("")
                    messageBody.setValue("")
                    loading.setValue(false)
                    errorMessage.setValue(
                        context.resources.getString(StringIds.lbl_your_balance_is_not_sufficient))
                    sentSuccess.setValue(false)
                } else if (response.responseCode.equals(
                        "437",
                        true
                    )
                ) {
                    mobileNumber.setValue("")
                    messageBody.setValue("")
                    loading.setValue(false)
                    errorMessage.setValue(
                        context.resources.getString(StringIds.bg_msg_sms_service_not_allowed))
                    sentSuccess.setValue(false)
                } else if (response.responseCode.equals(
                        "438",
                        true
                    )
                ) {
                    mobileNumber.setValue("")
                    messageBody.setValue("")
                    loading.setValue(false)
                    errorMessage.setValue(
                        context.resources.getString(StringIds.bg_msg_sms_gateway_not_available))
                    sentSuccess.setValue(false)
                } else if (response.responseCode.equals(
                        "439",
                        true
                    )
                ) {
                    mobileNumber.setValue("")
                    messageBody.setValue("")
                    loading.setValue(false)
                    errorMessage.setValue(
                        context.resources.getString(StringIds.bg_msg_access_number_not_Assigned))
                    sentSuccess.setValue(false)
                } else if (response.responseCode.equals(
                        "440",
                        true
                    )
                ) {
                    mobileNumber.setValue("")
                    messageBody.setValue("")
                    loading.setValue(false)
                    errorMessage.setValue(
                        context.resources.getString(StringIds.bg_msg_acccess_number_dial_code_not_exist))
                    sentSuccess.setValue(false)
                } else {
                    // For any other code, an empty description falls back to a generic message and
                    // keeps the typed number and body, while a non-empty description clears them
                    // and is shown as it is.
                    loading.setValue(false)
                    if (response.responseDescription.toString().isEmpty()) {
                        errorMessage.setValue(context.resources.getString(StringIds.lbl_something_went_wrong))
                    } else {
                        mobileNumber.setValue("")
                        messageBody.setValue("")
                        errorMessage.setValue(response.responseDescription.toString())
                    }
                    sentSuccess.setValue(false)
                }
            }

            override fun onFailure(error: String) {
                // Loading and success are reset before the retry decision, so the screen is idle
                // while a token refresh runs.
                loading.setValue(false)
                sentSuccess.setValue(false)
                // A failure text containing "401" or "400" triggers one token refresh followed by a
                // resend per send. Anything else is only toasted.
                if (!tokenRetried && (error.contains("401") || error.contains(
                        "400"
                    ))
                ) {
                    tokenRetried = true
                    refreshTokenAndRetry(tonumber)
                } else {
                    Utils.showErrorToast(context, error)
                }
            }

            override fun onApiErrorResponse(code: String, message: String) {
                // Coded API errors stop loading and are delegated to ErrorResponseHandler.
                loading.setValue(false)
                ErrorResponseHandler().handleErrorCode(code, message, context, false, false)
            }

        }
        // Offline, the API is never called and only the no-internet message is posted; the loading
        // flag is left unchanged.
        if (Utils.isNetworkAvailable()) {
            loading.setValue(true)
            // Copies the stored Mobile_No into the shared AppConfig.aniNumber before every
            // request; it is empty when nothing is stored.
            val prefs = PreferenceStore(context, "HYBRID_DIALER")
            var aniNo =
                prefs.getSecureString("Mobile_No", "")
            AppConfig.aniNumber = aniNo
            B2CApiClient().sendSmsText(tonumber, messageBody.value.toString(), callback)
        } else {
            errorMessage.setValue(context.resources.getString(StringIds.msg_internet_not_connected_message))
        }
    }

    fun refreshTokenAndRetry(tonumber: String) {
        try {
            // The checksum input joins login ID, customer code, current access token and session
            // key with "|", in the shape "L|C|T|S", and is then double-hashed.
            val auth = AppConfig.loginId +
                    "|" + AppConfig.customerCode +
                    "|" + TokenStore().getAccessToken(AppContext.getContext()) +
                    "|" + AppConfig.sessionKey

            val doubleHashauth = AppHelper().doubleHash(auth)!!
            // The body is key=value pairs joined with "&" and sent as text/plain; the stored
            // access token is also sent as the RefreshToken value.
            val jsonString = "ApiName=" + AppConfig.apiName +
                    "&LoginID=" + AppConfig.loginId +
                    "&CustomerID=" + AppConfig.customerCode +
                    "&Checksum=" + doubleHashauth +
                    "&RefreshToken=" + TokenStore().getAccessToken(AppContext.getContext())


            val requestBody = jsonString.toRequestBody("text/plain".toMediaTypeOrNull())
            // If Retrofit or the service cannot be created the call is null, nothing is enqueued,
            // and neither a resend nor a message follows.
            val retrofitData: Call<RefreshTokenResponse>? = RetrofitProvider().getRetrofit()
                ?.create(B2CServices::class.java)?.getRefreshToken(requestBody)

            retrofitData?.enqueue(object : retrofit2.Callback<RefreshTokenResponse> {
                override fun onFailure(call: Call<RefreshTokenResponse>, t: Throwable) {
                    Utils.showErrorToast(context, t.message)
                }

                override fun onResponse(
                    call: Call<RefreshTokenResponse>,
                    response: Response<RefreshTokenResponse>,
                ) {
                    // Only HTTP 200 with body code 300 stores the new token, prefixed with "Bearer
                    // ", and resends; tokenRetried is still true then, so a second auth failure on
                    // that resend is only toasted. Other body codes, and HTTP codes other than
                    // 200, 402 and 500, do nothing.
                    if (response.code() == 200) {
                        val refreshTokenResponse = response.body()
                        if (refreshTokenResponse != null && refreshTokenResponse.responseCode == "300") {
                            TokenStore().saveAccessToken(
                                context,
                                "Bearer " + refreshTokenResponse.accessToken
                            )
                            sendSms(tonumber)
                        }
                    } else if (response.code() == 402) {
                        // HTTP 402 opens FlushDeviceActivity with FLUSH_TYPE 0; NEW_TASK is needed
                        // for startActivity when the context is not an Activity.
                        val intent = Intent(context, FlushDeviceActivity::class.java)
                        intent.putExtra("FLUSH_TYPE", 0)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        context.startActivity(intent)
                    } else if (response.code() == 500) {
                        errorMessage.setValue(AppConfig.serverErrorMessage)
                    }
                }

            })

        } catch (e: Exception) {
            // Exceptions while building the request, such as a null doubleHash result failing the
            // !! check, are only printed, and no resend happens.
            e.printStackTrace()
        }

    }
}
