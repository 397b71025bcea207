package com.lanviza.events.logging;

import com.lanviza.events.Event;
import com.lanviza.queue.EventQueue;

import java.util.HashMap;
import java.util.Map;

/** The session log: each line goes to the session's events, with its category. */
public class EventLog {
    public static final int TYPE = 24;

    private final EventQueue queue;

    public EventLog(EventQueue queue) {
        this.queue = queue;
    }

    public void write(Category category, String message) {
        if (queue == null) {
            return;
        }
        Map<String, Object> line = new HashMap<>(2);
        line.put("category", category.name());
        line.put("message", message);
        queue.add(new Event(TYPE, line));
    }
}
