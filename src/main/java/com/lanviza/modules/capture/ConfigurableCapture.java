package com.lanviza.modules.capture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.lanviza.Consumer;
import com.lanviza.events.EventRecorder;
import com.lanviza.events.logging.Category;
import com.lanviza.util.view.ViewLayer;
import com.lanviza.util.view.ViewNode;
import com.lanviza.util.view.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Captures the root views with the platform's PixelCopy (ScreenshotCapture) onto one frame the size
 * of the screen, masks what the options say, and hands the frame with the top window's view tree,
 * its texts and layers to the sink; a capture that has not finished in the timeout fails.
 */
public class ConfigurableCapture implements CaptureStrategy {

    private static final int MIN_VIEW_DEPTH = 3;

    private final ViewTypeFilter viewTypeFilter;
    private final HandlerThread handlerThread;
    private final CaptureSink sink;
    private final ViewFixer recyclerViewFixer = new RecyclerViewFixer();
    private Consumer<Consumer<Rect[]>> rectProvider;
    private boolean recordViewTree;
    private long timeoutMs;
    private boolean forceCapture;
    private int maskLevel;
    private Set<Integer> maskViews = Collections.emptySet();
    private boolean maskInputs;
    private Set<Integer> ignoreViews = Collections.emptySet();
    private int frameCount = 1;
    private int maxCaptures = Integer.MAX_VALUE;
    private int quality = 100;
    private int captures = 0;

    public ConfigurableCapture(ViewTypeFilter viewTypeFilter, HandlerThread handlerThread, CaptureSink sink) {
        this.viewTypeFilter = viewTypeFilter;
        this.handlerThread = handlerThread;
        this.sink = sink;
    }

    public void setRecordViewTree(boolean recordViewTree) {
        this.recordViewTree = recordViewTree;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setForceCapture(boolean forceCapture) {
        this.forceCapture = forceCapture;
    }

    /** 0: only sensitive views (password fields) are masked. */
    public void setMaskLevel(int maskLevel) {
        this.maskLevel = maskLevel;
    }

    public void setMaskViews(Set<Integer> maskViews) {
        this.maskViews = maskViews;
    }

    public void setMaskInputs(boolean maskInputs) {
        this.maskInputs = maskInputs;
    }

    public void setIgnoreViews(Set<Integer> ignoreViews) {
        this.ignoreViews = ignoreViews;
    }

    /** Frames taken per request; each is handed to the sink. */
    public void setFrameCount(int frameCount) {
        this.frameCount = Math.max(1, frameCount);
    }

    public void setMaxCaptures(int maxCaptures) {
        this.maxCaptures = maxCaptures;
    }

    /** Below 50 the frame is taken at 16 bits a pixel. */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    @Override
    public void setRectProvider(Consumer<Consumer<Rect[]>> consumer) {
        this.rectProvider = consumer;
    }

    @Override
    public void captureFrame(View[] rootViews, EventRecorder eventRecorder) {
        for (int frame = 0; frame < frameCount; frame++) {
            captureOnce(rootViews, eventRecorder);
        }
    }

    private void captureOnce(View[] rootViews, final EventRecorder eventRecorder) {
        final long startTime = System.currentTimeMillis();
        final List<View> views = new ArrayList<>();
        for (View root : rootViews) {
            if (root.getVisibility() == View.VISIBLE && root.getWidth() > 0 && root.getHeight() > 0) {
                views.add(root);
            }
        }
        if (views.isEmpty() || captures >= maxCaptures) {
            eventRecorder.flush();
            sink.onFailure(null, 0);
            return;
        }
        captures++;
        eventRecorder.startCapture();
        final View top = views.get(views.size() - 1);
        final CaptureSettings settings = new CaptureSettings(MIN_VIEW_DEPTH, maskLevel == 0, maskInputs, true);
        for (View view : views) {
            recyclerViewFixer.applyFix(view, settings);
        }
        int width = top.getResources().getDisplayMetrics().widthPixels;
        int height = top.getResources().getDisplayMetrics().heightPixels;
        for (View view : views) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            width = Math.max(width, location[0] + view.getWidth());
            height = Math.max(height, location[1] + view.getHeight());
        }
        final Bitmap frame = Bitmap.createBitmap(width, height,
                quality < 50 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888);
        final List<ViewLayer> layers = new ArrayList<>();
        final AtomicBoolean done = new AtomicBoolean(false);
        CaptureSession session = new CaptureSession() {
            @Override
            public void complete() {
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                maskViewsById(frame, views);
                for (Iterator<ViewLayer> it = layers.iterator(); it.hasNext(); ) {
                    if (ignoreViews.contains(it.next().id)) {
                        it.remove();
                    }
                }
                ViewNode viewNode = recordViewTree ? new ViewNode(top) : null;
                sink.onCapture(frame, viewNode, visibleText(views), layers, System.currentTimeMillis() - startTime);
            }

            @Override
            public void fail() {
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                eventRecorder.flush();
                sink.onFailure(new CaptureFailure(top, top.getWidth(), top.getHeight()), System.currentTimeMillis() - startTime);
            }

            @Override
            public void log(Category category, String message) {
                sink.log(category, message);
            }
        };
        if (timeoutMs > 0) {
            final CaptureSession timed = session;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    timed.fail();
                }
            }, timeoutMs);
        }
        new ScreenshotCapture(new Canvas(frame), views, forceCapture, layers, viewTypeFilter, settings,
                rectProvider, handlerThread, session).captureAll();
    }

    /** Paints over the views the options name. */
    private void maskViewsById(Bitmap frame, List<View> views) {
        if (maskViews.isEmpty()) {
            return;
        }
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint();
        paint.setColor(0xff000000);
        for (View root : views) {
            for (View view : ViewUtils.findViews(root, View.class)) {
                if (maskViews.contains(view.getId()) && view.isShown()) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    canvas.drawRect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight(), paint);
                }
            }
        }
    }

    /** The texts shown on the screen, password fields left out. */
    private static Set<String> visibleText(List<View> views) {
        Set<String> texts = new LinkedHashSet<>();
        for (View root : views) {
            for (TextView textView : ViewUtils.findViews(root, TextView.class)) {
                int variation = textView.getInputType() & InputType.TYPE_MASK_VARIATION;
                if (textView.isShown() && textView.getText() != null && textView.getText().length() > 0
                        && variation != InputType.TYPE_TEXT_VARIATION_PASSWORD
                        && variation != InputType.TYPE_NUMBER_VARIATION_PASSWORD
                        && variation != InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                    texts.add(textView.getText().toString());
                }
            }
        }
        return texts;
    }
}
