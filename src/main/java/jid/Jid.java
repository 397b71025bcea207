package jid;

import com.zalravel.xmpp.jid.InvalidJidException;

import java.io.Serializable;

/**
 * An XMPP address, localpart@domainpart/resourcepart; the localpart and resourcepart are optional.
 * Immutable; two Jids are equal when their string forms are equal.
 */
public class Jid implements Serializable {

    private final String localpart;
    private final String domainpart;
    private final String resourcepart;

    private Jid(String localpart, String domainpart, String resourcepart, boolean unused) {
        this.localpart = emptyToNull(localpart);
        this.domainpart = domainpart;
        this.resourcepart = emptyToNull(resourcepart);
    }

    /**
     * Parses "local@domain/resource". With {@code bareOnly} the resource is dropped.
     */
    public Jid(String jid, boolean bareOnly) throws InvalidJidException {
        Jid parsed = fromString(jid);
        this.localpart = parsed.localpart;
        this.domainpart = parsed.domainpart;
        this.resourcepart = bareOnly ? null : parsed.resourcepart;
    }

    public static Jid fromString(String jid) throws InvalidJidException {
        if (jid == null || jid.trim().isEmpty()) {
            throw new InvalidJidException("empty jid");
        }
        String s = jid.trim();
        String resource = null;
        int slash = s.indexOf('/');
        if (slash >= 0) {
            resource = s.substring(slash + 1);
            s = s.substring(0, slash);
        }
        String local = null;
        int at = s.indexOf('@');
        if (at >= 0) {
            local = s.substring(0, at);
            s = s.substring(at + 1);
            if (local.isEmpty()) {
                throw new InvalidJidException("empty localpart in " + jid);
            }
        }
        return create(local, s, resource);
    }

    public static Jid create(String localpart, String domainpart, String resourcepart) throws InvalidJidException {
        if (domainpart == null || domainpart.isEmpty() || domainpart.contains("@") || domainpart.contains("/")
                || domainpart.contains(" ")) {
            throw new InvalidJidException("invalid domainpart: " + domainpart);
        }
        if (localpart != null && (localpart.contains("@") || localpart.contains("/") || localpart.contains(" "))) {
            throw new InvalidJidException("invalid localpart: " + localpart);
        }
        return new Jid(localpart, domainpart.toLowerCase(), resourcepart, false);
    }

    /** Same as {@link #create}, for callers that do not handle the checked exception. */
    public static Jid of(CharSequence localpart, CharSequence domainpart, CharSequence resourcepart) {
        try {
            return create(localpart == null ? null : localpart.toString(), domainpart.toString(),
                    resourcepart == null ? null : resourcepart.toString());
        } catch (InvalidJidException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    public Jid toBareJid() {
        return resourcepart == null ? this : new Jid(localpart, domainpart, null, false);
    }

    public Jid asBareJid() {
        return toBareJid();
    }

    public Jid getBareJid() {
        return toBareJid();
    }

    public Jid bare() {
        return toBareJid();
    }

    /** The bare address. */
    public Jid getJid() {
        return toBareJid();
    }

    public Jid withResource(String resource) {
        return new Jid(localpart, domainpart, resource, false);
    }

    public boolean hasLocalPart() {
        return localpart != null;
    }

    public boolean isBareJid() {
        return resourcepart == null;
    }

    public String getLocalPart() {
        return localpart;
    }

    public String getLocalpart() {
        return localpart;
    }

    public String getDomainPart() {
        return domainpart;
    }

    public String getDomainpart() {
        return domainpart;
    }

    public String getResourcepart() {
        return resourcepart == null ? "" : resourcepart;
    }

    public boolean hasResource() {
        return resourcepart != null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (localpart != null) {
            sb.append(localpart).append('@');
        }
        sb.append(domainpart);
        if (resourcepart != null) {
            sb.append('/').append(resourcepart);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Jid && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
