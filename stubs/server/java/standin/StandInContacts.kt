// Stands in for the phone's contacts provider (ContactsContract, authority com.android.contacts),
// which Robolectric does not have: the phone book the app reads and syncs to the backend. Only what
// the app asks of it: contacts (_id, display_name, has_phone_number, last updated time), raw
// contacts and data rows (name and phone rows) as a contacts app inserts them, phones (the phone
// data rows with their contact's name, account and starred), phone lookup by number, and deleted
// contacts. The rows are kept in an in-memory SQLite database, so selections, arguments and sort
// orders work as on a phone. Each change notifies the observers of Contacts.CONTENT_URI. Phone.boot
// (the start command and the tests) registers it; `contact <name> <number>` adds an entry.
package standin

import android.content.ContentProvider
import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.telephony.PhoneNumberUtils

class StandInContacts : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, has_phone_number INTEGER DEFAULT 0, starred INTEGER DEFAULT 0, photo_uri TEXT, lookup TEXT, contact_last_updated_timestamp INTEGER)")
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_name TEXT, account_type TEXT, deleted INTEGER DEFAULT 0)")
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data_version INTEGER DEFAULT 0)")
        db.execSQL("CREATE TABLE deleted_contacts (contact_id INTEGER, contact_deleted_timestamp INTEGER)")
        db.execSQL("CREATE VIEW phones AS SELECT data._id AS _id, raw_contacts.contact_id AS contact_id, raw_contact_id, mimetype, data1, data2, data3, data4, data_version, " +
            "contacts.display_name AS display_name, contacts.has_phone_number AS has_phone_number, contacts.starred AS starred, contacts.photo_uri AS photo_uri, " +
            "account_name, account_type FROM data JOIN raw_contacts ON raw_contacts._id = raw_contact_id JOIN contacts ON contacts._id = raw_contacts.contact_id " +
            "WHERE mimetype = '${Phone.CONTENT_ITEM_TYPE}'")
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val cursor = when (matcher.match(uri)) {
            CONTACTS -> db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder)
            RAW_CONTACTS -> db.query("raw_contacts", projection, selection, selectionArgs, null, null, sortOrder)
            DATA -> db.query("data", projection, selection, selectionArgs, null, null, sortOrder)
            PHONES -> db.query("phones", projection, selection, selectionArgs, null, null, sortOrder)
            DELETED -> db.query("deleted_contacts", projection, selection, selectionArgs, null, null, sortOrder)
            LOOKUP -> {
                // the contact whose phone number is the number looked up, as the phone compares numbers
                val number = uri.lastPathSegment.orEmpty()
                val ids = db.rawQuery("SELECT contact_id, data1 FROM phones", null).use { c ->
                    generateSequence { if (c.moveToNext()) c.getLong(0) to c.getString(1) else null }
                        .filter { PhoneNumberUtils.compare(it.second, number) }.map { it.first.toString() }.toList()
                }
                db.query("contacts", projection ?: arrayOf("_id", "display_name", "photo_uri", "starred"),
                    "_id IN (${ids.joinToString { "?" }})", ids.toTypedArray(), null, null, sortOrder)
            }
            else -> return null
        }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val v = ContentValues(values ?: ContentValues())
        val id = when (matcher.match(uri)) {
            RAW_CONTACTS -> {
                // a new raw contact is a new contact of its own, with no name or number yet
                val contact = db.insert("contacts", null, ContentValues().apply { put("contact_last_updated_timestamp", System.currentTimeMillis()) })
                db.update("contacts", ContentValues().apply { put("lookup", "0r$contact") }, "_id = ?", arrayOf(contact.toString()))
                v.put("contact_id", contact)
                db.insert("raw_contacts", null, v)
            }
            DATA -> {
                val row = db.insert("data", null, v)
                touch(v.getAsLong("raw_contact_id"), v.getAsString("mimetype"), v.getAsString("data1"))
                row
            }
            else -> return null
        }
        context!!.contentResolver.notifyChange(ContactsContract.Contacts.CONTENT_URI, null)
        return Uri.withAppendedPath(uri, id.toString())
    }

    /** The contact of the raw contact takes the name or the number of a new data row, and is updated now. */
    private fun touch(rawContactId: Long, mimetype: String?, value: String?) {
        val contact = db.rawQuery("SELECT contact_id FROM raw_contacts WHERE _id = ?", arrayOf(rawContactId.toString())).use { c ->
            if (c.moveToFirst()) c.getLong(0) else return
        }
        val v = ContentValues().apply { put("contact_last_updated_timestamp", System.currentTimeMillis()) }
        when (mimetype) {
            StructuredName.CONTENT_ITEM_TYPE -> v.put("display_name", value)
            Phone.CONTENT_ITEM_TYPE -> v.put("has_phone_number", 1)
        }
        db.update("contacts", v, "_id = ?", arrayOf(contact.toString()))
    }

    /** Deleting contacts removes them with their raw contacts and data, and records them as deleted now. */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        if (matcher.match(uri) != CONTACTS) return 0
        val ids = db.query("contacts", arrayOf("_id"), selection, selectionArgs, null, null, null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        for (id in ids) {
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE contact_id = ?)", arrayOf(id))
            db.delete("raw_contacts", "contact_id = ?", arrayOf(id))
            db.delete("contacts", "_id = ?", arrayOf(id))
            db.insert("deleted_contacts", null, ContentValues().apply { put("contact_id", id); put("contact_deleted_timestamp", System.currentTimeMillis()) })
        }
        if (ids.isNotEmpty()) context!!.contentResolver.notifyChange(ContactsContract.Contacts.CONTENT_URI, null)
        return ids.size
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun getType(uri: Uri): String? = when (matcher.match(uri)) {
        CONTACTS -> ContactsContract.Contacts.CONTENT_TYPE
        PHONES -> Phone.CONTENT_TYPE
        else -> null
    }

    companion object {
        private const val CONTACTS = 1
        private const val RAW_CONTACTS = 2
        private const val DATA = 3
        private const val PHONES = 4
        private const val DELETED = 5
        private const val LOOKUP = 6
        private val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS)
            addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS)
            addURI(ContactsContract.AUTHORITY, "data", DATA)
            addURI(ContactsContract.AUTHORITY, "data/phones", PHONES)
            addURI(ContactsContract.AUTHORITY, "deleted_contacts", DELETED)
            addURI(ContactsContract.AUTHORITY, "phone_lookup/*", LOOKUP)
        }

        /**
         * Adds an entry to the phone book as the phone's contacts app saves one: a raw contact (on
         * the phone, no account), its name row and its mobile number row, in one batch.
         */
        fun add(context: Context, name: String, number: String) {
            val ops = arrayListOf(
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build(),
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, name).build(),
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, number)
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build(),
            )
            context.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
        }
    }
}
