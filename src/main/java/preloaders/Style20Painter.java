package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import preloader.Painter;

/** Preloader style 20: four bars stretching at different speeds. */
public class Style20Painter extends Painter {
    public Style20Painter(View view, int size) {
        super(view, size);
    }

    private static final int[] DURATIONS = {430, 1000, 700, 920};

    @Override
    protected void buildLoops() {
        for (int i = 0; i < 4; i++) {
            loop(DURATIONS[i], i * 100, true, 1f, 0.4f);
        }
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float slot = w / 4;
        float barWidth = slot * 0.6f;
        for (int i = 0; i < 4; i++) {
            float x = slot * (i + 0.5f);
            float half = h * value(i, 1f) / 2;
            canvas.drawRoundRect(new RectF(x - barWidth / 2, cy - half, x + barWidth / 2, cy + half), barWidth / 2, barWidth / 2, fg);
        }
    }
}
