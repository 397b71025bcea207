package com.lanviza.config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's capture and upload options: how screenshots are taken, masked, scaled and compressed,
 * and how events are batched.
 */
public class Options {

    private boolean recordingViewTree = true;
    private long timeoutMs = 3000;
    private boolean forceCapture = false;
    private int maskLevel = 1;
    private final Set<Integer> maskViews = new HashSet<>();
    private boolean maskInputs = false;
    private final Set<Integer> ignoreViews = new HashSet<>();
    private int frameCount = 1;
    private int maxCaptures = 100;
    private int quality = 80;
    private boolean videoEnabled = true;
    private int jpegQuality = 80;
    private float videoScaling = 0.5f;
    private int batchSize = 20;
    private boolean offlineAllowed = true;

    public boolean isRecordingViewTree() {
        return recordingViewTree;
    }


    public long getTimeoutMs() {
        return timeoutMs;
    }

    public boolean isForceCapture() {
        return forceCapture;
    }

    /** 0 masks the sensitive views only (password fields), 1 every masked view. */
    public int getMaskLevel() {
        return maskLevel;
    }

    /** The ids of views that are masked in screenshots. */
    public Set<Integer> getMaskViews() {
        return Collections.unmodifiableSet(maskViews);
    }


    /** Whether every text field is masked, not only password fields. */
    public boolean getMaskInputs() {
        return maskInputs;
    }


    /** The ids of views that are left out of screenshots' view trees. */
    public Set<Integer> getIgnoreViews() {
        return Collections.unmodifiableSet(ignoreViews);
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getMaxCaptures() {
        return maxCaptures;
    }

    public int getQuality() {
        return quality;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }


    public int getJpegQuality() {
        return jpegQuality;
    }

    public float getVideoScaling() {
        return videoScaling;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public boolean isOfflineAllowed() {
        return offlineAllowed;
    }
}
