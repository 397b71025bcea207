package app.ui.loading;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Base of the animated loading indicators: sizes the indicator from its size type (0 very small
 * to 4 extra large), builds its animators on first use, starts them, and draws each frame into
 * the target view, which the animators invalidate.
 */
public abstract class IndicatorController {
    private final View targetView;
    private final int sizeType;
    private List<?> animators;

    protected IndicatorController(View targetView, int sizeType) {
        this.targetView = targetView;
        this.sizeType = sizeType;
    }

    public View getTargetView() {
        return targetView;
    }

    public int getSizeType() {
        return sizeType;
    }

    /** Lays out the indicator's parts for the measured size. */
    protected abstract void initialize();

    public abstract int measureWidth();

    public abstract int measureHeight();

    /**
     * Draws one frame: x and y are the width and height of the area, and the last two values the
     * pivot (the centre) of scaling.
     */
    public abstract void drawIndicator(Canvas canvas, Paint paint, Paint shadowPaint, float x, float y, float scaleY, float scaleX);

    /** Builds the animators (once); they update the state drawIndicator reads. */
    protected abstract List createAnimators();

    /** Starts every animator that createAnimators built. */
    protected void startAnimators() {
        for (Object animator : animators) {
            ((Animator) animator).start();
        }
    }

    /** Initializes and starts the animation on the first call; later calls do nothing. */
    protected final synchronized void ensureStarted() {
        if (animators == null) {
            initialize();
            animators = createAnimators();
            startAnimators();
        }
    }

    /** Draws the current frame over the full measured size, starting the animation if needed. */
    public void draw(Canvas canvas, Paint paint, Paint shadowPaint) {
        ensureStarted();
        float width = measureWidth();
        float height = measureHeight();
        drawIndicator(canvas, paint, shadowPaint, width, height, width / 2, height / 2);
    }

    /** Stops the animation; the next draw starts it again. */
    public synchronized void stop() {
        if (animators != null) {
            for (Object animator : animators) {
                ((Animator) animator).cancel();
            }
            animators = null;
        }
    }
}
