/*
 * Collects locally stored contacts, sends their phone numbers to the server and writes the
 * server's matches back to the local database, then reports the outcome with a
 * "contactssyncNotification" broadcast carrying a boolean "success" extra. syncContactsWithServer
 * reads a cursor from DatabaseBackend, fills pendingContactIds and a JSON array, and hands the
 * array to B2CApiClient. Its anonymous ApiCallback later reads that same pendingContactIds, so the
 * list must stay untouched between the request and its callback. syncDeletedContacts works the
 * same way from a JSON list kept in preferences, and one shared instance lives in the companion
 * object.
 */
package com.syvirix.utils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import b2c.api.B2CApiClient
import avatar.Contact2
import callback.ApiCallback
import com.zalravel.persistance.DatabaseBackend
import com.syvirix.services.ContactsUpdateService
import com.raltetra.bridge2calllibrary.model.AccContactSynchronizeNewResponse
import config.AppConfig as Constants
import org.json.JSONArray
import org.json.JSONObject
import org.linphone.compatibility.Compatibility
import app.prefs.PreferenceStore

/**
 * This class contains the utility methods to sync contacts
 */
class ContactUtil {
    var context: Context? = null
        private set
    /**
     * Holds the ids read from the sync cursor; ids the server answers for are removed, and
     * whatever remains is passed to markContactsSynced.
     */
    val pendingContactIds: MutableList<String> = ArrayList()
    var preferences: PreferenceStore? = null
        private set

    /**
     * Leaves context and preferences null; the sync methods and startContactsSyncService
     * dereference them, so they need the context constructor.
     */
    constructor() {

    }

    constructor(context: Context?) : this() {
        this.context = context

        // The deleted-contact list and its flag are read from and cleared in this "HYBRID_DIALER"
        // store.
        preferences =  PreferenceStore(context, "HYBRID_DIALER")
    }

    /**
     * This method is used to sync the contacts with the server
     *
     * @param isFullSync true if sync all contacts, false if sync only unsynced contacts
     */
    fun syncContactsWithServer(isFullSync: Boolean) {

        val callback = object: ApiCallback {
            override fun onSuccess(response: Any, jsonInString: String) {
                var intent = Intent("contactssyncNotification")
                val responseObj = response as AccContactSynchronizeNewResponse

                // Only response code "300" counts as success; any other code broadcasts
                // success=false without touching the database.
                if ("300".equals(responseObj.responseCode, ignoreCase = true)) {
                    try {
                        val contacts: MutableList<Contact2> = ArrayList()
                        val backend = DatabaseBackend.getInstance(context)
                        if(responseObj.getSubscriberUser() != null) {
                            // The subscriber, phone and Jabber ID lists are read with the same
                            // index, so each must hold at least as many entries as the subscriber
                            // list. For example, two subscribers with one phone throws at i=1; the
                            // catch below then broadcasts success=false.
                            for (i in 0 until responseObj.getSubscriberUser()!!.size) {
                                val contact: Contact2 = entities.Contact()
                                contact.setPhone(responseObj.getPhone1()!![i])
                                contact.setUrl("1")
                                contact.setWebsite(responseObj.getJabberID()!![i])
                                if (Constants.appType == "APP_TYPE_UC") {
                                    // For the APP_TYPE_UC app type the email is rootPath followed
                                    // by the subscriber user; otherwise it is the bare subscriber
                                    // user.
                                    contact.setEmail(AppConfig.rootPath + responseObj.getSubscriberUser()!![i])
                                } else {
                                    contact.setEmail(responseObj.getSubscriberUser()!![i])
                                }
                                // When the phone maps to a local raw contact, that id is stored on
                                // the contact and dropped from pendingContactIds, so it goes only
                                // through updateSyncedContacts and not markContactsSynced.
                                val rawContactId: String = backend.getRawContactId(contact.getPhone())
                                if (rawContactId.length > 0) {
                                    contact.setMobile(rawContactId)
                                    pendingContactIds.remove(rawContactId)
                                }
                                contacts.add(contact)
                            }
                        }
                        // Matched contacts are written first, then the leftover pending ids. For
                        // example, pending [a, b, c] with the server matching b leaves [a, c] for
                        // markContactsSynced.
                        backend.updateSyncedContacts(ArrayList(contacts), context)

                        backend.markContactsSynced(pendingContactIds, context)
                        intent.putExtra("success", true)
                    } catch (e: Exception) {
                        intent.putExtra("success", false)
                    }
                } else {
                    intent.putExtra("success", false)
                }
                // Every path that broadcasts the result clears AppConfig.enableAnalytics first.
                AppConfig.enableAnalytics = false
                context!!.sendBroadcast(intent)
            }

            override fun onFailure(appErrorMessage: String?) {
                AppConfig.enableAnalytics = false
                var intent = Intent("contactssyncNotification")
                intent.putExtra("success", false)
                context!!.sendBroadcast(intent)
            }

            // API error codes go to ErrorResponseHandler with remainOnSameActivity true and no
            // detailed message; this path sends no sync broadcast.
            override fun onApiErrorResponse(code: String?, jsonInString: String?) {
                ErrorResponseHandler().handleErrorCode(code,jsonInString,context,true, false)
            }

        }

        LogKt.verbose("ContactSync","ContactUtil.prepareSyncContactWithServer: Prepare Contact List for Sync")

        val backend = DatabaseBackend.getInstance(context)
        val jsonObjects = JSONArray()
        val arrayContact = JSONArray()
        // Cleared on each call, so a new sync discards any ids gathered by an earlier one.
        pendingContactIds.clear()
        try {
            var cursor: Cursor? = null

            if (isFullSync) {
                cursor = backend.getAllContactsForSync()
            } else {
                cursor = backend.getUnsyncedContacts()
            }
            // Column 0 is the phone number sent as Phone1, and column 1 is the id tracked in
            // pendingContactIds.
            if (cursor != null && cursor.count > 0) {

                // moving the cursor to first position and
                // looping through all the contacts
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    val contactObj = JSONObject()
                    try {
                        contactObj.put("Phone1", cursor.getString(0))

                        pendingContactIds.add(cursor.getString(1))

                        arrayContact.put(contactObj)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        LogKt.debug(
                            "ContactSync",
                            "ContactUtil.prepareSyncContactWithServer: JSON Exception: " + ex.message
                        )
                    }
                    cursor.moveToNext()
                }
            }
            if (cursor != null && !cursor.isClosed) cursor.close()

            // With nothing to send, no request is made and success=true is broadcast at once, for
            // example on an incremental sync when every contact is already synced.
            if (arrayContact.length() > 0) {
                // The empty array goes first and the contacts second; syncDeletedContacts uses the
                // opposite layout.
                B2CApiClient().syncContacts(jsonObjects, arrayContact, callback)
            } else {
                AppConfig.enableAnalytics = false
                val intent: Intent = Intent("contactssyncNotification")
                intent.putExtra("success", true)
                context!!.sendBroadcast(intent)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AppConfig.enableAnalytics = false
            val intent: Intent = Intent("contactssyncNotification")
            intent.putExtra("success", false)
            context!!.sendBroadcast(intent)
        }

    }

