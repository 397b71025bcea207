package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import preloader.Painter;

/** Preloader style 14: a disc opening and closing its mouth at a dot that comes towards it. */
public class Style14Painter extends Painter {
    public Style14Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(500, 0, true, 0f, 45f);
        loop(1000, 0, false, 1f, 0f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        float mouth = value(0, 0f);
        float body = r * 0.7f;
        float left = cx - r * 0.3f;
        canvas.drawArc(new RectF(left - body, cy - body, left + body, cy + body), mouth, 360 - 2 * mouth, true, fg);
        canvas.drawCircle(left + body * 0.4f + r * 0.9f * value(1, 1f), cy, r * 0.1f, fg);
    }
}
