/*
 * Holds one recipient row of string fields, with an optional name, and copies each field into
 * ContentValues under its snake_case key.
 */
package app.avatar

import android.content.ContentValues

 data class SmsRecipientList(
    var receiverAni: String = "",
    var messageType: String = "",
    var name: String? = null,
    var message: String = "",
    var timestamp: String = ""
) {

    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("receiver_ani", receiverAni)
        values.put("message_type", messageType)
        // A null name is stored as a null value for this key.
        values.put("name", name)
        values.put("message", message)
        values.put("timestamp", timestamp)
        return values
    }
}
