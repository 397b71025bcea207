/*
 * Keeps the app's local SQLite store behind one shared helper. The store holds accounts,
 * conversations, messages, group members and per-message group status, phone contacts, call logs,
 * call rates, SMS chats, and Axolotl key material (sessions, prekeys, signed prekeys and
 * identities). Each public method takes a readable or writable handle from the helper, runs one
 * query or a short batch, and maps rows to model objects through their fromCursor and
 * toContentValues methods or through setters. Writable handles switch on SQLite foreign keys, so
 * deleting an account, conversation or message cascades to the rows that reference it. onCreate
 * builds the whole schema, and onUpgrade copies call logs out of a separate call-log store into
 * the new tables.
 */
package com.zalravel.persistance;

import org.whispersystems.libaxolotl.AxolotlAddress;
import org.whispersystems.libaxolotl.IdentityKey;
import org.whispersystems.libaxolotl.IdentityKeyPair;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Base64;

import avatar.Avatar;

import calllog.ChatMessage;

import com.zalravel.xmpp.jid.InvalidJidException;
import com.syvirix.MyApplication;
import com.syvirix.utils.AppConfig;
import com.syvirix.utils.Utils;
import com.syvirix.utils.LogKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltetra.bridge2calllibrary.model.Data;

import crypto.Identity;
import crypto.SessionLog;

import app.avatar.Account2;
import entities.Contact;
import entities.ContactColumns;
import entities.Conversation;
import app.avatar.ConversationMessage;
import entities.DiscoveryResult;
import entities.PresenceTemplate;
import app.avatar.SmsChatModel;
import app.avatar.SmsRecipientList;

import org.whispersystems.libaxolotl.state.PreKeyRecord;
import org.whispersystems.libaxolotl.state.SessionRecord;
import org.whispersystems.libaxolotl.state.SignedPreKeyRecord;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jid.Jid;

import app.entities.AccountEntry;
import models.CallRate;
import models.Contact2;
import models.GroupMessageStatus;

import org.json.JSONException;
import org.whispersystems.libaxolotl.InvalidKeyException;

import app.prefs.PreferenceStore;

/**
 * Every caller shares the single instance returned by getInstance. Methods keep no state between
 * calls besides what the helper caches, so any ordering comes from the data itself, such as an
 * account row existing before rows that reference its uuid.
 */
public class DatabaseBackend extends SQLiteOpenHelper {


    /**
     * Created lazily by getInstance and never reset. The Context passed on later calls is ignored
     * once this is set.
     */
    private static DatabaseBackend instance = null;

