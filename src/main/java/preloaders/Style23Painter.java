package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.resources3.DimenResourceIds;

import preloader.Painter;

/** Preloader style 23: a hash sign turning and breathing. */
public class Style23Painter extends Painter {
    public Style23Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(1200, 0, false, 0f, 360f);
        loop(600, 0, true, 1f, 0.7f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2 * value(1, 1f);
        Paint p = new Paint(fg);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeWidth(dimen(DimenResourceIds.hasher_factor_vs, DimenResourceIds.hasher_factor_s,
                DimenResourceIds.hasher_factor_m, DimenResourceIds.hasher_factor_l,
                DimenResourceIds.hasher_factor_el));
        float off = r / 3;
        float len = r * 0.8f;
        canvas.save();
        canvas.rotate(value(0, 0f), cx, cy);
        canvas.drawLine(cx - off, cy - len, cx - off, cy + len, p);
        canvas.drawLine(cx + off, cy - len, cx + off, cy + len, p);
        canvas.drawLine(cx - len, cy - off, cx + len, cy - off, p);
        canvas.drawLine(cx - len, cy + off, cx + len, cy + off, p);
        canvas.restore();
    }
}
