package app.avatar;

/**
 * A presence status as XMPP's {@code <show/>} carries it, most available first.
 */
public enum ContactSnapshot {
    CHAT, ONLINE, AWAY, XA, DND, OFFLINE;

    /** The {@code <show/>} text, or null for ONLINE and OFFLINE, which send none. */
    public String toShowString() {
        switch (this) {
            case CHAT: return "chat";
            case AWAY: return "away";
            case XA: return "xa";
            case DND: return "dnd";
            default: return null;
        }
    }

    /** Reads a {@code <show/>} text; a missing or unknown one is ONLINE. */
    public static ContactSnapshot fromShowString(String show) {
        if (show == null) {
            return ONLINE;
        }
        switch (show) {
            case "chat": return CHAT;
            case "away": return AWAY;
            case "xa": return XA;
            case "dnd": return DND;
            default: return ONLINE;
        }
    }
}
