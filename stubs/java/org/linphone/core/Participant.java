// Stands in for the Linphone SDK (native SIP engine, not available here): a member of the local
// conference, i.e. one of the calls merged into it.
package org.linphone.core;

public class Participant {
    private final Call call;
    private final long creationTime;

    Participant(Call call) {
        this.call = call;
        this.creationTime = System.currentTimeMillis() / 1000;
    }

    Call getCall() {
        return call;
    }

    public Address getAddress() {
        return call.getRemoteAddress();
    }

    /** Seconds since the epoch at which the participant joined. */
    public long getCreationTime() {
        return creationTime;
    }

    /** The local user hosts the conference, so remote participants are never admins. */
    public boolean isAdmin() {
        return false;
    }
}
