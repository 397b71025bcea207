package app.avatar;

import java.util.ArrayList;
import java.util.List;

import forms.DataForm;
import jid.Jid;

/**
 * The multi-user-chat state of a group conversation: who is in the room with which affiliation,
 * whether this account has joined, the subject, the room's features and configuration form.
 */
public class ConversationOptions {

    public enum AccessMode {
        NONE, OPEN, MEMBERS_ONLY
    }

    /** Room affiliations, highest first. */
    public enum Affiliation {
        OWNER, ADMIN, MEMBER, NONE, OUTCAST;

        /** True when this affiliation is at least as high as {@code other}. */
        public boolean ranks(Affiliation other) {
            return ordinal() <= other.ordinal();
        }

        public String toAttribute() {
            return name().toLowerCase();
        }

        public static Affiliation of(String attribute) {
            if (attribute == null) {
                return NONE;
            }
            try {
                return valueOf(attribute.toUpperCase());
            } catch (IllegalArgumentException e) {
                return NONE;
            }
        }
    }

    /** One occupant or member of the room. */
    public static class User {
        private final String name;
        private Jid jid;
        private Affiliation affiliation = Affiliation.NONE;
        private String role = "none";

        public User(String name) {
            this.name = name;
        }

        public String getName() { return name; }
        public Jid getJid() { return jid; }
        public void setJid(Jid jid) { this.jid = jid; }
        public Affiliation getAffiliation() { return affiliation; }
        public void setAffiliation(Affiliation affiliation) { this.affiliation = affiliation; }
        public String getRole() { return role; }
        public void setRole(String role) { this.role = role == null ? "none" : role; }
    }

    private final List<User> users = new ArrayList<>();
    private User self = new User(null);
    private boolean joined = false;
    private AccessMode accessMode = AccessMode.NONE;
    private String subject;
    private String roomName;
    private List<String> features = new ArrayList<>();
    private DataForm configForm;

    public synchronized List<User> getUsers() {
        return new ArrayList<>(users);
    }

    /** Adds the user or replaces the one with the same nick or address. */
    public synchronized void updateUser(User user) {
        for (int i = 0; i < users.size(); i++) {
            User u = users.get(i);
            boolean sameName = u.getName() != null && u.getName().equals(user.getName());
            boolean sameJid = u.getJid() != null && user.getJid() != null
                    && u.getJid().toBareJid().equals(user.getJid().toBareJid());
            if (sameName || sameJid) {
                users.set(i, user);
                return;
            }
        }
        users.add(user);
    }

    public synchronized void removeUser(String name) {
        for (int i = users.size() - 1; i >= 0; i--) {
            if (name != null && name.equals(users.get(i).getName())) {
                users.remove(i);
            }
        }
    }

    public synchronized User findUser(Jid jid) {
        for (User u : users) {
            if (u.getJid() != null && jid != null && u.getJid().toBareJid().equals(jid.toBareJid())) {
                return u;
            }
        }
        return null;
    }

    public User getSelf() {
        return self;
    }

    public void setSelf(User self) {
        this.self = self;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    /** True while joined with a role that may send messages. */
    public boolean participating() {
        return joined && !"visitor".equals(self.getRole());
    }

    public boolean online() {
        return joined;
    }

    public AccessMode getAccessMode() {
        return accessMode;
    }

    public void setAccessMode(AccessMode accessMode) {
        this.accessMode = accessMode;
    }

    /** A members-only room: only invited members may enter. */
    public boolean isPrivate() {
        return features.contains("muc_membersonly");
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public List<String> getFeatures() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public boolean hasFeature(String feature) {
        return features.contains(feature);
    }

    public DataForm getConfigForm() {
        return configForm;
    }

    public void setConfigForm(DataForm configForm) {
        this.configForm = configForm;
    }

    /** Marks the room as left; the occupant list is dropped. */
    public synchronized void leave() {
        joined = false;
        users.clear();
        self = new User(self.getName());
    }

    /** Forgets all room state, as after the room was left for good. */
    public synchronized void reset() {
        leave();
        subject = null;
        roomName = null;
        features = new ArrayList<>();
        configForm = null;
        accessMode = AccessMode.NONE;
    }
}
