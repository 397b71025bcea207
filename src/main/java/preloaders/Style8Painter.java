package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 8: three dots beating: the outer two and the middle one swell in turn. */
public class Style8Painter extends Painter {
    public Style8Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        for (int i = 0; i < 3; i++) {
            loop(700, i % 2 == 0 ? 0 : 350, true, 1f, 0.75f);
        }
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float radius = Math.min(w / 6, h / 2) * 0.85f;
        Paint p = new Paint(fg);
        for (int i = 0; i < 3; i++) {
            float s = value(i, 1f);
            p.setAlpha((int) (fg.getAlpha() * (s * 4 - 3)));
            canvas.drawCircle(w * (2 * i + 1) / 6, cy, radius * s, p);
        }
    }
}
