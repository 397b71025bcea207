// Stands in for the Linphone SDK (native SIP engine, not available here): the record of a call
// that was released.
package org.linphone.core;

public class CallLog {
    public enum Status {
        Success, Aborted, Missed, Declined
    }

    private final Call.Dir dir;
    private final Address remoteAddress;
    private final long startDate;
    private final int duration;
    private final Status status;

    CallLog(Call.Dir dir, Address remoteAddress, long startDate, int duration, Status status) {
        this.dir = dir;
        this.remoteAddress = remoteAddress;
        this.startDate = startDate;
        this.duration = duration;
        this.status = status;
    }

    public Call.Dir getDir() {
        return dir;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    /** Seconds since the epoch. */
    public long getStartDate() {
        return startDate;
    }

    /** Seconds the call was connected. */
    public int getDuration() {
        return duration;
    }

    public Status getStatus() {
        return status;
    }
}
