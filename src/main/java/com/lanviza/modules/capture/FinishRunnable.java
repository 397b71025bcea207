/*
 * Acts as the timeout for one root view: if no draw has been handled when it runs, it counts that
 * root as finished and fails the session when it was the last root.
 */
package com.lanviza.modules.capture;

import com.lanviza.LogTag;

class FinishRunnable implements Runnable {
    final WindowDrawListener listener;

    FinishRunnable(WindowDrawListener windowDrawListener) {
        this.listener = windowDrawListener;
    }

    @Override
    public void run() {
        synchronized (this.listener.lock) {
            // Checked and cleared under the same lock as WindowDrawListener.onDraw, so only one of
            // the two ever handles this root.
            if (this.listener.drawPending) {
                this.listener.drawPending = false;
                if (this.listener.capture.finishedCount.incrementAndGet()
                        >= this.listener.capture.views.size()) {
                    String tag = LogTag.TAG;
                    this.listener.capture.session.fail();
                }
            }
        }
    }
}
