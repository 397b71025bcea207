package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 12: two balls crossing each other on arcs, back and forth. */
public class Style12Painter extends Painter {
    public Style12Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(1000, 0, true, 0f, 1f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        float t = value(0, 0f);
        float lift = r * 0.5f * (float) Math.sin(Math.PI * t);
        canvas.drawCircle(cx + r * (t - 0.5f) * 1.2f, cy - lift, r * 0.25f, fg);
        canvas.drawCircle(cx - r * (t - 0.5f) * 1.2f, cy + lift, r * 0.25f, fg);
    }
}
