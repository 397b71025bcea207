package com.lanviza.util.view;

import android.graphics.Bitmap;

/** A screenshot with the view tree it was taken of. */
public class CapturedImage extends com.lanviza.util.image.CapturedImage {

    public CapturedImage(Bitmap bitmap, ViewNode viewNode) {
        super(bitmap, viewNode);
    }
}
