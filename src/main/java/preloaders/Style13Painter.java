package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 13: three rings chasing each other round the corners of a triangle. */
public class Style13Painter extends Painter {
    public Style13Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(2000, 0, false, 0f, 3f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        float[][] corners = {{cx, cy - r * 0.6f}, {cx + r * 0.7f, cy + r * 0.55f}, {cx - r * 0.7f, cy + r * 0.55f}};
        Paint p = new Paint(fg);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(r / 12);
        for (int k = 0; k < 3; k++) {
            float t = (value(0, 0f) + k) % 3;
            int from = (int) t;
            float f = t - from;
            float[] a = corners[from];
            float[] b = corners[(from + 1) % 3];
            canvas.drawCircle(a[0] + (b[0] - a[0]) * f, a[1] + (b[1] - a[1]) * f, r * 0.22f, p);
        }
    }
}
