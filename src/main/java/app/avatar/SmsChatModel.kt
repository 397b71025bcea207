/*
 * Holds one chat message with its receiver and copies both into ContentValues under the "message"
 * and "receiver_ani" keys.
 */
package app.avatar

import android.content.ContentValues

 data class SmsChatModel (val message: String = "",
                          val receiverAni: String = ""){


    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("message", message)
        values.put("receiver_ani", receiverAni)
        return values
    }

}
