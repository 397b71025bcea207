/*
 * Drives a screen with a white-list tab and a black-list tab. Each tab change sets visibility and
 * color LiveData for the activity, then loads that list's services through B2CApiClient. A load
 * builds serviceItems by merging the returned rows with empty placeholder rows up to the allowed
 * count, sorts them by extension and publishes them through serviceList. When the user picks a
 * tab, the load is followed by switchService, so the account's active list changes only after its
 * rows have arrived with code "300". updateUserService saves one extension and then reloads
 * whichever tab serviceName and activeValue point to, so selectWhiteListService or
 * selectBlackListService must run first.
 */
package app.viewmodel2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.ApiCallback
import app.entities.ServiceList
import app.prefs.PreferenceStore
import app.resources3.ColorResourceIds
import app.resources3.StringIds
import b2c.api.B2CApiClient
import com.syvirix.MyApplication
import com.syvirix.activities.BlackWhiteListActivityMVVM
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceListResponse
import com.raltetra.bridge2calllibrary.model.SwitchAccBlackWhiteListResponse
import com.raltetra.bridge2calllibrary.model.UpdateUserServicesResponse
import java.util.ArrayList

/**
 * Constructor values seed serviceName, allowValue and activeValue. allowValue is overwritten from
 * preferences by initTabState and by every successful list load, and the other two are overwritten
 * by the select methods.
 */
class BlackWhiteListViewModel(private val activity: BlackWhiteListActivityMVVM, private var serviceInfo: GetAccountUserServiceInfoResponseEntity?, private var serviceName: String, private var allowValue: String, private var activeValue: String) : ViewModel() {
    /**
     * Preference file that supplies account ids, service ids, allow counts and active flags; every
     * lookup here goes through getSecureString.
     */
    private var preferences = PreferenceStore(activity, "HYBRID_DIALER")
    private var userSipId = ""
    private var customerCode = ""
    /**
     * Read once at construction, unlike the black-list id, which is re-read from preferences on
     * each use, so a changed WHITE_ID_SERVICE is seen only by a new instance.
     */
    private var whiteServiceId = ""
    /**
     * Backing list that fetchServiceList clears and refills; serviceList is given this same
     * instance, so observers also see later in-place changes to it.
     */
    private val serviceItems = mutableListOf<ServiceList>()
    private val serviceList = MutableLiveData<List<ServiceList>>()
    /**
     * Extension numbers already taken by returned services, used to skip them when placeholder
     * rows are added.
     */
    private val extensionIds = arrayListOf<Int>()
    /**
     * The LiveData fields from here on carry View visibility constants or resolved color ints,
     * typed as Any, for the activity to observe and apply.
     */
    private val whiteLayoutVisibility = MutableLiveData<Any>()
    private val blackLayoutVisibility = MutableLiveData<Any>()
    private val blackSectionVisibility = MutableLiveData<Any>()
    private val whiteSectionVisibility = MutableLiveData<Any>()
    private val whiteTabColor = MutableLiveData<Any>()
    private val whiteTextColor = MutableLiveData<Any>()
    private val blackTextColor = MutableLiveData<Any>()
    private val blackTabColor = MutableLiveData<Any>()
    /**
     * True from the start of a list or update request until its callback runs; during a tab switch
     * it stays true through the chained switchService call.
     */
    private val loading = MutableLiveData<Any>()
    private val errorMessage = MutableLiveData<Any>()
    /**
     * Holds "0" while the white-list tab is shown and "1" while the black-list tab is shown.
     */
    private val activeState = MutableLiveData<Any>()

    init {
        userSipId = preferences.getSecureString("SIP_USER_ID", "")
        customerCode = preferences.getSecureString("CustomerCode", "")
        whiteServiceId = preferences.getSecureString("WHITE_ID_SERVICE", null)
        // Cleared before initTabState, which may set it to true again through fetchServiceList.
        loading.value = false
        // Runs the first load while the ViewModel is being built; observers attached later still
        // receive the last value posted to each LiveData.
        initTabState()
    }

