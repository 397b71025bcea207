package calllog;

/**
 * One row of the call log (table calllogs): the number called or calling, the call type (1
 * incoming, 2 outgoing, 3 missed, 4 app-to-app), when it happened and how long it lasted, with the
 * SIP account and the end status. The call log screens, the history detail and the database read
 * these fields directly.
 */
public class ChatMessage {
    public static final int TYPE_INCOMING = 1;
    public static final int TYPE_OUTGOING = 2;
    public static final int TYPE_MISSED = 3;
    public static final int TYPE_APP_TO_APP = 4;

    public String number;
    /** The text shown for the entry; the stores fill it with the number. */
    public String body;
    public int type;
    /** Start of the call, in milliseconds since the epoch. */
    public long date;
    /** Length of the call in seconds. */
    public long duration;
    public Long accountId;
    public int statusCode;
    public String statusText;
    /** Cached contact name, empty when unknown. */
    public String name;
    public int numberType;
    /** The number label the entries of one contact are grouped by (column numberlabel). */
    public String label;
    public String photoUri;
    public String lookupUri;

    public ChatMessage(String number, String body, int type, long date, long duration, Long accountId,
            int statusCode, String statusText, String name, int numberType, String label,
            String photoUri, String lookupUri) {
        this.number = number;
        this.body = body;
        this.type = type;
        this.date = date;
        this.duration = duration;
        this.accountId = accountId;
        this.statusCode = statusCode;
        this.statusText = statusText;
        this.name = name;
        this.numberType = numberType;
        this.label = label;
        this.photoUri = photoUri;
        this.lookupUri = lookupUri;
    }

    /** The call type: 1 incoming, 2 outgoing, 3 missed, 4 app-to-app. */
    public int getCallType() {
        return type;
    }

    @Override
    public String toString() {
        return "ChatMessage{number=" + number + ", type=" + type + ", date=" + date + ", duration="
                + duration + "}";
    }
}
