package com.lanviza.events;

import com.lanviza.queue.EventQueue;

/**
 * The timings of one screenshot (capture, compression, encryption, upload), itself an event: it is
 * queued when the screenshot has been sent, or by flush when the capture ended without one.
 */
public class EventRecorder extends Event {
    public static final int TYPE = 29;

    private final EventQueue queue;
    private final long created = System.currentTimeMillis();
    private boolean queued = false;

    public EventRecorder(EventQueue queue) {
        super(TYPE);
        this.queue = queue;
    }

    private void mark(String key) {
        put(key, System.currentTimeMillis() - created);
    }

    public void startCapture() {
        mark("captureStart");
    }

    public void startCompress() {
        mark("compressStart");
    }

    public void endCompress() {
        mark("compressEnd");
    }

    public void markEncrypting() {
        mark("encrypting");
    }

    public void markReady() {
        mark("ready");
    }

    public void finish() {
        mark("finish");
    }

    /** Queues the timings of a capture that sent nothing. */
    public synchronized void flush() {
        if (queued) {
            return;
        }
        queued = true;
        finish();
        put("captured", false);
        if (queue != null) {
            queue.add(this);
        }
    }
}
