package com.lanviza.events;

/** Events were dropped because the queue was full; it takes the time given. */
public class QueueOverflowEvent extends Event {
    public static final int TYPE = 27;

    public QueueOverflowEvent(long eventTime) {
        super(TYPE);
        setEventTime(eventTime);
    }
}
