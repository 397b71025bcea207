package extrapreloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import preloader.Painter;

/** Preloader style 15: a disc of two half colours spinning. */
public class Style15Painter extends Painter {
    public Style15Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(600, 0, false, 0f, 360f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        canvas.save();
        canvas.rotate(value(0, 0f), cx, cy);
        canvas.drawArc(oval, 0, 180, true, fg);
        canvas.drawArc(oval, 180, 180, true, bg);
        canvas.restore();
    }
}
