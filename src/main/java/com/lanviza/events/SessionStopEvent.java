package com.lanviza.events;

/** The session ended at the time given (seconds since the epoch). */
public class SessionStopEvent extends Event {
    public static final int TYPE = 2;

    public SessionStopEvent(long stopTimeSeconds) {
        super(TYPE);
        put("stopTime", stopTimeSeconds);
    }
}
