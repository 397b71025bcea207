/*
 * Watches draws of one root view and starts its pixel copy after the first one. The drawPending
 * flag, guarded by lock, makes the first onDraw and the timeout armed by schedule exclusive:
 * whichever runs first clears it, and the other does nothing.
 */
package com.lanviza.modules.capture;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lanviza.modules.capture.ScreenshotCapture.DrawListener;

import java.lang.ref.WeakReference;

class WindowDrawListener extends DrawListener {
    final Bitmap bitmap;
    final ScreenshotCapture capture;
    boolean cancelled = false;
    private Runnable copyRunnable = new CopyRunnable(this);
    private Runnable finishRunnable = new FinishRunnable(this);
    final HiddenViewList hiddenViews;
    /**
     * The listener itself; FinishRunnable synchronizes on the same object.
     */
    final DrawListener lock = this;
    private Runnable layoutRunnable = new LayoutRunnable(this);
    boolean drawPending = true;
    final long startTime;
    final View view;
    final WeakReference windowRef;

    WindowDrawListener(ScreenshotCapture capture, View view, WeakReference weakReference,
                       Bitmap bitmap, HiddenViewList hiddenViewList, long j) {
        this.capture = capture;
        this.view = view;
        this.windowRef = weakReference;
        this.bitmap = bitmap;
        this.hiddenViews = hiddenViewList;
        this.startTime = j;
    }

    @Override
    public void onDraw() {
        synchronized (this.lock) {
            if (this.drawPending) {
                this.drawPending = false;
                try {
                    // The copy runs 64 ms after the draw, while the layout runnable is posted to
                    // run as soon as possible.
                    this.view.postDelayed(this.copyRunnable, 64L);
                    this.view.post(this.layoutRunnable);
                } catch (NullPointerException unused) {
                    // If posting through the view throws NullPointerException, the same runnables
                    // go to a main-thread handler instead.
                    postFallback();
                    return;
                }
            }
        }
    }

    private void postFallback() {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this.copyRunnable, 64L);
            handler.post(this.layoutRunnable);
        } catch (Throwable th) {
            // Marks the listener cancelled, so a CopyRunnable that still runs counts the root as
            // finished instead of copying.
            this.cancelled = true;
        }
    }

    @Override
    public void schedule() {
        // After 1000 ms, FinishRunnable counts this root as finished if no draw was handled.
        this.view.postDelayed(this.finishRunnable, 1000L);
    }
}
