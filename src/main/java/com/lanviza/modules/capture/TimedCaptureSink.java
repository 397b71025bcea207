/*
 * Turns capture outcomes into a single CaptureCallback result, guarded by the finished flag under
 * this object's monitor. Whichever comes first among onCapture, onFailure and the 3000 ms timeout
 * delivers the result, and later ones deliver nothing. Each then runs and clears the pending task,
 * so a task stored with setPending runs at the next outcome, even one after the result was
 * delivered.
 */
package com.lanviza.modules.capture;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lanviza.events.EventRecorder;
import com.lanviza.events.logging.Category;
import com.lanviza.events.logging.EventLog;
import com.lanviza.util.view.CapturedImage;
import com.lanviza.util.view.ViewLayer;
import com.lanviza.util.view.ViewNode;

import java.util.List;
import java.util.Set;

public class TimedCaptureSink implements CaptureSink {
    private static final int TIMEOUT_MS = 3000;
    private final CaptureCallback callback;
    private final EventLog eventLog;
    private final EventSource eventSource;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first outcome and never cleared, so one instance gives one result.
     */
    private boolean finished = false;
    private Runnable pendingTask;

    public TimedCaptureSink(EventSource eventSource, EventLog eventLog,
                            CaptureCallback captureCallback) {
        this.callback = captureCallback;
        this.eventLog = eventLog;
        this.eventSource = eventSource;
    }

    /**
     * Runs the task at most once; later calls do nothing until setPending stores another.
     */
    private void runPending() {
        if (this.pendingTask != null) {
            this.pendingTask.run();
            this.pendingTask = null;
        }
    }

    /**
     * Replaces any task that has not run yet.
     */
    public void setPending(Runnable runnable) {
        this.pendingTask = runnable;
    }

    @Override
    public EventRecorder snapshot() {
        return new EventRecorder(this.eventSource.getEvents());
    }

    @Override
    public void log(Category category, String str) {
        this.eventLog.write(category, str);
    }

    /**
     * Posted to the main looper and never cancelled; after a result it only runs the pending task.
     * A timeout passes TIMEOUT_MS to the timeout callback and delivers a null result.
     */
    public void scheduleTimeout(final TimeoutCallback timeoutCallback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (TimedCaptureSink.this) {
                    if (!finished) {
                        if (timeoutCallback != null) {
                            timeoutCallback.onTimeout(TIMEOUT_MS);
                        }

                        if (callback != null) {
                            callback.onCaptured(null);
                        }

                        finished = true;
                    }

                    runPending();
                }
            }
        }, TIMEOUT_MS);
    }


    @Override
    public synchronized void onCapture(Bitmap bitmap, ViewNode viewNode, Set<String> set,
                                       List<ViewLayer> list, long j) {
        // A null bitmap delivers a null result, just as a failure does; the set, layer list and
        // time are not used.
        if (!this.finished) {
            if (this.callback != null) {
                if (bitmap != null) {
                    this.callback.onCaptured(new CapturedImage(Bitmap.createBitmap(bitmap), viewNode));
                } else {
                    this.callback.onCaptured(null);
                }
            }

            this.finished = true;
        }

        runPending();
    }

    @Override
    public synchronized void onFailure(CaptureFailure failure, long j) {
        // A failure delivers a null result; the failure and its time are not passed on.
        if (!this.finished) {
            if (this.callback != null) {
                this.callback.onCaptured(null);
            }
            this.finished = true;
        }
        runPending();
    }

    @Override
    public synchronized void onCapture(Bitmap bitmap, long j) {
        // Same as the other onCapture, but the image carries no view node.
        if (!this.finished) {
            if (this.callback != null) {
                if (bitmap != null) {
                    this.callback.onCaptured(new CapturedImage(Bitmap.createBitmap(bitmap), null));
                } else {
                    this.callback.onCaptured(null);
                }
            }
            this.finished = true;
        }
        runPending();
    }
}
