/*
 * Fetches the account user's service info when constructed and publishes the list through
 * serviceInfoList. It also stores the allow values of the entries named by the blacklist and
 * whitelist labels in secure preferences. After a successful fetch, and depending on
 * AppConfig.appType, it fetches CLI manipulation details, which set cliVisibility and
 * dividerVisibility together to VISIBLE or GONE. Non-"300" responses set errorMessage, transport
 * failures show a toast and API error codes go to ErrorResponseHandler. This class only ever
 * writes false to loadingState, in loadCliManipulation's failure and success callbacks.
 */
package app.viewmodel2

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.PreferenceStore
import app.resources3.StringIds
import b2c.api.B2CApiClient
import callbacks.ApiCallback
import com.syvirix.MyApplication
import com.syvirix.activities.ServicesActivityMVVM
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponse
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import com.raltetra.bridge2calllibrary.model.GetCLIManipulationDetailsResponse
import config.AppConfig

/**
 * activity supplies resources, toasts, the error-handler context and the preference store's
 * context.
 */
class ServicesViewModel(private val activity: ServicesActivityMVVM) : ViewModel() {

    val errorMessage = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Holds View visibility constants (View.VISIBLE or View.GONE) for the CLI row and its divider;
     * both are always set to the same value.
     */
    val cliVisibility = MutableLiveData<Int>()
    val dividerVisibility = MutableLiveData<Int>()
    val serviceInfoList = MutableLiveData<List<GetAccountUserServiceInfoResponseEntity?>>()
    /**
     * Uses the same store name, "HYBRID_DIALER", as SignUpViewModel.
     */
    private val preferences: PreferenceStore? = PreferenceStore(activity, "HYBRID_DIALER")

    init {
        // Load service info as soon as this ViewModel is created
        loadServiceInfo()
    }

    private fun loadServiceInfo() {
        val apiCallback: ApiCallback = object : ApiCallback {

            // Neither error callback in this method changes loadingState.
            override fun onApiErrorResponse(code: String?, description: String?) {
                ErrorResponseHandler().handleErrorCode(
                    code,
                    description,
                    activity,
                    false,
                    false
                )
            }

            override fun onFailure(errorMessage: String?) {
                Utils.showErrorToast(activity,errorMessage)
            }

            override fun onSuccess(result: Any, jsonInString: String) {
                val entityServiceInfoResponse = result as GetAccountUserServiceInfoResponse

                if ("300".equals(entityServiceInfoResponse.responseCode, ignoreCase = true)) {
                    // Published as received, null elements included, before the preference writes
                    // below.
                    serviceInfoList.value =entityServiceInfoResponse.dataList
                    // Each entry's service_name is compared, ignoring case, with the localized
                    // blacklist and whitelist labels. A null entry or name matches neither. If
                    // several entries match one label, the last one's allow value is the one
                    // stored.
                    for (i in entityServiceInfoResponse.dataList!!.indices) {
                        if (entityServiceInfoResponse.dataList!![i]?.service_name
                                .equals(activity.resources.getString(StringIds.lbl_BlackList_Service), ignoreCase = true)) {
                            preferences?.putSecureString("BLACK_ALLOW",entityServiceInfoResponse.dataList!![i]?.allow)
                        } else if (entityServiceInfoResponse.dataList!![i]?.service_name.equals(activity.resources.getString(StringIds.lbl_WhiteList_Service),
                                ignoreCase = true)
                        ) {
                            preferences?.putSecureString("WHITE_ALLOW",entityServiceInfoResponse.dataList!![i]?.allow)
                        }
                    }
                    // CLI details are requested only from this success path, so they always follow
                    // a "300" service-info response.
                    if (AppConfig.appType == "APP_TYPE_UC"
                        || "sampledialerep".contains("samplepbxep")
                    ) {
                        loadCliManipulation()
                    }

                } else {
                    // String.valueOf turns a null description into the text "null", which is not
                    // empty. So only an empty description yields the generic message.
                    if (java.lang.String.valueOf(entityServiceInfoResponse.responseDescription).length === 0) {
                        errorMessage.value = activity.resources.getString(StringIds.lbl_something_went_wrong)
                    } else {
                        errorMessage.value = java.lang.String.valueOf(entityServiceInfoResponse.responseDescription)
                    }
                }
            }
        }
        // When offline, the request is skipped and errorMessage is set.
        if (Utils.isNetworkAvailable()) {
            val mAPiClient = B2CApiClient()
            mAPiClient.getAccountUserServiceInfo(
                apiCallback
            )
        } else {
            errorMessage.value= activity.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }



     /**
      * Besides the call in loadServiceInfo, this public method can be called directly to refresh
      * the visibility values.
      */
     fun loadCliManipulation() {
        val apiCallback: ApiCallback = object : ApiCallback {

            // Passes true as the first flag, where loadServiceInfo passes false, and does not
            // reset loadingState.
            override fun onApiErrorResponse(code: String?, description: String?) {
                ErrorResponseHandler().handleErrorCode(
                    code,
                    description,
                    activity,
                    true,
                    false
                )
            }

            override fun onFailure(errorMessage: String?) {
                loadingState.value = false
                Utils.showErrorToast(activity,errorMessage)
            }

            override fun onSuccess(result: Any, jsonInString: String) {
                loadingState.value = false

                val getCLIManipulationDetails = result as GetCLIManipulationDetailsResponse
                if ("300".equals(getCLIManipulationDetails.responseCode, ignoreCase = true)) {
                    try {
                        // Only "1", compared ignoring case, shows both views; any other value, or
                        // null, hides both.
                        if (getCLIManipulationDetails.allowCLIManipulation !=null){
                            if (getCLIManipulationDetails.allowCLIManipulation.equals(
                                    "1",
                                    ignoreCase = true
                                )
                            ) {
                                cliVisibility.value = View.VISIBLE
                                dividerVisibility.value = View.VISIBLE
                            } else {
                                cliVisibility.value = View.GONE
                                dividerVisibility.value = View.GONE
                            }
                        }else{
                            cliVisibility.value = View.GONE
                            dividerVisibility.value = View.GONE
                        }


                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Applies the same null-to-"null" rule as loadServiceInfo's error branch.
                    if (java.lang.String.valueOf(getCLIManipulationDetails.responseDescription).length === 0) {
                        errorMessage.value = activity.resources.getString(StringIds.lbl_something_went_wrong)
                    } else {
                        errorMessage.value = java.lang.String.valueOf(getCLIManipulationDetails.responseDescription)
                    }

                }
            }
        }
        if (Utils.isNetworkAvailable()) {
            val mAPiClient = B2CApiClient()
            mAPiClient.getCLIManipulationDetails(
                apiCallback
            )
        } else {
            // Offline, this method shows a message through MyApplication rather than setting
            // errorMessage.
            MyApplication.showMessage(activity,StringIds.msg_internet_not_connected_message)

        }
    }
}
