package app.avatar;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalravel.xmpp.XmppConnection;
import com.zalravel.xmpp.jid.InvalidJidException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import entities.Contact;
import jid.Jid;

/**
 * An XMPP account of this device: its address, password and server, the row in the "accounts"
 * table, its roster, and (while the service runs) its live connection.
 */
public class Account2 {

    public enum AccountStatus {
        DISABLED, OFFLINE, CONNECTING, ONLINE, UNAUTHORIZED, SERVER_NOT_FOUND,
        REGISTRATION_FAILED, REGISTRATION_CONFLICT, REGISTRATION_SUCCESSFUL;

        public boolean isError() {
            return this == UNAUTHORIZED || this == SERVER_NOT_FOUND || this == REGISTRATION_FAILED
                    || this == REGISTRATION_CONFLICT;
        }
    }

    /** Option bits stored in the "options" column. */
    public static final int OPTION_USETLS = 0;
    public static final int OPTION_DISABLED = 1;
    public static final int OPTION_REGISTER = 2;
    public static final int OPTION_USECOMPRESSION = 3;

    private String uuid = UUID.randomUUID().toString();
    private Jid jid;
    private String password;
    private String displayName;
    private String rosterVersion;
    private int options = 0;
    private String avatar;
    private JSONObject keys = new JSONObject();
    private String hostname;
    private int port = 5222;
    private String presenceStatus = ContactSnapshot.ONLINE.name();
    private String presenceStatusMessage;
    private AccountStatus status = AccountStatus.OFFLINE;
    private transient XmppConnection connection;
    private final Map<Jid, Contact> roster = new LinkedHashMap<>();
    private Contact selfContact;
    private avatar.Avatar vcard;

    public Account2(Jid jid, String password) {
        this.jid = jid;
        this.password = password;
    }

    public static Account2 fromCursor(Cursor cursor) {
        Jid jid;
        try {
            jid = Jid.create(cursor.getString(cursor.getColumnIndex("username")),
                    cursor.getString(cursor.getColumnIndex("server")), "mobile");
        } catch (InvalidJidException e) {
            throw new IllegalStateException("stored account has an invalid address", e);
        }
        Account2 account = new Account2(jid, cursor.getString(cursor.getColumnIndex("password")));
        account.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
        account.displayName = cursor.getString(cursor.getColumnIndex("display_name"));
        account.presenceStatus = cursor.getString(cursor.getColumnIndex("status"));
        account.presenceStatusMessage = cursor.getString(cursor.getColumnIndex("status_message"));
        account.rosterVersion = cursor.getString(cursor.getColumnIndex("rosterversion"));
        account.options = cursor.getInt(cursor.getColumnIndex("options"));
        account.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
        String keys = cursor.getString(cursor.getColumnIndex("keys"));
        try {
            account.keys = keys == null ? new JSONObject() : new JSONObject(keys);
        } catch (JSONException e) {
            account.keys = new JSONObject();
        }
        account.hostname = cursor.getString(cursor.getColumnIndex("hostname"));
        account.port = cursor.getInt(cursor.getColumnIndex("port"));
        return account;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("username", jid.getLocalPart());
        values.put("server", jid.getDomainPart());
        values.put("password", password);
        values.put("display_name", displayName);
        values.put("status", presenceStatus);
        values.put("status_message", presenceStatusMessage);
        values.put("rosterversion", rosterVersion);
        values.put("options", options);
        values.put("avatar", avatar);
        values.put("keys", keys.toString());
        values.put("hostname", hostname);
        values.put("port", port);
        return values;
    }

    public String getUuid() {
        return uuid;
    }

    /** The bare address. */
    public Jid getJid() {
        return jid.toBareJid();
    }

    /** The address with the resource the connection is bound to. */
    public Jid getFullJid() {
        return jid;
    }

    public void setResource(String resource) {
        jid = jid.withResource(resource);
    }

    public String getUsername() {
        return jid.getLocalPart();
    }

    public String getServer() {
        return jid.getDomainPart();
    }

    public String getName() {
        return displayName != null && !displayName.isEmpty() ? displayName : jid.getLocalPart();
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isOptionSet(int option) {
        return (options & (1 << option)) != 0;
    }

    public void setOption(int option, boolean value) {
        options = value ? options | (1 << option) : options & ~(1 << option);
    }

    public boolean isEnabled() {
        return !isOptionSet(OPTION_DISABLED);
    }

    public AccountStatus getStatus() {
        return isEnabled() ? status : AccountStatus.DISABLED;
    }

    public void setStatus(AccountStatus status) {
        this.status = status;
    }

    public boolean isOnline() {
        return getStatus() == AccountStatus.ONLINE && connection != null;
    }

    public ContactSnapshot getPresenceStatus() {
        try {
            return presenceStatus == null ? ContactSnapshot.ONLINE : ContactSnapshot.valueOf(presenceStatus);
        } catch (IllegalArgumentException e) {
            return ContactSnapshot.ONLINE;
        }
    }

    public void setPresenceStatus(ContactSnapshot status) {
        this.presenceStatus = status.name();
    }

    public String getPresenceStatusMessage() {
        return presenceStatusMessage;
    }

    public void setPresenceStatusMessage(String message) {
        this.presenceStatusMessage = message;
    }

    public String getStatusMessage() {
        return presenceStatusMessage;
    }

    public String getRosterVersion() {
        return rosterVersion;
    }

    public void setRosterVersion(String rosterVersion) {
        this.rosterVersion = rosterVersion;
    }

    /** SHA-1 of the published avatar, or null. */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void clearAvatar() {
        this.avatar = null;
        this.vcard = null;
    }

    public void resetAvatar() {
        clearAvatar();
    }

    /** The avatar fetched from the account's vCard, or null before one was fetched. */
    public avatar.Avatar getVcard() {
        return vcard;
    }

    public void setVcard(avatar.Avatar vcard) {
        this.vcard = vcard;
    }

    public String getKey(String name) {
        return keys.optString(name, null);
    }

    public boolean setKey(String name, String value) {
        try {
            keys.put(name, value);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public XmppConnection getConnection() {
        return connection;
    }

    public XmppConnection getXmppConnection() {
        return connection;
    }

    public void setConnection(XmppConnection connection) {
        this.connection = connection;
    }

    /** The roster entry for this address, created (not yet subscribed) when missing. */
    public Contact getRosterContact(Jid address) {
        synchronized (roster) {
            Jid bare = address.toBareJid();
            Contact contact = roster.get(bare);
            if (contact == null) {
                contact = new Contact();
                contact.jid = bare;
                contact.setAccount(this);
                roster.put(bare, contact);
            }
            return contact;
        }
    }

    public Contact findRosterContact(Jid address) {
        synchronized (roster) {
            return address == null ? null : roster.get(address.toBareJid());
        }
    }

    public List<Contact> getRoster() {
        synchronized (roster) {
            return new ArrayList<>(roster.values());
        }
    }

    public boolean contains(Contact2 contact) {
        synchronized (roster) {
            return contact.getJid() != null && roster.containsKey(contact.getJid().toBareJid());
        }
    }

    /** The contact that stands for this account itself. */
    public Contact getSelfContact() {
        if (selfContact == null) {
            selfContact = new Contact();
            selfContact.jid = getJid();
            selfContact.setAccount(this);
        }
        selfContact.setNickname(getName());
        return selfContact;
    }

    public Contact getAddress() {
        return getSelfContact();
    }
}
