package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 5: three balls in a line turning round the middle one. */
public class Style5Painter extends Painter {
    public Style5Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(1000, 0, false, 0f, 360f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        Paint side = new Paint(fg);
        side.setAlpha(fg.getAlpha() * 3 / 5);
        canvas.save();
        canvas.rotate(value(0, 0f), cx, cy);
        canvas.drawCircle(cx - r * 0.7f, cy, r * 0.25f, side);
        canvas.drawCircle(cx, cy, r * 0.3f, fg);
        canvas.drawCircle(cx + r * 0.7f, cy, r * 0.25f, side);
        canvas.restore();
    }
}
