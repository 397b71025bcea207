package entities;

import android.content.ContentValues;

import java.util.UUID;

import app.avatar.ContactSnapshot;

/**
 * A presence (status and message) the user has used, kept in "presence_templates" for reuse.
 */
public class PresenceTemplate {

    private final String uuid = UUID.randomUUID().toString();
    private final ContactSnapshot status;
    private final String message;
    private long lastUsed = System.currentTimeMillis();

    public PresenceTemplate(ContactSnapshot status, String message) {
        this.status = status;
        this.message = message;
    }

    public ContactSnapshot getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return message;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("last_used", lastUsed);
        values.put("message", message);
        values.put("status", status.name());
        return values;
    }
}
