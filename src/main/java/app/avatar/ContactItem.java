package app.avatar;

/**
 * Something shown in a contact list: it has a display name and sorts by it.
 */
public interface ContactItem extends Comparable {
    String getDisplayName();
}
