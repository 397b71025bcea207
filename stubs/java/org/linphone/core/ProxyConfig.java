// Stands in for the Linphone SDK (native SIP engine, not available here): a SIP account (identity,
// registrar, registration settings and state). Changes go between edit() and done(); done()
// registers or unregisters the account on its Core.
package org.linphone.core;

public class ProxyConfig {
    private final Core core;
    private Address identityAddress;
    private String serverAddr;
    private int expires = 3600;
    private boolean registerEnabled = true;
    private RegistrationState state = RegistrationState.None;

    ProxyConfig(Core core) {
        this.core = core;
    }

    public void edit() {
        // Changes are applied by done().
    }

    public int done() {
        core.applyProxyConfig(this);
        return 0;
    }

    public Address getIdentityAddress() {
        return identityAddress;
    }

    public int setIdentityAddress(Address identity) {
        identityAddress = identity;
        return 0;
    }

    public String getDomain() {
        return identityAddress == null ? null : identityAddress.getDomain();
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public int setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
        return 0;
    }

    /** Registration lifetime in seconds. */
    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public boolean isRegisterEnabled() {
        return registerEnabled;
    }

    public void setRegisterEnabled(boolean enabled) {
        registerEnabled = enabled;
    }

    public RegistrationState getState() {
        return state;
    }

    void setState(RegistrationState state) {
        this.state = state;
    }

    /**
     * Strips the separators people type in phone numbers (spaces, dashes, dots, brackets); null
     * when what is left is not a phone number (digits with an optional leading '+').
     */
    public String normalizePhoneNumber(String username) {
        if (username == null) return null;
        String n = username.replaceAll("[\\s\\-.()/]", "");
        return n.matches("\\+?[0-9]+") ? n : null;
    }
}
