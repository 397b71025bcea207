/*
 * Loads an account's per-extension service list through B2CApiClient and exposes it to an activity
 * as LiveData, along with loading and error state. It also sends an update for one service.
 * Creating the ViewModel starts loadServices straight away. The published list merges the server's
 * entries with empty placeholder entries for each extension from 1 to maxExtension that the server
 * did not return, sorted by numeric id. updateService calls the update endpoint and, on success,
 * calls loadServices again, so observers of servicesList receive the refreshed list.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.entities.ServiceList
import app.resources3.StringIds
import b2c.api.B2CApiClient
import callbacks.ApiCallback
import com.syvirix.MyApplication
import com.syvirix.activities.InCommingDIDActivityMVVM
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceListResponse
import com.raltetra.bridge2calllibrary.model.UpdateUserServicesResponse
import java.util.ArrayList
import java.util.Collections

/**
 * activity supplies resources, toasts and the error-handler context. accountId must be non-null
 * whenever loadServices sends a request. maxExtension must parse as an Int for a successful load
 * to publish anything.
 */
class DidServicesViewModel (private val activity: InCommingDIDActivityMVVM, private val accountId: String?, private val maxExtension: String?) : ViewModel()  {

    // LiveData to hold the loading state and service list
    val loadingState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Every entry carries an id equal to its extension number, either parsed from the server or
     * taken from the fill range.
     */
    val servicesList = MutableLiveData<List<ServiceList>>()

    init {
        loadServices()
    }


    /**
     * Orders entries by id, ascending: ids 3 and 7 give -1, 7 and 3 give 1, equal ids give 0.
     * Every entry built in loadServices sets id, so the !! holds for the list it sorts.
     */
    private fun compareServices(n1: ServiceList, n2: ServiceList): Int {
        if (n1.id!! < n2.id!!) {
            return -1
        }
        return if (n1.id!! > n2.id!!) 1 else 0
    }

