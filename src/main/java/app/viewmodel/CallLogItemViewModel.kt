package app.viewmodel

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources3.DrawableResources
import app.resources3.StringIds
import calllog.CallLogItem
import calllog.ChatMessage
import com.syvirix.activities.HistoryDetailActivityMVVM
import com.syvirix.utils.Utils

/**
 * Row model of a contact's call history (history detail screen). A section row only has a title
 * (the day); a call row shows the time of the call, its duration, the number and the end status,
 * plus the call type as an icon and a text (incoming, outgoing, missed).
 */
class CallLogItemViewModel(
    private val activity: HistoryDetailActivityMVVM,
    private val item: CallLogItem
) : ViewModel() {

    private val title = MutableLiveData<String>()
    private val subtitle = MutableLiveData<String>()
    private val detail = MutableLiveData<String>()
    private val footer = MutableLiveData<String>()
    private val iconDrawable = MutableLiveData<Drawable?>()
    private val textValue = MutableLiveData<Int>()

    init {
        val call = item.call
        if (item.isSection || call == null) {
            title.value = item.sectionTitle
        } else {
            title.value = DateUtils.formatDateTime(activity, call.date, DateUtils.FORMAT_SHOW_TIME)
            subtitle.value = if (call.type == ChatMessage.TYPE_MISSED) "" else DateUtils.formatElapsedTime(call.duration)
            detail.value = Utils.addPlusPrefix(call.number)
            footer.value = call.statusText ?: ""
            val (icon, text) = when (call.type) {
                ChatMessage.TYPE_INCOMING -> DrawableResources.ic_call_incoming_holo_dark to StringIds.content_description_incoming_call
                ChatMessage.TYPE_MISSED -> DrawableResources.ic_call_missed_holo_dark to StringIds.content_description_missed_call
                else -> DrawableResources.ic_call_outgoing_holo_dark to StringIds.content_description_outgoing_call
            }
            iconDrawable.value = ContextCompat.getDrawable(activity, icon)
            textValue.value = text
        }
    }

    fun getTitle(): MutableLiveData<String> = title
    fun getSubtitle(): MutableLiveData<String> = subtitle
    fun getDetail(): MutableLiveData<String> = detail
    fun getFooter(): MutableLiveData<String> = footer
    fun getIconDrawable(): MutableLiveData<Drawable?> = iconDrawable
    /** A string resource id naming the call type. */
    fun getTextValue(): MutableLiveData<Int> = textValue
}
