package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import preloader.Painter;

/** Preloader style 21: a pulsing ball inside two arcs that spin round it. */
public class Style21Painter extends Painter {
    public Style21Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(1000, 0, false, 0f, 360f);
        loop(1000, 0, true, 1f, 0.3f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        canvas.drawCircle(cx, cy, r / 3 * value(1, 1f), fg);
        Paint p = new Paint(fg);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(r / 10);
        float radius = r - r / 10;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.save();
        canvas.rotate(value(0, 0f), cx, cy);
        canvas.drawArc(oval, -45, 90, false, p);
        canvas.drawArc(oval, 135, 90, false, p);
        canvas.restore();
    }
}
