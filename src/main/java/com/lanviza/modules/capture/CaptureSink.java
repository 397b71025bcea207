package com.lanviza.modules.capture;

import android.graphics.Bitmap;

import com.lanviza.events.EventRecorder;
import com.lanviza.events.logging.Category;
import com.lanviza.util.view.ViewLayer;
import com.lanviza.util.view.ViewNode;

import java.util.List;
import java.util.Set;

/** Takes what a capture produced: the frame and what was on it, or its failure; times in ms. */
public interface CaptureSink {

    /** A recorder for the timings of the next capture. */
    EventRecorder snapshot();

    void log(Category category, String message);

    void onCapture(Bitmap bitmap, ViewNode viewNode, Set<String> visibleText, List<ViewLayer> layers, long elapsed);

    void onFailure(CaptureFailure failure, long elapsed);

    void onCapture(Bitmap bitmap, long elapsed);
}
