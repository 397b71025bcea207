package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import preloader.Painter;

/** Preloader style 7: an open ring that spins and breathes. */
public class Style7Painter extends Painter {
    public Style7Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(750, 0, false, 0f, 360f);
        loop(750, 0, true, 1f, 0.6f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        float stroke = r / 6;
        Paint p = new Paint(fg);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(stroke);
        float radius = (r - stroke) * value(1, 1f);
        canvas.save();
        canvas.rotate(value(0, 0f), cx, cy);
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), -45, 270, false, p);
        canvas.restore();
    }
}
