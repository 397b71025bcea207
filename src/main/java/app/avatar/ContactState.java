package app.avatar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presence a contact's resources announced, plus the roster groups (tags) it is in.
 */
public class ContactState {

    private final Map<String, ContactSnapshot> resources = new HashMap<>();
    private final Map<String, String> statusMessages = new HashMap<>();
    private final List<String> tags = new ArrayList<>();

    public synchronized void update(String resource, ContactSnapshot snapshot, String statusMessage) {
        resources.put(resource, snapshot);
        if (statusMessage != null) {
            statusMessages.put(resource, statusMessage);
        } else {
            statusMessages.remove(resource);
        }
    }

    public synchronized void remove(String resource) {
        resources.remove(resource);
        statusMessages.remove(resource);
    }

    /** The most available status over all resources; OFFLINE when none is online. */
    public synchronized ContactSnapshot getSnapshot() {
        ContactSnapshot best = ContactSnapshot.OFFLINE;
        for (ContactSnapshot s : resources.values()) {
            if (s.compareTo(best) < 0) {
                best = s;
            }
        }
        return best;
    }

    /** A status message of any online resource, or null. */
    public synchronized String getStatusMessage() {
        for (String message : statusMessages.values()) {
            return message;
        }
        return null;
    }

    public synchronized int size() {
        return resources.size();
    }

    public synchronized void addTag(String tag) {
        if (!tags.contains(tag)) {
            tags.add(tag);
        }
    }

    public synchronized List<String> getTags() {
        return new ArrayList<>(tags);
    }

    public synchronized void clear() {
        resources.clear();
        statusMessages.clear();
        tags.clear();
    }
}
