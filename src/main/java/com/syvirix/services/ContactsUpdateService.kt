/*
 * Mirrors the device's phone contacts into the local DatabaseBackend and queues the numbers of
 * removed contacts. onHandleIntent runs the whole job on the IntentService worker thread under a
 * foreground notification. It first does a one-time wipe in clearContactsIfNeeded, then calls
 * syncContacts, which builds an account filter, processes provider deletions, and adds or updates
 * every contact changed since the stored "SyncTimeStamp". Removed numbers are appended as
 * {"Phone1": number} objects to the "deletedContacts" JSON array in secure preferences, and
 * "isContactDeleted" is set true. The same "contactssyncNotification" broadcast goes out before
 * and after the run, and a partial SyncService run starts when the sync succeeds.
 */
package com.syvirix.services

import android.accounts.AccountManager
import android.app.IntentService
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.provider.ContactsContract
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zalravel.persistance.DatabaseBackend
import com.syvirix.utils.AppConfig
import com.syvirix.utils.Logger
import com.syvirix.utils.Utils
import app.entities.AccountEntry
import entities.Contact as Contact2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.linphone.compatibility.Compatibility
import org.linphone.mediastream.Version
import app.prefs.PreferenceStore
import resources.R

class ContactsUpdateService : IntentService("ContactsUpdateService") {
    /**
     * Built once per run by syncContacts and read by addContactToDb and updateContactInDb; it is
     * null until syncContacts runs.
     */
    private var selectionClause: String? = null
    /**
     * Slot 0 holds the contact_id placeholder and is overwritten for each contact before its phone
     * query. The later slots hold the excluded account types, in the same order as the clauses.
     */
    private var accountSelectionArg: Array<String?> = arrayOf<String?>("")
    private lateinit var mContext: Context
    private lateinit var databaseBackend: DatabaseBackend
    private lateinit var prefs: PreferenceStore
    /**
     * Reloaded from the "deletedContacts" preference before each batch of appends, so the saved
     * array grows across runs instead of being replaced.
     */
    private var deletedContacts: JSONArray? = null
    override fun onBind(arg0: Intent): IBinder? {
        return null
    }

    override fun onHandleIntent(intent: Intent?) {
        mContext = this
        showForegroundNotification()
        try {
            databaseBackend = DatabaseBackend.getInstance(mContext)
            prefs = PreferenceStore(mContext, "HYBRID_DIALER")
            // The flag is true only while the sync runs; the catch path, onTaskRemoved and
            // onDestroy all set it back to false.
            AppConfig.enableCrashReport = true
            // The start and end broadcasts use the same action and carry no extras, so a listener
            // cannot tell them apart by the intent alone.
            val contactSyncBroadcastIntent = Intent("contactssyncNotification")
            sendBroadcast(contactSyncBroadcastIntent)
            // Must run before syncContacts, because clearing the timestamps makes the following
            // sync treat every contact as changed.
            clearContactsIfNeeded()
            syncContacts()
            AppConfig.enableCrashReport = false
            val contactSyncEndBroadcastIntent = Intent("contactssyncNotification")
            sendBroadcast(contactSyncEndBroadcastIntent)

            // Start SyncService for a partial sync
            val mServiceIntent = Intent(mContext, SyncService::class.java)
            mServiceIntent.putExtra("isAll", false)
            Compatibility.startService(mContext, mServiceIntent)
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
            AppConfig.enableCrashReport = false
            val contactSyncEndBroadcastIntent = Intent("contactssyncNotification")
            sendBroadcast(contactSyncEndBroadcastIntent)
            stopSelf()
        }
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        AppConfig.enableCrashReport = false
    }

    /**
     * stopForeground removes the notification once the worker finishes or the service is destroyed
     * some other way.
     */
    override fun onDestroy() {
        AppConfig.enableCrashReport = false
        super.onDestroy()
        hideForegroundNotification()
    }

