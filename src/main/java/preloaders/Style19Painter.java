package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 19: a three by three grid of dots blinking at their own paces. */
public class Style19Painter extends Painter {
    public Style19Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        for (int i = 0; i < 9; i++) {
            loop(700 + (i * 131) % 600, (i * 90) % 500, true, 1f, 0.3f);
        }
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float cell = Math.min(w, h) / 3;
        float left = cx - cell * 1.5f;
        float top = cy - cell * 1.5f;
        Paint p = new Paint(fg);
        for (int i = 0; i < 9; i++) {
            p.setAlpha((int) (fg.getAlpha() * value(i, 1f)));
            canvas.drawCircle(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f), cell * 0.35f, p);
        }
    }
}
