/*
 * Builds and drives the strategy that captures frames of the app's root views and reports them to
 * a CaptureSink. The constructor configures one ConfigurableCapture from Options according to the
 * capture mode. It then wraps that capture in a LegacyCaptureStrategy when the surface class loads
 * and the SDK is below 26, and uses it directly otherwise. captureFrame snapshots the sink's
 * events, reads the root views and hands both to the current strategy, optionally on the main
 * thread. setFinishListener swaps in a FrameCapture around the same ConfigurableCapture, and
 * offerBitmap accepts bitmaps only after that call.
 */
package com.lanviza.modules.capture;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import com.lanviza.Consumer;
import com.lanviza.LogTag;
import com.lanviza.activity.ActivityProvider;
import com.lanviza.config.Options;
import com.lanviza.events.EventRecorder;
import com.lanviza.util.reflect.ClassNames;
import com.lanviza.util.thread.ThreadUtils;
import com.lanviza.util.view.Capabilities;
import com.lanviza.util.window.WindowUtils;

public class CaptureController {
    /**
     * Does nothing for either call; it is only the initial value of strategy, and every
     * constructor path replaces it.
     */
    private static CaptureStrategy NO_OP_STRATEGY = new CaptureStrategy() {

        @Override
        public void setRectProvider(Consumer<Consumer<Rect[]>> consumer) {

        }

        @Override
        public void captureFrame(View[] viewArr, EventRecorder eventRecorder) {

        }
    };
    /**
     * Receives the empty-frame report from captureFrame and is passed to every strategy the
     * controller builds.
     */
    private final CaptureSink sink;
    /**
     * Configured once in the constructor and kept as the inner strategy when the current one is
     * replaced, so setFinishListener reuses these settings.
     */
    private final CaptureStrategy configurableStrategy;
    private CaptureStrategy strategy = NO_OP_STRATEGY;
    private Class surfaceClass;
    private Class windowClass;

    public enum CaptureMode {
        SINGLE_USE,
        MULTIPLE_USE;

        /**
         * Needs the exact constant name: "SINGLE_USE" works, while "single_use" throws
         * IllegalArgumentException and null throws NullPointerException.
         */
        public static CaptureMode fromName(String str) {
            return (CaptureMode) Enum.valueOf(CaptureMode.class, str);
        }
    }

    public CaptureController(CaptureMode captureMode, Options options, ActivityProvider activityProvider,
                             ViewTypeFilter viewTypeFilter, CaptureSink captureSink) {
        this(captureMode, options, activityProvider, viewTypeFilter, null, captureSink);
    }

    private boolean loadSurfaceClass() {
        try {
            this.surfaceClass = Class.forName(ClassNames.SURFACE_CLASS_NAME);
            String tag = LogTag.TAG;
            return true;
        } catch (ClassNotFoundException unused) {
            return false;
        }
    }

