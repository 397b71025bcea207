package preloaders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.resources3.DimenResourceIds;

import preloader.Painter;

/** Preloader style 22: five balls circling the centre, each a little behind the one before, speeding up and slowing down. */
public class Style22Painter extends Painter {
    public Style22Painter(View view, int size) {
        super(view, size);
    }

    @Override
    protected void buildLoops() {
        for (int i = 0; i < 5; i++) {
            loop(1500, i * 60, false, 0f, 360f).setInterpolator(new AccelerateDecelerateInterpolator());
        }
    }

    @Override
    public void drawIndicator(Canvas canvas, Paint fg, Paint bg, float w, float h, float cx, float cy) {
        float ball = dimen(DimenResourceIds.skype_ball_size_vs, DimenResourceIds.skype_ball_size_s,
                DimenResourceIds.skype_ball_size_m, DimenResourceIds.skype_ball_size_l,
                DimenResourceIds.skype_ball_size_el) / 2f;
        float orbit = Math.min(w, h) / 2 - ball;
        for (int i = 0; i < 5; i++) {
            double a = Math.toRadians(value(i, 0f) - 90);
            canvas.drawCircle(cx + orbit * (float) Math.cos(a), cy + orbit * (float) Math.sin(a), ball * (1 - i * 0.12f), fg);
        }
    }
}
