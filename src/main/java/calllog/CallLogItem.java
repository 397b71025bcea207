package calllog;

/**
 * An element of the call history list of one contact: either a section header (a day) or one call
 * of that day.
 */
public class CallLogItem {
    private final String sectionTitle;
    private final ChatMessage call;

    private CallLogItem(String sectionTitle, ChatMessage call) {
        this.sectionTitle = sectionTitle;
        this.call = call;
    }

    /** A header row with the given title, e.g. the day "Today" or "12 March 2024". */
    public static CallLogItem section(String title) {
        return new CallLogItem(title, null);
    }

    /** A row for one call. */
    public static CallLogItem call(ChatMessage call) {
        return new CallLogItem(null, call);
    }

    public boolean isSection() {
        return call == null;
    }

    /** The header title; null for a call row. */
    public String getSectionTitle() {
        return sectionTitle;
    }

    /** The call; null for a header row. */
    public ChatMessage getCall() {
        return call;
    }
}
