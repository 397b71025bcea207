package app.avatar

import android.content.ContentValues

 data class SmsChatModel (val message: String = "",
                          val receiver_ani: String = ""){


    /**
     * Column keys match the property names, and both are always written, even when empty.
     */
    fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("message", message)
        values.put("receiver_ani", receiver_ani)
        return values
    }

}
