package com.lanviza.util.capture;

import android.graphics.Bitmap;

/** A copy of the last frame captured, to tell whether the screen has changed since. */
public class FrameSnapshot {

    private final Bitmap frame;

    public FrameSnapshot(Bitmap bitmap) {
        this.frame = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public boolean isSameAs(Bitmap bitmap) {
        if (bitmap == null || frame == null) {
            return false;
        }
        Bitmap other = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        return frame.sameAs(other);
    }
}
