package extrapreloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.resources3.DimenResourceIds;

import preloader.Painter;

/** Preloader style 16: three dots jumping up and down one after another. */
public class Style16Painter extends Painter {
    public Style16Painter(View view, int size) {
        super(view, size);
    }

    @Override
    public int measureHeight() {
        return dimen(DimenResourceIds.height_ball_pulse_sync_vs, DimenResourceIds.height_ball_pulse_sync_s,
                DimenResourceIds.height_ball_pulse_sync_m, DimenResourceIds.height_ball_pulse_sync_l,
                DimenResourceIds.height_ball_pulse_sync_el);
    }

    @Override
    protected void buildLoops() {
        for (int i = 0; i < 3; i++) {
            loop(600, i * 70, true, 0f, 1f);
        }
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float radius = Math.min(w / 6, h / 4) * 0.85f;
        float travel = h / 2 - radius;
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(w * (2 * i + 1) / 6, cy + travel * (value(i, 0.5f) * 2 - 1), radius, fg);
        }
    }
}
