package com.lanviza.modules.capture;

import com.lanviza.util.image.CapturedImage;

/** Told the screenshot a capture took, or null when it took none. */
public interface CaptureCallback {

    void onCaptured(CapturedImage image);
}
