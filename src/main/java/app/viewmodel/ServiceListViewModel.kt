/*
 * Turns one account service record into a title, a description and edit/delete visibilities for a
 * services list row. It also copies black-list and white-list details into persistent preferences.
 * The constructor calls refreshServiceState once. The service name picks what is stored, compared
 * case-insensitively with localized resource strings. The id_service string picks the text and
 * visibilities. Because the record is fixed at construction, calling refresh again writes the same
 * values.
 */
package app.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.syvirix.activities.ServicesActivityMVVM
import com.syvirix.controls.ApiJsonConverter
import com.syvirix.utils.LogKt
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import app.prefs.PreferenceStore
import app.resources3.StringIds

/**
 * ViewModel for Service List functionality
 * Handles service-specific UI logic and preference handling
 */
class ServiceListViewModel(
    private val serviceInfo: GetAccountUserServiceInfoResponseEntity,
    private val activity: ServicesActivityMVVM
) : ViewModel() {

    // UI State using LiveData for reactive binding
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val editVisibility = MutableLiveData<Int>()
    val deleteVisibility = MutableLiveData<Int>()

    // Preferences of the hybrid dialer
    private val preferences = PreferenceStore(activity, "HYBRID_DIALER")

    init {
        refreshServiceState()
    }

    /**
     * Update service state based on service info
     * Stores black/white list service details and sets title, description and visibility by service id
     */
    fun refreshServiceState() {
        // Handle BlackList service configuration updates
        if (serviceInfo.service_name.equals(
                activity.getResources().getString(StringIds.lbl_BlackList_Service), true)) {

            // These are provisional: the when block below sets both visibilities again for every
            // id_service. For example, a black-list record whose id_service is "4" ends up
            // VISIBLE.
            editVisibility.setValue(View.GONE)
            deleteVisibility.setValue(View.GONE)

            // Each field of the record is written under its own key with a BLACK_ prefix, so
            // black-list values never overwrite the WHITE_ ones.
            preferences?.putSecureString("BLACK_ACTIVE", serviceInfo.active)
            preferences?.putSecureString("BLACK_ALLOW", serviceInfo.allow)
            preferences?.putSecureString("BLACK_ID_CARD_SERVICE", serviceInfo.id_card_service)
            preferences?.putSecureString("BLACK_SERVICE_NAME", serviceInfo.service_name)
            preferences?.putSecureString("BLACK_SERVICE_SET", serviceInfo.service_set)
            preferences?.putSecureString("BLACK_SET_DISCRIPTION", serviceInfo.set_description)
            preferences?.putSecureString("BLACK_ID_SERVICE", serviceInfo.id_service)

            // The whole record is serialized with ApiJsonConverter and written to a separate
            // "Device" store under the WHITE_LIST_DATA key. Any exception is logged and printed.
            // It is not rethrown, so the white-list check and the when block still run.
            try {
                PreferenceStore(activity, "Device")
                    .putSecureString("WHITE_LIST_DATA", ApiJsonConverter.toJson(serviceInfo))
            } catch (e: Exception) {
                LogKt.executeLog("Size", "$serviceInfo")
                e.printStackTrace()
            }


        }

        // Handle WhiteList service configuration updates
        if (serviceInfo.service_name.equals(
                activity.getResources().getString(StringIds.lbl_WhiteList_Service), true)) {

            // The same seven fields are stored with a WHITE_ prefix. Unlike the black-list branch,
            // this one leaves the visibilities to the when block.
            preferences?.putSecureString("WHITE_ACTIVE", serviceInfo.active)
            preferences?.putSecureString("WHITE_ALLOW", serviceInfo.allow)
            preferences?.putSecureString("WHITE_ID_CARD_SERVICE", serviceInfo.id_card_service)
            preferences?.putSecureString("WHITE_SERVICE_NAME", serviceInfo.service_name)
            preferences?.putSecureString("WHITE_SERVICE_SET", serviceInfo.service_set)
            preferences?.putSecureString("WHITE_SET_DISCRIPTION", serviceInfo.set_description)
            preferences?.putSecureString("WHITE_ID_SERVICE", serviceInfo.id_service)

        }

        // Apply service-specific configuration based on service ID
        when {
            // Branches are tried in order and only the first match applies. The ids are compared
            // as exact strings apart from case, so "01" would fall through to else.
            serviceInfo.id_service.equals("1", true) -> {
                title.setValue(activity.getResources().getString(StringIds.lbl_Pinless))
                description.setValue(activity.getResources().getString(StringIds.fa_add_pinless))
                editVisibility.setValue(View.VISIBLE)
                deleteVisibility.setValue(View.VISIBLE)


            }

            serviceInfo.id_service.equals("2", true) -> {
                title.setValue(activity.getResources().getString(StringIds.lbl_SpeedDial))
                description.setValue(activity.getResources().getString(StringIds.fa_speeddial))
                editVisibility.setValue(View.VISIBLE)
                deleteVisibility.setValue(View.VISIBLE)


            }

            serviceInfo.id_service.equals("4", true) -> {
                title.setValue(activity.getResources().getString(StringIds.lbl_BlackListAndWhiteList))
                description.setValue(activity.getResources().getString(StringIds.fa_blckwhite_list))
                editVisibility.setValue(View.VISIBLE)
                deleteVisibility.setValue(View.VISIBLE)


            }

            serviceInfo.id_service.equals("16", true) -> {
                title.setValue(activity.getResources().getString(StringIds.lbl_AccessNumberList))
                description.setValue(activity.getResources().getString(StringIds.fa_incomingDID))
                editVisibility.setValue(View.VISIBLE)
                deleteVisibility.setValue(View.VISIBLE)


            }

            // This branch reuses the fa_add_pinless description and hides both edit and delete.
            serviceInfo.id_service.equals("32", true) -> {
                title.setValue(activity.getResources().getString(StringIds.lbl_FFNumber))
                description.setValue(activity.getResources().getString(StringIds.fa_add_pinless))
                editVisibility.setValue(View.GONE)
                deleteVisibility.setValue(View.GONE)


            }

            serviceInfo.id_service.equals("64", true) -> {
                // No description is set here, so the description LiveData keeps whatever value it
                // already holds, which is none after construction.
                title.setValue(activity.getResources().getString(StringIds.fa_calbackhotlines))
                editVisibility.setValue(View.GONE)
                deleteVisibility.setValue(View.GONE)

            }

            serviceInfo.id_service.equals("128", true) -> {
                title.setValue(activity.getResources().getString(StringIds.lbl_CallForwardingTitle))
                description.setValue(activity.getResources().getString(StringIds.fa_calfwd))
                editVisibility.setValue(View.VISIBLE)
                deleteVisibility.setValue(View.VISIBLE)


            }

            serviceInfo.id_service.equals("256", true) -> {
                title.setValue(activity.getResources().getString(StringIds.lbl_VoiceMail))
                description.setValue(activity.getResources().getString(StringIds.fa_voice_mail))
                editVisibility.setValue(View.VISIBLE)
                deleteVisibility.setValue(View.VISIBLE)


            }

            else -> {
                // Unknown ids leave the title and description unset and hide both actions.
                editVisibility.setValue(View.GONE)
                deleteVisibility.setValue(View.GONE)
            }
        }
    }
}
