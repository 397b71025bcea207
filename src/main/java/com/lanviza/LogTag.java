package com.lanviza;

/** The log tag of the SDK. */
public final class LogTag {
    public static final String TAG = "LanviZa";

    private LogTag() {
    }
}
