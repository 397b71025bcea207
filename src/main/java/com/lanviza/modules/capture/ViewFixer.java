package com.lanviza.modules.capture;

import android.view.View;

/** Prepares views that would otherwise not draw right in a capture. */
public interface ViewFixer {

    void applyFix(View view, CaptureSettings captureSettings);
}
