package models;

import android.content.ContentValues;

/**
 * Delivery and read state of one group chat message for one receiver: a row of grp_msg_status.
 * A time of 0 means not yet delivered, or not yet read.
 */
public class GroupMessageStatus {
    private String messageUuid;
    private String receiverJid;
    private long timeDelivered;
    private long timeRead;
    private String conversationUuid;

    public GroupMessageStatus(String messageUuid, String receiverJid, String conversationUuid) {
        this.messageUuid = messageUuid;
        this.receiverJid = receiverJid;
        this.conversationUuid = conversationUuid;
    }

    public String getMessageUuid() {
        return messageUuid;
    }

    public String getReceiverJid() {
        return receiverJid;
    }

    public void setTimeDelivered(long timeDelivered) {
        this.timeDelivered = timeDelivered;
    }

    public void setTimeRead(long timeRead) {
        this.timeRead = timeRead;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("message_uuid", messageUuid);
        values.put("reciver_jid", receiverJid);
        values.put("time_deliver", timeDelivered);
        values.put("time_readed", timeRead);
        values.put("conversationUuid", conversationUuid);
        return values;
    }
}
