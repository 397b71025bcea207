package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.resources3.DimenResourceIds;

import preloader.Painter;

/** Preloader style 0: three dots in a row that shrink and grow one after another. */
public class Style0Painter extends Painter {
    public Style0Painter(View view, int size) {
        super(view, size);
    }

    @Override
    public int measureHeight() {
        return dimen(DimenResourceIds.height_ball_pulse_vs, DimenResourceIds.height_ball_pulse_s,
                DimenResourceIds.height_ball_pulse_m, DimenResourceIds.height_ball_pulse_l,
                DimenResourceIds.height_ball_pulse_el);
    }

    @Override
    protected void buildLoops() {
        for (int i = 0; i < 3; i++) {
            loop(750, i * 120, true, 1f, 0.3f);
        }
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float radius = Math.min(w / 6, h / 2) * 0.85f;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(w * (2 * i + 1) / 6, cy, radius * value(i, 1f), fg);
        }
    }
}
