package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 3: one disc that grows from the centre while it fades out. */
public class Style3Painter extends Painter {
    public Style3Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(1000, 0, false, 0f, 1f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float s = value(0, 0f);
        Paint p = new Paint(fg);
        p.setAlpha((int) (fg.getAlpha() * (1 - s)));
        canvas.drawCircle(cx, cy, Math.min(w, h) / 2 * s, p);
    }
}
