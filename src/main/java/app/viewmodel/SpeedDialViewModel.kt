/*
 * Builds the display state of one speed dial slot from a ServiceList entry, its zero-based
 * position and the notEdit flag. It can also send a service update to the backend. The constructor
 * runs updateState once. updateService reports through the loading and errorMessage LiveData. On a
 * success code it asks the shared ListViewModel to fetch services again, so the list is rebuilt
 * from fresh data.
 */
package app.viewmodel

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import b2c.api.B2CApiClient
import callback.ApiCallback
import com.syvirix.activities.SpeedDialActivityMVVM
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.UpdateUserServicesResponse
import app.entities.ServiceList
import app.viewmodel2.ListViewModel
import app.resources3.DrawableResources
import app.resources3.StringIds

/**
 * ViewModel for Speed Dial functionality
 * Handles the UI state of a speed dial entry and sends service updates
 */
class SpeedDialViewModel(
    private val binding: ServiceList,
    private val activity: SpeedDialActivityMVVM,
    private val notEdit: String,
    private val position: Int,
    private val viewModel: ListViewModel
) : ViewModel() {

    // UI State using LiveData for reactive binding
    val numberText = MutableLiveData<String>()
    val extText = MutableLiveData<String>()
    val slotText = MutableLiveData<String>()
    val removeVisibility = MutableLiveData<Int>()
    val addVisibility = MutableLiveData<Int>()
    val editVisibility = MutableLiveData<Int>()
    val badgeBackground = MutableLiveData<Drawable?>()
    /**
     * True while an update request is in flight. Each of the three callbacks resets it to false.
     */
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    init {
        updateState()
    }

    /**
     * Update the UI state based on current configuration
     * Determines visibility and content based on number availability and permissions
     */
    private fun updateState() {
        // getNumber() must not be null because of the !!. With a number present, every path hides
        // remove and shows add and edit, whatever notEdit and the position are.
        if (binding.getNumber()!!.length > 0) {
            val number = "" + Utils.addPlusPrefix(binding.getNumber())
            val ext = "" + binding.getExt()

            numberText.setValue(number)
            extText.setValue(ext)

            if (notEdit.equals("1", true)) {
                if (position == 0) {
                    removeVisibility.setValue(View.GONE)
                    addVisibility.setValue(View.VISIBLE)
                    editVisibility.setValue(View.VISIBLE)
                } else {
                    removeVisibility.setValue(View.GONE)
                    addVisibility.setValue(View.VISIBLE)
                    editVisibility.setValue(View.VISIBLE)
                }
            } else {
                removeVisibility.setValue(View.GONE)
                addVisibility.setValue(View.VISIBLE)
                editVisibility.setValue(View.VISIBLE)
            }
        } else {
            numberText.setValue(activity.getResources().getString(StringIds.lbl_NoNumberSet))
            extText.setValue(activity.getResources().getString(StringIds.lbl_YetToBeSet))
            // When notEdit is not "1" and there is no number, this block leaves the visibilities
            // untouched. The placeholder check below sets them.
            if (notEdit.equals("1", true)) {
                if (position == 0) {
                    removeVisibility.setValue(View.GONE)
                    addVisibility.setValue(View.VISIBLE)
                    editVisibility.setValue(View.VISIBLE)
                } else {
                    removeVisibility.setValue(View.VISIBLE)
                    addVisibility.setValue(View.GONE)
                    editVisibility.setValue(View.GONE)
                }
            }
        }

        slotText.setValue("" + (position + 1))

        // This runs after the branches above and overrides them whenever the placeholder is shown.
        // For example, with position 0, no number and notEdit "1", the earlier lines show add and
        // edit, but here they are hidden and remove is shown.
        if (("" + numberText.value).equals(
                activity.getResources().getString(StringIds.lbl_NoNumberSet),
                true
            )
        ) {
            badgeBackground.setValue(ContextCompat.getDrawable(activity, DrawableResources.circle_no_count_gray))
            removeVisibility.setValue(View.VISIBLE)
            addVisibility.setValue(View.GONE)
            editVisibility.setValue(View.GONE)
        }else{
            badgeBackground.setValue(ContextCompat.getDrawable(activity,
                DrawableResources.badgecount_round
            ))
        }
    }

    // Network API call - Update Service
    fun updateService(strIdService: String, ext: String) {
        // When offline, only errorMessage is set. loading is not touched and no request is made.
        if (Utils.isNetworkAvailable()) {
            loading.setValue(true)
            
            val apiService = B2CApiClient()
            // ext.toInt() runs before the request is made, so an ext that is not a decimal integer
            // throws NumberFormatException here.
            apiService.updateUserServices("", "", strIdService, ext.toInt(),
                object : ApiCallback {
                    override fun onSuccess(response: Any, jsonInString: String) {
                        loading.setValue(false)
                        // The cast assumes the client always delivers an
                        // UpdateUserServicesResponse; any other type throws ClassCastException
                        // inside the callback.
                        val mUpdateUserServicesResponse = response as UpdateUserServicesResponse
                        // Only the codes "000" and "300", compared ignoring case, count as
                        // success. Any other code shows the server description, or a generic
                        // message when that is null or empty.
                        if (!"000".equals(mUpdateUserServicesResponse.responseCode, true) &&
                            !"300".equals(mUpdateUserServicesResponse.responseCode, true)
                        ) {
                            if (mUpdateUserServicesResponse.responseDescription.isNullOrEmpty()) {
                                errorMessage.setValue(activity.resources.getString(StringIds.lbl_something_went_wrong))
                            } else {
                                errorMessage.setValue("${mUpdateUserServicesResponse.responseDescription}")
                            }
                        } else {
                            // On success no message is shown; the list is refreshed through the
                            // shared ListViewModel.
                            viewModel.fetchServices()
                        }
                    }

                    override fun onApiErrorResponse(
                        errorResponseCode: String?,
                        errorResponseDescription: String?
                    ) {
                        loading.setValue(false)
                        // Error responses go to ErrorResponseHandler with the activity instead of
                        // to errorMessage.
                        ErrorResponseHandler().handleErrorCode(
                            errorResponseCode, errorResponseDescription,
                            activity, true, false
                        )
                    }

                    override fun onFailure(error: String?) {
                        loading.setValue(false)
                        Utils.showErrorToast(activity, error)
                    }
                })
        } else {
            errorMessage.setValue(activity.getResources().getString(StringIds.msg_internet_not_connected_message))
        }
    }
}
