// Stands in for the Linphone SDK (native SIP engine, not available here): the presence we publish.
package org.linphone.core;

public class PresenceModel {
    private PresenceBasicStatus basicStatus = PresenceBasicStatus.Open;

    public PresenceBasicStatus getBasicStatus() {
        return basicStatus;
    }

    public int setBasicStatus(PresenceBasicStatus status) {
        basicStatus = status;
        return 0;
    }
}
