package com.lanviza.modules.capture;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.lanviza.Consumer;
import com.lanviza.events.EventRecorder;

/**
 * Captures through another strategy, and also takes frames offered from outside (a bitmap the app
 * drew); either way the finish listener is told when a frame has been handed on.
 */
public class FrameCapture implements CaptureStrategy {

    private final Runnable finishListener;
    private final CaptureStrategy delegate;
    private final CaptureSink sink;

    public FrameCapture(Runnable finishListener, CaptureStrategy delegate, CaptureSink sink) {
        this.finishListener = finishListener;
        this.delegate = delegate;
        this.sink = sink;
    }

    @Override
    public void setRectProvider(Consumer<Consumer<Rect[]>> consumer) {
        delegate.setRectProvider(consumer);
    }

    @Override
    public void captureFrame(View[] rootViews, EventRecorder eventRecorder) {
        delegate.captureFrame(rootViews, eventRecorder);
        if (finishListener != null) {
            finishListener.run();
        }
    }

    public void offerBitmap(Bitmap bitmap) {
        sink.onCapture(bitmap, 0);
        if (finishListener != null) {
            finishListener.run();
        }
    }
}
