package com.lanviza.util.image;

import android.graphics.Bitmap;

import com.lanviza.util.view.ViewNode;

import java.io.ByteArrayOutputStream;

/** A screenshot for a feedback, with the view tree it was taken of (null when there is none). */
public class CapturedImage {

    private static final int JPEG_QUALITY = 80;

    private final Bitmap bitmap;
    private final ViewNode viewNode;

    public CapturedImage(Bitmap bitmap, ViewNode viewNode) {
        this.bitmap = bitmap;
        this.viewNode = viewNode;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ViewNode getViewNode() {
        return viewNode;
    }

    /** The screenshot as JPEG. */
    public byte[] getBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }
}
