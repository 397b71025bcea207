/*
 * Fetches the SMS rate from the B2C API and reports the outcome through LiveData fields that a
 * screen observes. fetchRate sets loading to true before the request, and the callback clears it.
 * When the response code is "300", the callback publishes the rate payload in rateData. Any other
 * code puts the server's description into errorMessage, or a generic label when that description
 * is empty. Transport failures show a toast, and API error codes go to ErrorResponseHandler, so
 * neither of them sets errorMessage.
 */
package app.subscriber

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import b2c.api.B2CApiClient
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.SMSRateResponse

import app.resources3.AppResources

import callback.ApiCallback

import org.linphone.core.tools.Log

import textutils.StringUtils

class SmsRateViewModel(context: Context) : ViewModel() {

    private val appContext: Context = context
    private var internetMessage: MutableLiveData<String> = MutableLiveData<String>()
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val errorMessage: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Typed as Any because the response's data is passed on exactly as received.
     */
    val rateData: MutableLiveData<Any> = MutableLiveData<Any>()




    /**
     * Builds the callbacks before checking the network. Every update goes through setValue, which
     * LiveData only allows on the main thread, so both this call and the callbacks have to run
     * there.
     */
    fun fetchRate(context: Context) {

        val callbacks: ApiCallback = object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                try {

                    var rateResponse = response as SMSRateResponse

                    // The code is compared as a case-insensitive string, and only "300" counts as
                    // success. For example, "301" takes the error branch.
                    if (StringUtils.isEqual(
                            "300",
                            rateResponse.responseCode, true
                        )
                    ) {

                        loading.setValue(false)
                        rateData.setValue(rateResponse.data)

                    } else {
                        loading.setValue(false)
                        // The localized generic message is used only when the server sends an
                        // empty description.
                        if (rateResponse.responseDescription.toString().isEmpty()) {
                            errorMessage.setValue(
                                context.resources.getString(
                                    AppResources.StringIds.lbl_something_went_wrong
                                )
                            )
                        } else {
                            errorMessage.setValue(
                                rateResponse.responseDescription.toString()
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions here, including a response that is not an SMSRateResponse, are
                    // only logged.
                    Log.e("exception", "" + e.message)
                }
            }

            override fun onFailure(error: String?) {
                loading.setValue(false)
                Utils.showErrorToast(context,error)
            }

            override fun onApiErrorResponse(responseCode: String?, jsonError: String?) {
                loading.setValue(false)
                // Server error codes are handed to ErrorResponseHandler with the caller's context
                // instead of being put into errorMessage.
                ErrorResponseHandler().handleErrorCode(responseCode, jsonError,context, false, false)
            }
        }


        // When offline, loading is cleared and the message goes to errorMessage.
        if (Utils.isNetworkAvailable()) {
            loading.setValue(true)
            val smsEm = B2CApiClient()
            smsEm.getSmsRate(callbacks)
        } else {
            loading.setValue(false)
            errorMessage.setValue(
                context.resources.getString(
                    AppResources.StringIds.msg_internet_not_connected_message
                )
            )
        }
    }
}
