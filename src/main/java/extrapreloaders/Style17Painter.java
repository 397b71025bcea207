package extrapreloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 17: a ring that widens from the centre and fades. */
public class Style17Painter extends Painter {
    public Style17Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(1000, 0, false, 0f, 1f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        float s = value(0, 0f);
        Paint p = new Paint(fg);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(r / 10);
        p.setAlpha((int) (fg.getAlpha() * (1 - s)));
        canvas.drawCircle(cx, cy, (r - r / 10) * s, p);
    }
}
