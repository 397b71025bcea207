package app.conversation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.avatar.ConversationMessage
import app.resources3.ColorResourceIds
import app.resources3.DrawableResources
import app.resources3.StringIds
import com.syvirix.MyApplication
import com.syvirix.activities.UserImagePreviewActivity
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.ConversationActivityMVVM
import entities.Conversation
import entities.Transferable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Calendar

/**
 * Row model of one chat message (and of the day header above it). From the message it derives
 * what a row shows: the text or the file (name, size, thumbnail, transfer progress), the time,
 * the delivery ticks, the lock of an encrypted message and the edit mark; for the header the day.
 * type is the adapter's row kind: 0 sent, 1 received, 2 status ("load more"), 3 group event,
 * 4 sent SMS, 10 day header.
 */
class MessageItemViewModel(
    private val activity: ConversationActivityMVVM,
    private val message: ConversationMessage,
    private val type: Int
) : ViewModel() {

    private val messageText = MutableLiveData<String>()
    private val timeText = MutableLiveData<String>()
    private val fileSizeText = MutableLiveData<String>()
    private val fileTimestamp = MutableLiveData<String>()
    private val groupName = MutableLiveData<String>()
    private val unreadCountText = MutableLiveData<String>()
    private val buttonText = MutableLiveData<String>()
    private val loadMoreLabel = MutableLiveData<String>()
    private val dateText = MutableLiveData<String>()

    private val messageVisibility = MutableLiveData<Int>()
    private val titleVisibility = MutableLiveData<Int>()
    private val mediaVisibility = MutableLiveData<Int>()
    private val imageVisibility = MutableLiveData<Int>()
    private val docVisibility = MutableLiveData<Int>()
    private val thumbVisibility = MutableLiveData<Int>()
    private val thumbnailVisibility = MutableLiveData<Int>()
    private val videoIconVisibility = MutableLiveData<Int>()
    private val bubbleImageVisibility = MutableLiveData<Int>()
    private val captionVisibility = MutableLiveData<Int>()
    private val footerVisibility = MutableLiveData<Int>()
    private val statusText = MutableLiveData<Int>()
    private val statusContainerVisibility = MutableLiveData<Int>()
    private val tickVisibility = MutableLiveData<Int>()
    private val labelTwoVisibility = MutableLiveData<Int>()
    private val detailVisibility = MutableLiveData<Int>()
    private val iconLeftVisibility = MutableLiveData<Int>()
    private val retryVisibility = MutableLiveData<Int>()
    private val buttonVisibility = MutableLiveData<Int>()
    private val lockVisibility = MutableLiveData<Int>()
    private val contactNameVisibility = MutableLiveData<Int>()
    private val groupBarVisibility = MutableLiveData<Int>()
    private val unreadCountVisibility = MutableLiveData<Int>()
    private val loadMoreVisibility = MutableLiveData<Int>()
    private val progressBarVisibility = MutableLiveData<Int>()
    private val dateVisibility = MutableLiveData<Int>()
    private val dateTextVisibility = MutableLiveData<Int>()
    private val dateDivider = MutableLiveData<Int>()

    private val backgroundColor = MutableLiveData<Int>()
    private val textColor = MutableLiveData<Int>()
    private val secondaryTextColor = MutableLiveData<Int>()
    private val subtitleTextColor = MutableLiveData<Int>()
    private val statusIconColor = MutableLiveData<Int>()
    private val readTickColor = MutableLiveData<Int>()
    private val tickColor = MutableLiveData<Int>()
    private val labelOneTextColor = MutableLiveData<Int>()
    private val uploadProgress = MutableLiveData<Int>()
    private val downloadProgress = MutableLiveData<Int>()
    private val lockIconAlpha = MutableLiveData<Float>()
    private val editIconAlpha = MutableLiveData<Float>()

    // Observed by the adapter's row holders.
    val fileIcon = MutableLiveData<Drawable?>()
    val thumbnailBitmap = MutableLiveData<Bitmap?>()
    val messageTypeface = MutableLiveData<Typeface?>()
    /** Whether the text keeps its font padding (false for emoji-only text). */
    val mediaFlag = MutableLiveData<Boolean>()
    /** The auto-link mask of the message text (none: see bindMessage). */
    val textReady = MutableLiveData<Int>()
    /** Whether xmpp: and geo: links are added to the text. */
    val textFlag = MutableLiveData<Boolean>()
    /** Whether the text can be selected. */
    val textVisible = MutableLiveData<Boolean>()
    /** Whether the sender's photo is loaded. */
    val openableFlag = MutableLiveData<Boolean>()
    val loadMoreDividerVisibility = MutableLiveData<Int>()
    val encryptedVisibility = MutableLiveData<Boolean>()
    val groupEventFlag = MutableLiveData<Boolean>()
    /** The file is being received: a tap cancels. */
    val downloadFlag = MutableLiveData<Boolean>()
    /** The transfer can be cancelled from the time text. */
    val tickFlag = MutableLiveData<Boolean>()
    /** The file is offered and not yet downloaded: a tap downloads it. */
    val downloadDoneFlag = MutableLiveData<Boolean>()
    /** The file failed to download: a tap tries again. */
    val downloadingFlag = MutableLiveData<Boolean>()
    /** The file is waiting to be fetched (or an own one failed to go): a tap fetches it (sends it again). */
    val fileFlag = MutableLiveData<Boolean>()
    /** The upload is pending: a tap sends it again. */
    val pendingFlag = MutableLiveData<Boolean>()

    init {
        if (type == 10) {
            bindHeader()
        } else {
            bindMessage()
        }
    }

    private fun visible(show: Boolean): Int = if (show) View.VISIBLE else View.GONE

    private fun color(id: Int): Int = ContextCompat.getColor(activity, id)

    private fun bindHeader() {
        val day = Calendar.getInstance().apply { timeInMillis = message.getTimeSent() }
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        dateText.value = when {
            sameDay(day, today) -> activity.getString(StringIds.today)
            sameDay(day, yesterday) -> activity.getString(StringIds.yesterday)
            else -> DateUtils.formatDateTime(activity, message.getTimeSent(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        }
        dateVisibility.value = View.VISIBLE
        dateTextVisibility.value = View.VISIBLE
        dateDivider.value = View.VISIBLE
    }

    private fun sameDay(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    private fun bindMessage() {
        val received = message.getStatus() <= ConversationMessage.STATUS_RECEIVED
        val isFile = message.isFileOrImage()
        val isImage = message.getType() == ConversationMessage.TYPE_IMAGE
        val body = message.getBody() ?: ""
        val transferable = message.getTransferable()
        val transferStatus = transferable?.getStatus() ?: -1
        val progress = transferable?.progress() ?: 100
        val transferring = transferStatus == Transferable.STATUS_DOWNLOADING || transferStatus == Transferable.STATUS_UPLOADING
        val failed = transferStatus == Transferable.STATUS_FAILED || transferStatus == Transferable.STATUS_DELETED ||
            !received && message.getStatus() == ConversationMessage.STATUS_SEND_FAILED
        // the file is in the app's storage (received and fetched, or the user's own)
        val local = isFile && transferable == null && activity.xmppConnectionService?.getFileBackend()?.getFile(message)?.exists() == true

        messageText.value = body
        timeText.value = DateUtils.formatDateTime(activity, message.getTimeSent(), DateUtils.FORMAT_SHOW_TIME)
        fileTimestamp.value = timeText.value
        val size = message.getFileSize()?.toLongOrNull()?.let { Formatter.formatShortFileSize(activity, it) } ?: ""
        fileSizeText.value = if (!isFile) "" else (message.getFileName() ?: "") + " · " + when {
            transferring -> "$progress%"
            failed -> activity.getString(StringIds.file_transmission_failed)
            else -> size
        }
        buttonText.value = activity.getString(StringIds.load_more_messages)
        loadMoreLabel.value = activity.getString(StringIds.load_more_messages)
        groupName.value = message.getConversation()?.getName() ?: ""
        val unread = message.getConversation()?.unreadCount() ?: 0
        unreadCountText.value = unread.toString()
        unreadCountVisibility.value = visible(unread > 0 && type == 1)

        messageVisibility.value = visible(!isFile && body.isNotEmpty())
        titleVisibility.value = visible(!isFile)
        mediaVisibility.value = visible(isFile)
        // the picture (its thumbnail until it is fetched); another file's button once it is here
        imageVisibility.value = visible(isFile && isImage)
        docVisibility.value = visible(isFile && !isImage)
        thumbVisibility.value = visible(isFile && !isImage && local)
        thumbnailVisibility.value = thumbVisibility.value
        videoIconVisibility.value = visible(isFile && (message.getFileName() ?: "").let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(it))
                ?.startsWith("video/") == true
        })
        // the progress of a download, and of an upload
        bubbleImageVisibility.value = visible(received && transferring)
        captionVisibility.value = visible(!received && transferring)
        footerVisibility.value = View.VISIBLE
        statusText.value = visible(isFile && isImage)
        statusContainerVisibility.value = visible(!received)
        tickVisibility.value = visible(!received)
        labelTwoVisibility.value = visible(!received && message.getStatus() >= ConversationMessage.STATUS_SEND_RECEIVED)
        detailVisibility.value = visible(message.getStatus() == ConversationMessage.STATUS_SEND_FAILED)
        iconLeftVisibility.value = visible(message.isEdited())
        retryVisibility.value = visible(message.getEncryption() != ConversationMessage.ENCRYPTION_NONE)
        buttonVisibility.value = visible(type == 2)
        lockVisibility.value = visible(message.getEncryption() != ConversationMessage.ENCRYPTION_NONE)
        // the sent row's binding shows the message text under this name; the received row's group bar shows the sender in a group
        contactNameVisibility.value = messageVisibility.value
        groupBarVisibility.value = visible(received && (message.getConversation()?.getMode() ?: 0) != 0)
        loadMoreVisibility.value = visible(type == 2)
        progressBarVisibility.value = View.GONE
        loadMoreDividerVisibility.value = visible(received)

        backgroundColor.value = color(if (received) ColorResourceIds.chat_bubble_incoming_color else ColorResourceIds.chat_bubble_outgoing_color)
        textColor.value = color(ColorResourceIds.chat_bubble_text_color)
        secondaryTextColor.value = color(ColorResourceIds.black54)
        subtitleTextColor.value = secondaryTextColor.value
        statusIconColor.value = color(ColorResourceIds.chat_tick_color)
        // Read messages get the tick colour, others stay grey.
        val read = message.getStatus() == ConversationMessage.STATUS_SEND_DISPLAYED
        readTickColor.value = if (read) color(ColorResourceIds.chat_tick_color) else color(ColorResourceIds.black26)
        tickColor.value = readTickColor.value
        labelOneTextColor.value = readTickColor.value
        uploadProgress.value = if (!received) progress else 0
        downloadProgress.value = if (received) progress else 0
        lockIconAlpha.value = if (message.getEncryption() == ConversationMessage.ENCRYPTION_DECRYPTION_FAILED) 0.5f else 1f
        editIconAlpha.value = if (message.isEdited()) 1f else 0f

        fileIcon.value = if (isFile) ContextCompat.getDrawable(activity, DrawableResources.ic_action_attach_file) else null
        thumbnailBitmap.value = message.getThumbnail()?.let { decodeThumbnail(it) }
        messageTypeface.value = Typeface.DEFAULT
        mediaFlag.value = !isFile
        // No auto-link mask: the adapter's setLinkify adds the web, xmpp: and geo: links, which a
        // mask would drop at the next setText.
        textReady.value = 0
        textFlag.value = !isFile
        textVisible.value = !isFile
        openableFlag.value = isFile && isImage
        encryptedVisibility.value = message.getEncryption() != ConversationMessage.ENCRYPTION_NONE
        groupEventFlag.value = type == 3
        downloadFlag.value = isFile && received && transferring
        tickFlag.value = isFile && !received && transferring
        downloadDoneFlag.value = isFile && received && message.getStatus() == ConversationMessage.STATUS_OFFERED
        downloadingFlag.value = isFile && received && failed
        // a tap on the file's row fetches a received file that is not here, and sends a failed one of the user's again
        fileFlag.value = isFile && (if (received) !local && !transferring && !failed else failed)
        pendingFlag.value = isFile && !received && message.getStatus() == ConversationMessage.STATUS_UNSEND
    }

    private fun decodeThumbnail(encoded: String): Bitmap? {
        return try {
            val bytes = android.util.Base64.decode(encoded, android.util.Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun getMessageText(): MutableLiveData<String> = messageText
    fun getTimeText(): MutableLiveData<String> = timeText
    fun getFileSizeText(): MutableLiveData<String> = fileSizeText
    fun getFileTimestamp(): MutableLiveData<String> = fileTimestamp
    fun getGroupName(): MutableLiveData<String> = groupName
    fun getUnreadCountText(): MutableLiveData<String> = unreadCountText
    fun getButtonText(): MutableLiveData<String> = buttonText
    fun getLoadMoreLabel(): MutableLiveData<String> = loadMoreLabel
    fun getDateText(): MutableLiveData<String> = dateText
    fun getMessageVisibility(): MutableLiveData<Int> = messageVisibility
    fun getTitleVisibility(): MutableLiveData<Int> = titleVisibility
    fun getMediaVisibility(): MutableLiveData<Int> = mediaVisibility
    fun getImageVisibility(): MutableLiveData<Int> = imageVisibility
    fun getDocVisibility(): MutableLiveData<Int> = docVisibility
    fun getThumbVisibility(): MutableLiveData<Int> = thumbVisibility
    fun getThumbnailVisibility(): MutableLiveData<Int> = thumbnailVisibility
    fun getVideoIconVisibility(): MutableLiveData<Int> = videoIconVisibility
    fun getBubbleImageVisibility(): MutableLiveData<Int> = bubbleImageVisibility
    fun getCaptionVisibility(): MutableLiveData<Int> = captionVisibility
    fun getFooterVisibility(): MutableLiveData<Int> = footerVisibility
    /** Visibility of the sent row's picture (the received row's edit mark). */
    fun getStatusText(): MutableLiveData<Int> = statusText
    fun getStatusContainerVisibility(): MutableLiveData<Int> = statusContainerVisibility
    fun getTickVisibility(): MutableLiveData<Int> = tickVisibility
    fun getLabelTwoVisibility(): MutableLiveData<Int> = labelTwoVisibility
    fun getDetailVisibility(): MutableLiveData<Int> = detailVisibility
    fun getIconLeftVisibility(): MutableLiveData<Int> = iconLeftVisibility
    fun getRetryVisibility(): MutableLiveData<Int> = retryVisibility
    fun getButtonVisibility(): MutableLiveData<Int> = buttonVisibility
    fun getLockVisibility(): MutableLiveData<Int> = lockVisibility
    fun getContactNameVisibility(): MutableLiveData<Int> = contactNameVisibility
    fun getGroupBarVisibility(): MutableLiveData<Int> = groupBarVisibility
    fun getUnreadCountVisibility(): MutableLiveData<Int> = unreadCountVisibility
    fun getLoadMoreVisibility(): MutableLiveData<Int> = loadMoreVisibility
    fun getProgressBarVisibility(): MutableLiveData<Int> = progressBarVisibility
    fun getDateVisibility(): MutableLiveData<Int> = dateVisibility
    fun getDateTextVisibility(): MutableLiveData<Int> = dateTextVisibility
    fun getDateDivider(): MutableLiveData<Int> = dateDivider
    fun getBackgroundColor(): MutableLiveData<Int> = backgroundColor
    fun getTextColor(): MutableLiveData<Int> = textColor
    fun getSecondaryTextColor(): MutableLiveData<Int> = secondaryTextColor
    fun getSubtitleTextColor(): MutableLiveData<Int> = subtitleTextColor
    fun getStatusIconColor(): MutableLiveData<Int> = statusIconColor
    fun getReadTickColor(): MutableLiveData<Int> = readTickColor
    fun getTickColor(): MutableLiveData<Int> = tickColor
    fun getLabelOneTextColor(): MutableLiveData<Int> = labelOneTextColor
    fun getUploadProgress(): MutableLiveData<Int> = uploadProgress
    fun getDownloadProgress(): MutableLiveData<Int> = downloadProgress
    fun getLockIconAlpha(): MutableLiveData<Float> = lockIconAlpha
    fun getEditIconAlpha(): MutableLiveData<Float> = editIconAlpha

    /** Opens the message's file: a picture in the app's preview, another file with an app that handles its type. */
    fun openFile(m: ConversationMessage?) {
        if (m == null) {
            return
        }
        val file = activity.xmppConnectionService.getFileBackend().getFile(m)
        if (!file.exists()) {
            MyApplication.showMessage(activity, StringIds.media_does_not_exist)
            return
        }
        if (m.getType() == ConversationMessage.TYPE_IMAGE) {
            // The preview gets the picture scaled down, decoded off the UI thread: an intent's
            // extras must stay well under a megabyte.
            Thread {
                val preview = ByteArrayOutputStream()
                try {
                    activity.xmppConnectionService.getFileBackend().loadScaledBitmap(Uri.fromFile(file), PREVIEW_SIZE)
                        .compress(Bitmap.CompressFormat.JPEG, 85, preview)
                } catch (e: IOException) {
                    // not a picture it can decode: the preview shows none
                }
                activity.runOnUiThread {
                    activity.startActivity(Intent(activity, UserImagePreviewActivity::class.java).putExtra("byteArray", preview.toByteArray()))
                }
            }.start()
            return
        }
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.name)
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
        // the other app reads the file through the app's file provider, with the permission granted below
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file), mime)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            MyApplication.showMessage(activity, StringIds.no_application_found_to_open_file)
        } catch (e: RuntimeException) {
            MyApplication.showMessage(activity, StringIds.no_application_found_to_open_file)
        }
    }

    /** Loads the next page of older messages of the conversation ("load more"). */
    fun resetConversation(conversation: Conversation) {
        val messages = conversation.getMessages()
        val oldest = if (messages.isEmpty()) -1L else messages[0].getTimeSent()
        val older = DatabaseBackend.getInstance(activity).getMessagesBefore(conversation, PAGE_SIZE, oldest)
        if (older.isNotEmpty()) {
            conversation.addMessages(0, older)
        }
        activity.xmppConnectionService?.updateConversationUi()
    }

    companion object {
        private const val PAGE_SIZE = 50
        /** The larger side of a picture handed to the preview, in pixels. */
        private const val PREVIEW_SIZE = 1280
    }
}
