package com.lanviza.modules.capture;

import com.lanviza.events.logging.EventLog;
import com.lanviza.session.ActivityProvider;
import com.lanviza.session.Session2;

/** Takes one screenshot of the app for the session, handed to the callback (null when none could be taken). */
public final class ScreenCapture {

    /** Counts a session's screenshot uploads: failures and bytes sent. */
    public static class StatsTracker {
        private int failures;
        private long bytes;

        public synchronized void recordFailure() {
            failures++;
        }

        public synchronized void recordBytes(int count) {
            bytes += count;
        }
    }

    private ScreenCapture() {
    }

    public static void capture(Session2 session, ActivityProvider activityProvider, CaptureCallback callback) {
        TimedCaptureSink sink = new TimedCaptureSink(session, new EventLog(session.getEventQueue()), callback);
        CaptureController controller = new CaptureController(CaptureController.CaptureMode.SINGLE_USE,
                session.getOptions(), activityProvider, new ViewTypeFilter(), sink);
        sink.scheduleTimeout(null);
        controller.captureFrame(true);
    }
}
