package app.viewmodel2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.entities.ServiceList
import app.resources3.StringIds
import b2c.api.B2CApiClient
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceListResponse
import com.syvirix.utils.Utils
import listener.ApiCallback

/**
 * Backs the speed-dial screen: loads the numbers stored for the service and adds an empty slot for
 * every allowed digit (1 to allowDigits) that has none, ordered by slot. Rows call fetchServices
 * again after a change.
 */
class ListViewModel(
    private val context: Context,
    private val serviceId: String,
    private val allowDigits: String
) : ViewModel() {

    private val speedDialList = MutableLiveData<List<ServiceList>>()
    private val message = MutableLiveData<String>()
    private val progress = MutableLiveData<Boolean>()

    init {
        fetchServices()
    }

    fun speedDialList(): MutableLiveData<List<ServiceList>> = speedDialList
    fun message(): MutableLiveData<String> = message
    fun progress(): MutableLiveData<Boolean> = progress

    fun fetchServices() {
        if (!Utils.isNetworkAvailable()) {
            message.value = context.resources.getString(StringIds.msg_internet_not_connected_message)
            return
        }
        progress.value = true
        B2CApiClient().getAccountUserServiceList(serviceId, "", object : ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                progress.value = false
                val result = response as GetAccountUserServiceListResponse
                if (!"300".equals(result.responseCode, true)) {
                    val description = result.responseDescription?.toString().orEmpty()
                    message.value = description.ifEmpty {
                        context.resources.getString(StringIds.lbl_something_went_wrong)
                    }
                    return
                }
                speedDialList.value = buildSlots(result)
            }

            override fun onFailure(errorMessage: String?) {
                progress.value = false
                message.value = errorMessage ?: context.resources.getString(StringIds.lbl_something_went_wrong)
            }

            override fun onApiErrorResponse(responseCode: String?, responseDescription: String?) {
                progress.value = false
                message.value = responseDescription ?: context.resources.getString(StringIds.lbl_something_went_wrong)
            }
        })
    }

    /** The stored entries plus an empty entry for each free slot, sorted by slot number. */
    private fun buildSlots(result: GetAccountUserServiceListResponse): List<ServiceList> {
        val slots = ArrayList<ServiceList>()
        val used = HashSet<Int>()
        val ids = result.customerServiceDataID ?: emptyList<String>()
        for (i in ids.indices) {
            val entry = ServiceList()
            entry.id_subscriber_card_service_data = ids[i]
            entry.number = result.serviceNumber?.getOrNull(i) ?: ""
            entry.ext = result.serviceExtesion?.getOrNull(i) ?: ""
            entry.description = result.description?.getOrNull(i) ?: ""
            entry.id = entry.ext.toIntOrNull() ?: 0 // the edit screen saves the entry at this slot
            slots.add(entry)
            entry.ext.toIntOrNull()?.let { used.add(it) }
        }
        val allowed = allowDigits.toIntOrNull() ?: 0
        for (slot in 1..allowed) {
            if (slot !in used) {
                val empty = ServiceList()
                empty.ext = slot.toString()
                slots.add(empty)
            }
        }
        slots.sortBy { it.ext.toIntOrNull() ?: Int.MAX_VALUE }
        return slots
    }
}
