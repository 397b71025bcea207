package com.lanviza.util.capture;

import android.graphics.Bitmap;

/** A screenshot of the app, handed to the session listeners with a crash. */
public class CapturedImage {
    public final Bitmap bitmap;

    public CapturedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
