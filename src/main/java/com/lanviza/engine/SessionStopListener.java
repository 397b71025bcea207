package com.lanviza.engine;

/** Told by SessionStopTask whether the session has outlived its maximum duration. */
public interface SessionStopListener {

    void onSessionTimeout();

    void onSessionActive();
}
