// Stands in for the Linphone SDK (native SIP engine, not available here): a SIP address
// ("Display Name" <sip:user@domain:port>), parsed and printed in plain Java.
package org.linphone.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Address {
    private static final Pattern FORM = Pattern.compile(
            "^\\s*(?:\"?([^\"<]*?)\"?\\s*<)?(sips?):(?:([^@>;]+)@)?([^:;>]+)(?::(\\d+))?([^>]*)>?\\s*$");

    private String displayName;
    private String scheme;
    private String username;
    private String domain;
    private int port;
    private String params;

    private Address() {
    }

    /** Parses a SIP address; null when the text is not one. */
    static Address parse(String text) {
        if (text == null) return null;
        Matcher m = FORM.matcher(text);
        if (!m.matches()) return null;
        Address a = new Address();
        String name = m.group(1);
        a.displayName = name == null || name.trim().isEmpty() ? null : name.trim();
        a.scheme = m.group(2);
        a.username = m.group(3);
        a.domain = m.group(4);
        a.port = m.group(5) == null ? 0 : Integer.parseInt(m.group(5));
        a.params = m.group(6) == null ? "" : m.group(6);
        return a;
    }

    public Address clone() {
        return parse(asString());
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDomain() {
        return domain;
    }

    public int getPort() {
        return port;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int setDisplayName(String displayName) {
        this.displayName = displayName == null || displayName.isEmpty() ? null : displayName;
        return 0;
    }

    public String asStringUriOnly() {
        StringBuilder sb = new StringBuilder(scheme).append(':');
        if (username != null) sb.append(username).append('@');
        sb.append(domain);
        if (port > 0) sb.append(':').append(port);
        sb.append(params);
        return sb.toString();
    }

    public String asString() {
        if (displayName == null) return asStringUriOnly();
        return "\"" + displayName + "\" <" + asStringUriOnly() + ">";
    }

    /** Same user, domain and port; display name and parameters are not compared. */
    public boolean weakEqual(Address other) {
        if (other == null) return false;
        return eq(username, other.username) && eq(domain, other.domain) && port == other.port;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    @Override
    public String toString() {
        return asString();
    }
}
