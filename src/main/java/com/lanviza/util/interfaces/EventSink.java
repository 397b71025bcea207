package com.lanviza.util.interfaces;

import com.lanviza.events.Event;

/** Takes the events of a session until it quits. */
public interface EventSink {

    void add(Event event);

    void quit();
}
