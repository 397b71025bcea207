package com.lanviza.events;

/** The user asked to give feedback without a shake (the accelerometer does not work). */
public class FeedbackRequestedEvent extends Event {
    public static final int TYPE = 30;

    public FeedbackRequestedEvent() {
        super(TYPE);
    }
}
