package app.entities;

import java.io.Serializable;

/**
 * Serializable chat message result carrying sender, recipient, text, time, thread and flag
 * strings, each empty by default.
 */
public class MessageRecord extends BaseResult implements Serializable {


    private String uuid = "";
    private String conversationId = "";
    private String status = "";
    private String threadId = "";
    private String sender = "";
    private String text = "";
    private String recipient = "";
    /**
     * Time is held as a string, so any ordering or parsing is left to callers.
     */
    private String time = "";
    private String flag = "";



    public String getText () {
        return text;
    }

    public String getTime () {
        return time;
    }

    public String getThreadId () {
        return threadId;
    }

    public String getSender () {
        return sender;
    }

    public String getRecipient () {
        return recipient;
    }

    public String getFlag () {
        return flag;
    }

    public void setSender (String sender) {
        this.sender = sender;
    }

    public void setText (String text) {
        this.text = text;
    }

    public void setRecipient (String recipient) {
        this.recipient = recipient;
    }

    public void setTime (String time) {
        this.time = time;
    }
    /**
     * Sets threadId; the parameter is named id, but it does not touch the uuid field.
     */
    public void setThreadId (String id) {
        this.threadId = id;
    }
    public void setFlag (String flag) {
        this.flag = flag;
    }

}
