package com.lanviza.modules.capture;

import com.lanviza.events.logging.Category;

/** One capture of a frame: it completes once, or fails. */
public interface CaptureSession {

    void complete();

    void fail();

    void log(Category category, String message);
}
