package app.avatar;

import java.io.Serializable;

import jid.Jid;

/**
 * A picked contact, handed between screens in an Intent ("checkedContact").
 */
public class ContactSummary implements Serializable {
    private String sourceId;
    private Jid accountJid;
    private String jid;
    private String sourceTag;
    private String avatarHash;
    private String nickname;

    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
    public Jid getAccountJid() { return accountJid; }
    public void setAccountJid(Jid accountJid) { this.accountJid = accountJid; }
    public void setAccount(Jid accountJid) { this.accountJid = accountJid; }
    public String getJid() { return jid; }
    public void setJid(String jid) { this.jid = jid; }
    /** The picked contact's address, as set by setJid. */
    public String getJidOfuser() { return jid; }
    public String getSourceTag() { return sourceTag; }
    public void setSourceTag(String sourceTag) { this.sourceTag = sourceTag; }
    public String getAvatarHash() { return avatarHash; }
    public void setAvatarHash(String avatarHash) { this.avatarHash = avatarHash; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
}
