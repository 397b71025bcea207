/*
 * Receives the result of one PixelCopy request and merges the copied bitmap into the shared canvas
 * of a ScreenshotCapture. When hidden views need rectangles and a rect provider exists, the result
 * goes to a CompletionCallback handed to the provider; otherwise completeCapture runs at once with
 * no rectangles. completeCapture holds the ScreenshotCapture monitor, the same lock taken by
 * copyWindow and copySurface, so listeners for several roots update pending, maskRects, the canvas
 * and finishedCount one at a time. The listener whose count reaches the number of roots decides
 * the outcome: it fails the session, or paints every mask and completes it.
 */
package com.lanviza.modules.capture;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.PixelCopy.OnPixelCopyFinishedListener;
import android.view.Window;

import com.lanviza.LogTag;
import com.lanviza.events.logging.Category;
import com.lanviza.util.view.ViewUtils;

import java.util.Arrays;

class PixelCopyListener implements OnPixelCopyFinishedListener {
    final Bitmap bitmap;
    final ScreenshotCapture capture;
    final HiddenViewList hiddenViews;
    /**
     * Rectangles the provider returned before the copy was requested; null when none were
     * requested.
     */
    final Rect[] rects;
    final com.lanviza.modules.capture.ScreenshotCapture.CaptureSource source;
    final long startTime;
    final Window window;
    /**
     * Offset at which the bitmap is drawn into the shared canvas; 0, 0 for surface copies.
     */
    final int x;
    final int y;

    PixelCopyListener(ScreenshotCapture screenshotCapture, HiddenViewList hiddenViews, Rect[] rects, long startTime,
                      Window window, int x, int y, Bitmap bitmap,
                      com.lanviza.modules.capture.ScreenshotCapture.CaptureSource captureSource) {
        this.capture = screenshotCapture;
        this.hiddenViews = hiddenViews;
        this.rects = rects;
        this.startTime = startTime;
        this.window = window;
        this.x = x;
        this.y = y;
        this.bitmap = bitmap;
        this.source = captureSource;
    }

    /**
     * i is the PixelCopy result code, with 0 meaning success; it is passed on unchanged.
     */
    public void onPixelCopyFinished(int i) {
        if (this.hiddenViews.isRectRequired()) {
            com.lanviza.modules.capture.ScreenshotCapture screenshotCapture = this.capture;
            if (screenshotCapture.rectProvider != null) {
                Rect[] rArr = this.rects;
                if (rArr != null) {
                    if (screenshotCapture.rectProvider != null) {
                        // No more work happens here; the result code travels with the
                        // CompletionCallback given to the provider.
                        this.capture.rectProvider.accept(new CompletionCallback(this, i));
                        return;
                    } else if (this.capture.finishedCount.incrementAndGet() >= this.capture.views.size()) {
                        long currentTimeMillis = System.currentTimeMillis();
                        String tag = LogTag.TAG;
                        new StringBuilder().append("Draw error during external capture ").append(currentTimeMillis - this.startTime);
                        this.capture.session.fail();
                        return;
                    } else {
                        return;
                    }
                }
            }
        }
        completeCapture(i, null, null);
    }

    /**
     * rArr and rArr2 must match for the screenshot to be kept, and only rArr2 is added to the
     * masks.
     */
    final void completeCapture(int i, Rect[] rArr, Rect[] rArr2) {
        String str;
        synchronized (this.capture) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                boolean sameRects = ViewUtils.sameRects(rArr, rArr2);
                // Goes on only if pending was still true, and sets pending to isFinal(). For
                // example, pending true with isFinal false sets pending to false and skips masking
                // here, and the last listener later fails the session as invalid.
                if (this.capture.pending.compareAndSet(true, this.hiddenViews.isFinal())
                        && this.capture.pending.get()) {
                    if (sameRects) {
                        if (rArr2 != null) {
                            this.capture.maskRects.addAll(Arrays.asList(rArr2));
                        }
                    }
                    for (HiddenView hiddenView : this.hiddenViews) {
                        // With isSkipNonSensitive on, only sensitive views are applied and masked.
                        if (this.capture.settings.isSkipNonSensitive()
                                && !hiddenView.isSensitive()) {
                            continue;
                        }

                        hiddenView.apply(this.window, this.x, this.y);
                        // Rectangles are only collected here; the last finishing listener paints
                        // them.
                        this.capture.maskRects.add(hiddenView.rect);
                    }
                }
                // Drawn at the window's screen offset, even when masking was skipped. A failed copy
                // is not drawn and clears pending, so the session cannot complete.
                if (i != 0) {
                    this.capture.pending.set(false);
                } else {
                    this.capture.canvas.drawBitmap(this.bitmap, (float) this.x, (float) this.y, null);
                }
                // Every outcome counts one finished root; only the call that reaches views.size()
                // goes on to fail or complete the session.
                if (this.capture.finishedCount.incrementAndGet() >= this.capture.views.size()) {
                    if (i != 0) {
                        String tag = LogTag.TAG;
                        new StringBuilder().append("PixelCopy Result Error ").append(currentTimeMillis - this.startTime);
                        this.capture.session.log(Category.INFO, "PixelCopy result error " + i + ", time: " + (currentTimeMillis - this.startTime));
                        this.capture.session.fail();
                        return;
                    } else if (!sameRects || !this.capture.pending.get()) {
                        this.capture.session.log(Category.INFO, "Skipping invalid screenshot, time: " + (currentTimeMillis - this.startTime));
                        this.capture.session.fail();
                        return;
                    } else {
                        // Uses only this last listener's source, so 2 roots finished by a window
                        // copy read "2 window".
                        String viewCountDescription = this.capture.views.size() + " " + (this.source == com.lanviza.modules.capture.ScreenshotCapture.CaptureSource.WINDOW ? "window" : "window with surface(s)");
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("Took a screenshot with ");
                        sb2.append(viewCountDescription);
                        sb2.append(", ");
                        sb2.append(this.hiddenViews.size());
                        sb2.append(" hidden views, time: ");
                        sb2.append(currentTimeMillis - this.startTime);
                        str = sb2.toString();
                        this.capture.session.log(Category.INFO, str);
                        // Masks are painted opaque black (-16777216 is 0xFF000000) over the whole
                        // canvas after the successful roots were drawn, so they cover content from
                        // any root.
                        for (Rect rect : this.capture.maskRects) {
                            Paint paint = new Paint();
                            paint.setColor(-16777216);
                            this.capture.canvas.drawRect(rect, paint);
                        }
                        this.capture.session.complete();
                    }
                }
            } catch (Throwable unused) {
                // Any throwable counts this root as finished and fails the session if the count
                // reaches the number of roots.
                if (this.capture.finishedCount.incrementAndGet() >= this.capture.views.size()) {
                    String tag = LogTag.TAG;
                    new StringBuilder().append("Draw error during pixel copy ").append(currentTimeMillis - this.startTime);
                    this.capture.session.fail();
                }
            }
        }
    }
}
