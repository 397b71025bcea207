package util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.webkit.MimeTypeMap
import app.avatar.ConversationMessage
import app.resources3.StringIds
import java.util.Calendar
import java.util.Date

/** Texts the chat and SMS screens show for times and attachments. */
object MessageFormatter {
    /**
     * A contact's presence time: "now" (last_seen_now_temp) for 0 or less than a minute ago, else
     * how long ago, e.g. "5 minutes ago", "Yesterday", "Mar 3".
     */
    @JvmStatic
    fun formatLastSeen(context: Context, time: Long): String {
        val now = System.currentTimeMillis()
        if (time <= 0 || now - time < DateUtils.MINUTE_IN_MILLIS) {
            return context.getString(StringIds.last_seen_now_temp)
        }
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString()
    }

    /**
     * The time of an SMS in a conversation: the clock time for today, the relative day for
     * yesterday, and "" for older ones, for which the caller shows the full date.
     */
    @JvmStatic
    fun formattedTimeSMSList(date: Date, message: Any?, context: Context?): String = dayTime(date, context)

    /** The time of the latest SMS of a conversation in the list, as [formattedTimeSMSList]. */
    @JvmStatic
    fun formattedTimeSMS(date: Date, message: Any?, context: Context?): String = dayTime(date, context)

    private fun dayTime(date: Date, context: Context?): String {
        val now = System.currentTimeMillis()
        return when {
            DateUtils.isToday(date.time) ->
                if (context != null) DateFormat.getTimeFormat(context).format(date)
                else DateFormat.format("hh:mm a", date).toString()
            isYesterday(date, now) ->
                DateUtils.getRelativeTimeSpanString(date.time, now, DateUtils.DAY_IN_MILLIS).toString()
            else -> ""
        }
    }

    private fun isYesterday(date: Date, now: Long): Boolean {
        val day = Calendar.getInstance().apply { timeInMillis = now; add(Calendar.DAY_OF_YEAR, -1) }
        val other = Calendar.getInstance().apply { time = date }
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }

    /** What kind of file a message carries, from its type and file name: image, video, PDF ... */
    @JvmStatic
    fun getFileTypeName(context: Context?, message: ConversationMessage): String {
        if (context == null) return ""
        if (message.type == ConversationMessage.TYPE_IMAGE) {
            return context.getString(StringIds.image)
        }
        val name = message.fileName ?: ""
        val extension = name.substringAfterLast('.', "").lowercase()
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
        return context.getString(
            when {
                mime.startsWith("image/") -> StringIds.image
                mime.startsWith("video/") -> StringIds.video
                mime.startsWith("audio/") -> StringIds.audio
                mime.contains("pdf") -> StringIds.pdf_document
                mime == "application/vnd.android.package-archive" -> StringIds.apk
                mime.contains("vcard") || extension == "vcf" -> StringIds.vcard
                else -> StringIds.file
            }
        )
    }
}
