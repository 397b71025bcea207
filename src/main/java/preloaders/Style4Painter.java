package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 4: three discs that grow and fade one after another, like ripples. */
public class Style4Painter extends Painter {
    public Style4Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        for (int i = 0; i < 3; i++) {
            loop(1000, i * 200, false, 0f, 1f);
        }
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        Paint p = new Paint(fg);
        for (int i = 0; i < 3; i++) {
            float s = value(i, 0f);
            p.setAlpha((int) (fg.getAlpha() * (1 - s)));
            canvas.drawCircle(cx, cy, Math.min(w, h) / 2 * s, p);
        }
    }
}
