package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 6: a square that flips round its vertical axis. */
public class Style6Painter extends Painter {
    public Style6Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(1200, 0, false, 0f, 360f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float half = Math.min(w, h) * 0.35f;
        float flip = (float) Math.cos(Math.toRadians(value(0, 0f)));
        canvas.save();
        canvas.scale(flip == 0 ? 0.01f : flip, 1, cx, cy);
        canvas.drawRect(cx - half, cy - half, cx + half, cy + half, flip >= 0 ? fg : bg);
        canvas.restore();
    }
}
