package org.linphone.contact

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

/** A contact of the device's address book, as the call screens show it. */
class Contact(val fullName: String?, val phoneNumber: String) {
    companion object {
        /**
         * The address-book contact with that phone number, or null (none, or no permission to
         * read the contacts).
         */
        fun findByNumber(context: Context, number: String?): Contact? {
            if (number.isNullOrEmpty()) return null
            val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
            return try {
                context.contentResolver.query(
                    uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) Contact(cursor.getString(0), number) else null
                }
            } catch (e: SecurityException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
