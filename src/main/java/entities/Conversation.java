package entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalravel.xmpp.jid.InvalidJidException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.avatar.Account2;
import app.avatar.ConversationMessage;
import app.avatar.ConversationOptions;
import jid.Jid;

/**
 * A chat with one contact (MODE_SINGLE) or a group room (MODE_MULTI) of an account, with the
 * messages loaded so far; stored in the "conversations" table. Values without a column of their
 * own are kept in the JSON "attributes" column.
 */
public class Conversation {

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    public static final int STATUS_AVAILABLE = 0;
    public static final int STATUS_ARCHIVED = 1;

    private String uuid = UUID.randomUUID().toString();
    private String name;
    private String contactUuid;
    private String accountUuid;
    private Jid contactJid;
    private long created = System.currentTimeMillis();
    private int status = STATUS_AVAILABLE;
    private int mode;
    private String photoUri;
    private String avatar;
    private JSONObject attributes = new JSONObject();

    private Account2 account;
    private final List<ConversationMessage> messages = Collections.synchronizedList(new ArrayList<>());
    private final ConversationOptions mucOptions = new ConversationOptions();
    public final AtomicBoolean messagesLoaded = new AtomicBoolean(true);

    private Conversation() {
    }

    public Conversation(String name, Account2 account, Jid contactJid, int mode) {
        this.name = name;
        this.account = account;
        this.accountUuid = account.getUuid();
        this.contactJid = contactJid;
        this.mode = mode;
        if (mode == MODE_MULTI) {
            setGroupType(1);
        }
    }

    public static Conversation fromCursor(Cursor cursor) {
        Conversation c = new Conversation();
        c.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
        c.name = cursor.getString(cursor.getColumnIndex("name"));
        c.contactUuid = cursor.getString(cursor.getColumnIndex("contactUuid"));
        c.accountUuid = cursor.getString(cursor.getColumnIndex("accountUuid"));
        try {
            c.contactJid = Jid.fromString(cursor.getString(cursor.getColumnIndex("contactJid")));
        } catch (InvalidJidException e) {
            c.contactJid = null;
        }
        c.created = cursor.getLong(cursor.getColumnIndex("created"));
        c.status = cursor.getInt(cursor.getColumnIndex("status"));
        c.mode = cursor.getInt(cursor.getColumnIndex("mode"));
        c.photoUri = cursor.getString(cursor.getColumnIndex("photouri"));
        c.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
        String attributes = cursor.getString(cursor.getColumnIndex("attributes"));
        try {
            c.attributes = attributes == null ? new JSONObject() : new JSONObject(attributes);
        } catch (JSONException e) {
            c.attributes = new JSONObject();
        }
        return c;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("name", name);
        values.put("contactUuid", contactUuid);
        values.put("accountUuid", accountUuid);
        values.put("contactJid", contactJid == null ? null : contactJid.toString());
        values.put("created", created);
        values.put("status", status);
        values.put("mode", mode);
        values.put("photouri", photoUri);
        values.put("avatar", avatar);
        values.put("attributes", attributes.toString());
        return values;
    }

    public String getUuid() { return uuid; }

    public String getName() {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        if (mode == MODE_MULTI && mucOptions.getRoomName() != null) {
            return mucOptions.getRoomName();
        }
        return contactJid == null ? "" : contactJid.getLocalPart() != null ? contactJid.getLocalPart() : contactJid.toString();
    }

    public void setName(String name) { this.name = name; }

    /** The name shown in the conversation list. */
    public String getUserName() { return getName(); }

    public Account2 getAccount() { return account; }

    public void setAccount(Account2 account) {
        this.account = account;
        this.accountUuid = account.getUuid();
    }

    public String getAccountUuid() { return accountUuid; }
    public String getContactUuid() { return contactUuid; }
    public void setContactUuid(String contactUuid) { this.contactUuid = contactUuid; }

    public Jid getJid() { return contactJid; }
    public Jid getContactJid() { return contactJid; }
    public void setContactJid(Jid contactJid) { this.contactJid = contactJid; }

