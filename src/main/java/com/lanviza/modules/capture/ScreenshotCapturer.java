package com.lanviza.modules.capture;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.lanviza.config.Options;
import com.lanviza.events.Event;
import com.lanviza.events.EventRecorder;
import com.lanviza.library.http.UploadCallback;
import com.lanviza.network.client.HttpClient;
import com.lanviza.queue.EventQueue;
import com.lanviza.util.StringUtils;
import com.lanviza.util.capture.FrameSnapshot;
import com.lanviza.util.capture.NetworkEntry;
import com.lanviza.util.capture.PixelReader;
import com.lanviza.util.capture.ViewNode;
import com.lanviza.util.capture.ViewSearch;
import com.lanviza.util.crypto.PayloadEncryptor;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the state set by prepare() into at most one screenshot upload. Every early exit reports
 * through CaptureListener, so setListeners() must run first.
 */
public class ScreenshotCapturer implements Runnable {

    private final String sessionToken;
    private final EventQueue queue;
    private final ByteArrayOutputStream bos = new ByteArrayOutputStream();
    private final WeakHashMap<WebView, String> webUrls = new WeakHashMap<>(2);
    private final Options options;
    private final EventSource sequence;
    private final IntervalProvider intervalProvider;
    private ScreenCapture.StatsTracker statsTracker;
    private PayloadEncryptor encryptor;
    private HttpClient uploader;
    private CaptureListener listener;
    private String screenName;
    private ViewNode viewTree;
    private long lastCaptureTime;
    private List<NetworkEntry> networkEntries;
    private EventRecorder recorder;
    private  Bitmap bitmap;
    private  FrameSnapshot lastFrame;
    private  CaptureFailure frame;
    private  Set<String> visibleText;

    public ScreenshotCapturer(String sessionToken, EventQueue queue, Options options, EventSource sequence, IntervalProvider intervalProvider) {
        this.sessionToken = sessionToken;
        this.queue = queue;
        this.options = options;
        this.sequence = sequence;
        this.intervalProvider = intervalProvider;
    }

    /**
     * Clears only per-capture inputs. lastFrame, lastCaptureTime and recorder survive, so the next
     * run still compares against the previous snapshot.
     */
    public void reset() {
        screenName = null;
        this.bitmap = null;
        this.frame = null;
        networkEntries = null;
        viewTree = null;
        visibleText = null;
    }

    @Override
    public synchronized void run() {
        // A CaptureFailure takes precedence: its pixels are read and replace any bitmap passed to
        // prepare().
        if (this.frame != null) {
            int[] pixels = PixelReader.readPixels(this.frame.getSource(), this.frame.getWidth(), this.frame.getHeight());
            // Unreadable pixels end the run here, before any comparison or upload.
            if (pixels == null) {
                listener.onCaptureFailed();
                return;
            }

            frame.pixels = pixels;
            bitmap = Bitmap.createBitmap(pixels, this.frame.getWidth(), this.frame.getHeight(), Bitmap.Config.ARGB_8888);
        }

        if (null == bitmap) {
            listener.onEmpty();
            return;
        }

        // Upload proceeds only when this bitmap matches the last snapshot. On the first run
        // lastFrame is null, so the check is skipped. A differing frame is dropped and lastFrame
        // stays as it was.
        if (lastFrame != null) {
            if (!lastFrame.isSameAs(bitmap)) {
                bitmap = null;
                viewTree = null;
                visibleText = null;

                listener.onChanged();
                return;
            }
        }

        recorder.startCapture();

        // Taken before sending, so later runs compare against this frame even if the upload fails.
        lastFrame = new FrameSnapshot(bitmap);

        // A null screen name is sent as "NONE".
        if (null == screenName)
            screenName = "NONE";

        sendScreenshot(screenName, bitmap, viewTree, visibleText);
    }

    public void setEncryptor(PayloadEncryptor encryptor) {
        this.encryptor = encryptor;
    }

    public void setUploader(HttpClient uploader) {
        this.uploader = uploader;
    }

    public void setListeners(CaptureListener listener, ScreenCapture.StatsTracker statsTracker) {
        this.listener = listener;
        this.statsTracker = statsTracker;
    }


    /**
     * Must be called before run(). The recorder is used unconditionally once a bitmap passes the
     * checks in run().
     */
    public void prepare(String screenName, Bitmap bitmap, CaptureFailure frame, ViewNode viewTree, Set<String> visibleText,
                        List<NetworkEntry> networkEntries, long lastCaptureTime, EventRecorder recorder) {

        this.screenName = screenName;
        this.bitmap = bitmap;
        this.frame = frame;
        this.viewTree = viewTree;
        this.visibleText = visibleText;
        this.networkEntries = networkEntries;
        this.lastCaptureTime = lastCaptureTime;
        this.recorder = recorder;
    }

