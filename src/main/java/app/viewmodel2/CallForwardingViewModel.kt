/*
 * Drives a call forwarding screen by holding LiveData for three forwarding-type radios, three
 * condition options, two sub-layouts, a loading flag and error text, filled from B2CApiClient
 * callbacks. Construction reads stored credentials and calls loadUserDetails. The forwarding type
 * it returns picks the highlighted radio, and for types "1" and "2" it chains into
 * loadServiceList. Picking a radio sets its look at once and sends updateForwardingType, which
 * reloads user details on success. Picking a condition reloads the service list with that
 * condition's code, and updateUserService saves one slot and then reloads the list. While calls
 * are chained, loading stays true until the last call in the chain answers.
 */
package app.viewmodel2

import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b2c.api.B2CApiClient
import callback.ApiCallback
import com.syvirix.MyApplication
import com.syvirix.activities.CallForwardingActivityMVVM
import com.syvirix.utils.AppConfig
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceListResponse
import com.raltetra.bridge2calllibrary.model.GetUserDetailsByCustomerCodeResponse
import com.raltetra.bridge2calllibrary.model.UpdateUserForwardingTypeResponse
import com.raltetra.bridge2calllibrary.model.UpdateUserServicesResponse
import app.prefs.PreferenceStore
import app.resources3.ColorResourceIds
import app.resources3.StringIds
import java.util.ArrayList

/**
 * The activity supplies resources, colors, font assets and the context for error display.
 * strIdService picks the service, and strAllow sets how many slots exist.
 * strConditionalDescription is a var because the condition methods overwrite it.
 */
