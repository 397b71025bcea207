package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 9: a three by three grid of dots, each pulsing at its own pace. */
public class Style9Painter extends Painter {
    public Style9Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        for (int i = 0; i < 9; i++) {
            loop(900 + (i * 97) % 500, (i * 130) % 700, true, 1f, 0.5f);
        }
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float cell = Math.min(w, h) / 3;
        float left = cx - cell * 1.5f;
        float top = cy - cell * 1.5f;
        for (int i = 0; i < 9; i++) {
            canvas.drawCircle(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f), cell * 0.4f * value(i, 1f), fg);
        }
    }
}
