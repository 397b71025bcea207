/*
 * Takes one screenshot of a list of root views by copying each root's pixels with PixelCopy and
 * drawing them into one shared Canvas. For each root, captureView collects views to mask, sizes a
 * bitmap to the decor view, forces a fresh draw and registers a WindowDrawListener, which later
 * calls copyWindow or copySurface. Each path for a root ends by raising finishedCount, and the
 * root whose count reaches views.size() decides whether the session fails or completes. pending,
 * maskRects, finishedCount, the canvas and the hidden-view list are shared by all roots and never
 * reset, so an instance serves a single pass.
 */
package com.lanviza.modules.capture;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lanviza.Consumer;
import com.lanviza.LogTag;
import com.lanviza.util.view.ViewLayer;
import com.lanviza.util.view.ViewUtils;
import com.lanviza.util.window.WindowUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ScreenshotCapture {
    /**
     * Same 64 ms and 1000 ms values WindowDrawListener uses for the copy delay and the draw
     * timeout.
     */
    private static final long DRAW_DELAY_MS = 64L;
    private static final long TIMEOUT_MS = 1000L;
    private static final String FLUTTER_VIEW_PREFIX = "io.flutter.view.";
    /**
     * One list for every root, so views collected for earlier roots are still in it when later
     * roots are copied.
     */
    private final HiddenViewList hiddenViews = new HiddenViewList();
    AtomicInteger finishedCount = new AtomicInteger(0);
    /**
     * Starts true; PixelCopyListener clears it on a failed copy or a non-final hidden-view list,
     * and then the session cannot complete.
     */
    AtomicBoolean pending = new AtomicBoolean(true);
    /**
     * Rectangles gathered from all roots, painted over the canvas only when the last root
     * finishes.
     */
    List<Rect> maskRects = new LinkedList<>();
    final Canvas canvas;
    final List<View> views;
    private final boolean forceLayout;
    private final List<ViewLayer> collectedViews;
    private final ViewTypeFilter viewTypeFilter;
    final CaptureSettings settings;
    final Consumer<Consumer<Rect[]>> rectProvider;
    private final HandlerThread workerThread;
    final CaptureSession session;

    /**
     * z is stored as forceLayout: when true, each root and each view collected for masking gets
     * forceLayout before being invalidated.
     */
    public ScreenshotCapture(Canvas canvas, List<View> views, boolean z,
                             List<ViewLayer> list, ViewTypeFilter viewTypeFilter,
                             CaptureSettings settings, Consumer<Consumer<Rect[]>> rectProvider,
                             HandlerThread handlerThread, CaptureSession captureSession) {
        this.canvas = canvas;
        this.views = views;
        this.forceLayout = z;
        this.collectedViews = list;
        this.viewTypeFilter = viewTypeFilter;
        this.settings = settings;
        this.rectProvider = rectProvider;
        this.workerThread = handlerThread;
        this.session = captureSession;
    }

    private void collectHiddenViews(ViewTypeFilter viewTypeFilter, View view) {
        // Views of every type the filter names are masked whatever their visibility; only the text
        // checks below require VISIBLE.
        Iterator<Integer> it = viewTypeFilter.viewTypes().iterator();

        while (it.hasNext()) {
            List<View> findViewsByType = ViewUtils.findViewsByType(view, it.next());

            for (View view2 : findViewsByType) {
                hiddenViews.add(new HiddenView(view2));
                if (forceLayout) {
                    view2.forceLayout();
                }

                view2.invalidate();
            }
        }

        // By default any visible TextView whose input type has both bits of 129 (1 and 128) set is
        // masked: 129 and 225 match, 1 and 128 do not. With the edit-texts-only setting, every
        // visible EditText is masked whatever its input type.
        if (!settings.isMaskEditTextsOnly()) {
            for (TextView textView : ViewUtils.findViews(view, TextView.class)) {
                if ((textView.getInputType() & 129) == 129
                        && textView.getVisibility() == View.VISIBLE) {
                    hiddenViews.add(new HiddenView(textView));
                    if (forceLayout) {
                        textView.forceLayout();
                    }

                    textView.invalidate();
                }
            }
        } else {
            for (EditText editText : ViewUtils.findViews(view, EditText.class)) {
                if (editText.getVisibility() == View.VISIBLE) {
                    hiddenViews.add(new HiddenView(editText));
                    if (forceLayout) {
                        editText.forceLayout();
                    }

                    editText.invalidate();
                }
            }
        }
    }

    public void captureAll() {
        for (View view : views) {
            captureView(viewTypeFilter, view);
            // View nodes are collected for every root, including roots that captureView skips for
            // having no laid-out window.
            collectedViews.addAll(ViewUtils.collectViewNodes(view));
        }
    }

    private void captureView(ViewTypeFilter viewTypeFilter, View view) {
        Window window = WindowUtils.getWindow(view, true);
        // With no window or decor view, or a decor view not yet laid out, this root counts as
        // finished. If it was the last one, the session fails.
        if (window == null || window.peekDecorView() == null
                || window.peekDecorView().getWidth() <= 0
                || window.peekDecorView().getHeight() <= 0) {
            if (finishedCount.incrementAndGet() >= views.size()) {
                String tag = LogTag.TAG;
                session.fail();
            }

            return;
        }

        collectHiddenViews(viewTypeFilter, view);
        // Wall-clock start in milliseconds; listeners subtract it to log elapsed time.
        long nanoTime = System.currentTimeMillis();
        // Width and height are above 0 here, which Bitmap.createBitmap requires.
        Bitmap bitmap = Bitmap.createBitmap(
                window.peekDecorView().getWidth(), window.peekDecorView().getHeight(),
                Bitmap.Config.ARGB_8888);
        DrawListener drawListener = createDrawListener(
                new WeakReference<>(window),
                view,
                bitmap,
                hiddenViews,
                nanoTime
        );

        // Forcing layout, invalidating and requesting layout make the root draw again, which fires
        // the draw listener; requestLayout is skipped while a layout pass runs.
        if (forceLayout) {
            view.forceLayout();
        }

        view.invalidate();
        if (!view.isInLayout()) {
            view.requestLayout();
        }

        view.getViewTreeObserver().addOnDrawListener(drawListener);
        // Arms the timeout that counts this root as finished if no draw is handled.
        drawListener.schedule();
    }

    @SuppressLint("NewApi")
    private DrawListener createDrawListener(WeakReference<Window> weakReference, View view, Bitmap bitmap,
                                            HiddenViewList hiddenViews, long startTime) {
        return new WindowDrawListener(this, view, weakReference, bitmap, hiddenViews, startTime);
    }

    @SuppressLint("NewApi")
    synchronized void copyWindow(Window window, Bitmap bitmap, HiddenViewList hiddenViews, long startTime) {
        // PixelCopy of a Window needs API 26, so older devices count this root as finished without
        // a copy.
        if (Build.VERSION.SDK_INT < 26) {
            if (finishedCount.incrementAndGet() >= views.size()) {
                String tag = LogTag.TAG;
                session.fail();
            }

            return;
        }

        // Copy results arrive on the worker thread when it has a looper, otherwise on the main
        // thread.
        final Handler handler = workerThread != null && workerThread.getLooper() != null
                ? new Handler(workerThread.getLooper())
                : new Handler(Looper.getMainLooper());
        View decorView = window.peekDecorView();
        int[] iArr = new int[2];
        // The decor view's screen position becomes the offset at which the copied bitmap is drawn
        // into the shared canvas.
        decorView.getLocationOnScreen(iArr);
        // When rectangles are needed, the provider is asked first and the copy is requested only
        // from its callback, which carries the returned rectangles into the listener.
        if (hiddenViews.isRectRequired() && rectProvider != null) {
            final int[] finalIArr = iArr;
            rectProvider.accept(new Consumer<Rect[]>() {
                @Override
                @SuppressLint("NewApi")
                public void accept(Rect[] rArr) {
                    Window window2 = window;
                    Bitmap bitmap2 = bitmap;
                    PixelCopy.request(window2, bitmap2,
                            createCopyListener(window2, bitmap2, finalIArr[0], finalIArr[1], hiddenViews, rArr, startTime, CaptureSource.WINDOW),
                            handler);
                }
            });
            return;
        }
        int i = iArr[0];
        int i2 = iArr[1];

        PixelCopy.request(window, bitmap,
                createCopyListener(window, bitmap, i, i2, hiddenViews, null, startTime, CaptureSource.WINDOW),
                handler);
    }

    @SuppressLint("NewApi")
    synchronized void copySurface(SurfaceView surfaceView, Bitmap bitmap, HiddenViewList hiddenViews, long startTime) {
        // PixelCopy of a SurfaceView needs API 24; below that the root counts as finished.
        if (Build.VERSION.SDK_INT < 24) {
            if (finishedCount.incrementAndGet() >= views.size()) {
                String tag = LogTag.TAG;
                session.fail();
            }

            return;
        }

        final Handler handler = workerThread != null && workerThread.getLooper() != null
                ? new Handler(workerThread.getLooper())
                : new Handler(Looper.getMainLooper());
        if (!hiddenViews.isRectRequired() || rectProvider == null) {
            // Surface copies pass no window and a 0, 0 offset, so the bitmap is drawn at the
            // canvas origin.
            PixelCopy.request(surfaceView, bitmap,
                    createCopyListener(null, bitmap, 0, 0, hiddenViews, null, startTime, CaptureSource.SURFACE),
                    handler);
        } else {
            rectProvider.accept(new Consumer<Rect[]>() {
                @Override
                @SuppressLint("NewApi")
                public void accept(Rect[] rArr) {
                    PixelCopy.request(surfaceView, bitmap,
                            createCopyListener(null, bitmap, 0, 0, hiddenViews, rArr, startTime, CaptureSource.SURFACE),
                            handler);
                }
            });
        }
    }

    @SuppressLint("NewApi")
    private PixelCopy.OnPixelCopyFinishedListener createCopyListener(Window window, Bitmap bitmap, int i,
                                                                     int i2, HiddenViewList hiddenViews, Rect[] rArr, long startTime,
                                                                     CaptureSource captureSource) {
        return new PixelCopyListener(this, hiddenViews, rArr, startTime, window, i, i2, bitmap, captureSource);
    }

    enum CaptureSource {
        WINDOW,
        SURFACE;

        public static CaptureSource fromName(String name) {
            return valueOf(CaptureSource.class, name);
        }
    }

    @SuppressLint("NewApi")
    abstract static class DrawListener implements ViewTreeObserver.OnDrawListener {
        public abstract void schedule();
    }
}
