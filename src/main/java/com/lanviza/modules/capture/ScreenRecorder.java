package com.lanviza.modules.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lanviza.core.SessionManager;
import com.lanviza.events.EventRecorder;
import com.lanviza.events.logging.Category;
import com.lanviza.events.logging.EventLog;
import com.lanviza.session.Session2;
import com.lanviza.session.SessionListener;
import com.lanviza.util.capture.CapturedImage;
import com.lanviza.util.view.ViewLayer;
import com.lanviza.util.view.ViewNode;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Records the session's screens (its video) once the backend has started it: every interval,
 * while a screen of the app shows, a frame of its windows is captured (CaptureController) and sent
 * to the session's collector (ScreenshotCapturer), one at a time. The last frame taken is kept for
 * a crash. The session's end stops it.
 */
public class ScreenRecorder extends SessionListener
        implements CaptureSink, ScreenshotCapturer.CaptureListener, IntervalProvider {

    private static final long INTERVAL_MS = 2000;
    private static final int MAX_RETRIES = 2;

    private final SessionManager manager;
    private final Session2 session;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScreenCapture.StatsTracker stats = new ScreenCapture.StatsTracker();
    private volatile Timer timer;
    private volatile CaptureController controller;
    private volatile ScreenshotCapturer capturer;
    private EventRecorder recorder;
    private long lastCaptureTime;
    /** From a frame's capture until its screenshot is sent or dropped. */
    private volatile boolean capturing;
    private volatile CapturedImage lastScreenshot;

    private final Runnable capture = new Runnable() {
        @Override
        public void run() {
            if (capturing || timer == null || session.getActivityProvider().getCurrentActivity() == null) {
                return;
            }
            capturing = true;
            controller.captureFrame(false);
        }
    };

    public ScreenRecorder(SessionManager manager, Session2 session) {
        this.manager = manager;
        this.session = session;
    }

    @Override
    public void onSessionReady(Context context, org.json.JSONObject sessionObject) {
        if (!session.getOptions().isVideoEnabled()) {
            return;
        }
        controller = new CaptureController(CaptureController.CaptureMode.MULTIPLE_USE, session.getOptions(),
                session.getActivityProvider(), new ViewTypeFilter(), this);
        capturer = newCapturer();
        timer = new Timer("lanviza-screen-recorder", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                main.post(capture);
            }
        }, INTERVAL_MS, INTERVAL_MS);
    }

    /** The session has ended. */
    @Override
    public void stopExecutor() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** The last frame taken of the app's screen, null before the first. */
    public CapturedImage getLastScreenshot() {
        return lastScreenshot;
    }

    private ScreenshotCapturer newCapturer() {
        ScreenshotCapturer screenshots = new ScreenshotCapturer(manager.getSession().getToken(), session.getEventQueue(),
                session.getOptions(), session, this);
        screenshots.setUploader(manager.getSession().getHttpClient());
        screenshots.setEncryptor(manager.getEncryptor());
        screenshots.setListeners(this, stats);
        return screenshots;
    }

    /** Hands the frame (or the capture's failure, its view drawn in software then) on to be sent. */
    private void send(Bitmap bitmap, CaptureFailure failure, ViewNode viewNode, Set<String> visibleText) {
        if (bitmap != null) {
            lastScreenshot = new CapturedImage(bitmap, viewNode);
        }
        capturer.reset();
        capturer.prepare(session.getScreenName(), bitmap, failure, viewNode, visibleText, null, lastCaptureTime, recorder);
        lastCaptureTime = System.currentTimeMillis();
        capturer.run();
        if (failure != null && failure.pixels != null) {
            lastScreenshot = new CapturedImage(Bitmap.createBitmap(failure.pixels, failure.getWidth(), failure.getHeight(),
                    Bitmap.Config.ARGB_8888));
        }
    }

    // ---- CaptureSink: what the capture of a frame gives ----

    @Override
    public EventRecorder snapshot() {
        recorder = new EventRecorder(session.getEventQueue());
        return recorder;
    }

    @Override
    public void log(Category category, String message) {
        new EventLog(session.getEventQueue()).write(category, message);
    }

    @Override
    public void onCapture(Bitmap bitmap, ViewNode viewNode, Set<String> visibleText, List<ViewLayer> layers, long elapsed) {
        send(bitmap, null, viewNode, visibleText);
    }

    @Override
    public void onFailure(CaptureFailure failure, long elapsed) {
        send(null, failure, null, null);
    }

    @Override
    public void onCapture(Bitmap bitmap, long elapsed) {
        send(bitmap, null, null, null);
    }

    // ---- ScreenshotCapturer.CaptureListener: how the frame's sending ended ----

    /** The app has left the screen since the frame was taken. */
    @Override
    public boolean isBusy() {
        return session.getActivityProvider().getCurrentActivity() == null;
    }

    @Override
    public void onRetry(final ScreenshotUploader task) {
        if (task == null || task.getRetryCount() >= MAX_RETRIES) {
            capturing = false;
            return;
        }
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    task.resend();
                } catch (GeneralSecurityException e) {
                    capturing = false;
                }
            }
        }, INTERVAL_MS);
    }

    /** The screen is not the one of the frames before: the next frame starts anew. */
    @Override
    public void onChanged() {
        capturer = newCapturer();
        capturing = false;
    }

    @Override
    public void onDropped() {
        capturing = false;
    }

    @Override
    public void onEmpty() {
        capturing = false;
    }

    @Override
    public void onCaptureFailed() {
        capturing = false;
    }

    @Override
    public void onBlank() {
        capturing = false;
    }

    /** The frame's sending has ended (the capturer says so after a sent one too). */
    @Override
    public void onError() {
        capturing = false;
    }

    @Override
    public long getInterval() {
        return INTERVAL_MS;
    }
}
