package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import preloader.Painter;

/** Preloader style 10: eight short spokes round the centre fading in turn. */
public class Style10Painter extends Painter {
    public Style10Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        for (int i = 0; i < 8; i++) {
            loop(1000, i * 125, true, 1f, 0.3f);
        }
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        float half = r / 10;
        Paint p = new Paint(fg);
        for (int i = 0; i < 8; i++) {
            p.setAlpha((int) (fg.getAlpha() * value(i, 1f)));
            canvas.save();
            canvas.rotate(i * 45, cx, cy);
            canvas.drawRoundRect(new RectF(cx - half, cy - r, cx + half, cy - r / 2), half, half, p);
            canvas.restore();
        }
    }
}
