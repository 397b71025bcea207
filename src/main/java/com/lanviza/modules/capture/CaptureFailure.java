package com.lanviza.modules.capture;

import android.view.View;

/** A frame the platform's copy could not take: its view, to be drawn in software, and its size. */
public class CaptureFailure {

    private final View source;
    private final int width;
    private final int height;
    int[] pixels;

    public CaptureFailure(View source, int width, int height) {
        this.source = source;
        this.width = width;
        this.height = height;
    }

    public View getSource() {
        return source;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
