package app.conversation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.XmppActivity
import entities.Conversation

/**
 * Row model of the chat list (conversation_list_row_mvvm): the conversation's name and avatar, a
 * preview of the newest message (or the file name when it is a file), its time and the unread
 * count. Unread conversations show their name and preview in bold. It also clears, deletes and
 * opens the conversation for the row's menu.
 */
class ConversationItemViewModel(
    private val activity: XmppActivity,
    private val context: Context,
    private val conversation: Conversation
) : ViewModel() {

    private val title = MutableLiveData<String>()
    private val previewText = MutableLiveData<String>()
    private val iconVisibility = MutableLiveData<Int>()
    private val fileName = MutableLiveData<String>()
    private val textVisibility = MutableLiveData<Int>()
    private val attachmentVisibility = MutableLiveData<Int>()
    private val timeText = MutableLiveData<String>()
    private val badgeText = MutableLiveData<String>()
    private val badgeVisibility = MutableLiveData<Int>()

    val nameTypeface = MutableLiveData<Typeface>()
    val previewTypeface = MutableLiveData<Typeface>()
    val fileTypeface = MutableLiveData<Typeface>()
    val avatar = MutableLiveData<Bitmap>()
    /** Messages to show the user (e.g. after the history was cleared). */
    val secondaryTypeface = MutableLiveData<String>()
    val contactName = MutableLiveData<String>()

    init {
        bind()
    }

    private fun bind() {
        title.value = conversation.getName()
        val latest = conversation.getLatestMessage()
        val isFile = latest.isFileOrImage()
        previewText.value = latest.getBody()
        iconVisibility.value = if (isFile) View.GONE else View.VISIBLE
        fileName.value = latest.getFileName() ?: ""
        textVisibility.value = if (isFile) View.VISIBLE else View.GONE
        attachmentVisibility.value = if (isFile) View.VISIBLE else View.GONE
        val time = latest.getTimeSent()
        timeText.value = if (time > 0) {
            DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
        } else {
            ""
        }
        val unread = conversation.unreadCount()
        badgeText.value = unread.toString()
        badgeVisibility.value = if (unread > 0) View.VISIBLE else View.GONE
        val style = if (unread > 0) Typeface.BOLD else Typeface.NORMAL
        val typeface = Typeface.create(Typeface.DEFAULT, style)
        nameTypeface.value = typeface
        previewTypeface.value = typeface
        fileTypeface.value = typeface
        val service = activity.xmppConnectionService
        if (service != null) {
            activity.avatarService().get(conversation, activity.getPixel(56))?.let { avatar.value = it }
        }
    }

    fun getTitle(): MutableLiveData<String> = title
    fun getPreviewText(): MutableLiveData<String> = previewText
    fun getIconVisibility(): MutableLiveData<Int> = iconVisibility
    fun getFileName(): MutableLiveData<String> = fileName
    fun getTextVisibility(): MutableLiveData<Int> = textVisibility
    fun getAttachmentVisibility(): MutableLiveData<Int> = attachmentVisibility
    fun getTimeText(): MutableLiveData<String> = timeText
    fun getBadgeText(): MutableLiveData<String> = badgeText
    fun getBadgeVisibility(): MutableLiveData<Int> = badgeVisibility

    fun openConversation() {
        conversation.markRead()
        activity.switchToConversation(conversation)
    }

    /** Clears the chat history of the conversation (the conversation itself stays). */
    fun refreshConversation(conversation: Conversation) {
        DatabaseBackend.getInstance(context).deleteMessages(conversation)
        conversation.clearMessages()
        activity.xmppConnectionService?.updateConversationUi()
        if (conversation === this.conversation) {
            bind()
        }
    }

    /** Posts the name shown in the delete confirmation. */
    fun updateContactName(conversation: Conversation) {
        contactName.value = conversation.getName()
    }

    /** Deletes (archives) the conversation. */
    fun archiveConversation(conversation: Conversation) {
        activity.xmppConnectionService?.archiveConversation(conversation)
        activity.xmppConnectionService?.updateConversationUi()
    }
}
