/*
 * Drives one SMS conversation: it sends messages to receiverAni and loads the conversation
 * history, caching each conversation in DatabaseBackend as a JSON string keyed by receiver number.
 * Results reach the screen through LiveData: loadingState, errorMessage, messageBody bound to the
 * input, dataList for data returned by a send, and recipientList for loaded history. sendMessage
 * validates the text and resets tokenRetried before sendSms. A 400/401 failure triggers
 * refreshToken once, which on success calls sendSms again. loadSmsList chooses between the cache
 * and requestSmsList; the latter merges server results into the cache and then re-enters
 * loadSmsList or publishes directly.
 */
package com.zalravel.ui.sms

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b2c.api.B2CApiClient
import callbacks.ApiCallback
import com.zalravel.persistance.DatabaseBackend
import com.syvirix.MyApplication
import com.syvirix.activities.FlushDeviceActivity
import com.syvirix.services.BalanceService
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltetra.bridge2calllibrary.model.AccountSendSMSResponse
import com.raltetra.bridge2calllibrary.model.Data
import com.raltetra.bridge2calllibrary.model.GetSMSListModel
import com.raltetra.bridge2calllibrary.model.RefreshTokenResponse
import com.raltetra.bridge2calllibrary.network.B2CServices
import config.AppConfig
import app.avatar.SmsChatModel
import network.RetrofitProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.prefs.PreferenceStore
import app.resources3.StringIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tokens.TokenStore
import app.network.AppContext
import app.network.AppHelper

class SMSInnerModel(private val context: Context,private val receiverAni:String?) : ViewModel() {
    val messageBody = MutableLiveData("")
    val errorMessage = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Reset by sendMessage and set by the first 400/401 failure. A second such failure in the same
     * send therefore shows a toast instead of refreshing again.
     */
    private var tokenRetried = false
    /**
     * Conversation history parsed from the cached JSON by setLocalDbRecipientList.
     */
    val recipientList:MutableLiveData<ArrayList<Data>> = MutableLiveData()
    /**
     * Messages returned by a successful send, or a list handed in through setDataList.
     */
    val dataList:MutableLiveData<ArrayList<Data>> = MutableLiveData()
    var database: DatabaseBackend? = null
        private set

    /** The stored messages of the conversation with receiverAni, newest first (empty if none). */
    @Suppress("UNCHECKED_CAST")
    fun storedMessages(receiverAni: String): List<Data>? =
        database?.loadSmsMessages(receiverAni) as List<Data>?

