package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.resources3.DimenResourceIds;

import preloader.Painter;

/** Preloader style 2: five bars that stretch and shrink vertically in a wave. */
public class Style2Painter extends Painter {
    public Style2Painter(View view, int size) {
        super(view, size);
    }

    @Override
    public int measureWidth() {
        return dimen(DimenResourceIds.width_line_scale_vs, DimenResourceIds.width_line_scale_s,
                DimenResourceIds.width_line_scale_m, DimenResourceIds.width_line_scale_l,
                DimenResourceIds.width_line_scale_el);
    }

    @Override
    public int measureHeight() {
        return dimen(DimenResourceIds.height_line_scale_vs, DimenResourceIds.height_line_scale_s,
                DimenResourceIds.height_line_scale_m, DimenResourceIds.height_line_scale_l,
                DimenResourceIds.height_line_scale_el);
    }

    @Override
    protected void buildLoops() {
        for (int i = 0; i < 5; i++) {
            loop(600, i * 100, true, 1f, 0.4f);
        }
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float slot = w / 5;
        float barWidth = slot * 0.6f;
        for (int i = 0; i < 5; i++) {
            float x = slot * (i + 0.5f);
            float half = h * value(i, 1f) / 2;
            canvas.drawRoundRect(new RectF(x - barWidth / 2, cy - half, x + barWidth / 2, cy + half), barWidth / 2, barWidth / 2, fg);
        }
    }
}
