package app.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.format.DateUtils
import android.view.View
import android.widget.ListView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resources3.DrawableResources
import app.resources3.StringIds
import calllog.ChatMessage
import com.syvirix.utils.Utils
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.SipHome

/**
 * Row model of the call history list (call_log_list_item_mvvm): the caller's name or number and
 * picture, the call type and when the call was made relative to now, and the selection state while
 * the list is in multiple-choice mode (the select box shows).
 */
class CallItemViewModel(
    private val activity: SipHome?,
    private val items: MutableList<ChatMessage>?,
    private val position: Int,
    private val currentTime: Long,
    private val isMultipleList: Boolean,
    private val listView: ListView
) : ViewModel() {

    private val title = MutableLiveData<String>()
    private val subtitle = MutableLiveData<String>()
    private val selected = MutableLiveData<Boolean>()
    private val visibility = MutableLiveData<Int>()
    private val secondaryVisibility = MutableLiveData<Int>()
    private val statusVisible = MutableLiveData<Int>()
    private val avatarBitmap = MutableLiveData<Bitmap?>()

    init {
        val call = items?.getOrNull(position)
        if (call != null) {
            val name = call.name
            // the row's label: the number the entries are grouped by (a missed call that a push
            // told of from a subscriber keeps the SIP address as its number and the phone number here)
            title.value = if (!name.isNullOrEmpty()) name else Utils.addPlusPrefix(call.label ?: call.number)
            val type = when (call.type) {
                ChatMessage.TYPE_INCOMING -> StringIds.content_description_incoming_call
                ChatMessage.TYPE_MISSED -> StringIds.content_description_missed_call
                else -> StringIds.content_description_outgoing_call
            }
            val time = DateUtils.getRelativeTimeSpanString(call.date, currentTime, DateUtils.MINUTE_IN_MILLIS)
            subtitle.value = if (activity != null) activity.getString(type) + ", " + time else time.toString()
        }
        selected.value = isMultipleList && listView.isItemChecked(position)
        // The select box shows while several rows are being chosen; the name or number stays.
        visibility.value = if (isMultipleList) View.VISIBLE else View.GONE
        statusVisible.value = View.VISIBLE
        secondaryVisibility.value = if (isMultipleList) View.GONE else View.VISIBLE
        if (activity != null) {
            // the caller's picture where the app has one (a subscriber's published avatar, a phone
            // book photo), as the history detail screen shows it; else the placeholder
            val contact = call?.number?.takeIf { it.isNotEmpty() }?.let { DatabaseBackend.getInstance(activity).findContact(it) }
            avatarBitmap.value = (if (contact != null) Utils.loadContactAvatar(activity, contact, activity.xmppConnectionService, false) else null)
                ?: BitmapFactory.decodeResource(activity.resources, DrawableResources.no_user_image)
        }
    }

    fun getTitle(): MutableLiveData<String> = title
    fun getSubtitle(): MutableLiveData<String> = subtitle
    fun getSelected(): MutableLiveData<Boolean> = selected
    fun getVisibility(): MutableLiveData<Int> = visibility
    fun getSecondaryVisibility(): MutableLiveData<Int> = secondaryVisibility
    fun getSelectBoxVisible(): MutableLiveData<Int> = visibility
    fun getStatusVisible(): MutableLiveData<Int> = statusVisible
    fun getAvatarBitmap(): MutableLiveData<Bitmap?> = avatarBitmap
}
