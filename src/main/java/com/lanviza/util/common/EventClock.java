package com.lanviza.util.common;

/**
 * Gives events their time: milliseconds since the session started, never going back between two
 * events (a wall clock set back keeps the last time).
 */
public class EventClock {

    private long last = -1;

    public synchronized void reset() {
        last = -1;
    }

    public synchronized long toEventTime(long when, long sessionStartTime) {
        long time = Math.max(0, when - sessionStartTime);
        if (time < last) {
            time = last;
        }
        last = time;
        return time;
    }
}
