// Stands in for the Linphone SDK (native SIP engine, not available here): the error of a call.
package org.linphone.core;

public class ErrorInfo {
    private final Reason reason;
    private final String phrase;
    private final int protocolCode;

    ErrorInfo(Reason reason, String phrase, int protocolCode) {
        this.reason = reason;
        this.phrase = phrase;
        this.protocolCode = protocolCode;
    }

    public Reason getReason() {
        return reason;
    }

    public String getPhrase() {
        return phrase;
    }

    public int getProtocolCode() {
        return protocolCode;
    }
}