    /**
     * Shows the black-list section and, when online, loads the black-list rows with
     * switchAfterFetch true, so the account is switched to that list once the rows arrive. When
     * offline it only reports the error through MyApplication.apiError and keeps the new tab
     * styling.
     */
    fun showBlackListTab() {
        whiteSectionVisibility.value = View.GONE
        blackSectionVisibility.value = View.VISIBLE
        whiteTextColor.value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
        blackLayoutVisibility.value = View.GONE
        whiteLayoutVisibility.value = View.VISIBLE
        blackTextColor.value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
        blackTabColor.value = ContextCompat.getColor(activity, ColorResourceIds.gray)
        if (Utils.isNetworkAvailable()) {
            activeState.value = "1"
            // Re-read on every call rather than cached like whiteServiceId.
            val blackServiceId = preferences.getSecureString("BLACK_ID_SERVICE", null)
            userSipId = preferences.getSecureString("SIP_USER_ID", "")
            fetchServiceList(blackServiceId, true)
        } else {
            MyApplication.apiError(activity, StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Mirror of showBlackListTab for the white-list section, using the whiteServiceId cached at
     * construction.
     */
    fun showWhiteListTab() {
        whiteSectionVisibility.value = View.VISIBLE
        blackSectionVisibility.value = View.GONE
        whiteLayoutVisibility.value = View.GONE
        blackLayoutVisibility.value = View.VISIBLE
        whiteTabColor.value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
        blackTextColor.value = ContextCompat.getColor(activity, ColorResourceIds.gray)
        blackTabColor.value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
        if (Utils.isNetworkAvailable()) {
            activeState.value = "0"
            userSipId = preferences.getSecureString("SIP_USER_ID", "")
            fetchServiceList(whiteServiceId, true)
        } else {
            MyApplication.apiError(activity, StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Asks the server to make strIdService the active list. It does not set loading itself: when
     * it runs from fetchServiceList's success path, loading is still true, and each callback here
     * clears it.
     */
    fun switchService(strIdService: String) {
        val callback: ApiCallback = object : ApiCallback {
            override fun onFailure(errorCode: String) {
                getLoading().value = false
                Utils.showErrorToast(activity, errorCode)
            }

            override fun onSuccess(responseObj: Any, jsonInString: String) {
                getLoading().value = false
                val responseModel = responseObj as SwitchAccBlackWhiteListResponse
                // Code "300" counts as success and posts nothing; any other code posts the
                // server's description, or a generic message when that description is empty.
                if (!"300".equals(responseModel.responseCode, true)) {
                    if (responseModel.responseDescription.toString().isEmpty()) {
                        getErrorMessage().value = activity.resources.getString(StringIds.lbl_something_went_wrong)
                    } else {
                        getErrorMessage().value = responseModel.responseDescription.toString()
                    }
                }
            }

            override fun onApiErrorResponse(errorType: String, errorMessage: String) {
                getLoading().value = false
                ErrorResponseHandler().handleErrorCode(errorType, errorMessage, activity, true,false)
            }
        }
        // When offline, the error goes to errorMessage rather than apiError, and loading is left
        // as it was.
        if (Utils.isNetworkAvailable()) {
            B2CApiClient().switchBlackWhiteList(strIdService,callback)
        } else {
            errorMessage.value = activity.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Saves extension ext on service strIdService, then reloads the tab that serviceName and
     * activeValue select. ext must be a decimal integer string, since Integer.parseInt throws
     * NumberFormatException otherwise.
     */
    fun updateUserService(ext: String, strIdService: String) {
        val callback: ApiCallback = object : ApiCallback {
            override fun onFailure(errorCode: String) {
                getLoading().value = false
                Utils.showErrorToast(activity, errorCode)
            }

            override fun onSuccess(responseObj: Any, jsonInString: String) {
                getLoading().value = false
                val responseModel = responseObj as UpdateUserServicesResponse
                // Both "000" and "300" count as success here, whereas switchService and
                // fetchServiceList accept only "300".
                if ("000".equals(responseModel.responseCode, true) || "300".equals(responseModel.responseCode, true)) {
                    // The white tab is chosen only when serviceName matches the white-list label
                    // (ignoring case) and activeValue is "1", which is exactly what
                    // selectWhiteListService sets. Every other combination falls through to the
                    // black tab.
                    if (serviceName.equals(activity.resources.getString(StringIds.lbl_WhiteList_Service), true) && activeValue.equals("1", true)) {
                        getWhiteTabColor().value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
                        getWhiteLayoutVisibility().value = View.GONE
                        getBlackLayoutVisibility().value = View.VISIBLE
                        getBlackTextColor().value = ContextCompat.getColor(activity, ColorResourceIds.gray)
                        getBlackTabColor().value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
                        getActiveState().value = "0"
                        getBlackSectionVisibility().value = View.GONE
                        getWhiteSectionVisibility().value = View.VISIBLE
                        // Reloads with switchAfterFetch false, so the rows are refreshed without
                        // changing the account's active list.
                        fetchServiceList(strIdService, false)
                    } else {
                        getWhiteTextColor().value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
                        getWhiteLayoutVisibility().value = View.VISIBLE
                        getBlackLayoutVisibility().value = View.GONE
                        getBlackTextColor().value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
                        getBlackTabColor().value = ContextCompat.getColor(activity, ColorResourceIds.gray)
                        getActiveState().value = "1"
                        getBlackSectionVisibility().value = View.VISIBLE
                        getWhiteSectionVisibility().value = View.GONE
                        // This branch reloads the stored black-list id, not strIdService.
                        val blackServiceId =
                            preferences.getSecureString("BLACK_ID_SERVICE", null)
                        fetchServiceList(blackServiceId, false)
                    }
                } else {
                    if (responseModel.responseDescription.toString().isEmpty()) {
                        getErrorMessage().value = activity.resources.getString(StringIds.lbl_something_went_wrong)
                    } else {
                        getErrorMessage().value = responseModel.responseDescription.toString()
                    }
                }
            }
            override fun onApiErrorResponse(errorType: String, errorMessage: String) {
                getLoading().value = false
                ErrorResponseHandler().handleErrorCode(errorType, errorMessage, activity, true, false)
            }
        }
        if (Utils.isNetworkAvailable()) {
            // Set only after the network check, so an offline call never turns loading on.
            loading.value = true
            B2CApiClient().updateUserServices(
                "",
                "",
                strIdService,
                Integer.parseInt(ext),
                callback
            )
        } else {
            MyApplication.apiError(activity, StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Marks the white list as the target of the next updateUserService call; it changes nothing in
     * the UI by itself.
     */
    fun selectWhiteListService() {
        serviceName = activity.resources.getString(StringIds.lbl_WhiteList_Service)
        activeValue = "1"
    }

    /**
     * Marks the black list as the target. Because serviceName comes from preferences, the
     * white-list label comparison in updateUserService fails, and the black branch is taken unless
     * that stored name equals the white-list label.
     */
    fun selectBlackListService() {
        serviceName = preferences.getSecureString("BLACK_SERVICE_NAME", null)
        activeValue = "0"
    }

    /**
     * Picks the starting tab from stored flags. The white tab is used only when WHITE_ACTIVE is
     * "1" and BLACK_ACTIVE is "0", ignoring case; any other pair, such as "1" and "1" or missing
     * values, shows the black tab. Loads here never switch, so opening the screen does not change
     * the active list.
     */
    fun initTabState() {
        if (Utils.isNetworkAvailable()) {
            val whiteState = preferences.getSecureString("WHITE_ACTIVE", "")
            if (whiteState.equals("1", true) && preferences.getSecureString("BLACK_ACTIVE", "").equals("0", true)) {
                whiteTabColor.value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
                whiteLayoutVisibility.value = View.GONE
                blackLayoutVisibility.value = View.VISIBLE
                blackTextColor.value = ContextCompat.getColor(activity, ColorResourceIds.gray)
                blackTabColor.value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
                activeState.value = "0"
                blackSectionVisibility.value = View.GONE
                whiteSectionVisibility.value = View.VISIBLE
                fetchServiceList(whiteServiceId, false)
                // Assigned after the fetch call; fetchServiceList's success path reads the same
                // allow count from preferences again before using it.
                allowValue = preferences.getSecureString("WHITE_ALLOW", "").toString()
            } else {
                whiteTextColor.value =
                    ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
                whiteLayoutVisibility.value = View.VISIBLE
                blackLayoutVisibility.value = View.GONE
                blackTextColor.value = ContextCompat.getColor(activity, ColorResourceIds.colorPrimary)
                blackTabColor.value = ContextCompat.getColor(activity, ColorResourceIds.gray)
                activeState.value = "1"
                blackSectionVisibility.value = View.VISIBLE
                whiteSectionVisibility.value = View.GONE
                val blackServiceId = preferences.getSecureString("BLACK_ID_SERVICE", null)
                fetchServiceList(blackServiceId, false)
                allowValue = preferences.getSecureString("BLACK_ALLOW", "").toString()
            }
        } else {
            errorMessage.value = activity.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Loads the services of one list and rebuilds serviceItems with one row per extension from 1
     * to allowValue, plus any returned extension outside that range. It then either switches the
     * account to that list or clears loading.
     */
    fun fetchServiceList(strIdService: String, switchAfterFetch: Boolean) {
        val callback: ApiCallback = object : ApiCallback {
            override fun onFailure(errorCode: String) {
                getLoading().value = false
                Utils.showErrorToast(activity, errorCode)
            }

            override fun onSuccess(responseObj: Any, jsonInString: String) {
                val responseModel = responseObj as GetAccountUserServiceListResponse
                if ("300".equals(responseModel.responseCode, true)) {
                    // Id "4" selects the black-list allow count; every other id uses the
                    // white-list count.
                    val isBlacklist = strIdService.equals("4", true)

                    if (isBlacklist) {
                        allowValue = preferences.getSecureString(
                            "BLACK_ALLOW",
                            ""
                        ).toString()
                    } else {
                        allowValue = preferences.getSecureString(
                            "WHITE_ALLOW",
                            ""
                        ).toString()
                    }

                    // Both lists are cleared on each successful load, so rows from the other tab
                    // never mix in.
                    getServiceItems().clear()
                    getExtensionIds().clear()

                    // The response arrays are parallel by index. serviceNumber, serviceExtesion
                    // and description must be at least as long as customerServiceDataID and hold
                    // no nulls at those indexes, or the non-null assertions throw.
                    if (responseModel.customerServiceDataID != null) {
                        for (i in 0 until responseModel.customerServiceDataID!!.size) {
                            val item = ServiceList()

                            item.setId_subscriber_card_service_data(responseModel.customerServiceDataID!![i]!!)
                            item.setNumber(responseModel.serviceNumber!![i]!!)
                            item.setExt(responseModel.serviceExtesion!![i]!!)
                            // An empty description leaves the item's default description in place.
                            if (responseModel.description!![i]!!.isNotEmpty()) {
                                item.setDescription(responseModel.description!![i]!!)
                            }

                            // The extension text must parse as an integer. It becomes both the
                            // sort key and the entry that stops a placeholder from duplicating
                            // this extension.
                            val extInt = Integer.parseInt(responseModel.serviceExtesion!![i]!!)

                            item.setId(extInt)

                            getServiceItems().add(item)
                            getExtensionIds().add(extInt)


                        }
                    }

                    // Add an empty row for every allowed extension number that has no service yet
                    val allowedCount = allowValue.toInt()

                    // With allowValue "5" and returned extensions 2 and 4, this adds empty rows 1,
                    // 3 and 5. With "0" the range is empty and nothing is added. allowValue must
                    // hold an integer string, or toInt throws.
                    for (i in 1..allowedCount) {

                        // Check duplicate extension
                        if (!getExtensionIds().contains(i)) {

                            // A placeholder carries only its extension id.
                            val emptyItem = ServiceList()
                            emptyItem.setId(i)

                            getServiceItems().add(emptyItem)
                        }
                    }

                    // ✅ Sort by extension
                    getServiceItems().sortWith(Comparator { o1, o2 ->
                        val r1 = o1 as ServiceList
                        val r2 = o2 as ServiceList

                        // Sorts ascending by id, so the example above yields 1, 2, 3, 4, 5. Every
                        // row has an id set before this point, which the non-null assertions rely
                        // on.
                        return@Comparator if (r1.getId()!! < r2.getId()!!) -1
                        else if (r1.getId()!! > r2.getId()!!) 1
                        else 0
                    })

                    // Posts the same list instance on every load, not a copy.
                    getServiceList().value = getServiceItems()

                    // Loading is cleared here only when no switch follows; otherwise
                    // switchService's callback clears it.
                    if (switchAfterFetch) {
                        switchService(strIdService)
                    } else {
                        getLoading().value = false
                    }

                } else {

                    // Any code other than "300" leaves serviceItems and serviceList as the
                    // previous load left them.
                    getLoading().value = false

                    if (responseModel.responseDescription.toString().isEmpty()) {
                        getErrorMessage().value =
                            activity.resources.getString(StringIds.lbl_something_went_wrong)
                    } else {
                        getErrorMessage().value =
                            responseModel.responseDescription.toString()
                    }
                }
            }
            override fun onApiErrorResponse(errorType: String, errorMessage: String) {
                getLoading().value = false
                // Passes false as the fourth argument, where the update and switch handlers pass
                // true.
                ErrorResponseHandler().handleErrorCode(errorType, errorMessage, activity, false, false)
            }

        }
        // When offline, errorMessage is set and loading is not touched.
        if (Utils.isNetworkAvailable()) {
            loading.value = true
            B2CApiClient().getAccountUserServiceList(
                strIdService,
                "",
                callback
            )
        } else {
            errorMessage.value =
                activity.resources.getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * These accessors hand out the mutable holders themselves. The API callbacks above write
     * through them as well, so any caller can change what the activity observes.
     */
    fun getServiceList(): MutableLiveData<List<ServiceList>> {
        return serviceList
    }

    fun getBlackSectionVisibility(): MutableLiveData<Any> {
        return blackSectionVisibility
    }

    fun getWhiteSectionVisibility(): MutableLiveData<Any> {
        return whiteSectionVisibility
    }

    fun getServiceItems(): MutableList<ServiceList> {
        return serviceItems
    }

    fun getExtensionIds(): ArrayList<Int> {
        return extensionIds
    }

    fun getLoading(): MutableLiveData<Any> {
        return loading
    }

    fun getErrorMessage(): MutableLiveData<Any> {
        return errorMessage
    }

    fun getActiveState(): MutableLiveData<Any> {
        return activeState
    }

    fun getBlackTextColor(): MutableLiveData<Any> {
        return blackTextColor
    }

    fun getBlackTabColor(): MutableLiveData<Any> {
        return blackTabColor
    }

    fun getWhiteTextColor(): MutableLiveData<Any> {
        return whiteTextColor
    }

    fun getWhiteLayoutVisibility(): MutableLiveData<Any> {
        return whiteLayoutVisibility
    }

    fun getWhiteTabColor(): MutableLiveData<Any> {
        return whiteTabColor
    }

    fun getBlackLayoutVisibility(): MutableLiveData<Any> {
        return blackLayoutVisibility
    }
}
