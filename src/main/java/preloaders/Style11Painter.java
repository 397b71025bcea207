package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import preloader.Painter;

/** Preloader style 11: a triangle turning round its centre. */
public class Style11Painter extends Painter {
    public Style11Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        loop(1500, 0, false, 0f, 360f);
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float r = Math.min(w, h) / 2;
        Path triangle = new Path();
        triangle.moveTo(cx, cy - r);
        triangle.lineTo(cx + r * 0.87f, cy + r / 2);
        triangle.lineTo(cx - r * 0.87f, cy + r / 2);
        triangle.close();
        canvas.save();
        canvas.rotate(value(0, 0f), cx, cy);
        canvas.drawPath(triangle, fg);
        canvas.restore();
    }
}