    /** The address of the contact or room this conversation is with. */
    public Jid getContact() { return contactJid; }

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getCreated() { return created; }
    public String getPhotoUri() { return photoUri; }
    public void setPhotoUri(String photoUri) { this.photoUri = photoUri; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }

    public ConversationOptions getMucOptions() { return mucOptions; }
    public ConversationOptions getOptions() { return mucOptions; }

    private Integer intAttribute(String key) {
        return attributes.has(key) ? attributes.optInt(key) : null;
    }

    private void putAttribute(String key, Object value) {
        try {
            if (value == null) {
                attributes.remove(key);
            } else {
                attributes.put(key, value);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** 1 for a group chat, null when never set. */
    public Integer getGroupType() { return intAttribute("groupType"); }
    public void setGroupType(Integer groupType) { putAttribute("groupType", groupType); }
    /** 1 for a chat that can only be cleared (not deleted), null when never set. */
    public Integer getChatType() { return intAttribute("chatType"); }
    public void setChatType(Integer chatType) { putAttribute("chatType", chatType); }
    /** 1 for a room address, 0 for a contact address, null when never set. */
    public Integer getContactType() { return intAttribute("contactType"); }
    public void setContactType(Integer contactType) { putAttribute("contactType", contactType); }

    public String getPassword() { return attributes.optString("password", null); }
    public void setPassword(String password) { putAttribute("password", password); }
    public int getConfigStatus() { return attributes.optInt("configStatus", 0); }
    public void setConfigStatus(int configStatus) { putAttribute("configStatus", configStatus); }
    public boolean isHidden() { return attributes.optBoolean("hidden", false); }
    public void setHidden(boolean hidden) { putAttribute("hidden", hidden); }

    /** When the message archive was last queried for this conversation; -1 never. */
    public long getLastArchiveTime() { return attributes.optLong("lastArchiveTime", -1); }
    public void setLastArchiveTime(long time) { putAttribute("lastArchiveTime", time); }
    public int getArchiveMode() { return attributes.optInt("archiveMode", 0); }
    public void setArchiveMode(int archiveMode) { putAttribute("archiveMode", archiveMode); }
    /** The archive id of the oldest message fetched so far, the point to page back from. */
    public String getArchivePivot() { return attributes.optString("archivePivot", null); }
    public void setArchivePivot(String pivot) { putAttribute("archivePivot", pivot); }

    public List<ConversationMessage> getMessages() { return messages; }

    public void addMessage(ConversationMessage message) {
        message.setConversation(this);
        messages.add(message);
    }

    public void addMessages(int index, List<ConversationMessage> loaded) {
        for (ConversationMessage m : loaded) {
            m.setConversation(this);
        }
        messages.addAll(index, loaded);
    }

    public void clearMessages() {
        messages.clear();
    }

    /** Replaces the content of {@code target} with this conversation's messages. */
    public void loadMessages(List<ConversationMessage> target) {
        synchronized (messages) {
            target.clear();
            target.addAll(messages);
        }
    }

    public ConversationMessage findMessage(String uuid) {
        synchronized (messages) {
            for (ConversationMessage m : messages) {
                if (m.getUuid().equals(uuid) || uuid.equals(m.getRemoteMsgId())) {
                    return m;
                }
            }
            return null;
        }
    }

    /** The newest message, or an empty one when there is none yet. */
    public ConversationMessage getLatestMessage() {
        synchronized (messages) {
            if (messages.isEmpty()) {
                ConversationMessage empty = new ConversationMessage(this, "", 0, ConversationMessage.STATUS_SEND);
                empty.setTimeSent(0);
                return empty;
            }
            return messages.get(messages.size() - 1);
        }
    }

    /** Time of the newest message, 0 when there is none. */
    public long getTimestamp() {
        return getLatestMessage().getTimeSent();
    }

    public int unreadCount() {
        int count = 0;
        synchronized (messages) {
            for (ConversationMessage m : messages) {
                if (!m.isRead()) {
                    count++;
                }
            }
        }
        return count;
    }

    public void markRead() {
        synchronized (messages) {
            for (ConversationMessage m : messages) {
                m.markRead();
            }
        }
    }
}