    /**
     * DDL for tbl_contacts, with three column names taken from ContactColumns. It runs only from
     * onCreate, and clearAllTables empties the table.
     */
    private static final String CONTACTS_TABLE_SQL = "create table tbl_contacts(id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + ContactColumns.FIRST_COLUMN + " TEXT," + ContactColumns.SECOND_COLUMN + " TEXT,photouri TEXT,is_jabber TEXT,sip_id TEXT," + ContactColumns.THIRD_COLUMN + " TEXT);";
    /**
     * Projection shared by loadCallLogs and loadCallLogsFor. Rows are read back by column name, so
     * the order of this array does not affect the mapping, but every name must exist in calllogs.
     */
    String[] CALLLOG_COLUMNS = {"_id", "name", "numberlabel", "numbertype", "date", "duration", "new", "number", "type", "account_id", "status_code", "status_text"};


    /**
     * Private so that getInstance is the only way in. The version number 5 drives
     * SQLiteOpenHelper: a new file gets onCreate, and a stored version below 5 gets onUpgrade.
     */
    private DatabaseBackend(Context context) {
        super(context, "HybridDialer.db", null, 5);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a helper with its own
     * connection cache.
     */
    public static synchronized DatabaseBackend getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseBackend(context);
        }
        return instance;
    }

    /**
     * SQLiteOpenHelper calls onUpgrade only when the stored version is lower, so this guard holds
     * on that path. The work runs inside the transaction the helper already opens around
     * onUpgrade, nested in this method's own transaction. If any step throws before
     * setTransactionSuccessful, endTransaction rolls back the created tables and every copied row
     * together.
     */
    private void migrateSchema(SQLiteDatabase pm,int oldVersion,int curVersion) {
        if (curVersion > oldVersion) {
            // migrate old data
            pm.beginTransaction();
            try {
                // IF NOT EXISTS keeps the statement harmless when the table already exists, for
                // example on a file whose schema onCreate already built.
                pm.execSQL("CREATE TABLE IF NOT EXISTS calllogs(_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,numberlabel TEXT,numbertype INTEGER,date INTEGER,duration INTEGER,new INTEGER,number TEXT,type INTEGER,account_id INTEGER,status_code INTEGER,status_text TEXT);");
                pm.execSQL("CREATE TABLE IF NOT EXISTS sms_chat_conversation(id INTEGER PRIMARY KEY AUTOINCREMENT,receiver_ani TEXT,message TEXT);");
                pm.execSQL("CREATE TABLE IF NOT EXISTS recipient_sms_list(id INTEGER PRIMARY KEY AUTOINCREMENT,receiver_ani TEXT,message_type TEXT,message TEXT,timestamp TEXT,name TEXT);");
                // Legacy rows come from the separate CallLogDatabase, opened with the application
                // context, not from the handle being upgraded.
                CallLogDatabase db = CallLogDatabase.getInstance(MyApplication.Companion.getContext());
                List<ChatMessage> callLogs = db.loadCallLogs();
                // Copies each legacy entry into a calllogs row. Columns the legacy entry lacks are
                // stored as empty strings, and new is forced to 0, so migrated calls never add to
                // countMissedCalls (which counts new='1').
                for (int pos = 0; pos < callLogs.size(); pos++) {
                    ContentValues newrow = new ContentValues();
                    // A null number or label makes toString throw. That aborts the loop, and the
                    // nested transaction rolls back.
                    newrow.put("number", callLogs.get(pos).number.toString());
                    newrow.put("numberlabel", callLogs.get(pos).label.toString());
                    // The casts pick the Long and Integer overloads of ContentValues.put, so the
                    // values are bound as numbers and not as text.
                    newrow.put("date", (Long) callLogs.get(pos).date);
                    newrow.put("type", (Integer) callLogs.get(pos).type);
                    newrow.put("new", (Integer) 0);
                    newrow.put("duration", (Long) callLogs.get(pos).duration);
                    newrow.put("account_id", "");
                    newrow.put("status_code", "");
                    newrow.put("status_text", "");
                    newrow.put("name", "");
                    newrow.put("numbertype", "");
                    // Writes through pm, the handle being upgraded. Calling getWritableDatabase
                    // from inside onUpgrade would re-enter the helper while it is still opening
                    // the database, which SQLiteOpenHelper rejects.
                    insertCallLogInDb(newrow, pm);
                }
                // The helper also stamps the new version after onUpgrade returns. Setting it here
                // inside the transaction means it is committed only together with the copied rows.
                pm.setVersion(5);
                pm.setTransactionSuccessful();
                // Runs after the transaction is marked successful but before endTransaction
                // commits it. Its own exceptions are swallowed, so a failed file delete cannot
                // undo the migration.
                deleteLegacyDatabase();
            } finally {
                pm.endTransaction();
            }
        }
    }

    /**
     * Always opens a fresh readable handle and fixes the ownkey filter. getIdentityKeys uses it
     * with ownKey false to list a contact's foreign keys.
     */
    private Cursor queryIdentitiesReadable(Account2 account, String address, boolean ownKey) {
        return queryIdentitiesForOwnKey(this.getReadableDatabase(), account, address, ownKey);
    }

    /**
     * Builds the WHERE clause one condition at a time. The account filter is always present; a
     * null address, fingerprint or ownKey drops that condition. For example, address "bob",
     * fingerprint null and ownKey true give "account = ? AND name = ? AND ownkey = ?" with
     * arguments [uuid, "bob", "1"]. Only the trusted and key columns are returned, and the caller
     * must close the cursor.
     */
    private Cursor queryIdentities(SQLiteDatabase db, Account2 account, String address, Boolean ownKey, String fingerprint) {
        String[] columns = new String[]{"trusted", "key"};
        // The capacity of four matches the most arguments the clause can need: account, name,
        // fingerprint and ownkey.
        ArrayList<String> whereArgs = new ArrayList<>(4);
        whereArgs.add(account.getUuid());
        StringBuilder sb = new StringBuilder();
        sb.append("account = ?");
        if (address != null) {
            whereArgs.add(address);
            sb.append(" AND name = ?");
        }
        if (fingerprint != null) {
            whereArgs.add(fingerprint);
            sb.append(" AND fingerprint = ?");
        }
        if (ownKey != null) {
            // ownkey is stored as the integer 1 or 0 by saveIdentity. The INTEGER column affinity
            // turns the bound text "1" or "0" into a number before comparing, so the match still
            // works.
            whereArgs.add(ownKey ? "1" : "0");
            sb.append(" AND ownkey = ?");
        }
        String whereClause = sb.toString();
        String[] whereArgsArray = whereArgs.toArray(new String[whereArgs.size()]);
        return db.query("identities", columns, whereClause, whereArgsArray, null, null, null);
    }

    /**
     * Passes a null fingerprint, so every fingerprint stored for the name matches.
     */
    private Cursor queryIdentitiesForOwnKey(SQLiteDatabase db, Account2 account, String address, boolean ownKey) {
        return queryIdentities(db, account, address, ownKey, null);
    }



    /**
     * Matches on account and name only, so every fingerprint stored under that name receives the
     * same values. It returns true only when exactly one row changed: with two keys stored for one
     * name, both rows are updated and the result is false.
     */
    private boolean updateIdentity(SQLiteDatabase db, Account2 account, String name,
                                   Identity identity) {
        String[] whereArgs = {account.getUuid(), name};
        return db.update("identities", identity.toContentValues(), "account = ? AND name = ? ", whereArgs) == 1;
    }

    /**
     * Upsert keyed on account, name and fingerprint. Trust fields come from
     * trustedIdentity.toContentValues; putAll runs after the explicit puts, so any same-named
     * entry it carries replaces the value set above.
     */
    private void saveIdentity(Account2 account, String name, boolean own,
                              String fingerprint, String base64Serialized, Identity trustedIdentity) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("account", account.getUuid());
        values.put("name", name);
        values.put("ownkey", own ? 1 : 0);
        values.put("fingerprint", fingerprint);
        values.put("key", base64Serialized);
        values.putAll(trustedIdentity.toContentValues());
        // The identities table declares UNIQUE(account, name, fingerprint) ON CONFLICT IGNORE. A
        // bare insert for an existing key would therefore be dropped silently and keep the old
        // trust values, so the update is tried first and the insert runs only when no row matched.
        if (db.update("identities", values, "account=? AND name=? AND fingerprint =?", new String[]{account.getUuid(), name, fingerprint}) == 0) {
            db.insert("identities", null, values);
        }

    }

    /**
     * Returns every account row in storage order, each built by Account2.fromCursor. An empty
     * table gives an empty list.
     */
    private List readAccounts(SQLiteDatabase db) {
        List list = new ArrayList<>();
        Cursor cursor = db.query("accounts", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(Account2.fromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * Lists the device_id of every stored session for the contact's name under this account. The
     * contact's own device id is ignored.
     */
    private List readDeviceIds(SQLiteDatabase db, Account2 account, AxolotlAddress contact) {
        List<Integer> deviceIds = new ArrayList<>();
        Cursor cursor = db.query("sessions",
                new String[]{"device_id"},
                "account = ? AND name = ?",
                new String[]{account.getUuid(), contact.getName()}, null, null, null);
        while (cursor.moveToNext()) {
            deviceIds.add(cursor.getInt(cursor
                    .getColumnIndex("device_id")));
        }
        cursor.close();
        return deviceIds;
    }

    /**
     * Used by insertContact to skip duplicates. The parameter named name is bound to phoneNo, so a
     * row matches only when both its rawContactId and its phone number are equal to the arguments.
     * A null cursor counts as no match.
     */
    private Boolean hasContact(String rawContactId,String name,SQLiteDatabase db){
        String query = "SELECT * FROM contacts WHERE rawContactId = ? AND phoneNo = ?";
        String[] selectionArgs = {rawContactId,name};

        Cursor cursor = db.rawQuery(query, selectionArgs);
        if(cursor!=null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
            return false;
        }else
            return false;

    }


    /**
     * UNIQUE(account, id) means at most one row. The caller owns and closes the cursor.
     */
    private Cursor queryPrekey(Account2 account, int preKeyId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.query("prekeys", new String[]{"key"}, "account=? AND id=?", new String[]{account.getUuid(), Integer.toString(preKeyId)},

                null, null, null);
    }

    /**
     * UNIQUE(account, name, device_id) means at most one row. The device id is bound as text and
     * converted by the INTEGER column affinity.
     */
    private Cursor querySession(Account2 account, AxolotlAddress contact) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.query("sessions", null, "account = ? AND name = ? AND device_id = ? ",
                new String[]{account.getUuid(), contact.getName(), Integer.toString(contact.getDeviceId())},
                null, null, null);
    }

    /**
     * The same single-row lookup as queryPrekey, but in signed_prekeys.
     */
    private Cursor querySignedPrekey(Account2 account, int preKeyId) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.query("signed_prekeys", new String[]{"key"}, "account=? AND id=?",
                new String[]{account.getUuid(), Integer.toString(preKeyId)}, null, null, null);
    }


    /**
     * The account's own key pair is stored as an identity whose name is the local part of the
     * account JID and whose ownkey is 1; storeOwnIdentity writes it that way. The first matching
     * row is decoded from Base64. No row, or an undecodable key, which is only logged, gives null.
     */
    private IdentityKeyPair loadIdentityKeyFromDb(SQLiteDatabase db, Account2 account) {
        IdentityKeyPair pair = null;
        String address = account.getAddress().getJid().getLocalPart();
        Cursor cursor = queryIdentitiesForOwnKey(db, account, address, true);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            try {
                pair = new IdentityKeyPair(Base64.decode(cursor.getString(cursor.getColumnIndex("key")), Base64.DEFAULT));
            } catch (InvalidKeyException e) {
                LogKt.verbose("Hybrid", SessionLog.prefixFor(account) + "Encountered invalid IdentityKey in database for account" + account.getAddress().getJid() + ", address: " + address);
            }
        }
        cursor.close();
        return pair;
    }

    /**
     * Despite its name, page is passed on as the row limit, and -1 asks for the newest messages.
     * For example, getMessages(c, 50) returns the newest 50 messages of c, oldest first.
     */
    public ArrayList<ConversationMessage> getMessages(Conversation conversation, int page) {
        return getMessagesBefore(conversation, page, -1);
    }
    /**
     * Plain insert, but sessions declares UNIQUE(account, name, device_id) ON CONFLICT REPLACE.
     * Storing again for the same device therefore replaces the earlier record, which makes this an
     * upsert.
     */
    public void storeSession(Account2 account, AxolotlAddress contact, SessionRecord session) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", contact.getName());
        values.put("device_id", contact.getDeviceId());
        values.put("key", Base64.encodeToString(session.serialize(), Base64.DEFAULT));
        values.put("account", account.getUuid());
        db.insert("sessions", null, values);
    }

    /**
     * With foreign keys on, the conversation's messages and tbl_grpDetail rows cascade away with
     * it, and grp_msg_status rows cascade from those messages in turn.
     */
    public void deleteConversation(Conversation conversation) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = {conversation.getUuid()};
        db.delete("conversations", "uuid=?", args);
    }

    /**
     * Sorting by timeSent DESC with a LIMIT picks the newest limit rows. Walking the cursor from
     * last to first then returns them oldest first. For example, with times 10, 20, 30, 40 and
     * limit 2: a timestamp of -1 gives rows 40 and 30, returned as [30, 40]; a timestamp of 30
     * gives [10, 20]. The strict < keeps the message at the boundary from appearing again on the
     * next page.
     */
    public ArrayList<ConversationMessage> getMessagesBefore(Conversation conversation, int limit, long timestamp) {
        ArrayList list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        if (timestamp == -1) {
            String[] whereArgs = {conversation.getUuid()};
            cursor = db.query("messages", null, "conversationUuid=?", whereArgs, null, null, "timeSent DESC", String.valueOf(limit));
        } else {
            String[] whereArgs = {conversation.getUuid(), Long.toString(timestamp)};
            cursor = db.query("messages", null, "conversationUuid=? and timeSent<?", whereArgs, null, null, "timeSent DESC", String.valueOf(limit));
        }
        // The count check matters because the do-while reads a row before testing anything. On an
        // empty cursor moveToLast fails and fromCursor would read an invalid position.
        if (cursor.getCount() > 0) {
            cursor.moveToLast();
            do {
                ConversationMessage message = ConversationMessage.fromCursor(cursor);
                // Links each message back to its conversation so callers get fully wired objects.
                message.setConversation(conversation);
                list.add(message);
            } while (cursor.moveToPrevious());
        }

        cursor.close();
        return list;
    }

    /**
     * Overwrites every column toContentValues supplies on the row with this uuid. When no row
     * exists nothing is written, and no insert follows.
     */
    public void updateConversation(Conversation conversation) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = {conversation.getUuid()};
        db.update("conversations", conversation.toContentValues(), "uuid=?", args);
    }


    /**
     * Returns null when no record exists. An undecodable stored record is rethrown as
     * AssertionError, which is an Error, so catch (Exception) blocks in callers will not stop it.
     */
    public SignedPreKeyRecord loadSignedPreKey(Account2 account, int id) {
        Cursor cursor = querySignedPrekey(account, id);
        SignedPreKeyRecord signedPreKeyRecord = null;
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            try {
                signedPreKeyRecord = new SignedPreKeyRecord(Base64.decode(cursor.getString(cursor.getColumnIndex("key")), Base64.DEFAULT));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        cursor.close();
        return signedPreKeyRecord;
    }

    /**
     * Plain insert. uuid is the primary key, so a repeated uuid makes SQLiteDatabase.insert log
     * the conflict and return -1 without throwing.
     */
    public void insertMessage(ConversationMessage message) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert("messages", null, message.toContentValues());
    }
    /**
     * Returns every readable signed prekey of the account in storage order; an empty table gives
     * an empty list.
     */
    public List loadSignedPreKeys(Account2 account) {
        List list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("signed_prekeys", new String[]{"key"}, "account=?", new String[]{account.getUuid()}, null, null, null);
        while (cursor.moveToNext()) {
            try {
                list.add(new SignedPreKeyRecord(Base64.decode(cursor.getString(cursor.getColumnIndex("key")), Base64.DEFAULT)));
            } catch (IOException e) {
                // unreadable records are skipped
            }
        }
        cursor.close();
        return list;
    }

    /**
     * With foreign keys on, removing the account cascades to its conversations, contacts,
     * sessions, prekeys, signed prekeys and identities, and from conversations on to messages and
     * group rows. Returns true only when exactly one row was deleted.
     */
    public boolean deleteAccount(Account2 account) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = {account.getUuid()};
        return db.delete("accounts", "uuid=?", args) == 1;
    }

    /**
     * Removes every call log row. countMissedCalls and countCallLogs return 0 afterwards.
     */
    public void clearCallLogs() {
        this.getWritableDatabase().execSQL("delete from calllogs");
    }

    /**
     * Counts the contact's identity rows whose trust text equals the name of TRUSTED, VERIFIED or
     * VERIFIED_X509 and whose active value is above 0. DatabaseUtils.queryNumEntries runs a
     * COUNT(*) with these arguments.
     */
    public long countTrustedIdentities(Account2 account, String foreignName) {
        SQLiteDatabase db = this.getReadableDatabase();
        String where = "account = ? AND name = ? AND (trust = ? OR trust = ? OR trust = ?) AND active > 0";
        String[] whereArgs = {account.getUuid(), foreignName, Identity.TrustLevel.TRUSTED.toString(), Identity.TrustLevel.VERIFIED.toString(), Identity.TrustLevel.VERIFIED_X509.toString()};
        return DatabaseUtils.queryNumEntries(db, "identities", where, whereArgs);
    }

    /**
     * Deletes a fixed-name file from the app's database directory when it exists. Every exception,
     * including the one requireNonNull throws for a null context, is printed and swallowed, and
     * the boolean result of delete is ignored.
     */
    public void deleteLegacyDatabase() {
        File dbFile;

        try {
            dbFile = Objects.requireNonNull(MyApplication.Companion.getContext()).getDatabasePath("com.zalravel.db").getAbsoluteFile();
            if(dbFile.exists()){
                dbFile.delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Puts last_time back to -1, the column default, on every row whose SubscriberUser is not the
     * empty string. Rows with a NULL SubscriberUser are left alone, because NULL != '' is NULL and
     * not true.
     */
    public void resetContactLastTime() {
        ContentValues newrow = new ContentValues();
        newrow.put("last_time", -1);
        this.getWritableDatabase().update("contacts", newrow, "SubscriberUser!=''", null);
    }

    /**
     * Clears the new flag on every unread log, so countMissedCalls and countMissedCallsFrom return
     * 0 afterwards.
     */
    public void markCallLogsRead() {
        ContentValues cv = new ContentValues();
        cv.put("new", 0);
        this.getWritableDatabase().update("calllogs", cv, "new=1", null);
    }

    /**
     * Builds one placeholder per label, so {"A", "B"} gives "IN (?,?)". An empty array is replaced
     * by one empty label, so the statement always has at least one placeholder with an argument
     * bound to it; in that case only rows whose label is the empty string are deleted.
     */
    public void deleteCallLogs(String[] number_label) {
        String[] labels = number_label.length == 0 ? new String[]{""} : number_label;
        String placeholders = TextUtils.join(",", Collections.nCopies(labels.length, "?"));
        this.getWritableDatabase().execSQL(String.format("DELETE FROM calllogs WHERE numberlabel IN (%s);", placeholders), labels);
    }


    /**
     * Contact2 fields carry group data here: fullName holds the conversation uid and avatar holds
     * the member's full JID. saveGroupMember and getGroupMembers use the same mapping.
     */
    public void deleteGroupMember(Contact2 contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        String fullName = contact.getFullName();
        String avatar = contact.getAvatar();

        String whereClause = "converstionUid=? and fullJid=?";
        String[] whereArgs = new String[]{fullName ,avatar};


        db.delete("tbl_grpDetail", whereClause, whereArgs);

    }

    /**
     * Stores the account's own key pair under the local part of its JID with ownkey set.
     * Whitespace is stripped from the fingerprint so it matches fingerprints stored by
     * storeIdentity. Trust values come from Identity.create(false).
     */
    public void storeOwnIdentity(Account2 account, IdentityKeyPair identityKeyPair) {
        saveIdentity(account, account.getAddress().getJid().getLocalPart(), true, identityKeyPair.getPublicKey().getFingerprint().replaceAll("\\s", ""), Base64.encodeToString(identityKeyPair.serialize(), Base64.DEFAULT), Identity.create(false));
    }

    /**
     * Counts rows with new 1 and type 3. The quoted literals are converted to numbers by the
     * INTEGER column affinity, so they match numeric values. A missing cursor or row gives 0.
     */
    public int countMissedCalls() {
        Cursor c = this.getReadableDatabase().rawQuery("select count(*) from calllogs where new='1' and type='3'", null);
        int count = 0;
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return count;
    }

    /**
     * Writes all columns from toContentValues on the row with the account's uuid. Returns true
     * only when exactly one row changed.
     */
    public boolean updateAccount(Account2 account) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = {account.getUuid()};
        return db.update("accounts", account.toContentValues(), "uuid=?", args) == 1;
    }

    /**
     * The same count as countMissedCalls, limited to one number label. String.valueOf turns a null
     * argument into the text "null", which then matches only a label stored as that text.
     */
    public int countMissedCallsFrom(String from) {
        Cursor c = this.getReadableDatabase().rawQuery("select count(*) from calllogs where new='1' and type='3' and numberlabel=?", new String[]{String.valueOf(from)});
        int count = 0;
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return count;
    }

    /**
     * Delegates to updateIdentity, so the one-row rule for the boolean result applies here too.
     */
    public boolean updateIdentityKey(Account2 account, String address, Identity contact) {
        return updateIdentity(this.getWritableDatabase(), account, address, contact);
    }

    /**
     * Stores a contact's identity key with ownkey 0. The whitespace-free fingerprint is part of
     * the upsert key in saveIdentity.
     */
    public void storeIdentity(Account2 account, String name, IdentityKey record, Identity contact) {
        saveIdentity(account, name, false, record.getFingerprint().replaceAll("\\s", ""), Base64.encodeToString(record.serialize(), Base64.DEFAULT), contact);
    }

    /**
     * Empties every table except calllogs, sms_chat_conversation and recipient_sms_list. No
     * transaction wraps the statements, so a failure partway leaves the earlier tables already
     * emptied. Deleting accounts cascades into the tables that reference it before their own
     * delete statements run.
     */
    public void clearAllTables() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from contacts");
        db.execSQL("delete from accounts");
        db.execSQL("delete from discovery_results");
        db.execSQL("delete from sessions");
        db.execSQL("delete from prekeys");
        db.execSQL("delete from signed_prekeys");
        db.execSQL("delete from identities");
        db.execSQL("delete from presence_templates");
        db.execSQL("delete from tbl_contacts");
        db.execSQL("delete from conversations");
        db.execSQL("delete from messages");
        db.execSQL("delete from tbl_grpDetail");
        db.execSQL("delete from grp_msg_status");
        db.execSQL("delete from tblLongDistanceCallRate");
    }

    /**
     * The transaction around a single delete adds atomicity only for that one statement.
     */
    public void deleteContact(String rawContactId) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = "rawContactId =?";
        String[] whereArgs = {rawContactId};
        db.beginTransaction();
        db.delete("contacts", where, whereArgs);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Looks up the first contact whose phone number or SubscriberUser equals user, and copies a
     * non-empty jid into username. An empty user gives null; no match gives an AccountEntry with
     * nothing set.
     */
    public AccountEntry findContactJid(String user) {

        if (!user.isEmpty()) {
            AccountEntry contact = new AccountEntry();
            Cursor ck = this.getWritableDatabase().rawQuery("select * from contacts where phoneNo  = ? or SubscriberUser  = ? ", new String[]{user, user});
            if (ck != null) {
                if (ck.getCount() > 0) {
                    if (ck.moveToFirst()) {
                        String jid = ck.getString(ck.getColumnIndex("jid"));
                        if (jid.length() > 0) {
                            contact.setUsername(jid);
                        }
                    }
                }
            }
            if (ck != null && !ck.isClosed()) {
                ck.close();
            }
            return contact;
        } else {
            return null;
        }

    }

    /**
     * Chooses one of four queries. sip keeps only rows with a non-empty SubscriberUser (LENGTH of
     * NULL is NULL, so NULL rows drop out too), and a non-empty username excludes the row whose
     * phoneNo equals it. Rows come back in _id order, which is insertion order, and are mapped
     * into Contact objects through reused setters.
     */
    public ArrayList<app.avatar.Contact2> loadContacts(boolean sip, String username) {
        String FilterStr = "";
        if (!username.isEmpty()) {
            FilterStr = "SELECT displayname,jid,photothumburi,avatar,last_presence,last_time,contact_id,rawContactId,rawVersion,phoneNo,isSync,SubscriberUser,isFav FROM " + "contacts" + " WHERE LENGTH(" + "SubscriberUser" + ") > 0 AND phoneNo != ? ORDER BY _id ";
        } else {
            FilterStr = "SELECT " + "displayname,jid,photothumburi,avatar,last_presence,last_time,contact_id,rawContactId,rawVersion,phoneNo,isSync,SubscriberUser,isFav" + " FROM " + "contacts" + " WHERE LENGTH(" + "SubscriberUser" + ") > 0 ORDER BY " + "_id" + " ";
        }
        String SimpleStr = "";
        if (!username.isEmpty()) {
            SimpleStr = "SELECT  displayname,jid,photothumburi,avatar,last_presence,last_time,contact_id,rawContactId,rawVersion,phoneNo,isSync,SubscriberUser,isFav FROM " + "contacts" + " WHERE phoneNo != ? ORDER BY _id ";
        } else {
            SimpleStr = "SELECT  " + "displayname,jid,photothumburi,avatar,last_presence,last_time,contact_id,rawContactId,rawVersion,phoneNo,isSync,SubscriberUser,isFav" + " FROM " + "contacts" + " ORDER BY " + "_id" + " ";
        }

        // The arguments array is present only when username is non-empty, which is exactly when
        // the chosen query has its single ? placeholder.
        String SelectQuery = sip ? FilterStr : SimpleStr;
        String[] selectionArgs = username.isEmpty() ? null : new String[]{username};
        SQLiteDatabase sd = getReadableDatabase();
        Cursor cursor = sd.rawQuery(SelectQuery, selectionArgs);
        ArrayList<app.avatar.Contact2> con = new ArrayList<>();

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // Column indexes are resolved once, not on each row.
                int idxConId = cursor.getColumnIndex("contact_id");
                int idxEmail = cursor.getColumnIndex("rawContactId");
                int idxPhon = cursor.getColumnIndex("phoneNo");
                int idxDisName = cursor.getColumnIndex("displayname");
                int idxRaw = cursor.getColumnIndex("rawVersion");
                int idxphoto = cursor.getColumnIndex("photothumburi");
                int idxlastime = cursor.getColumnIndex("last_time");
                int idxpresence = cursor.getColumnIndex("last_presence");
                int idxInOut = cursor.getColumnIndex("SubscriberUser");
                int idFav = cursor.getColumnIndex("isFav");
                int idxAvatar = cursor.getColumnIndex("avatar");

                int idxSync = cursor.getColumnIndex("isSync");
                int idxjid = cursor.getColumnIndex("jid");


                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    Contact cobj = new Contact();
                    String discNme = cursor.getString(idxDisName);
                    String jabber = cursor.getString(idxjid);
                    String photoUri = cursor.getString(idxphoto);
                    String avatar = cursor.getString(idxAvatar);
                    String presence = cursor.getString(idxpresence);
                    // Cursor.getLong returns 0 for a NULL column, so a row that never had
                    // last_time written reads as 0, while the column default is -1.
                    Long timestamp = cursor.getLong(idxlastime);
                    String sipuri = cursor.getString(idxConId);
                    String mbl = cursor.getString(idxEmail);
                    String lan = cursor.getString(idxRaw);
                    String ph = cursor.getString(idxPhon);
                    String isSync = cursor.getString(idxSync);
                    String Inoutcall = cursor.getString(idxInOut);
                    String fav = cursor.getString(idFav);
                    // Columns go into Contact setters by this mapping: contact_id to sip,
                    // rawContactId to mobile, rawVersion to im, jid to website, phoneNo to phone,
                    // photothumburi to note, SubscriberUser to email and isFav to company. A NULL
                    // column leaves its field untouched; presence and timestamp are set on every
                    // row.
                    if (sipuri != null) {
                        cobj.setSip(sipuri);
                    }

                    if (mbl != null) {
                        cobj.setMobile(mbl);
                    }

                    if (lan != null) {
                        cobj.setIm(lan);
                    }

                    if (discNme != null) {
                        cobj.setNickname(discNme);
                    }
                    if (jabber != null && !jabber.isEmpty()) {
                        cobj.setWebsite(jabber);

                        // Text that does not parse as a JID is still kept as website, but jid is
                        // set to null so the contact stays in the list.
                        try {
                            cobj.jid = new Jid(jabber,false);
                        } catch (InvalidJidException e) {
                            cobj.jid = null;
                            e.printStackTrace();
                        }
                    }
                    if (ph != null) {
                        cobj.setPhone(ph);
                    }
                    if (isSync != null) {
                        cobj.setSync(isSync);
                    }

                    if (photoUri != null) {
                        cobj.setNote(photoUri);
                    }
                    if (Inoutcall != null) {
                        cobj.setEmail(Inoutcall);
                    }
                    if (fav != null) {
                        cobj.setCompany(fav);
                    }
                    cobj.setSourceId(presence);
                    cobj.setTimestamp(timestamp);
                    // A stored avatar string is wrapped as a VCARD-typed Avatar, the same wrapping
                    // findContact and loadContactsSorted use.
                    if (avatar != null) {
                        Avatar avatar1 = new Avatar();
                        avatar1.data = avatar;
                        avatar1.type = Avatar.AvatarType.VCARD;
                        cobj.updateAvatar(avatar1);
                    }
                    con.add(cobj);
                }

            }
        }

        if (!(cursor == null || cursor.isClosed())) {
            cursor.close();
        }
        return con;
    }

    /**
     * prekeys declares UNIQUE(account, id) ON CONFLICT REPLACE, so storing an existing id replaces
     * its key.
     */
    public void storePreKey(Account2 account, PreKeyRecord record) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", record.getId());
        values.put("key", Base64.encodeToString(record.serialize(), Base64.DEFAULT));
        values.put("account", account.getUuid());
        db.insert("prekeys", null, values);
    }

    /**
     * All deletes commit together in one transaction. Empty ids are skipped, so an empty list or a
     * list of empty strings changes nothing.
     */
    public void deleteContacts(List<String> rawContactId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (String rawCon : rawContactId) {
            if (!rawCon.isEmpty()) {
                String where = "rawContactId =?";
                String[] whereArgs = {rawCon};
                db.delete("contacts", where, whereArgs);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Lists a group's members except the one JID given. Rows with a NULL fullJid are also left
     * out, because NULL != ? is not true. Contact2 is filled as avatar = full JID, fullName =
     * conversation uid and email = affiliation.
     */
    public List getGroupMembersExcluding(String groupUid, String exCludefullJid) {
        List list = new ArrayList<>();
        String query = "select * from tbl_grpDetail where converstionUid = ? and fullJid != ?  ";
        SQLiteDatabase db = this.getReadableDatabase();
           Cursor cursor = db.rawQuery(query,new String[] {groupUid,exCludefullJid});

        while (cursor.moveToNext()) {
            Contact2 con = new Contact2();
            con.setAvatar(cursor.getString(cursor.getColumnIndex("fullJid")));
            con.setFullName(cursor.getString(cursor.getColumnIndex("converstionUid")));
            con.setEmail(cursor.getString(cursor.getColumnIndex("userAffilation")));
            list.add(con);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns null when the account has no stored own key or the stored one does not decode.
     */
    public IdentityKeyPair loadOwnIdentityKeyPair(Account2 account) {
        return loadIdentityKeyFromDb(this.getReadableDatabase(), account);
    }

    /**
     * Returns the device ids with a stored session for the contact's name, not session records.
     */
    public List getSubDeviceSessions(Account2 account, AxolotlAddress contact) {
        return readDeviceIds(this.getReadableDatabase(), account, contact);
    }

    /**
     * Storage order, no sorting. findContact uses the first element as the contact's account.
     */
    public List<Account2> getAccounts() {
        return readAccounts(this.getReadableDatabase());
    }

    /**
     * Plain insert; a duplicate uuid is rejected by the primary key and insert returns -1.
     */
    public void createAccount(Account2 account) {
        this.getWritableDatabase().insert("accounts", null, account.toContentValues());
    }

    /**
     * The conversation's accountUuid must name an existing account, since foreign keys are on for
     * writable handles.
     */
    public void createConversation(Conversation conversation) {
        this.getWritableDatabase().insert("conversations", null, conversation.toContentValues());
    }

    /**
     * Writes only the avatar column and leaves the conversation's other fields as stored.
     */
    public void updateConversationAvatar(Conversation conversation) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = {conversation.getUuid()};
        ContentValues values = new ContentValues();
        values.put("avatar", conversation.getAvatar());
        db.update("conversations", values, "uuid=?", args);
    }

    /**
     * Removes the conversation's messages and, through the cascade, their grp_msg_status rows, but
     * keeps the conversation row.
     */
    public void deleteMessages(Conversation conversation) {
        this.getWritableDatabase().delete("messages", "conversationUuid=?", new String[]{conversation.getUuid()});
    }

    public void deleteMessage(ConversationMessage message) {
        this.getWritableDatabase().delete("messages", "uuid=?", new String[]{message.getUuid()});
    }

    /**
     * Overwrites the row whose uuid equals the message's own uuid.
     */
    public void updateMessage(ConversationMessage message) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = {message.getUuid()};
        db.update("messages", message.toContentValues(), "uuid=?", args);
    }

    /**
     * Matches the row by the given uuid instead of the message's own. A row stored under another
     * id can therefore receive this message's values, including whatever uuid its toContentValues
     * carries.
     */
    public void updateMessageByUuid(ConversationMessage message, String uuid) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = {uuid};
        db.update("messages", message.toContentValues(), "uuid=?", args);
    }

    /**
     * uuid is the primary key, so at most one row matches. prepare is called on the message before
     * it is returned; no match gives null.
     */
    public ConversationMessage findMessageByUuid(String uuid) {
        Cursor cursor = this.getReadableDatabase().query("messages", null, "uuid=?", new String[]{uuid}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        ConversationMessage message = ConversationMessage.fromCursor(cursor);
        message.prepare();
        cursor.close();
        return message;
    }

    /**
     * Same lookup and preparation as findMessageByUuid.
     */
    public ConversationMessage loadMessage(String uuid) {
        Cursor cursor = this.getReadableDatabase().query("messages", null, "uuid=?", new String[]{uuid}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        ConversationMessage message = ConversationMessage.fromCursor(cursor);
        message.prepare();
        cursor.close();
        return message;
    }

    // Marks earlier messages with status 7 of the message's conversation as status 8
    public void markMessagesDisplayed(ConversationMessage message) {
        // The comparison is inclusive, so the given message itself is updated when its status is
        // 7. timeSent is bound as text and converted by the column's numeric affinity.
        Cursor cursor = this.getWritableDatabase().rawQuery("update messages set status = 8 where conversationUuid = ? AND timeSent <= ? AND status = ? ",
                new String[]{message.getConversationUuid(), String.valueOf(message.getTimeSent()), String.valueOf(7)});
        // rawQuery does not run its statement until the cursor is stepped. getCount is what steps
        // it here, so the update happens during this call and not earlier.
        LogKt.debug("Database", "No of rows updated " + cursor.getCount());
        cursor.close();
    }

    // Moves messages with status 1 or 5 to status 3
    public void markPendingMessagesFailed() {
        ContentValues values = new ContentValues();
        values.put("status", 3);
        // The logged figure is the number of rows the update changed.
        LogKt.debug("Database", "No of rows updated " + this.getWritableDatabase().update("messages", values, "status=1 OR status=5", null));
    }

    /**
     * True when the conversation has at least one message with status 24. String.valueOf turns a
     * null uuid into the text "null", which matches no conversation.
     */
    public Boolean hasPendingMessages(String conversationUuid) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT * FROM messages WHERE status = 24 and conversationUuid = ?", new String[]{String.valueOf(conversationUuid)});
        boolean pending = cursor.getCount() > 0;
        cursor.close();
        return pending;
    }

    /**
     * Matches a conversation stored under the JID text itself or under any "jid/…" form, so "a@x"
     * finds both "a@x" and "a@x/phone". LIKE treats % and _ in the JID as wildcards. When several
     * rows match, the first one the cursor returns wins; no match gives null.
     */
    public Conversation findConversation(Account2 account, Jid contactJid) {
        Cursor cursor = this.getReadableDatabase().query("conversations", null, "accountUuid=? AND (contactJid like ? OR contactJid=?)",
                new String[]{account.getUuid(), contactJid.getJid().toString() + "/%", contactJid.getJid().toString()}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        Conversation conversation = Conversation.fromCursor(cursor);
        cursor.close();
        return conversation;
    }

    /**
     * The string version of findConversation, with the same LIKE matching and first-row rule.
     */
    public Conversation findConversationByJid(String accountUuid, String contactJid) {
        Cursor cursor = this.getReadableDatabase().query("conversations", null, "accountUuid=? AND (contactJid like ? OR contactJid=?)",
                new String[]{accountUuid, contactJid + "/%", contactJid}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        Conversation conversation = Conversation.fromCursor(cursor);
        cursor.close();
        return conversation;
    }

    /**
     * Returns conversations whose status is the argument or 2, newest created first. A
     * CopyOnWriteArrayList lets callers iterate while other threads change the list.
     */
    public CopyOnWriteArrayList<Conversation> getConversations(int status) {
        CopyOnWriteArrayList list = new CopyOnWriteArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from conversations where status = ? or status = ? order by created desc",
                new String[]{Integer.toString(status), "2"});
        while (cursor.moveToNext()) {
            list.add(Conversation.fromCursor(cursor));
        }
        cursor.close();
        return list;
    }

    /**
     * UNIQUE(hash, ver) allows at most one row. No row gives null.
     */
    public DiscoveryResult findDiscoveryResult(String hash, String ver) {
        Cursor cursor = this.getReadableDatabase().query("discovery_results", null, "hash=? AND ver=?", new String[]{hash, ver}, null, null, null);
        DiscoveryResult result = null;
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        try {
            result = new DiscoveryResult(cursor);
        } catch (JSONException e) {
            // an unparsable stored result is returned as null
        }
        cursor.close();
        return result;
    }

    /**
     * UNIQUE(hash, ver) ON CONFLICT REPLACE makes a second insert for the same pair replace the
     * stored result.
     */
    public void insertDiscoveryResult(DiscoveryResult result) {
        this.getWritableDatabase().insert("discovery_results", null, result.toContentValues());
    }

    /**
     * UNIQUE(message, status) ON CONFLICT REPLACE makes inserting an existing pair replace that
     * row with the new uuid and last_used.
     */
    public void insertPresenceTemplate(PresenceTemplate template) {
        this.getWritableDatabase().insert("presence_templates", null, template.toContentValues());
    }

    /**
     * UNIQUE(account, id) ON CONFLICT REPLACE makes this an upsert, the same as storePreKey.
     */
    public void storeSignedPreKey(Account2 account, SignedPreKeyRecord record) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", record.getId());
        values.put("key", Base64.encodeToString(record.serialize(), Base64.DEFAULT));
        values.put("account", account.getUuid());
        db.insert("signed_prekeys", null, values);
    }

    /**
     * Removes the prekey with that id; a missing id deletes nothing.
     */
    public void deletePreKey(Account2 account, int id) {
        this.getWritableDatabase().delete("prekeys", "account=? AND id=?", new String[]{account.getUuid(), Integer.toString(id)});
    }

    /**
     * True when the account holds a prekey with that id.
     */
    public boolean containsPreKey(Account2 account, int id) {
        Cursor cursor = queryPrekey(account, id);
        int count = cursor.getCount();
        cursor.close();
        return count != 0;
    }

    /**
     * True when a session exists for the exact name and device id.
     */
    public boolean containsSession(Account2 account, AxolotlAddress contact) {
        Cursor cursor = querySession(account, contact);
        int count = cursor.getCount();
        cursor.close();
        return count != 0;
    }

    /**
     * Returns null when the id is missing. An undecodable record is rethrown as AssertionError.
     */
    public PreKeyRecord loadPreKey(Account2 account, int id) {
        Cursor cursor = queryPrekey(account, id);
        PreKeyRecord preKeyRecord = null;
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            try {
                preKeyRecord = new PreKeyRecord(Base64.decode(cursor.getString(cursor.getColumnIndex("key")), Base64.DEFAULT));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        cursor.close();
        return preKeyRecord;
    }

    /**
     * Closes the cursor before rethrowing a decode failure as AssertionError; no row gives null.
     */
    public SessionRecord loadSession(Account2 account, AxolotlAddress contact) {
        Cursor cursor = querySession(account, contact);
        SessionRecord session = null;
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            try {
                session = new SessionRecord(Base64.decode(cursor.getString(cursor.getColumnIndex("key")), Base64.DEFAULT));
            } catch (IOException e) {
                cursor.close();
                throw new AssertionError(e);
            }
        }
        cursor.close();
        return session;
    }

    /**
     * A null status means no trust filter: every foreign key of the contact is returned.
     */
    public Set getIdentityKeys(Account2 account, String name) {
        return getIdentityKeys(account, name, null);
    }

    /**
     * Reads the contact's foreign keys; the own key is excluded by ownkey false. With a status
     * given, rows whose Identity.fromCursor is not equal to it are skipped. Keys are decoded from
     * Base64 at offset 0. Rows with a NULL key or an invalid key are logged and left out, so the
     * set may be smaller than the row count.
     */
    public Set getIdentityKeys(Account2 account, String name, Identity status) {
        Set set = new HashSet<>();
        Cursor cursor = queryIdentitiesReadable(account, name, false);
        while (cursor.moveToNext()) {
            if (status != null && !Identity.fromCursor(cursor).equals(status)) {
                continue;
            }
            try {
                String key = cursor.getString(cursor.getColumnIndex("key"));
                if (key != null) {
                    set.add(new IdentityKey(Base64.decode(key, Base64.DEFAULT), 0));
                    continue;
                }
                LogKt.verbose("Hybrid", SessionLog.prefixFor(account) + "Missing key (possibly preverified) in database for account" + account.getAddress().getJid() + ", address: " + name);
            } catch (InvalidKeyException e) {
                LogKt.verbose("Hybrid", SessionLog.prefixFor(account) + "Encountered invalid IdentityKey in database for account" + account.getAddress().getJid() + ", address: " + name);
            }
        }
        cursor.close();
        return set;
    }

    /**
     * Counts accounts whose options value has the bit worth 2 (1 << 1) clear. A NULL options value
     * gives NULL and is not counted. Errors while reading the result are treated as having enabled
     * accounts.
     */
    public boolean hasEnabledAccounts() {
        Cursor cursor = this.getReadableDatabase().rawQuery("select count(uuid)  from accounts where not options & (1 <<1)", null);
        try {
            cursor.moveToFirst();
            return cursor.getInt(0) > 0;
        } catch (SQLiteCantOpenDatabaseException e) {
            return true;
        } catch (RuntimeException e) {
            return true;
        } finally {
            cursor.close();
        }
    }

    /**
     * Opens its own writable handle; the caller supplies the column values.
     */
    public void insertCallLog(ContentValues values) {
        this.getWritableDatabase().insert("calllogs", null, values);
    }

    /**
     * Writes through the given handle, which migrateSchema needs because it already holds the
     * database being upgraded.
     */
    public void insertCallLogInDb(ContentValues values, SQLiteDatabase db) {
        db.insert("calllogs", null, values);
    }

    /**
     * Total number of call log rows; 0 when there are none or the cursor is missing.
     */
    public int countCallLogs() {
        Cursor c = this.getReadableDatabase().rawQuery("select count(*) from calllogs", null);
        int count = 0;
        if (c != null && c.moveToFirst()) {
            count = c.getInt(0);
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return count;
    }

    /**
     * All logs for one number label, newest first. Each row becomes a ChatMessage with number in
     * both of its first two slots and fixed filler for the fields calllogs does not store. An
     * empty result gives an empty list.
     */
    public List loadCallLogsFor(String numberLabel) {
        String[] args = {numberLabel};
        Cursor cursor = this.getWritableDatabase().query("calllogs", CALLLOG_COLUMNS, "numberlabel= ?", args, null, null, "date DESC");
        List list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String number = cursor.getString(cursor.getColumnIndex("number"));
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                Long accountId = cursor.getLong(cursor.getColumnIndex("account_id"));
                int statusCode = cursor.getInt(cursor.getColumnIndex("status_code"));
                String statusText = cursor.getString(cursor.getColumnIndex("status_text"));
                String label = cursor.getString(cursor.getColumnIndex("numberlabel"));
                list.add(new ChatMessage(number, number, type, date, duration, accountId, statusCode, statusText, "", 0, label, null, null));
                cursor.moveToNext();
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return list;
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    public List loadCallLogs() {
        // GROUP BY numberlabel returns one row per label. For the other columns SQLite takes a row
        // of its own choosing within each group, so the date shown need not be the label's newest.
        // ORDER BY then sorts those grouped rows by date, newest first.
        Cursor cursor = this.getWritableDatabase().query("calllogs", CALLLOG_COLUMNS, null, null, "numberlabel", null, "date DESC");
        List list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String number = cursor.getString(cursor.getColumnIndex("number"));
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                Long accountId = cursor.getLong(cursor.getColumnIndex("account_id"));
                int statusCode = cursor.getInt(cursor.getColumnIndex("status_code"));
                String statusText = cursor.getString(cursor.getColumnIndex("status_text"));
                String label = cursor.getString(cursor.getColumnIndex("numberlabel"));
                list.add(new ChatMessage(number, number, type, date, duration, accountId, statusCode, statusText, "", 0, label, null, null));
                cursor.moveToNext();
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return list;
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    /**
     * Upsert keyed on conversation uid and full JID through hasGroupMember. The "" + value
     * concatenation turns a null field into the text "null", so a member whose getEmail is null is
     * stored with the affiliation "null".
     */
    public void saveGroupMember(Contact2 member) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        if (hasGroupMember(member.getFullName(), member.getAvatar())) {
            String[] args = {member.getFullName(), member.getAvatar()};
            values.put("converstionUid", "" + member.getFullName());
            values.put("fullJid", "" + member.getAvatar());
            values.put("userAffilation", "" + member.getEmail());
            db.update("tbl_grpDetail", values, "converstionUid=? AND fullJid=?", args);
        } else {
            values.put("converstionUid", "" + member.getFullName());
            values.put("fullJid", "" + member.getAvatar());
            values.put("userAffilation", "" + member.getEmail());
            db.insert("tbl_grpDetail", null, values);
        }
    }

    /**
     * Inserts without checking existence. tbl_grpDetail has no unique key, so calling this twice
     * stores the member twice.
     */
    public void insertGroupMember(Contact2 member) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("converstionUid", "" + member.getFullName());
        values.put("fullJid", "" + member.getAvatar());
        values.put("userAffilation", "" + member.getEmail());
        db.insert("tbl_grpDetail", null, values);
    }

    /**
     * True when a row with both the group uid and the full JID exists.
     */
    public Boolean hasGroupMember(String groupUid, String fullJid) {
        Cursor cursor = this.getWritableDatabase().rawQuery("select * from tbl_grpDetail where converstionUid = ? and fullJid = ?", new String[]{groupUid, fullJid});
        Boolean exists = Boolean.FALSE;
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            exists = Boolean.TRUE;
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return exists;
    }

    /**
     * Keeps only the given JID in the group. Every other member row, including rows with a NULL
     * fullJid, is deleted.
     */
    public void deleteGroupMembersExcluding(String groupUid, String fullJid) {
        this.getWritableDatabase().delete("tbl_grpDetail", "converstionUid =? AND fullJid !=? ", new String[]{groupUid, fullJid});
    }

    /**
     * Every member row of the group, mapped into Contact2 the same way as
     * getGroupMembersExcluding.
     */
    public List getGroupMembers(String groupUid) {
        List list = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from tbl_grpDetail where converstionUid = ? ", new String[]{groupUid});
        while (cursor.moveToNext()) {
            Contact2 con = new Contact2();
            con.setAvatar(cursor.getString(cursor.getColumnIndex("fullJid")));
            con.setFullName(cursor.getString(cursor.getColumnIndex("converstionUid")));
            con.setEmail(cursor.getString(cursor.getColumnIndex("userAffilation")));
            list.add(con);
        }
        cursor.close();
        return list;
    }

    public void insertGroupMessageStatus(GroupMessageStatus status) {
        this.getWritableDatabase().insert("grp_msg_status", null, status.toContentValues());
    }

    /**
     * Rows are keyed by message uuid plus receiver JID; a missing pair updates nothing and inserts
     * nothing.
     */
    public void updateGroupMessageStatus(GroupMessageStatus status) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = {status.getMessageUuid(), status.getReceiverJid()};
        db.update("grp_msg_status", status.toContentValues(), "message_uuid = ? AND reciver_jid = ? ", args);
    }

    /**
     * Counts the message's recipients whose time_deliver is still 0. Only the message uuid of
     * status is used. Errors while reading the count give 0.
     */
    public int countUndelivered(GroupMessageStatus status) {
        Cursor cursor = this.getReadableDatabase().rawQuery("select count(*)  from grp_msg_status where message_uuid=?AND time_deliver=0",
                new String[]{status.getMessageUuid()});
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } catch (SQLiteCantOpenDatabaseException e) {
            return 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Like countUndelivered, but tests time_readed, counting recipients who have not yet read the
     * message.
     */
    public int countUnread(GroupMessageStatus status) {
        Cursor cursor = this.getReadableDatabase().rawQuery("select count(*)  from grp_msg_status where message_uuid=?AND time_readed=0",
                new String[]{status.getMessageUuid()});
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } catch (SQLiteCantOpenDatabaseException e) {
            return 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            cursor.close();
        }
    }

    public void clearCallRates() {
        this.getWritableDatabase().delete("tblLongDistanceCallRate", null, null);
    }

    /**
     * The three lists are read in parallel by index, and each prefixes entry may hold several
     * comma-separated prefixes. For example, prefixes ["44,4420"], destinations ["D"] and rates
     * ["0.1"] produce two rows, (D, 44, 0.1) and (D, 4420, 0.1). An exception such as a shorter
     * list is printed, and the transaction is still marked successful, so the rows inserted before
     * it are kept.
     */
    public void insertCallRates(List prefixes, List destinations, List rates) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        if (prefixes != null) {
            try {
                for (int i = 0; i < prefixes.size(); i++) {
                    List prefixList = Arrays.asList(((String) prefixes.get(i)).split(","));
                    for (int j = 0; j < prefixList.size(); j++) {
                        ContentValues values = new ContentValues();
                        // RATE_ID matches the Rate_ID column because SQLite column names are
                        // case-insensitive; it is always written as an empty string.
                        values.put("RATE_ID", "");
                        values.put("DialDistination", (String) destinations.get(i));
                        values.put("DialPrefix", (String) prefixList.get(j));
                        values.put("Rate", (String) rates.get(i));
                        db.insert("tblLongDistanceCallRate", null, values);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Prefix match: "44" finds "44", "4420" and so on. Grouping by destination and rate gives one
     * row per pair, with DialPrefix taken from some row in that group. No match gives an empty
     * list.
     */
    public List searchCallRates(String prefix) {
        Cursor cursor = this.getWritableDatabase().rawQuery("select DialDistination,DialPrefix,Rate from tblLongDistanceCallRate where DialPrefix like ? GROUP BY DialDistination, Rate",
                new String[]{prefix + "%"});
        List list = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CallRate rate = new CallRate();
                if (cursor.getString(cursor.getColumnIndex("DialDistination")) != null) {
                    rate.setDestination(cursor.getString(cursor.getColumnIndex("DialDistination")));
                }
                if (cursor.getString(cursor.getColumnIndex("DialPrefix")) != null) {
                    rate.setPrefix(cursor.getString(cursor.getColumnIndex("DialPrefix")));
                }
                if (cursor.getString(cursor.getColumnIndex("Rate")) != null) {
                    rate.setRate(cursor.getString(cursor.getColumnIndex("Rate")));
                }
                list.add(rate);
                cursor.moveToNext();
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return list;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    /**
     * Exact prefix match taking the first row. No match gives a CallRate with nothing set, never
     * null.
     */
    public CallRate getCallRate(String prefix) {
        CallRate rate = new CallRate();
        Cursor cursor = this.getWritableDatabase().rawQuery("select DialDistination,DialPrefix,Rate from tblLongDistanceCallRate where DialPrefix = ?",
                new String[]{prefix});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            rate.setDestination(cursor.getString(0));
            rate.setPrefix(cursor.getString(1));
            rate.setRate(cursor.getString(2));
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return rate;
    }

    /**
     * Reads every contact sorted by display name and tags each one with a section: "A" when isFav
     * is exactly "1", "B" when SubscriberUser is non-empty, otherwise "C". A favourite subscriber
     * therefore lands in "A". company always receives isFav, even when it is null.
     */
    public ArrayList<Contact> loadContactsSorted(boolean sip, String username) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT  " + "displayname,rawContactId,photothumburi,avatar,phoneNo,SubscriberUser,isFav" + " FROM " + "contacts" + " ORDER BY " + "displayname" + " ASC ", null);
        ArrayList<Contact> con = new ArrayList();
        if (cursor != null && cursor.getCount() > 0) {
            int idxRawId = cursor.getColumnIndex("rawContactId");
            int idxPhon = cursor.getColumnIndex("phoneNo");
            int idxDisName = cursor.getColumnIndex("displayname");
            int idxphoto = cursor.getColumnIndex("photothumburi");
            int idxInOut = cursor.getColumnIndex("SubscriberUser");
            int idFav = cursor.getColumnIndex("isFav");
            int idxAvatar = cursor.getColumnIndex("avatar");
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                Contact cobj = new Contact();
                String discNme = cursor.getString(idxDisName);
                String photoUri = cursor.getString(idxphoto);
                String avatar = cursor.getString(idxAvatar);
                String mbl = cursor.getString(idxRawId);
                String ph = cursor.getString(idxPhon);
                String Inoutcall = cursor.getString(idxInOut);
                String fav = cursor.getString(idFav);
                // favourites first, then subscribers, then everyone else
                if ("1".equals(fav)) {
                    cobj.setSection("A");
                } else if (Inoutcall != null && Inoutcall.length() > 0) {
                    cobj.setSection("B");
                } else {
                    cobj.setSection("C");
                }
                if (mbl != null) {
                    cobj.setMobile(mbl);
                }
                if (discNme != null) {
                    cobj.setNickname(discNme);
                }
                if (ph != null) {
                    cobj.setPhone(ph);
                }
                if (photoUri != null) {
                    cobj.setNote(photoUri);
                }
                if (Inoutcall != null) {
                    cobj.setEmail(Inoutcall);
                }
                cobj.setCompany(fav);
                if (avatar != null) {
                    Avatar avatar1 = new Avatar();
                    avatar1.data = avatar;
                    avatar1.type = Avatar.AvatarType.VCARD;
                    cobj.updateAvatar(avatar1);
                }
                con.add(cobj);
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return con;
    }

    /**
     * Subscribed contacts whose avatar is NULL or empty, each holding only its jid (as website and
     * as a parsed Jid when valid).
     */
    public ArrayList<Contact> loadContactsWithoutAvatar() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT  " + "jid" + " FROM " + "contacts" + "  WHERE LENGTH(" + "SubscriberUser" + ") > 0 AND  IFNULL(" + "avatar" + ", '')='' ", null);
        ArrayList<Contact> con = new ArrayList();
        if (cursor != null && cursor.getCount() > 0) {
            int idxjid = cursor.getColumnIndex("jid");
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                Contact cobj = new Contact();
                String jabber = cursor.getString(idxjid);
                if (jabber != null && !jabber.isEmpty()) {
                    cobj.setWebsite(jabber);
                    try {
                        cobj.jid = new Jid(jabber, false);
                    } catch (InvalidJidException e) {
                        cobj.jid = null;
                        e.printStackTrace();
                    }
                }
                con.add(cobj);
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return con;
    }

    /**
     * Matches a row whose jid, phone number or SubscriberUser equals user, and takes the first.
     * Any exception while filling the contact is printed, and the partly filled contact is still
     * returned. With no stored accounts, get(0) throws, so the contact comes back without an
     * account. An empty user or no match gives null.
     */
    public Contact findContact(String user) {
        Contact contact = null;
        if (!user.isEmpty()) {
            Cursor cursor = this.getWritableDatabase().rawQuery("select * from contacts where jid = ? or phoneNo = ? or SubscriberUser  = ? ",
                    new String[]{user, user, user});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                try {
                    contact = new Contact();
                    contact.setSip(cursor.getString(cursor.getColumnIndex("contact_id")));
                    contact.setMobile(cursor.getString(cursor.getColumnIndex("rawContactId")));
                    contact.setIm(cursor.getString(cursor.getColumnIndex("rawVersion")));
                    contact.setNickname(cursor.getString(cursor.getColumnIndex("displayname")));
                    contact.setWebsite(cursor.getString(cursor.getColumnIndex("jid")));
                    if (cursor.getString(cursor.getColumnIndex("jid")) != null
                            && cursor.getString(cursor.getColumnIndex("jid")).length() > 0) {
                        contact.jid = new Jid(cursor.getString(cursor.getColumnIndex("jid")), false);
                    }
                    contact.setPhone(cursor.getString(cursor.getColumnIndex("phoneNo")));
                    contact.setSync(cursor.getString(cursor.getColumnIndex("isSync")));
                    contact.setNote(cursor.getString(cursor.getColumnIndex("photothumburi")));
                    contact.setEmail(cursor.getString(cursor.getColumnIndex("SubscriberUser")));
                    contact.setCompany(cursor.getString(cursor.getColumnIndex("isFav")));
                    contact.setSourceId(cursor.getString(cursor.getColumnIndex("last_presence")));
                    contact.setTimestamp(cursor.getLong(cursor.getColumnIndex("last_time")));
                    if (cursor.getString(cursor.getColumnIndex("avatar")) != null) {
                        Avatar avatar1 = new Avatar();
                        avatar1.data = cursor.getString(cursor.getColumnIndex("avatar"));
                        avatar1.type = Avatar.AvatarType.VCARD;
                        contact.updateAvatar(avatar1);
                    }
                    contact.setAccount((Account2) getAccounts().get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return contact;
    }

    /** The stored contact matching jid, phone number or SubscriberUser, else an unsaved one holding that number. */
    public Contact getContactByAny(String user) {
        Contact contact = findContact(user);
        if (contact == null) {
            contact = new Contact();
            contact.setPhone(user);
        }
        return contact;
    }

    /**
     * Skips the insert when a row with the same rawContactId and phone number exists, and inserts
     * nothing when the phone is empty. jid is first set to the phone number; updateSyncedContacts
     * later rewrites it. accountUuid is never set, and because SQLite treats NULLs as distinct in
     * UNIQUE(accountUuid, jid), rows with the same jid do not replace each other.
     */
    public void insertContact(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (!hasContact(contact.getMobile(), contact.getPhone(), db)) {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            if (!contact.nickname.equals("")) {
                values.put("displayname", contact.nickname);
            }
            if (!contact.getPhone().equals("")) {
                values.put("phoneNo", contact.getPhone());
                values.put("contact_id", contact.getSip());
                values.put("jid", contact.getPhone());
                values.put("SubscriberUser", contact.getEmail());
                values.put("isFav", contact.getCompany());
                values.put("isSync", contact.getUrl());
                values.put("rawContactId", contact.getMobile());
                values.put("rawVersion", contact.getIm());
                values.put("photothumburi", contact.getNote());
                db.insert("contacts", null, values);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Updates the rows with the contact's rawContactId. jid comes from getUsername here, unlike
     * insertContact, and isFav, avatar and contact_id are left as stored.
     */
    public void updateContact(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("displayname", contact.nickname);
        values.put("phoneNo", contact.getPhone());
        values.put("jid", contact.getUsername());
        values.put("SubscriberUser", contact.getEmail());
        values.put("photothumburi", contact.getNote());
        values.put("isSync", contact.getSync());
        values.put("rawVersion", contact.getIm());
        values.put("last_presence", contact.getSourceId());
        values.put("last_time", contact.getTimestamp());
        db.update("contacts", values, "rawContactId  = ?", new String[]{contact.getMobile()});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Touches only display name, photo and rawVersion, so sync, presence and favourite state
     * survive a device-side contact edit.
     */
    public void updateContactDetails(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("displayname", contact.nickname);
        values.put("photothumburi", contact.getNote());
        values.put("rawVersion", contact.getIm());
        db.update("contacts", values, "rawContactId  = ?", new String[]{contact.getMobile()});
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Writes last_time only when a row with the contact's JID exists, but updateAccount runs
     * either way.
     */
    public void updateContactLastTime(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        if (hasContactJid(contact.getJid().toString())) {
            String[] args = {contact.getJid().toString()};
            ContentValues values = new ContentValues();
            values.put("last_time", contact.getTimestamp());
            db.update("contacts", values, "jid=?", args);
        }
        updateAccount(contact.getAccount());
    }

    /**
     * Writes last_presence on rows with the contact's JID; an unknown JID changes nothing.
     */
    public void updateContactPresence(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        if (hasContactJid(contact.getJid().toString())) {
            String[] args = {contact.getJid().toString()};
            ContentValues values = new ContentValues();
            values.put("last_presence", contact.getLastPresence());
            db.update("contacts", values, "jid=?", args);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * The avatar is written only for a known JID; the account row is then rewritten from the
     * contact's account either way.
     */
    public void updateContactAvatar(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        if (hasContactJid(contact.getJid().toString())) {
            String[] args = {contact.getJid().toString()};
            ContentValues values = new ContentValues();
            values.put("avatar", contact.getAvatar());
            db.update("contacts", values, "jid=?", args);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        updateAccount(contact.getAccount());
    }

    /**
     * For each contact with a non-empty mobile value, sets jid to website + "@" + XMPP_DOMAIN,
     * along with SubscriberUser and the sync flag, on rows matching both phone and rawContactId.
     * For example, website "5551234" gives "5551234@" followed by the domain. All updates commit
     * in one transaction.
     */
    public void updateSyncedContacts(ArrayList list, Context context) {
        LogKt.verbose("DatabaseBackend", "Update Contacts received from Server");
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Contact contact : (ArrayList<Contact>) list) {
            ContentValues values = new ContentValues();
            values.put("jid", contact.getWebsite() + "@" + AppConfig.XMPP_DOMAIN);
            values.put("SubscriberUser", contact.getEmail());
            values.put("isSync", contact.getUrl());
            if (!contact.getMobile().isEmpty()) {
                db.update("contacts", values, "phoneNo  = ? AND rawContactId  = ?", new String[]{contact.getPhone(), contact.getMobile()});
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Sets isSync to "1" for each raw contact id, which takes those rows out of
     * getUnsyncedContacts (which selects isSync "0"). Empty ids are skipped.
     */
    public void markContactsSynced(List list, Context context) {
        LogKt.verbose("DatabaseBackend", "Update Local Contacts not received from Server");
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (String rawCon : (List<String>) list) {
            ContentValues values = new ContentValues();
            values.put("isSync", "1");
            if (!rawCon.isEmpty()) {
                db.update("contacts", values, " rawContactId  = ?", new String[]{rawCon});
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns how many rows changed. Every contact sharing that phone number gets the same flag.
     */
    public long setFavourite(String isFav, String phoneNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isFav", isFav);
        return db.update("contacts", values, "phoneNo=?", new String[]{phoneNo});
    }

    public void clearContacts() {
        this.getWritableDatabase().delete("contacts", null, null);
    }

    /**
     * True when any contact row has exactly this jid.
     */
    public Boolean hasContactJid(String jid) {
        Cursor cursor = this.getWritableDatabase().rawQuery("select * from contacts where jid = ?", new String[]{jid});
        Boolean exists = Boolean.FALSE;
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            exists = Boolean.TRUE;
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return exists;
    }

    /**
     * The first matching row's display name, or "" when there is no row or the name is NULL or
     * empty.
     */
    public String getContactDisplayName(String jid) {
        Cursor cursor = this.getWritableDatabase().rawQuery("select * from contacts where jid = ?", new String[]{jid});
        String name = cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()
                && cursor.getString(cursor.getColumnIndex("displayname")) != null
                && cursor.getString(cursor.getColumnIndex("displayname")).length() > 0
                ? cursor.getString(cursor.getColumnIndex("displayname")) : "";
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return name;
    }

    /**
     * A stored row wins even when its name is empty, and then "" is returned. With no row, the
     * number is derived from the JID: "@" + XMPP_DOMAIN is removed with replaceAll, so the domain
     * is read as a regex in which each dot matches any character. Unless APP_TYPE_VALUE is
     * "APP_TYPE_UC", CUSTOMER_PREFIX followed by the stored CustomerID is also removed. For
     * example, a JID of that prefix, then "5551234", then "@" and the domain leaves "5551234",
     * which Utils.formatNumber then formats.
     */
    public String getDisplayNameForJid(String jid, Context context) {
        Cursor cursor = this.getWritableDatabase().rawQuery("select displayname from contacts where jid = ?", new String[]{jid});
        String name = "";
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst() && cursor.getString(0) != null && cursor.getString(0).length() > 0) {
                name = cursor.getString(0);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return name;
        }
        // not a stored contact: derive the number from the jid
        PreferenceStore preferences = new PreferenceStore(context, "HYBRID_DIALER");
        String appType = preferences.getSecureString("APP_TYPE_VALUE", "");
        String customerId = preferences.getSecureString("CustomerID", "");
        String number = appType.equals("APP_TYPE_UC") ? Utils.formatNumber(jid.replaceAll("@" + AppConfig.XMPP_DOMAIN, ""))
                : Utils.formatNumber(jid.replaceAll("@" + AppConfig.XMPP_DOMAIN, "").replace(AppConfig.CUSTOMER_PREFIX + customerId, ""));
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return number;
    }

    /**
     * The first rawContactId stored for the phone number, or "" when there is none.
     */
    public String getRawContactId(String phoneNo) {
        LogKt.verbose("DatabaseBackend", "Get Row Contact ID from Phone No");
        Cursor cursor = this.getWritableDatabase().rawQuery("select rawContactId from contacts where phoneNo = ?", new String[]{phoneNo});
        String rawContactId = cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()
                ? cursor.getString(cursor.getColumnIndex("rawContactId")) : "";
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return rawContactId;
    }

    /**
     * The returned AccountEntry carries the matched phone number in password; username stays
     * unset. An empty user gives null.
     */
    public AccountEntry findContactPhone(String user) {
        if (!user.isEmpty()) {
            AccountEntry contact = new AccountEntry();
            Cursor ck = this.getWritableDatabase().rawQuery("select * from contacts where phoneNo  = ? or SubscriberUser  = ? ", new String[]{user, user});
            if (ck != null && ck.getCount() > 0 && ck.moveToFirst()
                    && ck.getString(ck.getColumnIndex("phoneNo")).length() > 0) {
                contact.setPassword(ck.getString(ck.getColumnIndex("phoneNo")));
            }
            if (ck != null && !ck.isClosed()) {
                ck.close();
            }
            return contact;
        }
        return null;
    }

    /**
     * Here the matched SubscriberUser goes into username; an empty user gives null.
     */
    public AccountEntry findSubscriberUser(String user) {
        if (!user.isEmpty()) {
            AccountEntry contact = new AccountEntry();
            Cursor ck = this.getWritableDatabase().rawQuery("select * from contacts where phoneNo  = ? or SubscriberUser  = ? ", new String[]{user, user});
            if (ck != null && ck.getCount() > 0 && ck.moveToFirst()
                    && ck.getString(ck.getColumnIndex("SubscriberUser")).length() > 0) {
                contact.setUsername(ck.getString(ck.getColumnIndex("SubscriberUser")));
            }
            if (ck != null && !ck.isClosed()) {
                ck.close();
            }
            return contact;
        }
        return null;
    }

    /**
     * username gets the display name, or the phone number when the name is NULL or empty; password
     * always gets the phone number of the match.
     */
    public AccountEntry findContactNameAndPhone(String user) {
        if (!user.isEmpty()) {
            AccountEntry contact = new AccountEntry();
            Cursor ck = this.getWritableDatabase().rawQuery("select displayname,phoneNo from contacts where phoneNo = ? or SubscriberUser = ? ", new String[]{user, user});
            if (ck != null && ck.getCount() > 0 && ck.moveToFirst()) {
                if (ck.getString(0) != null && ck.getString(0).length() > 0) {
                    contact.setUsername(ck.getString(0));
                    contact.setPassword(ck.getString(1));
                } else {
                    contact.setUsername(ck.getString(1));
                    contact.setPassword(ck.getString(1));
                }
            }
            if (ck != null && !ck.isClosed()) {
                ck.close();
            }
            return contact;
        }
        return null;
    }

    /**
     * The stored contact whose phone number or SubscriberUser is user: username holds its display
     * name ("" when none is stored) and password its phone number. A null or empty user, or no
     * match, gives an empty entry.
     */
    public AccountEntry getContactNames(String user) {
        AccountEntry contact = new AccountEntry();
        if (user == null || user.isEmpty()) {
            return contact;
        }
        Cursor ck = this.getWritableDatabase().rawQuery("select displayname,phoneNo from contacts where phoneNo = ? or SubscriberUser = ? ", new String[]{user, user});
        if (ck != null && ck.getCount() > 0 && ck.moveToFirst()) {
            if (ck.getString(0) != null) {
                contact.setUsername(ck.getString(0));
            }
            if (ck.getString(1) != null) {
                contact.setPassword(ck.getString(1));
            }
        }
        if (ck != null && !ck.isClosed()) {
            ck.close();
        }
        return contact;
    }

    /**
     * The same name-or-phone fallback as findContactNameAndPhone, without setting password.
     */
    public AccountEntry findContactName(String user) {
        if (!user.isEmpty()) {
            AccountEntry contact = new AccountEntry();
            Cursor ck = this.getWritableDatabase().rawQuery("SELECT displayname , phoneNo  FROM contacts WHERE phoneNo  = ? OR SubscriberUser  = ? ", new String[]{user, user});
            if (ck != null && ck.getCount() > 0 && ck.moveToFirst()) {
                if (ck.getString(0) != null && ck.getString(0).length() > 0) {
                    contact.setUsername(ck.getString(0));
                } else {
                    contact.setUsername(ck.getString(1));
                }
            }
            if (ck != null && !ck.isClosed()) {
                ck.close();
            }
            return contact;
        }
        return null;
    }

    /**
     * Copies SubscriberUser and display name of the first row with this jid; no match gives an
     * empty entry and an empty jid gives null.
     */
    public AccountEntry findContactByJid(String jid) {
        if (!jid.isEmpty()) {
            AccountEntry contact = new AccountEntry();
            Cursor ck = this.getWritableDatabase().rawQuery("select * from contacts where jid = ?", new String[]{jid});
            if (ck != null && ck.getCount() > 0 && ck.moveToFirst()) {
                contact.setSubscriberUser(ck.getString(ck.getColumnIndex("SubscriberUser")));
                contact.setUsername(ck.getString(ck.getColumnIndex("displayname")));
            }
            if (ck != null && !ck.isClosed()) {
                ck.close();
            }
            return contact;
        }
        return null;
    }

    /**
     * The first matching phone number, or "" when user is empty, nothing matches, or the stored
     * number is empty.
     */
    public String getPhoneNumber(String user) {
        boolean empty = user.isEmpty();
        String phone = "";
        if (!empty) {
            Cursor cursor = this.getWritableDatabase().rawQuery("select phoneNo from contacts where phoneNo  = ? or SubscriberUser  = ? ", new String[]{user, user});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() && cursor.getString(0).length() > 0) {
                phone = cursor.getString(0);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return phone;
    }

    /**
     * The first matching SubscriberUser, or "" when it is absent, NULL or empty.
     */
    public String getSubscriberUser(String user) {
        boolean empty = user.isEmpty();
        String subscriber = "";
        if (!empty) {
            Cursor cursor = this.getWritableDatabase().rawQuery("select SubscriberUser from contacts where phoneNo  = ? or SubscriberUser  = ? ", new String[]{user, user});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() && cursor.getString(0) != null && cursor.getString(0).length() > 0) {
                subscriber = cursor.getString(0);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return subscriber;
    }

    /**
     * Matches SubscriberUser only, not phone numbers, unlike the lookups above. An empty user
     * gives false.
     */
    public Boolean isSubscriber(String user) {
        if (!user.isEmpty()) {
            Cursor cursor = this.getWritableDatabase().rawQuery("select SubscriberUser from contacts where SubscriberUser = ?", new String[]{user});
            boolean found = cursor != null && cursor.getCount() > 0 && cursor.moveToFirst();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return found;
        }
        return Boolean.FALSE;
    }

    /**
     * Substring match: "123" finds "+441234". Any % or _ in the input also works as a LIKE
     * wildcard. Each hit carries only name, phone and SubscriberUser.
     */
    public List searchContactsByPhone(String phone) {
        Cursor cursor = this.getWritableDatabase().rawQuery("SELECT " + "displayname,phoneNo,SubscriberUser" + " FROM " + "contacts" + " WHERE " + "phoneNo" + " LIKE ?",
                new String[]{"%" + phone + "%"});
        List list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Contact cobj = new Contact();
                if (cursor.getString(cursor.getColumnIndex("displayname")) != null) {
                    cobj.setNickname(cursor.getString(cursor.getColumnIndex("displayname")));
                }
                if (cursor.getString(cursor.getColumnIndex("phoneNo")) != null) {
                    cobj.setPhone(cursor.getString(cursor.getColumnIndex("phoneNo")));
                }
                if (cursor.getString(cursor.getColumnIndex("SubscriberUser")) != null) {
                    cobj.setEmail(cursor.getString(cursor.getColumnIndex("SubscriberUser")));
                }
                list.add(cobj);
                cursor.moveToNext();
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    /**
     * The contact id is bound as text; String.valueOf turns a null id into "null".
     */
    public int countContactsById(String contactId) {
        Cursor c = this.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM contacts WHERE contact_id = ?", new String[]{String.valueOf(contactId)});
        int count = 0;
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
            c.close();
        }
        return count;
    }

    /**
     * AccountEntry fields carry raw contact data: avatar holds rawContactId, password holds
     * phoneNo and token holds rawVersion.
     */
    public List getRawContacts(String contactId) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT  rawContactId , phoneNo , rawVersion FROM contacts WHERE contact_id = ?", new String[]{String.valueOf(contactId)});
        List list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                AccountEntry entry = new AccountEntry();
                entry.setAvatar(cursor.getString(0));
                entry.setPassword(cursor.getString(1));
                entry.setToken(cursor.getString(2));
                list.add(entry);
                cursor.moveToNext();
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    public int countContacts() {
        Cursor c = this.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM contacts", null);
        int count = 0;
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
            c.close();
        }
        return count;
    }

    /**
     * LENGTH(NULL) is NULL, so contacts without a SubscriberUser are not counted.
     */
    public int countSubscribedContacts() {
        Cursor c = this.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM contacts WHERE LENGTH(SubscriberUser) > 0 ", null);
        int count = 0;
        if (c != null) {
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
            c.close();
        }
        return count;
    }

    /**
     * Returns an open cursor over rows whose isSync is exactly "0", which the caller must close,
     * or null when there are none. Rows with a NULL isSync are not included.
     */
    public Cursor getUnsyncedContacts() {
        LogKt.verbose("DatabaseBackend", "Get Updated Contacts for sync");
        Cursor cursor = this.getReadableDatabase().query("contacts", new String[]{"phoneNo", "rawContactId"}, "isSync=?", new String[]{"0"}, null, null, null);
        if (cursor.getCount() > 0) {
            return cursor;
        }
        cursor.close();
        return null;
    }

    /**
     * Returns an open cursor over every contact's phone number and raw id for the caller to close,
     * or null when the table is empty.
     */
    public Cursor getAllContactsForSync() {
        LogKt.verbose("DatabaseBackend", "Get All Contacts for sync");
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT phoneNo , rawContactId from contacts", null);
        if (cursor.getCount() > 0) {
            return cursor;
        }
        cursor.close();
        return null;
    }

    /**
     * The first stored chat for the number, or null when there is none.
     */
    public SmsChatModel getSmsChat(String receiverAni) {
        Cursor cursor = this.getReadableDatabase().query("sms_chat_conversation", null, "receiver_ani=?", new String[]{receiverAni}, null, null, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String message = cursor.getString(cursor.getColumnIndex("message"));
        String ani = cursor.getString(cursor.getColumnIndex("receiver_ani"));
        SmsChatModel chat = new SmsChatModel(message, ani);
        cursor.close();
        return chat;
    }

    /**
     * Steps through every row for the number but keeps only the last, then parses its message
     * column as a JSON array of Data with Gson. No rows gives an empty list. Gson returns null for
     * a null or empty string, so such a stored message yields null.
     */
    public List loadSmsMessages(String receiverAni) {
        List list = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from sms_chat_conversation where receiver_ani=?", new String[]{receiverAni});
        if (cursor.getCount() > 0) {
            SmsChatModel chat = new SmsChatModel();
            while (cursor.moveToNext()) {
                chat = new SmsChatModel(cursor.getString(cursor.getColumnIndex("message")),
                        cursor.getString(cursor.getColumnIndex("receiver_ani")));
            }
            list = (List) new Gson().fromJson(chat.getMessage(), new TypeToken<ArrayList<Data>>() {}.getType());
        }
        cursor.close();
        return list;
    }

    public boolean hasSmsChat(String receiverAni) {
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from sms_chat_conversation where receiver_ani=?", new String[]{receiverAni});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * receiver_ani has no unique key, so inserting twice stores two rows. hasSmsChat and
     * updateSmsChat together give an upsert.
     */
    public void insertSmsChat(SmsChatModel chat) {
        this.getWritableDatabase().insert("sms_chat_conversation", null, chat.toContentValues());
    }

    /**
     * Rewrites every row stored for the chat's receiver number.
     */
    public void updateSmsChat(SmsChatModel chat) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = {chat.getReceiverAni()};
        db.update("sms_chat_conversation", chat.toContentValues(), "receiver_ani=?", args);
    }

    /**
     * Returns false as soon as the handle reports being open; only a closed handle reaches the
     * count query below.
     */
    public boolean hasRecipientSmsTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean open = db.isOpen();
        if (open) {
            return false;
        }
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM HybridDialer.db WHERE type = ? AND name = ?",
                new String[]{"table", "recipient_sms_list"});
        if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        }
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

    /**
     * Every recipient row, in whatever order SQLite returns them, since there is no ORDER BY.
     */
    public List<SmsRecipientList> loadRecipientSmsList() {
        List list = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().rawQuery("select * from recipient_sms_list", new String[0]);
        while (cursor.moveToNext()) {
            SmsRecipientList recipient = new SmsRecipientList();
            recipient.setReceiverAni(cursor.getString(cursor.getColumnIndex("receiver_ani")));
            recipient.setMessageType(cursor.getString(cursor.getColumnIndex("message_type")));
            recipient.setName(cursor.getString(cursor.getColumnIndex("name")));
            recipient.setMessage(cursor.getString(cursor.getColumnIndex("message")));
            recipient.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
            list.add(recipient);
        }
        cursor.close();
        return list;
    }

    /**
     * Upsert keyed by receiver number: all stored numbers are read into a list first, then the row
     * is updated when the number is present and inserted otherwise.
     */
    public void saveRecipientSms(SmsRecipientList recipient) {
        List list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from recipient_sms_list", new String[0]);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndex("receiver_ani")));
        }
        cursor.close();
        if (list.contains(recipient.getReceiverAni())) {
            String[] args = {recipient.getReceiverAni()};
            db.update("recipient_sms_list", recipient.toContentValues(), "receiver_ani=?", args);
        } else {
            db.insert("recipient_sms_list", null, recipient.toContentValues());
        }
    }

    public void clearRecipientSmsList() {
        this.getWritableDatabase().delete("recipient_sms_list", null, null);
    }

    /**
     * SQLite's foreign_keys setting applies per connection and is off by default. Turning it on
     * each time a writable handle is handed out is what makes the ON DELETE CASCADE clauses in
     * onCreate take effect.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = super.getWritableDatabase();
        db.execSQL("PRAGMA foreign_keys=ON;");
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys=ON;");
        db.execSQL("create table accounts(uuid TEXT PRIMARY KEY,username TEXT,server TEXT,password TEXT,display_name TEXT, status TEXT,status_message TEXT,rosterversion TEXT,options NUMBER, avatar TEXT, keys TEXT, hostname TEXT, port NUMBER DEFAULT 5222)");
        db.execSQL("create table conversations (uuid TEXT PRIMARY KEY, name TEXT, contactUuid TEXT, accountUuid TEXT, contactJid TEXT, created NUMBER, status NUMBER, mode NUMBER, photouri TEXT,avatar TEXT,attributes TEXT , FOREIGN KEY(accountUuid) REFERENCES accounts(uuid) ON DELETE CASCADE);");
        db.execSQL("create table messages( uuid TEXT PRIMARY KEY, conversationUuid TEXT, timeSent NUMBER, counterpart TEXT, trueCounterpart TEXT,body TEXT, encryption NUMBER, status NUMBER,type NUMBER, relativeFilePath TEXT, serverMsgId TEXT, axolotl_fingerprint TEXT, carbon INTEGER, edited TEXT, read NUMBER DEFAULT 1, oob INTEGER, remoteMsgId TEXT,filename TEXT, filesize TEXT, thumbnail TEXT, pagecount TEXT,  FOREIGN KEY(conversationUuid) REFERENCES conversations(uuid) ON DELETE CASCADE);");
        db.execSQL("create table tbl_grpDetail (converstionUid TEXT, fullJid TEXT, userAffilation TEXT , FOREIGN KEY(converstionUid) REFERENCES conversations(uuid) ON DELETE CASCADE)");
        db.execSQL("create table grp_msg_status (message_uuid TEXT, reciver_jid TEXT, time_deliver NUMBER, time_readed NUMBER ,conversationUuid TEXT, FOREIGN KEY(message_uuid) REFERENCES messages(uuid) ON DELETE CASCADE )");
        System.out.print("Contact==>)create table contacts(_id INTEGER PRIMARY KEY AUTOINCREMENT , accountUuid TEXT, displayname TEXT, jid TEXT,photothumburi TEXT,avatar TEXT, last_presence TEXT, last_time NUMBER DEFAULT -1, contact_id TEXT, rawContactId TEXT, rawVersion TEXT, phoneNo TEXT, isSync TEXT, SubscriberUser TEXT, isFav TEXT, FOREIGN KEY(accountUuid) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE(accountUuid, jid) ON CONFLICT REPLACE);");
        // last_time defaults to -1, the same value resetContactLastTime writes.
        // UNIQUE(accountUuid, jid) ON CONFLICT REPLACE replaces a row only when both values are
        // non-NULL and equal.
        db.execSQL("create table contacts(_id INTEGER PRIMARY KEY AUTOINCREMENT , accountUuid TEXT, displayname TEXT, jid TEXT,photothumburi TEXT,avatar TEXT, last_presence TEXT, last_time NUMBER DEFAULT -1, contact_id TEXT, rawContactId TEXT, rawVersion TEXT, phoneNo TEXT, isSync TEXT, SubscriberUser TEXT, isFav TEXT, FOREIGN KEY(accountUuid) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE(accountUuid, jid) ON CONFLICT REPLACE);");
        db.execSQL("create table discovery_results(hash TEXT, ver TEXT, result TEXT, UNIQUE(hash, ver) ON CONFLICT REPLACE);");
        db.execSQL("CREATE TABLE sessions(account TEXT,  name TEXT, device_id INTEGER, key TEXT, FOREIGN KEY(account) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE( account, name, device_id) ON CONFLICT REPLACE);");
        db.execSQL("CREATE TABLE prekeys(account TEXT,  id INTEGER, key TEXT, FOREIGN KEY(account) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE( account, id) ON CONFLICT REPLACE);");
        db.execSQL("CREATE TABLE signed_prekeys(account TEXT,  id INTEGER, key TEXT, FOREIGN KEY(account) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE( account, id) ON CONFLICT REPLACE);");
        // ON CONFLICT IGNORE silently drops a duplicate insert, which is why saveIdentity updates
        // first.
        db.execSQL("CREATE TABLE identities(account TEXT,  name TEXT, ownkey INTEGER, fingerprint TEXT, certificate BLOB, trusted INTEGER, key TEXT, FOREIGN KEY(account) REFERENCES accounts(uuid) ON DELETE CASCADE, UNIQUE( account, name, fingerprint) ON CONFLICT IGNORE);");
        db.execSQL("CREATE TABLE presence_templates(uuid TEXT, last_used NUMBER,message TEXT,status TEXT,UNIQUE(message,status) ON CONFLICT REPLACE);");
        db.execSQL(CONTACTS_TABLE_SQL);
        db.execSQL("create table tblLongDistanceCallRate(id INTEGER PRIMARY KEY AUTOINCREMENT, Rate_ID TEXT,DialDistination TEXT,DialPrefix TEXT,Rate TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS sms_chat_conversation(id INTEGER PRIMARY KEY AUTOINCREMENT,receiver_ani TEXT,message TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS recipient_sms_list(id INTEGER PRIMARY KEY AUTOINCREMENT,receiver_ani TEXT,message_type TEXT,message TEXT,timestamp TEXT,name TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS calllogs(_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,numberlabel TEXT,numbertype INTEGER,date INTEGER,duration INTEGER,new INTEGER,number TEXT,type INTEGER,account_id INTEGER,status_code INTEGER,status_text TEXT);");
    }

    /**
     * SQLiteOpenHelper calls this only when the stored version is below 5, and migrateSchema does
     * all of the work.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        migrateSchema(db, oldVersion, newVersion);
    }


}
