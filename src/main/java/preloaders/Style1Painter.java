package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 1: eight dots on a circle that fade and shrink in turn, so the bright dot runs round. */
public class Style1Painter extends Painter {
    public Style1Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        for (int i = 0; i < 8; i++) {
            loop(1000, i * 125, true, 1f, 0.4f);
        }
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        float dot = r / 5;
        Paint p = new Paint(fg);
        for (int i = 0; i < 8; i++) {
            double a = Math.toRadians(i * 45);
            float s = value(i, 1f);
            p.setAlpha((int) (fg.getAlpha() * s));
            canvas.drawCircle(cx + (float) Math.cos(a) * (r - dot), cy + (float) Math.sin(a) * (r - dot), dot * s, p);
        }
    }
}
