package com.lanviza.events.logging;

/** The category of a line of the session log. */
public enum Category {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
