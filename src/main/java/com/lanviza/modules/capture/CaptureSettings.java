package com.lanviza.modules.capture;

/** How a capture treats surfaces, masks and lists. */
public class CaptureSettings {

    private final int minViewDepth;
    private final boolean skipNonSensitive;
    private final boolean maskEditTextsOnly;
    private final boolean recyclerFixEnabled;

    public CaptureSettings(int minViewDepth, boolean skipNonSensitive, boolean maskEditTextsOnly, boolean recyclerFixEnabled) {
        this.minViewDepth = minViewDepth;
        this.skipNonSensitive = skipNonSensitive;
        this.maskEditTextsOnly = maskEditTextsOnly;
        this.recyclerFixEnabled = recyclerFixEnabled;
    }

    /** How deep a lone SurfaceView must lie to be copied by itself rather than with its window. */
    public int getMinViewDepth() {
        return minViewDepth;
    }

    /** Whether only sensitive views (password fields) are masked. */
    public boolean isSkipNonSensitive() {
        return skipNonSensitive;
    }

    /** Whether every text field is masked rather than password fields only. */
    public boolean isMaskEditTextsOnly() {
        return maskEditTextsOnly;
    }

    public boolean isRecyclerFixEnabled() {
        return recyclerFixEnabled;
    }
}