class CallForwardingViewModel(
    private val activity: CallForwardingActivityMVVM,
    private val strServiceName: String,
    private val strIdService: String,
    private val strAllow: String,
    private var strConditionalDescription: String
) : ViewModel() {

    // LiveData for UI to observe

    var serviceCount = 0

    /**
     * These are filled from the HYBRID_DIALER secure preference store by loadSettings, each with
     * an empty-string default.
     */
    private var sipUserId: String? = null
    private var customerCode = ""
    private var customerId = ""


    /**
     * Every LiveData here is written with setValue, which LiveData allows only on the main thread,
     * so the ApiCallback methods must be invoked there.
     */
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Suffixes 0, 1 and 2 match forwarding types "0", "1" and "2". In every setter block below,
     * exactly one index gets the selected glyph, a colorPrimary background and colorPrimary text.
     * The other two get the unselected glyph, light_gray_bg and black.
     */
    val radioText0 = MutableLiveData<String>()
    val radioText1 = MutableLiveData<String>()
    val radioText2 = MutableLiveData<String>()
    val radioBackground0 = MutableLiveData<Int>()
    val radioBackground1 = MutableLiveData<Int>()
    val radioBackground2 = MutableLiveData<Int>()
    val radioTextColor0 = MutableLiveData<Int>()
    val radioTextColor1 = MutableLiveData<Int>()
    val radioTextColor2 = MutableLiveData<Int>()
    /**
     * These hold View.VISIBLE or View.GONE. Type "0" hides both layouts, type "1" shows only the
     * schedule layout and type "2" shows only the conditional layout. A successful loadServiceList
     * also sets the conditional layout to VISIBLE.
     */
    val conditionalLayoutVisibility = MutableLiveData<Int>()
    val scheduleLayoutVisibility = MutableLiveData<Int>()
    /**
     * The bold typeface marks the current condition, using index 0 for NoAnswer, 1 for Busy and 2
     * for Reachable; the other two get the regular typeface.
     */
    val optionTypeface0 = MutableLiveData<Typeface>()
    val optionTypeface1 = MutableLiveData<Typeface>()
    val optionTypeface2 = MutableLiveData<Typeface>()


    /**
     * Holds the sorted slots from the last successful list load. Used slots appear as
     * "ext@number@description@id" and free slots as the bare extension.
     */
    val forwardingTypeList = MutableLiveData<List<String>>()

    /**
     * Holds the condition name rather than its code, so "Busy" here corresponds to "1" in
     * selectedForwardingType. Only selectBusy, selectNoAnswer and selectReachable change it after
     * construction.
     */
    var forwardingType = strConditionalDescription
        private set
    /**
     * This code is sent as the description to getAccountUserServiceList: "0", "1" or "2" for the
     * three conditions, or "3" when the forwarding type is "2".
     */
    val selectedForwardingType = MutableLiveData<String>()

    /**
     * Both fonts load once from the activity's assets. They must stay declared above the init
     * block because Kotlin runs property initializers and init blocks in source order, and
     * loadSettings reads them.
     */
    private val boldTypeface: Typeface =
        Typeface.createFromAsset(activity.assets, AppConfig.tertiaryBoldFont)
    private val regularTypeface: Typeface =
        Typeface.createFromAsset(activity.assets, AppConfig.tertiaryRegularFont)


    /**
     * Loading is cleared first so that loadSettings can then set it to true for the first fetch,
     * which means building the view model already starts a network request.
     */
    init {
        // Default states
        loading.setValue(false)
        loadSettings()
    }

    // Update Forwarding Type
    private fun updateForwardingType(type: String) {
        // Sends type "0", "1" or "2" to the server. On "300" it calls loadUserDetails(false)
        // without clearing loading, so the loader stays up until the refreshed details are
        // applied. Any other code clears loading and shows responseDescription, or the generic
        // message when that is empty.
        val apiCallback: ApiCallback = object : ApiCallback {
            // Server error codes go to ErrorResponseHandler and transport failures to a toast.
            // Neither path sets errorMessage, and both end the loader.
            override fun onApiErrorResponse(code: String?, message: String?) {
                loading.setValue(false)
                ErrorResponseHandler().handleErrorCode(
                    code, message, this@CallForwardingViewModel.activity, false, false
                )
            }

            override fun onFailure(message: String?) {
                loading.setValue(false)
                Utils.showErrorToast(activity, message)
            }

            override fun onSuccess(response: Any, jsonInString: String) {
                val updateUserForwardingTypeResponse = response as UpdateUserForwardingTypeResponse
                if ("300".equals(updateUserForwardingTypeResponse.responseCode, ignoreCase = true)
                ) {
                    loadUserDetails(false)
                } else {
                    loading.setValue(false)
                    if (updateUserForwardingTypeResponse.responseDescription.toString().length == 0) {
                        errorMessage.setValue(activity.resources.getString(StringIds.lbl_something_went_wrong))
                    } else {
                        errorMessage.setValue(updateUserForwardingTypeResponse.responseDescription.toString())
                    }
                }
            }
        }
        // With no network, no request is sent and loading is left as it was; only errorMessage
        // changes.
        if (Utils.isNetworkAvailable()) {
            loading.setValue(true)
            val apiClient = B2CApiClient()
            apiClient.updateUserForwardingType(type, apiCallback)
        } else {
            errorMessage.setValue(activity.resources.getString(StringIds.msg_internet_not_connected_message))
        }
    }

    // fetch Forwarding Details
    fun loadUserDetails(showLoader: Boolean) {
        // Reads the forwarding type from the first sIPFwdType entry. showLoader is false when the
        // caller has already set loading, as updateForwardingType does. Type "0" clears loading
        // itself, while types "1" and "2" leave that to the loadServiceList call they start.
        val apiCallback: ApiCallback = object : ApiCallback {
            override fun onApiErrorResponse(code: String?, message: String?) {
                loading.setValue(false)
                ErrorResponseHandler().handleErrorCode(
                    code, message, this@CallForwardingViewModel.activity, false, false
                )
            }

            override fun onFailure(message: String?) {
                loading.setValue(false)
                Utils.showErrorToast(activity, message)
            }

            override fun onSuccess(response: Any, jsonInString: String) {
                val response1 = response as GetUserDetailsByCustomerCodeResponse
                if ("300".equals(response1.responseCode, ignoreCase = true)) {
                    try {
                        // Only the first element is read. A null or empty list throws, and the
                        // catch below clears loading and shows an error.
                        val fwdType = response1.sIPFwdType!![0]!!
                        // Type "0" needs no service list, so this branch highlights the first
                        // radio, hides both sub-layouts and ends the loader itself.
                        if (fwdType.equals("0", ignoreCase = true)) {
                            radioText0.setValue(
                                activity
                                    .resources.getString(StringIds.fa_radioselected)
                            )
                            radioText1.setValue(
                                activity
                                    .resources.getString(StringIds.fa_radiounselected)
                            )
                            radioText2.setValue(
                                activity
                                    .resources.getString(StringIds.fa_radiounselected)
                            )
                            radioBackground0.setValue(
                                ContextCompat
                                    .getColor(activity, ColorResourceIds.colorPrimary)
                            )
                            radioBackground1.setValue(
                                ContextCompat
                                    .getColor(activity, ColorResourceIds.light_gray_bg)
                            )
                            radioBackground2.setValue(
                                ContextCompat
                                    .getColor(activity, ColorResourceIds.light_gray_bg)
                            )
                            radioTextColor0.setValue(
                                ContextCompat
                                    .getColor(activity, ColorResourceIds.colorPrimary)
                            )
                            radioTextColor1.setValue(
                                ContextCompat.getColor(activity, ColorResourceIds.black)
                            )
                            radioTextColor2.setValue(
                                ContextCompat.getColor(activity, ColorResourceIds.black)
                            )
                            conditionalLayoutVisibility.setValue(View.GONE)
                            scheduleLayoutVisibility.setValue(View.GONE)
                            loading.setValue(false)
                        } else if (fwdType.equals("1", ignoreCase = true)) {
                            radioText0.setValue(
                                activity
                                    .resources.getString(StringIds.fa_radiounselected)
                            )
                            radioText1.setValue(
                                activity
                                    .resources.getString(StringIds.fa_radioselected)
                            )
                            radioText2.setValue(
                                activity
                                    .resources.getString(StringIds.fa_radiounselected)
                            )
                            radioBackground0.setValue(
                                ContextCompat
                                    .getColor(activity, ColorResourceIds.light_gray_bg)
                            )
                            radioBackground1.setValue(
                                ContextCompat
                                    .getColor(activity, ColorResourceIds.colorPrimary)
                            )
                            radioBackground2.setValue(
                                ContextCompat
                                    .getColor(activity, ColorResourceIds.light_gray_bg)
                            )
                            radioTextColor0.setValue(
                                ContextCompat.getColor(activity, ColorResourceIds.black)
                            )
                            radioTextColor1.setValue(
                                ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
                            )
                            radioTextColor2.setValue(
                                ContextCompat.getColor(activity, ColorResourceIds.black)
                            )
                            conditionalLayoutVisibility.setValue(View.GONE)
                            scheduleLayoutVisibility.setValue(View.VISIBLE)
                            // Maps the stored condition name to its code, ignoring case. For
                            // example, "busy" gives "1" and "Reachable" gives "2", while
                            // "NoAnswer" or any unmatched name gives "0".
                            selectedForwardingType.setValue(
                                if (strConditionalDescription.equals(
                                        "NoAnswer", ignoreCase = true
                                    )
                                ) "0" else if (strConditionalDescription
                                        .equals("Busy", ignoreCase = true)
                                ) "1" else if (strConditionalDescription
                                        .equals("Reachable", ignoreCase = true)
                                ) "2" else "0"
                            )
                            // The !! reads the value set just above. Passing showLoader as false
                            // stops loadServiceList from setting loading again, and it clears
                            // loading when its own response arrives.
                            loadServiceList(selectedForwardingType.value!!, false)
                        } else if (fwdType.equals("2", ignoreCase = true)) {
                            radioText0.setValue(
                                activity
                                    .resources.getString(StringIds.fa_radiounselected)
                            )
                            radioText1.setValue(
                                activity
                                    .resources.getString(StringIds.fa_radiounselected)
                            )
                            radioText2.setValue(
                                activity
                                    .resources.getString(StringIds.fa_radioselected)
                            )
                            radioBackground0.setValue(
                                ContextCompat
                                    .getColor(activity, ColorResourceIds.light_gray_bg)
                            )
                            radioBackground1.setValue(
                                ContextCompat
                                    .getColor(activity, ColorResourceIds.light_gray_bg)
                            )
                            radioBackground2.setValue(
                                ContextCompat
                                    .getColor(activity, ColorResourceIds.colorPrimary)
                            )
                            radioTextColor0.setValue(
                                ContextCompat.getColor(activity, ColorResourceIds.black)
                            )
                            radioTextColor1.setValue(
                                ContextCompat.getColor(activity, ColorResourceIds.black)
                            )
                            radioTextColor2.setValue(
                                ContextCompat
                                    .getColor(activity, ColorResourceIds.colorPrimary)
                            )
                            selectedForwardingType.setValue(
                                "3"
                            )
                            // Type "2" lists services under code "3", which is kept apart from the
                            // three condition codes used by type "1".
                            loadServiceList(selectedForwardingType.value!!, false)
                            conditionalLayoutVisibility.setValue(View.VISIBLE)
                            scheduleLayoutVisibility.setValue(View.GONE)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        loading.setValue(false)
                        errorMessage.setValue(activity.resources.getString(StringIds.lbl_something_went_wrong))
                    }
                } else {
                    loading.setValue(false)
                    if (response1.responseDescription.toString().length == 0) {
                        errorMessage.setValue(activity.resources.getString(StringIds.lbl_something_went_wrong))
                    } else {
                        errorMessage.setValue(response1.responseDescription.toString())
                    }
                }
            }
        }
        if (Utils.isNetworkAvailable()) {
            if (showLoader) loading.setValue(true)
            val apiClient = B2CApiClient()
            apiClient.getUserDetailsByCustomerCode(apiCallback)
        } else {
            errorMessage.setValue(activity.resources.getString(StringIds.msg_internet_not_connected_message))
        }
    }


    // Set Option Layouts States
    fun selectForwardingOption1() {
        // Shows option 1 as selected before the server answers, then sends type "1". A successful
        // update reloads details, which applies the highlight again and shows the schedule layout.
        try {
            radioText0.setValue(activity.resources.getString(StringIds.fa_radiounselected))
            radioText1.setValue(activity.resources.getString(StringIds.fa_radioselected))
            radioText2.setValue(activity.resources.getString(StringIds.fa_radiounselected))

            radioBackground0.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.light_gray_bg)
            )
            radioBackground1.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
            )
            radioBackground2.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.light_gray_bg)
            )

            radioTextColor0.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.black)
            )
            radioTextColor1.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
            )
            radioTextColor2.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.black)
            )
            updateForwardingType("1")
        } catch (ee: Resources.NotFoundException) {
            ee.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Follows the same pattern for type "0". After a successful update, loadUserDetails hides both
     * sub-layouts and ends the loader without fetching a list.
     */
    fun selectForwardingOption0() {
        try {
            radioText0.setValue(
                activity
                    .resources.getString(StringIds.fa_radioselected)
            )
            radioText1.setValue(
                activity
                    .resources.getString(StringIds.fa_radiounselected)
            )
            radioText2.setValue(
                activity
                    .resources.getString(StringIds.fa_radiounselected)
            )

            radioBackground0.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
            )
            radioBackground1.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.light_gray_bg)
            )
            radioBackground2.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.light_gray_bg)
            )
            radioTextColor0.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
            )
            radioTextColor1.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.black)
            )
            radioTextColor2.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.black)
            )
            updateForwardingType("0")
        } catch (ee: Resources.NotFoundException) {
            ee.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Follows the same pattern for type "2". The successful reload lists services under code "3"
     * and shows the conditional layout.
     */
    fun selectForwardingOption2() {
        try {
            radioText0.setValue(
                activity
                    .resources.getString(StringIds.fa_radiounselected)
            )
            radioText1.setValue(
                activity
                    .resources.getString(StringIds.fa_radiounselected)
            )
            radioText2.setValue(
                activity
                    .resources.getString(StringIds.fa_radioselected)
            )

            radioBackground0.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.light_gray_bg)
            )
            radioBackground1.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.light_gray_bg)
            )
            radioBackground2.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
            )
            radioTextColor0.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.black)
            )
            radioTextColor1.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.black)
            )
            radioTextColor2.setValue(
                ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
            )
            updateForwardingType("2")
        } catch (ee: Resources.NotFoundException) {
            ee.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Saves one slot of the given service. strDescription serves both as the condition code sent
     * to the server and as the code the list is reloaded with. Both "000" and "300" count as
     * success here.
     */
    fun updateUserService(strIdService: String, ext: String, strDescription: String) {
        val apiCallback: ApiCallback = object : ApiCallback {
            override fun onApiErrorResponse(code: String?, message: String?) {
                loading.setValue(false)
                ErrorResponseHandler().handleErrorCode(
                    code, message, this@CallForwardingViewModel.activity, false, false
                )
            }

            override fun onFailure(message: String?) {
                loading.setValue(false)
                Utils.showErrorToast(activity, message)
            }

            override fun onSuccess(response: Any, jsonInString: String) {
                val updateUserServicesResponse = response as UpdateUserServicesResponse
                if ("000".equals(updateUserServicesResponse.responseCode, ignoreCase = true) ||
                    "300".equals(updateUserServicesResponse.responseCode, ignoreCase = true)
                ) {
                    // Passing showLoader as false keeps the loader set above, and loadServiceList
                    // clears it when the list arrives.
                    loadServiceList(strDescription, false)
                } else {
                    loading.setValue(false)
                    if (updateUserServicesResponse.responseDescription.toString().length == 0) {
                        errorMessage.setValue(activity.resources.getString(StringIds.lbl_something_went_wrong))
                    } else {
                        errorMessage.setValue(updateUserServicesResponse.responseDescription.toString())
                    }
                }
            }
        }

        if (Utils.isNetworkAvailable()) {
            loading.setValue(true)
            val apiClient = B2CApiClient()
            // ext must be a decimal integer: Integer.parseInt throws NumberFormatException for
            // anything else, after loading was set to true but before any request is sent.
            apiClient.updateUserServices(
                "", strDescription, strIdService, Integer.parseInt(ext), apiCallback
            )
        } else {
            // Unlike the other methods, the no-network case here reports through
            // MyApplication.showMessage rather than errorMessage.
            MyApplication.showMessage(activity, StringIds.msg_internet_not_connected_message)
        }
    }


    // Set Schedule Layouts States
    fun selectBusy() {
        // Updates the code, the stored name and the public name together, so a later
        // loadUserDetails maps "Busy" back to "1". The list reload shows the loader, and the
        // typefaces switch before the response arrives.
        try {
            selectedForwardingType.setValue("1")
            strConditionalDescription = "Busy"
            forwardingType = "Busy"
            loadServiceList(selectedForwardingType.value!!, true)
            optionTypeface0.setValue(regularTypeface)
            optionTypeface1.setValue(boldTypeface)
            optionTypeface2.setValue(regularTypeface)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * NoAnswer counterpart of selectBusy: it uses code "0" and makes the first option bold.
     */
    fun selectNoAnswer() {
        try {
            selectedForwardingType.setValue("0")
            strConditionalDescription = "NoAnswer"
            forwardingType = "NoAnswer"
            loadServiceList(selectedForwardingType.value!!, true)
            optionTypeface0.setValue(boldTypeface)
            optionTypeface1.setValue(regularTypeface)
            optionTypeface2.setValue(regularTypeface)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reachable counterpart of selectBusy: it uses code "2" and makes the third option bold.
     */
    fun selectReachable() {
        try {
            selectedForwardingType.setValue("2")
            strConditionalDescription = "Reachable"
            forwardingType = "Reachable"
            loadServiceList(selectedForwardingType.value!!, true)
            optionTypeface0.setValue(regularTypeface)
            optionTypeface1.setValue(regularTypeface)
            optionTypeface2.setValue(boldTypeface)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A description matching none of the three names sets no typeface, so the typeface LiveData
     * stay empty until a select method runs. It then reads the stored ids and starts
     * loadUserDetails with the loader shown. It runs from init, and calling it again repeats both
     * steps.
     */
    fun loadSettings() {
        // Set the selected option's typeface based on the conditional description
        if (strConditionalDescription.equals("NoAnswer", ignoreCase = true)) {
            optionTypeface0.setValue(boldTypeface)
            optionTypeface1.setValue(regularTypeface)
            optionTypeface2.setValue(regularTypeface)
        } else if (strConditionalDescription.equals("Busy", ignoreCase = true)) {
            optionTypeface0.setValue(regularTypeface)
            optionTypeface1.setValue(boldTypeface)
            optionTypeface2.setValue(regularTypeface)
        } else if (strConditionalDescription.equals("Reachable", ignoreCase = true)) {
            optionTypeface0.setValue(regularTypeface)
            optionTypeface1.setValue(regularTypeface)
            optionTypeface2.setValue(boldTypeface)
        }
        val preferenceStore = PreferenceStore(activity, "HYBRID_DIALER")
        sipUserId = preferenceStore.getSecureString("SIP_USER_ID", "")
        // Get CustomerCode
        customerCode = preferenceStore.
        getSecureString("CustomerCode", "")
        // Get CustomerId
        customerId = preferenceStore.
        getSecureString("CustomerID", "")
        loadUserDetails(true)
    }


    // Fetch Forwarding Service List
    fun loadServiceList(description: String, showLoader: Boolean) {
        // Fetches the slots of strIdService under a condition code, with showLoader false letting
        // an existing chain keep its loader. Every callback clears loading, and onSuccess does so
        // before checking the code. On "300" it merges the server's used slots with free slot
        // numbers up to strAllow and publishes the sorted list.
        val apiCallback: ApiCallback = object : ApiCallback {
            override fun onApiErrorResponse(code: String?, message: String?) {
                loading.setValue(false)
                ErrorResponseHandler().handleErrorCode(
                    code, message, this@CallForwardingViewModel.activity, true, false
                )
            }

            override fun onFailure(message: String?) {
                loading.setValue(false)
                Utils.showErrorToast(activity, message)
            }

            override fun onSuccess(response: Any, jsonInString: String) {
                loading.setValue(false)
                val accountUserServiceListResponse = response as GetAccountUserServiceListResponse
                if ("300".equals(accountUserServiceListResponse.responseCode, ignoreCase = true)
                ) {
                    val cardList: MutableList<Int> = ArrayList()
                    val numbers: MutableList<String> = ArrayList()
                    serviceCount = 0
                    // Without customerServiceDataID the list holds only free slots.
                    // serviceExtesion, serviceNumber and description are read at the same index,
                    // so each needs at least as many entries.
                    if (accountUserServiceListResponse.customerServiceDataID != null) {
                        for (i in accountUserServiceListResponse.customerServiceDataID!!.indices) {
                            // cardList keeps the used extensions as integers for the free-slot
                            // check below, so every serviceExtesion entry must parse as a number.
                            cardList.add(
                                accountUserServiceListResponse.serviceExtesion!![i]!!.toInt()
                            )
                            numbers.add(
                                accountUserServiceListResponse.serviceExtesion!![i] + "@" + accountUserServiceListResponse.serviceNumber!![i] +
                                        "@" + accountUserServiceListResponse.description!![i] + "@" + accountUserServiceListResponse.customerServiceDataID!![i]
                            )
                            serviceCount++
                        }
                    }
                    // Add each extension from 1 to the allowed count that is not already used
                    for (i in 1..strAllow.toInt()) {
                        // For example, with strAllow "4" and used extensions 1 and 3, this adds
                        // "2" and "4". With strAllow "0" the range is empty and nothing is added.
                        if (!cardList.contains(i)) {
                            numbers.add("" + i)
                        }
                    }
                    // serviceList is the same list object as numbers; sortBy sorts it in place.
                    val serviceList = numbers
                    // Sorting is by the leading extension number, so free and used entries
                    // interleave: "1", "2@100@Busy@17", "3". Past nine slots, "10" sorts
                    // after "9".
                    serviceList.sortBy { it.substringBefore("@").toInt() }
                    // This runs on every successful load, including the type "1" path in
                    // loadUserDetails that had just hidden the layout.
                    conditionalLayoutVisibility.setValue(View.VISIBLE)
                    forwardingTypeList.setValue(serviceList)
                } else {
                    // Loading was already cleared at the top of onSuccess, so this branch only
                    // reports the error.
                    if (accountUserServiceListResponse.responseDescription.toString().length == 0) {
                        errorMessage.setValue(activity.resources.getString(StringIds.lbl_something_went_wrong))
                    } else {
                        errorMessage.setValue(accountUserServiceListResponse.responseDescription.toString())
                    }
                }
            }
        }

        if (Utils.isNetworkAvailable()) {
            if (showLoader) {
                loading.setValue(true)
            }
            val apiClient = B2CApiClient()
            // strIdService here is the constructor property. The parameter of the same name in
            // updateUserService shadows it only inside that method.
            apiClient.getAccountUserServiceList(
                strIdService,
                description,
                apiCallback
            )
        } else {
            errorMessage.setValue(activity.resources
                .getString(StringIds.msg_internet_not_connected_message))
        }
    }


}
