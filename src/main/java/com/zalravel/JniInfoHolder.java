/*
 * Supplies app configuration values such as server addresses, ports, keys and account details, all
 * fetched from a native library. Most string getters follow one path: the native method returns
 * text, reverse2 flips its character order, and android.util.Base64 decodes the result to bytes
 * that become a String. The integer getters, getDialPrefix and getCurrency return the native value
 * unchanged. The class holds no state, so the getters can be called in any order once the library
 * has loaded.
 */
package com.zalravel;

public class JniInfoHolder  {

    static {
        // This runs once, on first use of the class; if the library cannot be found, an
        // UnsatisfiedLinkError stops every getter from working.
        System.loadLibrary("appdata");
    }

    public String getLoginId() {
      // The native text is reversed and then Base64-decoded; malformed Base64 makes decode throw
      // IllegalArgumentException, and new String uses the platform default charset.
      return new String(android.util.Base64.decode(reverse2(nativeLoginId()),android.util.Base64.DEFAULT));
    }


    public String getBuildDesc() {
        return  new String(android.util.Base64.decode(reverse2(nativeBuildDesc()),android.util.Base64.DEFAULT));
    }

    public String getBuildGmailUserName() {
        return new String(android.util.Base64.decode(reverse2(nativeBuildGmailUserName()),android.util.Base64.DEFAULT));
    }

    public String getBuildGmailPassword() {
        return new String(android.util.Base64.decode(reverse2(nativeBuildGmailPassword()),android.util.Base64.DEFAULT));
    }

    public int getBuildType() {
        // Integer values skip the reverse-and-decode step and pass through as the native code
        // returns them.
        return  nativeBuildType();
    }

    public String getDBEncryptionKey() {
        return new String(android.util.Base64.decode(reverse2(nativeDBEncryptionKey()),android.util.Base64.DEFAULT));
    }

    public String getSIPServerIPOrDomain() {
        return  new String(android.util.Base64.decode(reverse2(nativeSIPServerIPOrDomain()),android.util.Base64.DEFAULT));
    }

    public int getSIPServerTLSPort() {
        return nativeSIPServerTLSPort();
    }

    public int getSIPServerTCPPort() {
        return  nativeSIPServerTCPPort();
    }

    public String getDialPrefix() {
        // The dial prefix is returned raw, so native code must hand it back as plain text rather
        // than reversed Base64.
        return nativeDialPrefix();
    }

    public String getXMPPServerIPOrDomain() {
        return new String(android.util.Base64.decode(reverse2(nativeXMPPServerIPOrDomain()),android.util.Base64.DEFAULT));
    }

    public String getPubSubIP() {
        return  new String(android.util.Base64.decode(reverse2(nativePubSubIP()),android.util.Base64.DEFAULT));
    }

    public String getConferenceIP() {
        return  new String(android.util.Base64.decode(reverse2(nativeConferenceIP()),android.util.Base64.DEFAULT));
    }

    public int getXMPPServerPort() {
        return  nativeXMPPServerPort();
    }

    public boolean isXMPPSelfSignedCert() {
        // Only exactly 1 counts as true; 0, 2 or -1 all give false.
        int x = nativeXMPPSelfSignedCertFlag();
        return x == 1;
    }

    public String getCurrency() {
        // Like the dial prefix, the currency is passed through without decoding.
        return nativeCurrency();
    }

    public String getAccountType() {
        return  new String(android.util.Base64.decode(reverse2(nativeAccountType()),android.util.Base64.DEFAULT));
    }

    public String getSystemProductId() {
        return  new String(android.util.Base64.decode(reverse2(nativeSystemProductId()),android.util.Base64.DEFAULT));
    }

    public String getGCMSenderId() {
        return new String(android.util.Base64.decode(reverse2(nativeGCMSenderId()),android.util.Base64.DEFAULT));
    }

    public String getSystemProductIdIPOffice() {
        return new String(android.util.Base64.decode(reverse2(nativeSystemProductIdIPOffice()),android.util.Base64.DEFAULT));
    }

    public String getPublicKey(){
        return new String(android.util.Base64.decode(reverse2(nativePublicKey()),android.util.Base64.DEFAULT));
    }

    public String getApiURL() {
        return new String(android.util.Base64.decode(reverse2(nativeApiURL()),android.util.Base64.DEFAULT));
    }

    // Native values come back reversed; this restores the Base64 text before decoding.
    public String reverse2(String str){
        // Characters come back in reverse order, so "Ab9" becomes "9bA"; a null input is appended
        // as "null" and comes back as "llun".
        return new StringBuilder().append(str).reverse().toString();
    }

    private native String nativeLoginId();

    private native String nativeBuildDesc();

    private native String nativeBuildGmailUserName();

    private native String nativeBuildGmailPassword();

    private native int nativeBuildType();

    private native String nativeDBEncryptionKey();

    private native String nativeSIPServerIPOrDomain();

    private native int nativeSIPServerTLSPort();

    private native int nativeSIPServerTCPPort();

    private native String nativeDialPrefix();

    private native String nativeXMPPServerIPOrDomain();

    private native String nativePubSubIP();

    private native String nativeConferenceIP();

    private native int nativeXMPPServerPort();

    private native int nativeXMPPSelfSignedCertFlag();

    private native String nativeCurrency();

    private native String nativeAccountType();

    private native String nativeSystemProductId();

    private native String nativeGCMSenderId();

    private native String nativeSystemProductIdIPOffice();

    private native String nativePublicKey();

    private native String nativeApiURL();
}
