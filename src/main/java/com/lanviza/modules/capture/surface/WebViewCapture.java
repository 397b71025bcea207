package com.lanviza.modules.capture.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * Renders a WebView once: after the first bitmap is drawn, drawn stays true and later draws do
 * nothing.
 */
public class WebViewCapture extends View {

    private WebView webView;
    private boolean drawn = false;

    public WebViewCapture(Context context) {
        super(context);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        try {
            if (webView != null && !drawn) {
                // calls the web view's own onDraw with a canvas that keeps only the first bitmap drawn
                Class webViewClass = webView.getClass();
                // This finds onDraw only if it is declared by the web view's exact runtime class.
                // Otherwise the lookup throws and is swallowed below.
                Method onDrawMethod = webViewClass.getDeclaredMethod("onDraw", Canvas.class);
                onDrawMethod.setAccessible(true);

                CanvasProxy proxy = new CanvasProxy(canvas) {
                    @Override
                    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                        if (drawn)
                            return;

                        super.drawBitmap(bitmap, left, top, paint);
                        drawn = true;
                    }

                    @Override
                    public boolean isHardwareAccelerated() {
                        // Forwarded so the web view sees the real canvas's acceleration state
                        // rather than the proxy's.
                        return canvas.isHardwareAccelerated();
                    }
                };

                onDrawMethod.invoke(webView, proxy);
            }
        } catch (OutOfMemoryError e) {
            // do nothing
        } catch (Throwable e) {
            // do nothing
        }
    }
}
