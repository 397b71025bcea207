package com.lanviza.modules.capture;

import android.graphics.Rect;

import com.lanviza.Consumer;

/** Takes the mask areas asked for after a copy and completes that copy with them. */
class CompletionCallback implements Consumer<Rect[]> {
    private final PixelCopyListener listener;
    private final int result;

    CompletionCallback(PixelCopyListener listener, int result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void accept(Rect[] rects) {
        listener.completeCapture(result, listener.rects, rects);
    }
}
