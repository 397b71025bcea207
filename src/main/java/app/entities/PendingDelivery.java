/*
 * Records a message waiting for delivery to one receiver in a conversation, with its delivery and
 * read times, and turns itself into ContentValues for a database row.
 */
package app.entities;

import android.content.ContentValues;

import app.avatar.BaseContact;

public class PendingDelivery extends BaseContact {
    private String messageUuid;
    private String receiverJid;
    private String conversationUuid;
    /**
     * Both times start at 0, so a row written before the setters run stores 0 for them.
     */
    private long timeDeliver = 0;
    private long timeReaded = 0;


    public PendingDelivery(String messageUuid, String receiverJid, String conversationUuid) {
        this.messageUuid = messageUuid;
        this.receiverJid = receiverJid;
        this.conversationUuid = conversationUuid;
    }


    /**
     * The column keys must match the table's column names exactly as written; the message,
     * receiver and conversation values are put even when they are null.
     */
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("message_uuid", messageUuid);
        values.put("reciver_jid", receiverJid);
        values.put("time_deliver", timeDeliver);
        values.put("time_readed", timeReaded);
        values.put("conversationUuid", conversationUuid);
        return values;
    }

    public String getMessageUuid() {
        return this.messageUuid;
    }


    public String getReceiverJid() {
        return receiverJid;
    }

    public void setTimeDeliver(final long time) {
        this.timeDeliver = time;
    }

    public void setTimeReaded(final long time) {
        this.timeReaded = time;
    }
}
