package com.lanviza.util.view;

import android.os.Build;

/** What the platform's capture can do. */
public final class Capabilities {

    private Capabilities() {
    }

    /** Whether PixelCopy can copy a window (API 26 on). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
