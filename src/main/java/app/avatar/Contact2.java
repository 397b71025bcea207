/*
 * Models one contact: an XMPP address, display and detail strings, a bit set of flags, an avatar,
 * a shared ContactState and the owning account. The display name comes from the nickname, or from
 * the address when the nickname is empty, and compareTo orders contacts by that name ignoring
 * case. Two contacts count as equal when a non-empty phone or mobile matches. Avatars change only
 * through updateAvatar, which keeps a PEP avatar against a vCard one. Several accessors reuse
 * other columns: sourceId holds the last presence, email the subscriber user and memo the custom
 * status.
 */
package app.avatar;

import android.net.Uri;
import android.provider.ContactsContract;
import app.entities.BaseResult;
import avatar.Avatar;
import avatar.Avatar.AvatarType;
import xml.XmlElement;
import jid.Jid;

public class Contact2 extends BaseResult implements ContactItem {

    /**
     * getDisplayName (when the nickname is empty) and toXml read this without a null check, so it
     * must be set before they are called.
     */
    public Jid jid;
    protected String sourceTag;
    public boolean favorite = false;
    public int priority = 0;
    protected String title = "";
    public String nickname = "";
    protected String email = "";
    protected String phone = "";
    protected String address = "";
    protected String note = "";
    protected String url = "";
    protected int kind = 0;
    protected String company = "";
    protected String department = "";
    protected String sip = "";
    protected String website = "";
    protected String mobile = "";
    protected String im = "";
    protected String extension = "";
    // Bit set of flags, indexed by bit position
    protected int flags = 0;
    protected Avatar avatar;
    /**
     * Final and shared: getSnapshot, addTag, reset and getLastResource all delegate to this one
     * instance.
     */
    protected final ContactState state = new ContactState();
    protected String timezone = "";
    /**
     * Stays -1 unless the seven-argument constructor or setTimestamp sets it.
     */
    private long timestamp = -1L;
    private String sourceId = null;
    public boolean dirty = false;
    protected String memo = "";
    protected Account2 source2;
    // Stored as "<contactId>#<lookupKey>"
    protected String lookupKey;

