package com.lanviza.modules.capture.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.TextureView;
import android.view.View;

/**
 * Copies the TextureView's current frame on each draw. Nothing is drawn before setTexture() is
 * called, when getBitmap() returns null, or when any error, including OutOfMemoryError, occurs.
 */
public class TextureCapture extends View {

    private TextureView texture;

    public TextureCapture(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            if (texture != null) {
                Bitmap bitmap = texture.getBitmap();
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, new Matrix(), new Paint());
                }
            }
        } catch (OutOfMemoryError | Exception e) {
            // do nothing
        }
    }

    public void setTexture(TextureView texture) {
        this.texture = texture;
    }
}
