/*
 * Runs after a root view's first draw and copies its pixels into the shared screenshot, choosing
 * between a single SurfaceView and the whole window. Every path that starts no copy counts the
 * root as finished on the ScreenshotCapture, and fails the session when it was the last root.
 */
package com.lanviza.modules.capture;

import android.view.SurfaceView;
import android.view.View;
import android.view.Window;

import com.lanviza.LogTag;
import com.lanviza.util.view.ViewUtils;

import java.util.List;

class CopyRunnable implements Runnable {
    final WindowDrawListener listener;

    CopyRunnable(WindowDrawListener windowDrawListener) {
        this.listener = windowDrawListener;
    }

    @Override
    public void run() {
        List<SurfaceView> findViews;
        Window window = (Window) this.listener.windowRef.get();
        // The window is held weakly and may be gone by now; a cancelled listener or a missing
        // decor view is handled the same way.
        if (!this.listener.cancelled
                && window != null
                && window.peekDecorView() != null) {
            try {
                findViews = ViewUtils.findViews(this.listener.view, SurfaceView.class);
                // Copies the surface only when there is exactly one SurfaceView that is a Flutter
                // view or sits at least the configured minimum depth down. Two SurfaceViews, or
                // one shallower than the minimum, copy the window instead.
                if (findViews.size() == 1 && (((SurfaceView) findViews.get(0)).getClass().getName().startsWith("io.flutter.view.") || ViewUtils.getDepth((View) findViews.get(0)) >= this.listener.capture.settings.getMinViewDepth())) {
                    this.listener.capture.copySurface((SurfaceView) findViews.get(0), this.listener.bitmap, this.listener.hiddenViews, this.listener.startTime);
                } else {
                    this.listener.capture.copyWindow(window, this.listener.bitmap, this.listener.hiddenViews, this.listener.startTime);
                }
            } catch (IllegalArgumentException unused) {
                // With views.size() of 2, the first failing root raises the count to 1 and
                // returns; only the root that reaches 2 fails the session.
                if (this.listener.capture.finishedCount.incrementAndGet() >= this.listener.capture.views.size()) {
                    String tag = LogTag.TAG;
                    this.listener.capture.session.fail();
                }
            }
        } else if (this.listener.capture.finishedCount.incrementAndGet() >= this.listener.capture.views.size()) {
            String tag = LogTag.TAG;
            this.listener.capture.session.fail();
        }
    }
}
