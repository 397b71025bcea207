package com.lanviza.modules.capture;

import com.lanviza.queue.EventQueue;

/** The session's events, and the sequence number of its screenshots. */
public interface EventSource {

    EventQueue getEvents();

    void advance();

    int currentSequence();
}