    /**
     * The blank and busy checks run before any scaling or compression. Both drop the bitmap, tree
     * and text references.
     */
    private void sendScreenshot(final String currentScreen, Bitmap screenshot, ViewNode viewTree, Set<String> visibleText) {

        
        if (PixelReader.isBlank(screenshot)) {
            this.bitmap = null;
            this.viewTree = null;
            this.visibleText = null;

            listener.onBlank();
            return;
        }

        if (listener.isBusy()) {
            this.bitmap = null;
            this.viewTree = null;
            this.visibleText = null;

            listener.onDropped();
            return;
        }

        try {
            final long startTime = System.currentTimeMillis();

            // The stream is reused across captures, so it is cleared to hold only this JPEG. run()
            // is synchronized, so only one capture writes to it at a time.
            bos.reset();
            // Sizes are truncated after scaling. For example, 1080x1920 at a scaling of 0.5 gives
            // 540x960. Any failure here is caught below and reported through onError.
            Bitmap scaled = Bitmap.createScaledBitmap(screenshot, (int) (screenshot.getWidth() * options.getVideoScaling()), (int) (screenshot.getHeight() * options.getVideoScaling()), true);

            recorder.startCompress();
            int jpegQuality = options.getJpegQuality();
            scaled.compress(Bitmap.CompressFormat.JPEG, jpegQuality, bos);
            recorder.endCompress();

            recorder.markReady();
            // Advanced once per upload, before the events and params read currentSequence(), so
            // they all carry the same seq.
            sequence.advance();


            // view tree and screen text are only queued when uploads are not encrypted
            if (null == encryptor && viewTree != null) {
                Map<String, Object> hierarchy = new HashMap<>(2);
                hierarchy.put("seq", sequence.currentSequence());
                hierarchy.put("viewNode", viewTree);
                queue.add(new Event(23, hierarchy));
            }

            // An empty text set is not queued.
            if (null == encryptor && visibleText != null && visibleText.size() > 0) {
                Map<String, Object> textOnScreen = new HashMap<>(2);
                textOnScreen.put("seq", sequence.currentSequence());
                // Copied into a list so the queued event does not share the set.
                textOnScreen.put("textOnScreen", new ArrayList<>(visibleText));
                queue.add(new Event(28, textOnScreen));
            }

            Map<String, String> params = new HashMap<>(8);
            params.put("sessionToken", sessionToken);
            params.put("seq", String.valueOf(sequence.currentSequence()));
            params.put("timestamp", String.valueOf(startTime));
            params.put(StringUtils.ParamKeys.SCREEN_NAME, currentScreen);
            params.put("type", String.valueOf(0));
            params.put("lastScreenshotTime", String.valueOf(lastCaptureTime));
            params.put("interval", String.valueOf(intervalProvider.getInterval()));

            // Only the first network entry is reported.
            if (networkEntries != null && networkEntries.size() > 0) {
                addAdInfo(networkEntries, params);
            }
            byte[] bytes = bos.toByteArray();
            // The callback is created before the task and linked afterwards. The task needs the
            // callback, and the callback needs the task to pass it on for a retry.
            final UploadListener callback = new UploadListener(bytes.length, recorder);
            ScreenshotUploader task = new ScreenshotUploader(uploader, params, bytes, encryptor, recorder, callback);
            callback.setScreenshot(task);
            task.send();

        } catch (GeneralSecurityException e) {
            
            listener.onRetry(null);
        } catch (Throwable e) {
            
            listener.onError();
        }
    }

    /**
     * Adds "extra" as URI-encoded JSON: {"ads":[{"network":..,"rect":[left,top,right,bottom]}]}.
     * "destinationUrl" is added only when the first WebView found has an entry in webUrls.
     */
    private void addAdInfo(List<NetworkEntry> networkEntries, Map<String, String> extraParams) throws JSONException {
        List webViews = ViewSearch.find(networkEntries.get(0).getView(), WebView.class);
        String currentUrl = null;

        if (webViews != null && webViews.size() > 0) {
            WebView webView = (WebView) webViews.get(0);

            if (webUrls.containsKey(webView))
                currentUrl = webUrls.get(webView);
        }

        JSONObject extra = new JSONObject();
        JSONArray ads = new JSONArray();
        JSONObject ad = new JSONObject();
        ad.put("network", networkEntries.get(0).getNetwork());
        JSONArray arr = new JSONArray();
        arr.put(networkEntries.get(0).getRect().left);
        arr.put(networkEntries.get(0).getRect().top);
        arr.put(networkEntries.get(0).getRect().right);
        arr.put(networkEntries.get(0).getRect().bottom);
        ad.put("rect", arr);

        if (currentUrl != null)
            ad.put("destinationUrl", currentUrl);

        ads.put(ad);
        extra.put("ads", ads);
        extraParams.put("extra", Uri.encode(extra.toString()));
    }

    /**
     * On failure it records the failure and hands the task to onRetry so it can be resent. On
     * success it finishes and queues the recorder and counts the bytes.
     */
    private class UploadListener extends UploadCallback {
        private final int byteCount;
        private final EventRecorder events;
        private ScreenshotUploader screenshot;

        private UploadListener(int bytes, EventRecorder events) {
            this.byteCount = bytes;
            this.events = events;
        }

        @Override
        public void onFailure(Throwable e, String message) {
            super.onFailure(e, message);
            statsTracker.recordFailure();
            listener.onRetry(screenshot);
        }

        @Override
        public void onSuccess(String content) {
            super.onSuccess(content);

            events.finish();
            // The recorder is queued as an event only after a successful upload.
            queue.add(events);

            statsTracker.recordBytes(byteCount);
            listener.onError();
        }

        public void setScreenshot(ScreenshotUploader task) {
            this.screenshot = task;
        }
    }

    public interface CaptureListener {

        void onDropped();

        void onRetry(ScreenshotUploader task);

        boolean isBusy();

        void onEmpty();

        void onCaptureFailed();

        void onChanged();

        void onBlank();

        void onError();
    }
}
