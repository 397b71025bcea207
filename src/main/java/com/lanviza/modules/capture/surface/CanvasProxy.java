package com.lanviza.modules.capture.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A canvas that passes the bitmaps drawn on it to another canvas, and has that canvas's size. */
public class CanvasProxy extends Canvas {

    private final Canvas target;

    public CanvasProxy(Canvas target) {
        this.target = target;
    }

    @Override
    public int getWidth() {
        return target.getWidth();
    }

    @Override
    public int getHeight() {
        return target.getHeight();
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        target.drawBitmap(bitmap, left, top, paint);
    }
}
