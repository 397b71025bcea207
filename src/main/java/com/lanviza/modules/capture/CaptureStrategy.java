package com.lanviza.modules.capture;

import android.graphics.Rect;
import android.view.View;

import com.lanviza.Consumer;
import com.lanviza.events.EventRecorder;

/** A way of capturing the app's root views into one frame. */
public interface CaptureStrategy {

    /** Sets who supplies the areas to mask that the view tree does not know (drawn on surfaces). */
    void setRectProvider(Consumer<Consumer<Rect[]>> consumer);

    void captureFrame(View[] rootViews, EventRecorder eventRecorder);
}