    init {
        database = DatabaseBackend.getInstance(context)
    }
    /**
     * Sends messageBody to receiverAni. Response code "300" updates the cache and starts the
     * balance service, "365" reports low balance, and any other code shows the server's
     * description or a generic error.
     */
    private fun sendSms() {
        val apiCallBackData: ApiCallback = object :ApiCallback{
            override fun onApiErrorResponse(responseCode: String, responseDescription: String) {
                ErrorResponseHandler().handleErrorCode(
                    responseCode,
                    responseDescription,
                    context,
                    false,
                    false
                )
                loadingState.setValue(false)
            }

            override fun onFailure(errorMessage: String) {
                loadingState.setValue(false)
                // 400/401 means the access token has to be renewed first, once per send
                if (!tokenRetried && (errorMessage.contains("401") || errorMessage.contains("400"))) {
                    tokenRetried = true
                    refreshToken()
                } else Utils.showErrorToast(
                    context,
                    errorMessage
                )
            }
            override fun onSuccess(data: Any, message: String) {
                val success = data as AccountSendSMSResponse
                // Codes are compared ignoring case. "300" is treated as success here and in
                // requestSmsList.
                if ("300".equals(success.responseCode,true)){
                    loadingState.setValue(false)
                    if (hasReceiverRecord(success.receiverAni)){
                        // An existing conversation is merged with the new data. A new one stores
                        // only the first returned message's text, which throws
                        // IndexOutOfBoundsException if data is empty.
                        val latestMessage: String = Utils.mergeSmsChatData(success.data,database?.getSmsChat(success.receiverAni)?.message)
                        database?.updateSmsChat(SmsChatModel(latestMessage,success.receiverAni))
                    }else{
                        database?.insertSmsChat(SmsChatModel(success.data[0].message,success.receiverAni))
                    }
                    // Starts BalanceService after each successful send.
                    val serviceIntent = Intent(context, BalanceService::class.java)
                    context.startService(serviceIntent)
                    // postValue delivers the list on the main thread later, while the setValue
                    // calls around it take effect at once.
                    dataList.postValue(success.data)
                    messageBody.setValue("")
                }else if (success.responseCode.equals("365",true)) {
                    messageBody.setValue("")
                    loadingState.setValue(false)
                    errorMessage.setValue(context.resources
                        .getString(StringIds.lbl_your_balance_is_not_sufficient))
                }
                else{
                    loadingState.setValue(false)
                    // With an empty description the typed text is kept and a generic error is
                    // shown. Otherwise the input is cleared and the server's description is shown.
                    if (success.responseDescription.toString().isEmpty()) {
                        errorMessage.setValue(context.resources
                            .getString(StringIds.lbl_something_went_wrong))
                    } else {
                        messageBody.setValue("")
                        errorMessage.setValue(success.responseDescription.toString())
                    }
                }
            }
        }
        // When offline, only an error is shown: loadingState is not set and no retry happens.
        if (Utils.isNetworkAvailable()) {
            loadingState.setValue(true)
            val pref = PreferenceStore(context, "HYBRID_DIALER")
            // The stored mobile number is copied into AppConfig.aniNumber before every request.
            AppConfig.aniNumber = pref.getSecureString("Mobile_No", "")
            val api = B2CApiClient()
            // A null receiverAni becomes the text "null" through toString.
            api.sendSmsText(receiverAni.toString(),messageBody.value.toString(),apiCallBackData)
        }else{
            errorMessage.setValue(context.resources
                .getString(StringIds.msg_internet_not_connected_message))
        }
    }
    /**
     * Parses the cached JSON string into a list of Data with a Gson TypeToken, publishes it as
     * recipientList, then notifies MyApplication.onSmsListLoaded.
     */
    private fun setLocalDbRecipientList(existingData:String){
        var dataList: ArrayList<Data> = ArrayList()
        val listType = object : TypeToken<List<Data?>?>() {}.type
        dataList = Gson().fromJson(existingData,listType)
        recipientList.postValue(dataList)
        MyApplication.onSmsListLoaded(context)
    }
    /**
     * Also returns false when database is null.
     */
    fun hasReceiverRecord( receiverANI:String):Boolean{
        return if(database?.getSmsChat(receiverANI) != null) {
            true
        }else{
            false
        }
    }
    /**
     * Requests a new access token, then resends the pending message. The checksum is a double hash
     * of login id, customer id, refresh token and session key joined by "|". It is sent with those
     * ids and the refresh token as an ampersand-joined text/plain body.
     */
    fun refreshToken() {
        try {
            // Checksum over login, customer, refresh token and session key
            val strData =
                AppConfig.loginId + "|" + AppConfig.customerId + "|" + TokenStore().getRefreshToken(AppContext.getContext()) + "|" + AppConfig.sessionKey
            val crypt = AppHelper()
            // A null hash throws here and is caught below, so the refresh ends with only a stack
            // trace.
            val checkSum = crypt.doubleHash(strData)!!
            val RefreshTokenData = "ApiName=" + AppConfig.apiName + "&LoginID=" + AppConfig.loginId +
                    "&CustomerID=" + AppConfig.customerId + "&Checksum=" + checkSum + "&RefreshToken=" +TokenStore().getRefreshToken(AppContext.getContext())
            val body = RefreshTokenData.toRequestBody("text/plain".toMediaTypeOrNull())
            val retrofit = RetrofitProvider().build()
            val apiService: B2CServices? = retrofit?.create(B2CServices::class.java)
            val call: Call<RefreshTokenResponse?>? = apiService?.getRefreshToken(body)
            call?.enqueue(object : Callback<RefreshTokenResponse?> {
                override fun onResponse(call: Call<RefreshTokenResponse?>, response: Response<RefreshTokenResponse?>) {
                    if (response.code() == 200) {
                        val refreshTokenResponse = response.body()
                        if (refreshTokenResponse != null) {
                            if (refreshTokenResponse.responseCode == "300") {
                                // The token is stored with the "Bearer " prefix. sendSms then runs
                                // with tokenRetried still true, so it cannot loop.
                                TokenStore().saveAccessToken(context, "Bearer " + refreshTokenResponse.accessToken)
                                sendSms()
                            }
                        }
                    } else if (response.code() == 402) {
                        val intent = Intent(context, FlushDeviceActivity::class.java)
                        intent.putExtra("FLUSH_TYPE", 0)
                        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is
                        // not an Activity.
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                        context.startActivity(intent)
                    } else if (response.code() == 500) {
                        // Any other status code, or a 200 without "300", ends the refresh without
                        // a message; loadingState was already cleared in onFailure.
                        errorMessage.setValue(AppConfig.serverErrorMessage)
                    }

                }
                override fun onFailure(call: Call<RefreshTokenResponse?>, t: Throwable) {

                    Utils.showErrorToast(
                        context,
                        t.message
                    )
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Timestamps are compared as strings, so the order is lexicographic. "1700000005" >
     * "1700000001" is true, but so is "999" > "1000", because '9' > '1'. The first stored message
     * is taken as the newest.
     */
    fun loadSmsList(lastTimestamp:String,receiverANI: String,page: String, pageLimit: String) {
        if(storedMessages(receiverANI).isNullOrEmpty()) {
            // Nothing stored, or stored messages without a chat record, fetches from the start
            // with an empty timestamp.
            requestSmsList(context, receiverANI, "",page, pageLimit)
        }else if (database?.hasSmsChat(receiverANI) == true){
            // Only fetch from the server when newer messages exist than the stored ones
            if(lastTimestamp > (storedMessages(receiverANI)?.get(0)?.timestamp)!!){
                requestSmsList(context, receiverANI, storedMessages(receiverANI)?.get(0)?.timestamp!!,page, pageLimit)
            }else{
                // The cached conversation is published unchanged when lastTimestamp is not newer.
                val smsData:SmsChatModel? = database?.getSmsChat(receiverANI)
                if(smsData!=null)
                    setLocalDbRecipientList(smsData.message)
            }
        }else{
            requestSmsList(context, receiverANI, "",page, pageLimit)
        }
    }

    /**
     * Fetches one page of messages for receiverANI, newer than timeStamp when that is not empty.
     * On success it stores or merges them into the cache.
     */
    fun requestSmsList(context: Context, receiverANI: String,timeStamp: String,page: String, pageLimit: String) {
        val apiCallBackData: ApiCallback = object :ApiCallback{
            override fun onApiErrorResponse(responseCode: String, responseDescription: String) {
                loadingState.setValue(false)
                ErrorResponseHandler().handleErrorCode(
                    responseCode,
                    responseDescription,
                    context,
                    false,
                    false
                )
            }
            override fun onFailure(errorMessage: String) {
                loadingState.setValue(false)
                Utils.showErrorToast(
                    context,
                    errorMessage
                )
            }
            override fun onSuccess(data: Any, message: String) {
                val success = data as GetSMSListModel
                if ("300".equals(success.responseCode,true)){
                    loadingState.setValue(false)
                    val smsListData : ArrayList<Data> = ArrayList()
                    // Storing happens inside the loop at the last index, so an empty result list
                    // stores and publishes nothing, though loadingState is cleared.
                    success.results.forEachIndexed { index, result ->
                        smsListData.add(result)
                        // The conversation is stored once the last item has been reached
                        if (index == (success.results.size - 1)){
                            if(hasReceiverRecord(success.receiverAni)){
                                val latestMessage: String = Utils.mergeSmsChatData(success.results,database?.getSmsChat(success.receiverAni)?.message)
                                database?.updateSmsChat(SmsChatModel(latestMessage,success.receiverAni))
                                // Re-entering with the request's own timeStamp normally publishes
                                // the cache instead of fetching again. An empty timeStamp is never
                                // greater than a non-empty stored timestamp.
                                loadSmsList(timeStamp,receiverANI,page, pageLimit)
                            }else{
                                // A first fetch stores the whole result list as JSON and publishes
                                // it straight from that string.
                                val results: String = Gson().toJson(success.results)
                                val smsChatModel = SmsChatModel(results,success.receiverAni)
                                database?.insertSmsChat(smsChatModel)
                                setLocalDbRecipientList(smsChatModel.message)
                            }
                        }
                    }
                }else if (success.responseCode.equals("365",true)) {
                    loadingState.setValue(false)
                    errorMessage.setValue(context.resources
                        .getString(StringIds.lbl_your_balance_is_not_sufficient))
                }
                else{
                    loadingState.setValue(false)
                    if (success.responseDescription.toString().isEmpty()) {
                        errorMessage.setValue(context.resources
                            .getString(StringIds.lbl_something_went_wrong))
                    } else {
                        errorMessage.setValue(success.responseDescription.toString())
                    }
                }
            }
        }
        if (Utils.isNetworkAvailable()) {
            loadingState.setValue(true)
            val pref = PreferenceStore(context, "HYBRID_DIALER")
            AppConfig.aniNumber = pref.getSecureString("Mobile_No", "")
            val api = B2CApiClient()
            api.getSmsList(page,pageLimit,receiverANI,timeStamp,apiCallBackData)
        }
        else {
            // loadingState is left unchanged when offline.
            errorMessage.setValue(context.resources
                .getString(StringIds.msg_internet_not_connected_message))
        }
    }
    /**
     * Posts an externally supplied list as dataList, delivered on the main thread.
     */
    fun setDataList(dataList: ArrayList<Data>) {
        this.dataList.postValue(dataList)
    }
    fun sendMessage() {
        // Whitespace-only text is rejected with a prompt.
        if (messageBody.value.toString().trim().isEmpty()) {
            errorMessage.setValue(context.resources
                .getString(StringIds.PleaseEnterMsgBody))
        } else {
            // Each user send allows one token refresh.
            tokenRetried = false
            sendSms()
        }
    }
}