    /**
     * This method is public so that updateService can call it to refresh after a change.
     */
    fun loadServices() {
        val apiCallback: ApiCallback = object : ApiCallback {
            override fun onFailure(errorMessage: String?) {
                // A transport failure only shows a toast; errorMessage is left unchanged.
                loadingState.value = false
                Utils.showErrorToast(activity,errorMessage)
            }

            override fun onApiErrorResponse(code: String?, description: String?) {
                loadingState.value = false
                ErrorResponseHandler().handleErrorCode(
                    code,
                    description,
                    activity,
                    true,
                    false
                )
            }

            override fun onSuccess(result: Any, jsonInString: String) {
                loadingState.value = false

                val objCustomerServiceResponse = result as GetAccountUserServiceListResponse
                // Only "300", compared case-insensitively, is treated as success. Any other code
                // takes the errorMessage branch.
                if ("300".equals(objCustomerServiceResponse.responseCode, ignoreCase = true)) {
                    // Any exception in here is printed and swallowed, and servicesList keeps its
                    // previous value. This covers a null array element, a parallel array shorter
                    // than customerServiceDataID, a non-numeric extension and a null or
                    // non-numeric maxExtension.
                    try {
                        // Records the extension numbers the server returned, so the fill loop
                        // below can skip them.
                        val aExtensions: ArrayList<Int> = ArrayList<Int>()
                        val arrayList: ArrayList<ServiceList> = ArrayList<ServiceList>()
                        if (objCustomerServiceResponse.customerServiceDataID != null) {
                            // The response holds parallel arrays indexed by position, and the
                            // length of customerServiceDataID sets how many positions are read.
                            val t =
                                objCustomerServiceResponse.customerServiceDataID!!
                                    .size
                            for (i in 0 until t) {
                                val serviceList: ServiceList = ServiceList()
                                serviceList.id_subscriber_card_service_data= objCustomerServiceResponse.customerServiceDataID!![i]!!
                                serviceList.number= objCustomerServiceResponse.serviceNumber!![i]!!

                                serviceList.ext= objCustomerServiceResponse.serviceExtesion!![i]!!
                                // An empty description is not copied, so the entry keeps
                                // ServiceList's default.
                                if (objCustomerServiceResponse.description!![i]!!.length > 0) serviceList.description= objCustomerServiceResponse.description!![i]!!

                                val serviceExtesion: String =
                                    objCustomerServiceResponse.serviceExtesion!![i]!!
                                // The parsed extension serves both as the sort key and as the
                                // value matched by the fill loop.
                                serviceList.id= serviceExtesion.toInt()

                                arrayList.add(serviceList)
                                aExtensions.add(serviceExtesion.toInt())
                            }
                        }
                        // Empty entries for every extension from 1 to maxExtension that has no service
                        for (iServiceId in 1..maxExtension!!.toInt()) {
                            // Example: with maxExtension "5" and server extensions 2 and 4,
                            // placeholders 1, 3 and 5 are added. With "0" the range is empty and
                            // nothing is added. A server extension above maxExtension is kept.
                            if (!aExtensions.contains(iServiceId)) {
                                val serviceList: ServiceList = ServiceList()
                                serviceList.id  =(iServiceId)
                                arrayList.add(serviceList)
                            }
                        }
                        Collections.sort(arrayList, java.util.Comparator { o1, o2 -> compareServices(o1, o2) })

                        servicesList.value = arrayList

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A null or empty description falls back to the generic message.
                    if (objCustomerServiceResponse.responseDescription == null || java.lang.String.valueOf(objCustomerServiceResponse.responseDescription).length === 0) {
                        errorMessage.value = activity.resources.getString(StringIds.lbl_something_went_wrong)

                    } else {
                        errorMessage.value = java.lang.String.valueOf(objCustomerServiceResponse.responseDescription)
                    }
                }


            }
        }

        // When offline, the request is skipped and errorMessage is set; loadingState is not
        // touched.
        if (Utils.isNetworkAvailable()) {
            // Set true before the request; every callback path sets it back to false.
            loadingState.value = true
            val mAPiClient = B2CApiClient()
            // accountId!! sits outside any try, so a null accountId throws to the caller (init
            // included).
            mAPiClient.getAccountUserServiceList(accountId!!,"",
                apiCallback
            )
        } else {
            errorMessage.value = activity.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * ext must parse as an Int. ext.toInt() runs while the call's arguments are built, and a
     * NumberFormatException reaches the caller.
     */
    fun updateService(strIdService: String, ext: String) {

        val apiCallback: ApiCallback = object : ApiCallback {
            override fun onFailure(errorMessage: String?) {
                loadingState.value = false
                Utils.showErrorToast(activity,errorMessage)

            }

            override fun onApiErrorResponse(code: String?, description: String?) {
                loadingState.value = false
                ErrorResponseHandler().handleErrorCode(
                    code,
                    description,
                    activity,
                    true,
                    false
                )
            }

            override fun onSuccess(result: Any, jsonInString: String) {
                loadingState.value = false

                val objUpdateServiceResponse = result as UpdateUserServicesResponse
                // Here both "000" and "300" count as success, whereas loadServices accepts only
                // "300".
                if ("000".equals(
                        objUpdateServiceResponse.responseCode,
                        ignoreCase = true
                    ) || "300".equals(objUpdateServiceResponse.responseCode, ignoreCase = true)
                ) {
                    // Reloads so that servicesList reflects the update; loadServices sets
                    // loadingState true again.
                    loadServices()

                } else {
                    if (objUpdateServiceResponse.responseDescription == null || java.lang.String.valueOf(objUpdateServiceResponse.responseDescription).length === 0) {
                        errorMessage.value = activity.resources.getString(StringIds.lbl_something_went_wrong)

                    } else {
                        errorMessage.value = java.lang.String.valueOf(objUpdateServiceResponse.responseDescription)
                    }
                }



            }
        }

        if (Utils.isNetworkAvailable()) {
            loadingState.value = true
            val apiClient = B2CApiClient()
            apiClient.updateUserServices(
                "","",strIdService,ext.toInt(),apiCallback
            )
        } else {
            // Offline, this method shows a message through MyApplication instead of setting
            // errorMessage as loadServices does.
            MyApplication.showMessage(activity,StringIds.msg_internet_not_connected_message)

        }
    }
}
