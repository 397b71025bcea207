package models;

/**
 * A member row of a group chat (tbl_grpDetail), as DatabaseBackend stores it: the member's full
 * JID is kept in avatar, the conversation uuid in fullName and the member's affiliation in email.
 */
public class Contact2 {
    private String avatar;
    private String fullName;
    private String email;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
