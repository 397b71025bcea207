package com.lanviza.events;

/** The user declined the feedback prompt as often as the SDK asks. */
public class FeedbackSkippedEvent extends Event {
    public static final int TYPE = 31;

    public FeedbackSkippedEvent() {
        super(TYPE);
    }
}