    /**
     * Queues the local numbers of contacts the provider reports as deleted since the last check,
     * then deletes those local rows. Each deleted contact ID is looked up through getRawContacts.
     * Each local entry adds its password as "Phone1" to the queue and its avatar as a row ID to
     * delete.
     */
    private fun processDeletedContacts() {
        // With no stored value the default is the current time, so the first check only sees
        // deletions from the last two seconds. Example: a stored 1000000 gives the argument
        // "998000", a 2000 ms overlap so deletions near the previous boundary are not missed.
        val lastSyncDeleteTiemStamp = prefs.getLong("SyncDeleteTimeStamp", System.currentTimeMillis())
        val whereClause = ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP + " > ?"
        val whereArgs = arrayOf(
                (lastSyncDeleteTiemStamp - 2000).toString()
        )
        val projection = arrayOf(ContactsContract.DeletedContacts.CONTACT_ID)
        // Taken before the query, so a deletion made while this method runs lands after the next
        // lower bound and is picked up next time.
        val syncDeleteStartTime = System.currentTimeMillis()
        val cursor = mContext.contentResolver.query(ContactsContract.DeletedContacts.CONTENT_URI, projection, whereClause, whereArgs, null)
        try {
            // If the stored JSON fails to parse, deletedContacts keeps whatever value it already
            // held.
            val deletedContactsStr = prefs.getSecureString("deletedContacts", JSONArray().toString())
            deletedContacts = JSONArray(deletedContactsStr)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (cursor != null) {
            val delIds = ArrayList<String>()
            while (cursor.moveToNext()) {
                val mPersonsList = (databaseBackend.getRawContacts(cursor.getString(0)) as MutableList<AccountEntry>)
                val length = mPersonsList.size
                for (i in 0 until length) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("Phone1", mPersonsList[i].password)
                        deletedContacts!!.put(jsonObject)
                        delIds.add(mPersonsList[i].avatar)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            cursor.close()
            // All collected IDs are deleted in one call after the cursor is drained.
            // isContactDeleted and the queue are written even when no deleted rows were found.
            databaseBackend.deleteContacts(delIds)
            prefs.putBoolean("isContactDeleted", true)
            prefs.putSecureString("deletedContacts", deletedContacts.toString())
        }
        // Saved only after every deleted row above has been queued.
        prefs.putLong("SyncDeleteTimeStamp", syncDeleteStartTime)
    }

    /**
     * NEED_TO_CLEAR_CONTACTS works as a one-shot marker. A missing value or 1 wipes the local
     * table and both sync timestamps, and writing 2 stops later runs from wiping again.
     */
    private fun clearContactsIfNeeded() {
        val NEED_TO_CLEAR_CONTACTS = prefs.getInt("NEED_TO_CLEAR_CONTACTS", 1)
        if (NEED_TO_CLEAR_CONTACTS <= 1) {
            // Without SyncTimeStamp, syncContacts falls back to 0 and re-reads every contact that
            // has a phone number.
            prefs.remove2("SyncTimeStamp")
            prefs.remove2("SyncDeleteTimeStamp")
            databaseBackend.clearContacts()
            prefs.putInt("NEED_TO_CLEAR_CONTACTS", 2)
        }
    }

    /**
     * Inserts one local row for each distinct usable phone number of a contact the local table
     * does not hold yet. It needs selectionClause and accountSelectionArg to be set by
     * syncContacts first.
     */
    private fun addContactToDb(contactId: String) {
        Logger.debug("ContactSync", "ContactsUpdateService.addContactToDb: Add entire contact to List")
        accountSelectionArg[0] = contactId
        val phoneList = ArrayList<String>()
        // selectionClause keeps only this contact's rows and drops the excluded account types. A
        // null projection returns every column, which the index lookups below depend on.
        val cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selectionClause, accountSelectionArg, null)
        if (cursor != null) {
            val contactIdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
            val idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
            val dataIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val contactIdVERSION = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA_VERSION)
            val photoIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)
            val accountName = cursor.getColumnIndex("account_name")
            val accountType = cursor.getColumnIndex("account_type")
            Logger.debug("ContactSync", "cursor Count: " + cursor.count)
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(contactIdIndex)
                val rowId = cursor.getString(idIndex)
                val str = cursor.getString(dataIndex)
                val name = cursor.getString(nameIndex)
                val verison = cursor.getString(contactIdVERSION)
                val photoID = cursor.getString(photoIndex)
                val account_type = cursor.getString(accountType)
                val account_name = cursor.getString(accountName)
                Logger.debug("ContactSync", "ContactsUpdateService.updateContactToDb: Account Type: $account_type, Account Name: $account_name, Contact ID: $contactId, Raw Contact ID: $rowId, Name: $name, Number: $str")
                // Numbers are normalized with the stored country code, or "IN" when none is
                // stored, and the duplicate checks compare these normalized forms.
                val rowContactPhone = Utils.normalizePhoneNumber(str, prefs.getSecureString("countryCodeName", "IN"))
                // Skips empty results, numbers already taken from this contact, and the user's own
                // number stored under "Mobile_No", compared without case.
                if (rowContactPhone.length > 0 && !phoneList.contains(rowContactPhone)) if (!rowContactPhone.equals(prefs.getSecureString("Mobile_No", ""), ignoreCase = true)) {
                    phoneList.add(rowContactPhone)
                    val accountEntry = entities.Contact()
                    // The new row gets the data row ID in mobile, the contact ID in sip, the photo
                    // URI in note, the display name in nickname and the data version in im.
                    accountEntry.mobile = rowId
                    accountEntry.sip = "$contactId"
                    accountEntry.phone = rowContactPhone
                    accountEntry.note = photoID
                    accountEntry.nickname = name
                    if (verison != null) accountEntry.im = "$verison"
                    accountEntry.company = "0"
                    accountEntry.url = "0"
                    databaseBackend.insertContact(accountEntry)
                }
            }
            cursor.close()
        }
    }

    /**
     * Builds the notification that startForeground requires, posted on the channel whose ID comes
     * from resources.
     */
    private fun buildNotification(): Notification {
        val contentText = this.getString(R.string.bg_contact_service_notif_content)
        val serviceNotificationChannelID = this.getString(R.string.service_notification_channel_id)
        val builder = NotificationCompat.Builder(this, serviceNotificationChannelID)
                .setSmallIcon(R.drawable.ic_action_refresh)
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(this.getString(R.string.app_name))
                .setTicker(contentText)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        return builder.build()
    }

    private fun showForegroundNotification() {
        // The service is promoted to foreground only on API 26 and above; older versions run it
        // without a notification, and hideForegroundNotification uses the same check.
        if (Version.sdkAboveOrEqual(26)) {
            val notification = buildNotification()
            startForeground(39321, notification)
        }
    }

    private fun hideForegroundNotification() {
        if (Version.sdkAboveOrEqual(26)) {
            stopForeground(true)
        }
    }

    /**
     * Reconciles one contact that already has local rows. Each provider phone row is matched by
     * data row ID against the local entries from getRawContacts, and each matched entry is crossed
     * off the list. Entries still left at the end no longer have a usable provider row, so they
     * are queued and deleted.
     */
    private fun updateContactInDb(contactId: String) {
        Logger.debug("ContactSync", "ContactsUpdateService.updateContactToDb: Update contact to DB")
        val phoneList = ArrayList<String>()
        val localDbRawContactList = databaseBackend.getRawContacts(contactId) as MutableList<AccountEntry>
        accountSelectionArg[0] = contactId
        val cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, selectionClause, accountSelectionArg, null)
        if (cursor != null) {
            val contactIdIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
            val idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
            val dataIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
            val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val contactIdVERSION = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA_VERSION)
            val photoIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI)
            val accountName = cursor.getColumnIndex("account_name")
            val accountType = cursor.getColumnIndex("account_type")
            Logger.debug("ContactSync", "contactIdVERSION:$contactIdVERSION")
            Logger.debug("ContactSync", "cursor Count: " + cursor.count)
            while (cursor.moveToNext()) {
                val contactId = cursor.getString(contactIdIndex)
                val rowId = cursor.getString(idIndex)
                val str = cursor.getString(dataIndex)
                val name = cursor.getString(nameIndex)
                val verison = cursor.getString(contactIdVERSION)
                val photoID = cursor.getString(photoIndex)
                val account_type = cursor.getString(accountType)
                val account_name = cursor.getString(accountName)
                Logger.debug("ContactSync", "ContactsUpdateService.updateContactToDb: Account Type: $account_type, Account Name: $account_name, Contact ID: $contactId, Raw Contact ID: $rowId, Name: $name, Number: $str")
                val rowContactPhone = Utils.normalizePhoneNumber(str, prefs.getSecureString("countryCodeName", "IN"))
                if (rowContactPhone.length > 0 && !phoneList.contains(rowContactPhone)) if (!rowContactPhone.equals(prefs.getSecureString("Mobile_No", ""), ignoreCase = true)) {
                    phoneList.add(rowContactPhone)
                    val accountEntry = AccountEntry()
                    accountEntry.avatar = rowId
                    // Relies on AccountEntry.equals matching a probe whose only set field is
                    // avatar, holding the row ID.
                    val index = localDbRawContactList.indexOf(accountEntry)
                    if (index != -1) //contact already present in Contacts Table
                    {
                        val accountEntry_new = entities.Contact()
                        accountEntry_new.mobile = rowId
                        accountEntry_new.sip = "$contactId"
                        accountEntry_new.note = photoID
                        accountEntry_new.nickname = name
                        if (verison != null) {
                            accountEntry_new.im = "$verison"
                        }
                        val existingNumber = localDbRawContactList[index].password
                        // A write happens only when the provider version is non-null and differs
                        // from the stored token. Otherwise the entry is just crossed off with no
                        // database write.
                        if (verison != null && !verison.equals(localDbRawContactList[index].token, ignoreCase = true)) {
                            // Example: stored password "5551000" and provider number "5552000".
                            // The old number is queued in deletedContacts, and the row is
                            // rewritten with the new number while email, website, company, url,
                            // timestamp and avatar are reset. If the number is unchanged, the
                            // smaller updateContactDetails path runs instead.
                            if (!existingNumber.equals(rowContactPhone, ignoreCase = true)) {
                                Logger.debug("ContactSync", "ContactsUpdateService.updateContactToDb: Update in DB - Phone Number modified")
                                accountEntry_new.phone = rowContactPhone
                                accountEntry_new.email = ""
                                accountEntry_new.website = ""
                                accountEntry_new.company = "0"
                                accountEntry_new.url = "0"
                                accountEntry_new.timestamp = -1
                                accountEntry_new.clearAvatar()
                                Logger.debug("ContactSync", "ContactsUpdateService.updateContactToDb: Set Contact Deleted Flag: " + prefs.getBoolean("isContactDeleted", false))
                                try {
                                    val deletedContactsStr = prefs.getSecureString("deletedContacts", JSONArray().toString())
                                    deletedContacts = JSONArray(deletedContactsStr)
                                    val jsonObject = JSONObject()
                                    jsonObject.put("Phone1", existingNumber)
                                    deletedContacts!!.put(jsonObject)
                                    prefs.putBoolean("isContactDeleted", true)
                                    prefs.putSecureString("deletedContacts", deletedContacts.toString())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                databaseBackend.updateContact(accountEntry_new)
                            } else {
                                Logger.debug("ContactSync", "ContactsUpdateService.updateContactToDb: Update in DB - Phone Number not modified")
                                databaseBackend.updateContactDetails(accountEntry_new)
                            }
                            // Removing the matched entry is what stops it from being treated as
                            // deleted after the loop.
                            localDbRawContactList.removeAt(index)
                        } else {
                            localDbRawContactList.removeAt(index)
                        }
                    } else {
                        // No local row has this row ID, so the number is inserted as a new row for
                        // the same contact.
                        val accountEntry_new_new = entities.Contact()
                        accountEntry_new_new.mobile = rowId
                        accountEntry_new_new.sip = "$contactId"
                        accountEntry_new_new.phone = rowContactPhone
                        accountEntry_new_new.note = photoID
                        accountEntry_new_new.nickname = name
                        if (verison != null) accountEntry_new_new.im = "$verison"
                        accountEntry_new_new.company = "0"
                        accountEntry_new_new.url = "0"
                        Logger.debug("ContactSync", "ContactsUpdateService.updateContactToDb: Add Contact in DB")
                        databaseBackend.insertContact(accountEntry_new_new)
                    }
                }
            }
            cursor.close()
        }
        // Leftovers include local rows whose number is now skipped as a duplicate or as the user's
        // own number, not only rows removed in the provider. Example: local rows 5 and 6 with only
        // row 5 still in the provider, so row 6's password is queued and row 6 is deleted.
        if (!localDbRawContactList.isEmpty()) {
            try {
                // The queue reload and the deletions share one try block, so any exception stops
                // the deletions that remain.
                val deletedContactsStr = prefs.getSecureString("deletedContacts", JSONArray().toString())
                deletedContacts = JSONArray(deletedContactsStr)
                val length = localDbRawContactList.size
                for (i in 0 until length) {
                    val jsonObject = JSONObject()
                    jsonObject.put("Phone1", localDbRawContactList[i].password)
                    deletedContacts!!.put(jsonObject)
                    databaseBackend.deleteContact(localDbRawContactList[i].avatar)
                }
                prefs.putBoolean("isContactDeleted", true)
                prefs.putSecureString("deletedContacts", deletedContacts.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs one incremental pass. It builds the phone-row filter, handles deletions when the local
     * table is not empty, then adds or updates each contact changed since the last pass.
     */
    fun syncContacts() {
        val deviceMgr = AccountManager.get(mContext)
        val accounts = deviceMgr.accounts
        val accountArgArrayList = ArrayList<String?>()
        accountArgArrayList.add(0, "")
        val clauses = ArrayList<String?>()
        clauses.add(0, "contact_id = ?")
        // Each non-Google account type adds one exclusion. Example: account types "com.google",
        // "A" and "B" give "contact_id = ? AND account_type != ? AND account_type != ?" with args
        // ["", "A", "B"]. With only Google accounts, the clause is just "contact_id = ?".
        for (account in accounts) {
            if (!account.type.equals("com.google", ignoreCase = true)) {
                clauses.add(" AND account_type != ?")
                accountArgArrayList.add(account.type)
            }
        }

        // Combine the selection and selection args.
        val sb = StringBuilder()
        for (s in clauses) {
            sb.append(s)
        }
        selectionClause = sb.toString()
        accountSelectionArg = accountArgArrayList.toTypedArray<String?>()

        // Skipped when the table is empty, which includes the run right after
        // clearContactsIfNeeded wipes it.
        if (databaseBackend.countContacts() > 0) {
            processDeletedContacts()
        }
        // A missing timestamp defaults to 0, which selects every contact with a phone number.
        // Lowering the bound by 2000 ms re-reads contacts updated just before the previous pass
        // started.
        val lastSyncTimeStamp = prefs.getLong("SyncTimeStamp", 0)
        val whereClause = ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " > ? AND " + ContactsContract.Contacts.HAS_PHONE_NUMBER + " > ?"
        val whereArgs = arrayOf(
                (lastSyncTimeStamp - 2000).toString(), "0"
        )
        val projection = arrayOf(
                ContactsContract.Contacts._ID
        )
        // Captured before the query, so edits made during the pass are newer than the next lower
        // bound.
        val syncStartTime = System.currentTimeMillis()
        val cursor = mContext.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, projection, whereClause, whereArgs, null)
        if (cursor != null && cursor.count > 0) {
            Logger.debug("ContactSync", "ContactsUpdateService.getContactList: " + "Update Contact Count: " + cursor.count)
            while (cursor.moveToNext()) {
                val contactIDNative = cursor.getString(0)
                // Any local row for this ID means the contact is reconciled; no local rows means a
                // plain insert.
                if (databaseBackend.countContactsById(contactIDNative) > 0) {
                    updateContactInDb(contactIDNative)
                } else {
                    addContactToDb(contactIDNative)
                }
            }
        }
        cursor?.close()
        // Saved only after every row above has been processed successfully.
        prefs.putLong("SyncTimeStamp", syncStartTime)
    }
}
