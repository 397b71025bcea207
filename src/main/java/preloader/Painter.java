package preloader;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import app.resources3.DimenResourceIds;
import app.ui.loading.IndicatorController;

/**
 * One animated style of the crystal preloader. The size (0 very small to 4 extra large) picks the
 * width and height dimens; each style builds looping animators with {@link #loop} and reads their
 * values with {@link #value} when drawing with the foreground paint (the background paint is the
 * second colour where a style has one).
 */
public abstract class Painter extends IndicatorController {
    private final List<ValueAnimator> loops = new ArrayList<>();

    protected Painter(View view, int size) {
        super(view, size);
    }

    public int getWidth() {
        return measureWidth();
    }

    public int getHeight() {
        return measureHeight();
    }

    /** Draws the current frame; the first call starts the animation. */
    public void draw(Canvas canvas, Paint fgPaint, Paint bgPaint, float width, float height, float centerX, float centerY) {
        ensureStarted();
        drawIndicator(canvas, fgPaint, bgPaint, width, height, centerX, centerY);
    }

    @Override
    public int measureWidth() {
        return dimen(DimenResourceIds.width_vs, DimenResourceIds.width_s, DimenResourceIds.width_m,
                DimenResourceIds.width_l, DimenResourceIds.width_el);
    }

    @Override
    public int measureHeight() {
        return dimen(DimenResourceIds.height_vs, DimenResourceIds.height_s, DimenResourceIds.height_m,
                DimenResourceIds.height_l, DimenResourceIds.height_el);
    }

    /** The dimen of this painter's size among the five given (very small to extra large). */
    protected int dimen(int vs, int s, int m, int l, int el) {
        int[] ids = {vs, s, m, l, el};
        int size = Math.max(0, Math.min(4, getSizeType()));
        return (int) getTargetView().getResources().getDimension(ids[size]);
    }

    @Override
    protected void initialize() {}

    @Override
    protected List createAnimators() {
        loops.clear();
        buildLoops();
        return new ArrayList<>(loops);
    }

    /** Creates the style's animators with {@link #loop}. */
    protected abstract void buildLoops();

    /** A repeating animation through values, redrawing the view on every step. */
    protected ValueAnimator loop(long duration, long delay, boolean reverse, float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(reverse ? ValueAnimator.REVERSE : ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> getTargetView().invalidate());
        loops.add(animator);
        return animator;
    }

    /** The current value of the i-th loop, or fallback before it has run. */
    protected float value(int i, float fallback) {
        if (i >= loops.size()) {
            return fallback;
        }
        Object v = loops.get(i).getAnimatedValue();
        return v instanceof Float ? (Float) v : fallback;
    }
}
