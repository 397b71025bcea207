package com.lanviza.modules.capture;

/** Told that a capture took longer than the time given (ms). */
public interface TimeoutCallback {

    void onTimeout(int timeoutMs);
}
