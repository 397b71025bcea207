package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import preloader.Painter;

/** Preloader style 18: two squares travelling round the corners of a square, turning as they go. */
public class Style18Painter extends Painter {
    public Style18Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(1600, 0, false, 0f, 4f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        float side = r * 0.4f;
        float reach = r - side / 2;
        float[][] corners = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};
        for (int k = 0; k < 2; k++) {
            float t = (value(0, 0f) + 2 * k) % 4;
            int from = (int) t;
            float f = t - from;
            float[] a = corners[from];
            float[] b = corners[(from + 1) % 4];
            float x = cx + reach * (a[0] + (b[0] - a[0]) * f);
            float y = cy + reach * (a[1] + (b[1] - a[1]) * f);
            canvas.save();
            canvas.rotate(t * 90, x, y);
            canvas.drawRect(x - side / 2, y - side / 2, x + side / 2, y + side / 2, fg);
            canvas.restore();
        }
    }
}