    /**
     * This method is used to start the service for contacts sync
     */
    fun startContactsSyncService() {
        // The sync service is started only while AppConfig.enableCrashReport is false.
        if (!AppConfig.enableCrashReport) {
            val service: Intent = Intent(context, ContactsUpdateService::class.java)
            Compatibility.startService(context!!, service)
        }
    }

    /**
     * This method is used to sync the deleted contacts
     */
    fun syncDeletedContacts() {
        val callback = object : ApiCallback {
            override fun onApiErrorResponse(code: String?, jsonInString: String?) {
                ErrorResponseHandler().handleErrorCode(code,jsonInString,context,true, false)
            }

            override fun onSuccess(response: Any, jsonInString: String) {
                // On "300" the deleted flag is cleared and the stored list removed. On any other
                // code, on onFailure or on an API error, the list stays in preferences for the
                // next call.
                if ("300".equals((response as AccContactSynchronizeNewResponse).responseCode, ignoreCase = true)) {
                    preferences!!.putBoolean("isContactDeleted", false)
                    preferences!!.remove2("deletedContacts")
                }
            }

            override fun onFailure(appErrorMessage: String?) {

            }

        }

        val jsonObjects = JSONArray()
        val jsonArray = JSONArray()

        try {
            // A missing key falls back to "[]", which parses to an empty array, so no request is
            // sent.
            val jsonString = preferences!!.getSecureString("deletedContacts", JSONArray().toString())
            val deletedContactObject = JSONArray(jsonString)

            if(deletedContactObject.length() > 0) {
                jsonArray.put(0,jsonObjects)
                jsonArray.put(1,deletedContactObject)
                // Deleted entries go in the first argument and an empty array in the second.
                B2CApiClient().syncContacts(deletedContactObject, jsonObjects, callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private var instance: ContactUtil? = null

        /**
         * A method to get the instance of this class.
         *
         * @return ContactUtil object
         */
        fun getInstance(): ContactUtil? {
            return instance
        }

        /**
         * A method to set the instance of this class.
         *
         * @param instance ContactUtil object
         */
        fun setInstance(instance: ContactUtil?) {
            ContactUtil.instance = instance
        }

        /**
         * Synchronized so that concurrent first calls build only one instance. The first caller's
         * context is kept, and later contexts are ignored until setInstance(null) clears it.
         */
        @Synchronized
        fun getOrCreate(context: Context?): ContactUtil {
            if (getInstance() == null) {
                setInstance(ContactUtil(context))
            }
            return getInstance() as ContactUtil
        }

        /** The shared instance, created from context on first use (see getOrCreate). */
        @JvmStatic
        fun fromContext(context: Context?): ContactUtil = getOrCreate(context)
    }

}
