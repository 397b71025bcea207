package app.avatar;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalravel.xmpp.jid.InvalidJidException;

import java.util.List;
import java.util.UUID;

import entities.Conversation;
import entities.Transferable;
import jid.Jid;

/**
 * One chat message of a conversation, stored in the "messages" table.
 */
public class ConversationMessage {

    /** Whether a message body is a link to a file that should be downloaded. */
    public enum Decision {
        MUST, SHOULD, NEVER
    }

    public static final int STATUS_RECEIVED = 0;
    public static final int STATUS_UNSEND = 1;
    public static final int STATUS_SEND = 2;
    public static final int STATUS_SEND_FAILED = 3;
    public static final int STATUS_WAITING = 5;
    public static final int STATUS_OFFERED = 6;
    public static final int STATUS_SEND_RECEIVED = 7;
    public static final int STATUS_SEND_DISPLAYED = 8;

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_STATUS = 3;
    public static final int TYPE_PRIVATE = 4;

    public static final int ENCRYPTION_NONE = 0;
    public static final int ENCRYPTION_DECRYPTION_FAILED = 4;

    private static final long MERGE_WINDOW_MS = 5 * 60 * 1000;

    private String uuid;
    private String conversationUuid;
    private Conversation conversation;
    private Jid counterpart;
    private Jid trueCounterpart;
    private String body;
    private long timeSent = System.currentTimeMillis();
    private int encryption;
    private int status;
    private int type = TYPE_TEXT;
    private String relativeFilePath;
    private String serverMsgId;
    private String remoteMsgId;
    private String axolotlFingerprint;
    private boolean carbon;
    private String edited;
    private boolean read = true;
    private boolean oob;
    private String fileName;
    private String fileSize;
    private String thumbnail;
    private String pageCount;
    private boolean fileDeleted;
    private Transferable transferable;

    private ConversationMessage() {
    }

    public ConversationMessage(Conversation conversation, String body, int encryption, int status) {
        this(UUID.randomUUID().toString(), conversation, body, encryption, status);
    }

    public ConversationMessage(String uuid, Conversation conversation, String body, int encryption, int status) {
        this.uuid = uuid;
        this.conversation = conversation;
        this.conversationUuid = conversation.getUuid();
        this.counterpart = conversation.getJid();
        this.body = body == null ? "" : body;
        this.encryption = encryption;
        this.status = status;
    }

    public static ConversationMessage fromCursor(Cursor cursor) {
        ConversationMessage m = new ConversationMessage();
        m.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
        m.conversationUuid = cursor.getString(cursor.getColumnIndex("conversationUuid"));
        m.timeSent = cursor.getLong(cursor.getColumnIndex("timeSent"));
        m.counterpart = jidOrNull(cursor.getString(cursor.getColumnIndex("counterpart")));
        m.trueCounterpart = jidOrNull(cursor.getString(cursor.getColumnIndex("trueCounterpart")));
        String body = cursor.getString(cursor.getColumnIndex("body"));
        m.body = body == null ? "" : body;
        m.encryption = cursor.getInt(cursor.getColumnIndex("encryption"));
        m.status = cursor.getInt(cursor.getColumnIndex("status"));
        m.type = cursor.getInt(cursor.getColumnIndex("type"));
        m.relativeFilePath = cursor.getString(cursor.getColumnIndex("relativeFilePath"));
        m.serverMsgId = cursor.getString(cursor.getColumnIndex("serverMsgId"));
        m.axolotlFingerprint = cursor.getString(cursor.getColumnIndex("axolotl_fingerprint"));
        m.carbon = cursor.getInt(cursor.getColumnIndex("carbon")) > 0;
        m.edited = cursor.getString(cursor.getColumnIndex("edited"));
        m.read = cursor.getInt(cursor.getColumnIndex("read")) > 0;
        m.oob = cursor.getInt(cursor.getColumnIndex("oob")) > 0;
        m.remoteMsgId = cursor.getString(cursor.getColumnIndex("remoteMsgId"));
        m.fileName = cursor.getString(cursor.getColumnIndex("filename"));
        m.fileSize = cursor.getString(cursor.getColumnIndex("filesize"));
        m.thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        m.pageCount = cursor.getString(cursor.getColumnIndex("pagecount"));
        return m;
    }

