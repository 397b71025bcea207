package app.subscriber

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.avatar.Contact2
import app.resources3.DrawableResources
import app.resources3.StringIds
import calllog.CallLogItem
import calllog.ChatMessage
import com.syvirix.activities.HistoryDetailActivityMVVM
import com.syvirix.utils.Utils
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.XmppActivity
import java.util.Calendar

/**
 * Backs the call history of one number (history detail screen): the contact's name and photo,
 * whether it is a favourite, and the calls with that number grouped by day (newest first).
 */
class ViewModelBase(
    private val activity: HistoryDetailActivityMVVM,
    private val number: String,
    private val xmppActivity: XmppActivity,
    private val callLogIds: String
) : ViewModel() {

    private val avatarBitmap = MutableLiveData<Bitmap>()
    private val title = MutableLiveData<String>()
    private val contacts = MutableLiveData<ArrayList<CallLogItem>>()
    private val favorite = MutableLiveData<Boolean>()
    private val chatRefresh = MutableLiveData<Boolean>()

    private val database = DatabaseBackend.getInstance(activity)
    private var contact: Contact2? = null
    private var chatMessage: ChatMessage? = null
    private var resultChanged = false

    /** The rows shown; one list, refilled, as the screen's adapter keeps the first one it gets. */
    private val items = ArrayList<CallLogItem>()

    init {
        loadCallLogs()
        loadContact()
    }

    fun avatarBitmap(): MutableLiveData<Bitmap> = avatarBitmap
    fun title(): MutableLiveData<String> = title
    fun contacts(): MutableLiveData<ArrayList<CallLogItem>> = contacts
    fun favorite(): MutableLiveData<Boolean> = favorite
    fun chatRefresh(): MutableLiveData<Boolean> = chatRefresh

    fun getContact(): Contact2? = contact

    /** The newest call with this number. */
    fun getChatMessage(): ChatMessage? = chatMessage

    /** The name shown for the number: the contact's name, else the number. */
    fun displayText(): String = title.value ?: ""

    fun getContactJid(): String = contact?.getJid()?.toString() ?: number

    fun setResultChanged(changed: Boolean) {
        resultChanged = changed
    }

    fun isResultChanged(): Boolean = resultChanged

    /** The XMPP service is bound: the contact's photo can be loaded and the chat reloaded. */
    fun onBackendReady() {
        loadContact()
        chatRefresh.value = true
    }

    /** A contact changed (e.g. its presence or favourite flag); refreshes it when it is ours. */
    fun handleContactAction(changed: Contact2?, inviterId: Int) {
        if (changed == null || contact == null || changed.getPhone() == contact?.getPhone()) {
            loadContact()
            chatRefresh.value = true
        }
    }

    fun onActivityResume() {
        loadCallLogs()
    }

    fun onActivityPause() {
        chatRefresh.value = false
    }

    private fun loadContact() {
        contact = database.findContact(number)
        val name = contact?.getDisplayName()
        title.value = if (!name.isNullOrEmpty()) name else Utils.addPlusPrefix(number)
        val service = xmppActivity.xmppConnectionService
        val bitmap = if (contact != null) Utils.loadContactAvatar(activity, contact, service, false) else null
        avatarBitmap.value = bitmap ?: BitmapFactory.decodeResource(activity.resources, DrawableResources.no_user_image)
        favorite.value = contact?.getCompany() == "1"
    }

    /** Reads the calls with the number and puts a day header before each day's calls. */
    private fun loadCallLogs() {
        @Suppress("UNCHECKED_CAST")
        var calls = database.loadCallLogsFor(number) as List<ChatMessage>
        if (calls.isEmpty()) {
            calls = database.loadCallLogsFor(Utils.addPlusPrefix(number)) as List<ChatMessage>
        }
        calls = calls.sortedByDescending { it.date }
        chatMessage = calls.firstOrNull()
        items.clear()
        var lastDay: String? = null
        for (call in calls) {
            val day = dayTitle(call.date)
            if (day != lastDay) {
                items.add(CallLogItem.section(day))
                lastDay = day
            }
            items.add(CallLogItem.call(call))
        }
        contacts.value = items
    }

    private fun dayTitle(time: Long): String {
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        fun same(a: Calendar, b: Calendar) =
            a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
        return when {
            same(day, today) -> activity.getString(StringIds.today)
            same(day, yesterday) -> activity.getString(StringIds.yesterday)
            else -> DateUtils.formatDateTime(activity, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        }
    }
}