    /**
     * A non-null avatar string is wrapped in a new VCARD Avatar; null leaves avatar null, so
     * getAvatar and getAvatarHash return null.
     */
    public Contact2(String title, String nickname, Jid jid, String sourceTag, String avatar, long timestamp, String sourceId) {
        super();
        this.title = title;
        this.nickname = nickname;
        this.jid = jid;
        this.sourceTag = sourceTag;
        if(avatar != null) {
            Avatar newAvatar = new Avatar();
            this.avatar = newAvatar;
            newAvatar.data = avatar;
            this.avatar.type = AvatarType.VCARD;
        }

        this.timestamp = timestamp;
        this.sourceId = sourceId;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public String getMemo() {
        return this.memo;
    }

    public ContactSnapshot getSnapshot() {
        return this.state.getSnapshot();
    }

    public String getCompany() {
        return this.company;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWebsite() {
        return this.website;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getNote() {
        return this.note;
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * For lookupKey "42#abc" the split gives ["42", "abc"], so contact id 42 and key "abc" are
     * used. "42", "1#2#3" and "42#" yield null, since split drops the trailing empty part of
     * "42#". A non-numeric first part makes Long.parseLong throw NumberFormatException.
     */
    public Uri getLookupUri() {
        if(this.lookupKey == null) {
            return null;
        }

        String[] parts = this.lookupKey.split("#");
        if(parts.length != 2) {
            return null;
        }

        return ContactsContract.Contacts.getLookupUri(Long.parseLong(parts[0]), parts[1]);
    }

    /**
     * Needs setSource or setAccount to have been called first, because a null source2 throws here.
     */
    public boolean isInSource() {
        return this.getSource2().contains(this);
    }

    public void clearAvatar() {
        this.avatar = null;
    }

    public void addTag(String tag) {
        this.state.addTag(tag);
    }

    /**
     * For bit 2 the mask ~(1 << 2) has every bit set except bit 2, so flags 0b0110 becomes 0b0010.
     * Java masks shift distances to five bits, so bit 32 acts like bit 0.
     */
    public void clearFlag(int bit) {
        this.flags = ~(1 << bit) & this.flags;
    }

    /**
     * Also copies the account name into title; a null source throws.
     */
    public void setSource(Account2 source) {
        this.source2 = source;
        this.title = source.getName();
    }

    /**
     * Returns true only when the stored avatar actually changed. When no avatar is set yet, any
     * newAvatar, null included, is stored and true is returned.
     */
    public boolean updateAvatar(Avatar newAvatar) {
        if(this.avatar != null && this.avatar.equals(newAvatar)) {
            return false;
        }

        // A PEP avatar is not replaced by a vCard one
        if(this.avatar != null && this.avatar.type == AvatarType.PEP && newAvatar.type == AvatarType.VCARD) {
            return false;
        }

        this.avatar = newAvatar;
        return true;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Shift binds tighter than OR, so for bit 3 with flags 0b0001 the result is 0b1001. Setting a
     * bit that is already set changes nothing.
     */
    public void setFlag(int bit) {
        this.flags = 1 << bit | this.flags;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int compareTo(Object other) {
        return this.compareByDisplayName(((ContactItem)other));
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public boolean equals(Object obj) {
        // A contact always equals itself, even when it has no numbers.
        if(this == obj) {
            return true;
        }
        if(obj instanceof Contact2) {
            // Contacts are equal when either a non-empty phone or a non-empty mobile matches,
            // ignoring case. An empty number never matches. A null phone throws here.
            if((!this.getPhone().isEmpty() && this.getPhone().equalsIgnoreCase(((Contact2)obj).getPhone())) || (!this.getMobile().isEmpty() && this.getMobile().equalsIgnoreCase(((Contact2)obj).getMobile()))) {
                return true;
            }
        }
        return false;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getDisplayName() {
        if(this.nickname == null || this.nickname.isEmpty()) {
            return this.jid.hasLocalPart() ? this.jid.getLocalPart() : this.jid.getDomainPart();
        }
        return this.nickname;
    }

    public boolean isVisible() {
        // Needs both bit 0 and bit 1: flags 0b11 gives true, while 0b01 or 0b10 gives false.
        return this.hasFlag(1) && this.hasFlag(0);
    }

    public XmlElement toXml() {
        // The name attribute is left out only for a null nickname; an empty nickname is still
        // written as name="".
        XmlElement element = new XmlElement("item");
        element.setAttribute("jid", this.jid.toString());
        if(this.nickname != null) {
            element.setAttribute("name", this.nickname);
        }

        return element;
    }

    public void reset() {
        // Clears the shared state and only flag bit 5; every other flag and field is kept.
        this.state.clear();
        this.clearFlag(5);
    }

    public int compareByDisplayName(ContactItem other) {
        // The comparison ignores case, so "bob" and "Bob" compare as 0.
        return this.getDisplayName().compareToIgnoreCase(other.getDisplayName());
    }

    public Account2 getSource2() {
        return this.source2;
    }

    public String getAvatarHash() {
        return this.avatar == null ? null : this.avatar.getHash();
    }

    public int getPriority() {
        return this.priority;
    }

    public String getSip() {
        return this.sip;
    }

    public Jid getJid() {
        return this.jid;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean hasFlag(int bit) {
        // Same shift rule as setFlag: bit 0 tests the lowest bit, and bits 0 to 31 are the usable
        // range.
        return (1 << bit & this.flags) != 0;
    }

    public ContactState getState() {
        return this.state;
    }

    public String getSourceTag() {
        return this.sourceTag;
    }

    public String getIm() {
        return this.im;
    }

    /**
     * Leaves jid, sourceTag, sourceId and lookupKey null and timestamp at -1, while the other
     * detail strings start as "".
     */
    public Contact2() {
    }

    /**
     * jid stays null, so getDisplayName throws for such a contact unless it has a non-empty
     * nickname.
     */
    public Contact2(int kind, String sourceTag, String nickname, String phone, boolean favorite) {
        this.kind = kind;
        this.sourceTag = sourceTag;
        this.nickname = nickname;
        this.phone = phone;
        this.favorite = favorite;
    }

    // ---- the columns of the "contacts" table and the roster state not covered above ----

    private String username;
    /**
     * Starts as "", while username and section start as null.
     */
    private String sync = "";
    private String section;

    /** Sets the nickname, which getDisplayName shows. */
    public void setDisplayName(String displayName) {
        this.nickname = displayName;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /** The XMPP user name: the stored one, else the local part of the address. */
    public String getUsername() {
        // A stored user name wins. Without one the local part of jid is used, and null is returned
        // when jid is null.
        if (this.username != null) {
            return this.username;
        }
        return this.jid == null ? null : this.jid.getLocalPart();
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSync() {
        return this.sync;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public String getSection() {
        return this.section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    /** The list section (see DatabaseBackend.loadContactsSorted), "" when none. */
    public String getSectionName() {
        return this.section == null ? "" : this.section;
    }

    /** The subscriber user name of the contact, kept in the email column; "" when not a subscriber. */
    public String getStrSubscriberUser() {
        return this.email == null ? "" : this.email;
    }

    /** The address as text, "" when there is none. */
    public String getStrJid() {
        return this.jid == null ? "" : this.jid.toString();
    }

    public Account2 getAccount() {
        return this.source2;
    }

    /** Unlike setSource, keeps the title. */
    public void setAccount(Account2 account) {
        this.source2 = account;
    }

    /** The last presence text, kept in the source id column. */
    public String getLastPresence() {
        return this.sourceId;
    }

    public void setLastPresence(String presence) {
        this.sourceId = presence;
    }

    /** The avatar's base64 data, as stored in the "avatar" column. */
    public String getAvatar() {
        return this.avatar == null ? null : this.avatar.data;
    }

    /** The custom status the contact published (kept in the memo). */
    public String getShowCustomStatus() {
        return this.memo;
    }

    /** The status message of the contact's online resource, or null. */
    public String getLastResource() {
        return this.state.getStatusMessage();
    }
}
