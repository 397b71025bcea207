package com.lanviza.util.capture;

import android.graphics.Bitmap;

/** A screenshot of the app, handed to the session listeners with a crash. */
public class CapturedImage {
    public final Bitmap bitmap;
    private ViewNode viewNode;

    public CapturedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public CapturedImage(Bitmap bitmap, ViewNode viewNode) {
        this(bitmap);
        this.viewNode = viewNode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ViewNode getViewNode() {
        return viewNode;
    }
}
