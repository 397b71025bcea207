package app.avatar

import android.content.ContentValues

 data class SmsRecipientList(
    var receiver_ani: String = "",
    var message_type: String = "",
    var name: String? = null,
    var message: String = "",
    var time_stamp: String = ""
) {

    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("receiver_ani", receiver_ani)
        values.put("message_type", message_type)
        // name may be null, and is then stored as a null column value.
        values.put("name", name)
        values.put("message", message)
        // The column key is "timestamp", not the property name time_stamp.
        values.put("timestamp", time_stamp)
        return values
    }
}
