package com.lanviza.modules.capture;

import android.view.ViewTreeObserver;

/** Takes the draw listener off its view once it has seen the first draw (not possible while drawing). */
class LayoutRunnable implements Runnable {
    final WindowDrawListener listener;

    LayoutRunnable(WindowDrawListener windowDrawListener) {
        this.listener = windowDrawListener;
    }

    @Override
    public void run() {
        ViewTreeObserver observer = listener.view.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnDrawListener(listener);
        }
    }
}
