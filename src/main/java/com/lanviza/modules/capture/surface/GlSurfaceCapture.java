package com.lanviza.modules.capture.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;

import com.lanviza.util.capture.PixelReader;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a GLSurfaceView's current frame into this view's canvas by reading pixels on the source's
 * GL thread.
 */
public class GlSurfaceCapture extends GLSurfaceView {

    private final Object lock = new Object();
    private GLSurfaceView source;
    private boolean drawFinished;

    public GlSurfaceCapture(Context context) {
        super(context);
    }

    public void setSource(GLSurfaceView source) {
        this.source = source;
    }

    /**
     * Blocks the drawing thread until the GL thread reports back. source must be set before the
     * first draw.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // A zero-sized source has no pixels to read, so nothing is drawn.
        if (source.getWidth() <= 0 || source.getHeight() <= 0) {
            return;
        }

        // Reset before queuing, so a result from an earlier draw cannot end this wait.
        drawFinished = false;
        readSource(source, new BitmapCallback() {
            @Override
            public void onBitmap(final Bitmap bitmap) {
                // Runs on the GL thread while onDraw is still waiting, so the canvas is still
                // valid here.
                canvas.drawBitmap(bitmap, new Matrix(), new Paint());

                // notify to finish onDraw
                synchronized (lock) {
                    drawFinished = true;
                    lock.notify();
                }
            }

            @Override
            public void onError(String reason) {
                // notify to finish onDraw
                synchronized (lock) {
                    drawFinished = true;
                    lock.notify();
                }
            }

        });

        // waiting until the source has been drawn or has failed
        synchronized (lock) {
            // The loop guards against spurious wakeups. If queueEvent throws, onError has already
            // set the flag and there is no wait. An interrupt leaves without a drawn frame.
            while (!drawFinished) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    public GlSurfaceCapture(Context context, GLSurfaceView source) {
        super(context);
        this.source = source;
    }

    private void readSource(GLSurfaceView view, BitmapCallback callback) {
        try {
            view.queueEvent(new Runnable() {
                @Override
                public void run() {
                    try {
                        EGL10 egl = (EGL10) EGLContext.getEGL();
                        // The current context exists only on the GL thread, so this must stay inside
                        // the queued runnable.
                        GL10 gl = (GL10) egl.eglGetCurrentContext().getGL();
                        Bitmap image = PixelReader.readBitmap(0, 0, view.getWidth(), view.getHeight(), gl);

                        if (image == null) {
                            callback.onError("createBitmapFromGLSurface returned null");
                            return;
                        }
                        callback.onBitmap(image);
                    } catch (Exception e) {
                        callback.onError("drawGLSurfaceViewOnTheCanvas Exception, " + e.getMessage());
                    } catch (OutOfMemoryError e) {
                        callback.onError("drawGLSurfaceViewOnTheCanvas OutOfMemoryError, " + e.getMessage());
                    }
                }

            });
        } catch (Exception e) {
            callback.onError("drawGLSurfaceViewOnTheCanvas Exception, " + e.getMessage());
        } catch (OutOfMemoryError e) {
            callback.onError("drawGLSurfaceViewOnTheCanvas OutOfMemoryError, " + e.getMessage());
        }
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
        void onError(String message);
    }
}