    public CaptureController(CaptureMode captureMode, Options options, ActivityProvider activityProvider, ViewTypeFilter viewTypeFilter,
                             HandlerThread handlerThread, CaptureSink captureSink) {
        this.configurableStrategy = new ConfigurableCapture(viewTypeFilter, handlerThread, captureSink);
        boolean z = false;
        // Both modes set timeout, view-tree recording, force capture and the four masking options;
        // only MULTIPLE_USE also sets frame count, maximum captures and quality. A null mode makes
        // the switch throw NullPointerException.
        switch (captureMode) {
            case SINGLE_USE:
                ((ConfigurableCapture) this.configurableStrategy).setRecordViewTree(options.isRecordingViewTree());
                ((ConfigurableCapture) this.configurableStrategy).setTimeoutMs(options.getTimeoutMs());
                ConfigurableCapture configurableCapture = (ConfigurableCapture) this.configurableStrategy;
                // Capture is forced when the options ask for it or when Capabilities reports
                // support, so isForceCapture false with isSupported true still gives true.
                if (options.isForceCapture() || Capabilities.isSupported()) {
                    z = true;
                }
                configurableCapture.setForceCapture(z);
                ((ConfigurableCapture) this.configurableStrategy).setMaskLevel(options.getMaskLevel());
                ((ConfigurableCapture) this.configurableStrategy).setMaskViews(options.getMaskViews());
                ((ConfigurableCapture) this.configurableStrategy).setMaskInputs(options.getMaskInputs());
                ((ConfigurableCapture) this.configurableStrategy).setIgnoreViews(options.getIgnoreViews());
                break;
            case MULTIPLE_USE:
                ((ConfigurableCapture) this.configurableStrategy).setFrameCount(options
                        .getFrameCount());
                ((ConfigurableCapture) this.configurableStrategy).setMaxCaptures(options
                        .getMaxCaptures());
                ((ConfigurableCapture) this.configurableStrategy).setQuality(options.getQuality());
                ((ConfigurableCapture) this.configurableStrategy).setTimeoutMs(options.getTimeoutMs());
                ((ConfigurableCapture) this.configurableStrategy).setRecordViewTree(options.isRecordingViewTree());
                ConfigurableCapture configurableCapture2 = (ConfigurableCapture) this.configurableStrategy;
                if (options.isForceCapture() || Capabilities.isSupported()) {
                    z = true;
                }
                configurableCapture2.setForceCapture(z);
                ((ConfigurableCapture) this.configurableStrategy).setMaskLevel(options.getMaskLevel());
                ((ConfigurableCapture) this.configurableStrategy).setMaskViews(options.getMaskViews());
                ((ConfigurableCapture) this.configurableStrategy).setMaskInputs(options.getMaskInputs());
                ((ConfigurableCapture) this.configurableStrategy).setIgnoreViews(options.getIgnoreViews());
                break;
        }
        // Only below SDK 26 with the surface class loaded is the ConfigurableCapture wrapped; in
        // every other case it is used as is.
        if (loadSurfaceClass()) {
            if (Build.VERSION.SDK_INT < 26) {
                this.strategy = new LegacyCaptureStrategy(
                        this.surfaceClass,
                        activityProvider,
                        this.configurableStrategy,
                        captureSink);
            } else {
                this.strategy = this.configurableStrategy;
            }
        } else {
            this.strategy = this.configurableStrategy;
        }
        this.sink = captureSink;
    }

    public void captureFrame(boolean z) {
        // Taken before the root views are read, so the no-view path below still has a recorder to
        // flush.
        final EventRecorder eventRecorder = this.sink.snapshot();
        final View[] rootViews = WindowUtils.getRootViews();
        // With no root views the frame is reported, not failed: the recorder is flushed and the
        // sink gets null bitmap, node, set and list with time 0.
        if (rootViews == null || rootViews.length == 0) {
            eventRecorder.flush();
            this.sink.onCapture(null, null, null, null, 0);
            return;
        }

        // With z true the capture must run on the main thread. It runs inline when already there;
        // otherwise it is posted and this call returns first. The posted runnable reads strategy
        // when it runs, so a setFinishListener in between changes which strategy captures. With z
        // false it runs on the calling thread.
        if (z) {
            if (ThreadUtils.isMainThread()) {
                this.strategy.captureFrame(rootViews, eventRecorder);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        CaptureController.this.strategy.captureFrame(rootViews, eventRecorder);
                    }
                });
            }
        } else {
            this.strategy.captureFrame(rootViews, eventRecorder);
        }
    }

    public void setFinishListener(Runnable runnable) {
        // Replaces whatever strategy is current, a LegacyCaptureStrategy included, with a new
        // FrameCapture that holds the runnable.
        this.strategy = new FrameCapture(runnable, this.configurableStrategy, this.sink);
    }

    public void setRectProvider(Consumer<Consumer<Rect[]>> consumer) {
        // Reaches only the strategy current at call time; a FrameCapture installed later is a new
        // object and does not get it from this call.
        this.strategy.setRectProvider(consumer);
    }

    /**
     * True when the bitmap was handed to a FrameCapture; false when no finish listener has been
     * set and the bitmap is not used.
     */
    public boolean offerBitmap(Bitmap bitmap) {
        CaptureStrategy captureStrategy = this.strategy;
        if (captureStrategy instanceof FrameCapture) {
            ((FrameCapture) captureStrategy).offerBitmap(bitmap);
            return true;
        }
        return false;
    }

    private boolean loadWindowClass() {
        try {
            this.windowClass = Class.forName(ClassNames.WINDOW_CLASS_NAME);
            String tag = LogTag.TAG;

            return true;
        } catch (ClassNotFoundException unused) {
            return false;
        }
    }
}