    private static Jid jidOrNull(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Jid.fromString(s);
        } catch (InvalidJidException e) {
            return null;
        }
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("conversationUuid", conversationUuid);
        values.put("timeSent", timeSent);
        values.put("counterpart", counterpart == null ? null : counterpart.toString());
        values.put("trueCounterpart", trueCounterpart == null ? null : trueCounterpart.toString());
        values.put("body", body);
        values.put("encryption", encryption);
        values.put("status", status);
        values.put("type", type);
        values.put("relativeFilePath", relativeFilePath);
        values.put("serverMsgId", serverMsgId);
        values.put("axolotl_fingerprint", axolotlFingerprint);
        values.put("carbon", carbon ? 1 : 0);
        values.put("edited", edited);
        values.put("read", read ? 1 : 0);
        values.put("oob", oob ? 1 : 0);
        values.put("remoteMsgId", remoteMsgId);
        values.put("filename", fileName);
        values.put("filesize", fileSize);
        values.put("thumbnail", thumbnail);
        values.put("pagecount", pageCount);
        return values;
    }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getConversationUuid() { return conversationUuid; }

    public Conversation getConversation() { return conversation; }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
        this.conversationUuid = conversation.getUuid();
    }

    public Jid getCounterpart() { return counterpart; }
    public void setCounterpart(Jid counterpart) { this.counterpart = counterpart; }
    public void setCounterpartJid(Jid counterpart) { this.counterpart = counterpart; }
    /** The contact this message is exchanged with. */
    public void setContact(Jid contact) { this.counterpart = contact; }
    public Jid getTrueCounterpart() { return trueCounterpart; }
    public void setTrueCounterpart(Jid trueCounterpart) { this.trueCounterpart = trueCounterpart; }
    /** The real address of the sender (in a room: the occupant behind the nick). */
    public void setSender(Jid sender) { this.trueCounterpart = sender; }
    public void setRecipient(Jid recipient) { this.counterpart = recipient; }

    public String getBody() { return body; }
    public void setBody(String body) { this.body = body == null ? "" : body; }
    public long getTimeSent() { return timeSent; }
    public void setTimeSent(long timeSent) { this.timeSent = timeSent; }
    public long getTimestamp() { return timeSent; }
    public int getEncryption() { return encryption; }
    public void setEncryption(int encryption) { this.encryption = encryption; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getRelativeFilePath() { return relativeFilePath; }
    public void setRelativeFilePath(String path) { this.relativeFilePath = path; }
    public String getServerMsgId() { return serverMsgId; }
    public void setServerMsgId(String id) { this.serverMsgId = id; }
    public String getRemoteMsgId() { return remoteMsgId; }
    public void setRemoteMsgId(String id) { this.remoteMsgId = id; }
    public boolean isCarbon() { return carbon; }
    public void setCarbon(boolean carbon) { this.carbon = carbon; }
    public boolean isEdited() { return edited != null; }
    public void setEdited(String editedId) { this.edited = editedId; }
    public boolean isRead() { return read; }
    public void markRead() { this.read = true; }
    public void markUnread() { this.read = false; }
    public boolean isOob() { return oob; }
    public void setOob(boolean oob) { this.oob = oob; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFileSize() { return fileSize; }
    public void setFileSize(String fileSize) { this.fileSize = fileSize; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getPageCount() { return pageCount; }
    public void setPageCount(String pageCount) { this.pageCount = pageCount; }
    public boolean isFileDeleted() { return fileDeleted; }
    public void setFileDeleted(boolean fileDeleted) { this.fileDeleted = fileDeleted; }
    public Transferable getTransferable() { return transferable; }
    public void setTransferable(Transferable transferable) { this.transferable = transferable; }

    /**
     * Sets up what a loaded message derives from its columns: a file or image that was announced
     * but never stored locally gets a placeholder transfer on offer.
     */
    public void prepare() {
        if (isFileOrImage() && relativeFilePath == null && transferable == null) {
            transferable = new entities.TransferablePlaceholder(Transferable.STATUS_OFFER);
        }
    }

    public boolean isFileOrImage() {
        return type == TYPE_FILE || type == TYPE_IMAGE;
    }

    /** Whether the body is a link to a file: MUST when sent as out-of-band data, SHOULD for a plain link to a file. */
    public Decision treatAsDownloadable() {
        if (type != TYPE_TEXT || body == null || body.contains(" ") || body.contains("\n")) {
            return Decision.NEVER;
        }
        String lower = body.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return Decision.NEVER;
        }
        if (oob) {
            return Decision.MUST;
        }
        String path = lower.replaceFirst("^https?://[^/]*", "");
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') && path.length() - dot <= 5 ? Decision.SHOULD : Decision.NEVER;
    }

    /** The message after this one in its conversation, or null. */
    public ConversationMessage next() {
        if (conversation == null) {
            return null;
        }
        List<ConversationMessage> messages = conversation.getMessages();
        synchronized (messages) {
            int i = messages.indexOf(this);
            return i < 0 || i + 1 >= messages.size() ? null : messages.get(i + 1);
        }
    }

    /** True when {@code other} can be shown in one bubble with this message. */
    public boolean mergeable(ConversationMessage other) {
        return other != null
                && type == TYPE_TEXT && other.type == TYPE_TEXT
                && encryption == other.encryption
                && (status == STATUS_RECEIVED) == (other.status == STATUS_RECEIVED)
                && (counterpart == null ? other.counterpart == null : counterpart.equals(other.counterpart))
                && Math.abs(other.timeSent - timeSent) <= MERGE_WINDOW_MS
                && !isEdited() && !other.isEdited();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConversationMessage && uuid != null && uuid.equals(((ConversationMessage) o).uuid);
    }

    @Override
    public int hashCode() {
        return uuid == null ? 0 : uuid.hashCode();
    }
}
