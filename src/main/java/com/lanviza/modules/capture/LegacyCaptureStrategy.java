package com.lanviza.modules.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.lanviza.Consumer;
import com.lanviza.activity.ActivityProvider;
import com.lanviza.events.EventRecorder;
import com.lanviza.util.view.ViewNode;
import com.lanviza.util.view.ViewUtils;

/**
 * The capture of phones without PixelCopy for windows (below API 26): the current activity's window
 * is drawn in software. A screen with a view of the surface class, which software drawing leaves
 * blank, goes to the other strategy.
 */
public class LegacyCaptureStrategy implements CaptureStrategy {

    private final Class surfaceClass;
    private final ActivityProvider activityProvider;
    private final CaptureStrategy delegate;
    private final CaptureSink sink;

    public LegacyCaptureStrategy(Class surfaceClass, ActivityProvider activityProvider, CaptureStrategy delegate, CaptureSink sink) {
        this.surfaceClass = surfaceClass;
        this.activityProvider = activityProvider;
        this.delegate = delegate;
        this.sink = sink;
    }

    @Override
    public void setRectProvider(Consumer<Consumer<Rect[]>> consumer) {
        delegate.setRectProvider(consumer);
    }

    @Override
    public void captureFrame(View[] rootViews, EventRecorder eventRecorder) {
        long startTime = System.currentTimeMillis();
        Activity activity = activityProvider.getCurrentActivity();
        View decor = activity != null ? activity.getWindow().peekDecorView() : rootViews[rootViews.length - 1];
        if (decor == null || decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            eventRecorder.flush();
            sink.onFailure(null, 0);
            return;
        }
        if (!ViewUtils.findViews(decor, surfaceClass).isEmpty()) {
            delegate.captureFrame(rootViews, eventRecorder);
            return;
        }
        eventRecorder.startCapture();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        sink.onCapture(bitmap, new ViewNode(decor), null, ViewUtils.collectViewNodes(decor),
                System.currentTimeMillis() - startTime);
    }
}
