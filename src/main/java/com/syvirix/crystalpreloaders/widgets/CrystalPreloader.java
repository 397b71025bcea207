/*
 * A custom View that draws a loading indicator by handing each draw call to a Painter chosen by a
 * style number. The three-argument constructor reads the foreground colour, background colour,
 * size and style from the layout attributes. It then calls initPainter, which builds two fill
 * paints from the colours and picks one of the numbered painter classes from the style. The other
 * constructors chain into it. onMeasure sizes the view from the painter's own width and height.
 * onDraw passes the canvas, both paints, that size and its centre point to the painter.
 */
package com.syvirix.crystalpreloaders.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.resources3.StyleableIds;

import preloader.Painter;

import preloaders.Style0Painter;
import preloaders.Style1Painter;
import preloaders.Style2Painter;
import preloaders.Style3Painter;
import preloaders.Style4Painter;
import preloaders.Style5Painter;
import preloaders.Style6Painter;
import preloaders.Style7Painter;
import preloaders.Style8Painter;
import preloaders.Style9Painter;
import preloaders.Style10Painter;
import preloaders.Style11Painter;
import preloaders.Style12Painter;
import preloaders.Style13Painter;
import preloaders.Style14Painter;
import preloaders.Style18Painter;
import preloaders.Style19Painter;
import preloaders.Style20Painter;
import preloaders.Style21Painter;
import preloaders.Style22Painter;
import preloaders.Style23Painter;

import extrapreloaders.Style15Painter;
import extrapreloaders.Style16Painter;
import extrapreloaders.Style17Painter;

/**
 * Main CrystalPreloader class
 */
public class CrystalPreloader extends View {
    /**
     * Filled from the layout attributes in the constructor; style selects the painter class and
     * size is passed to that painter's constructor.
     */
    private int bgColor, fgColor, size, style;
    /**
     * Built by initPainter from fgColor and bgColor; both are passed to every painter draw call.
     */
    private Paint backgroundPaint, foregroundPaint;
    /**
     * This initializer runs before the constructor body reads the attributes, so getSize() still
     * returns 0 here; initPainter replaces this painter at the end of construction.
     */
    private Painter painter = new Style13Painter(this, getSize());

    public CrystalPreloader(Context context) {
        // The cast selects the AttributeSet overload, so a view created in code still runs the
        // attribute reading and painter setup; the read* defaults apply to every attribute not
        // supplied.
        this(context, (AttributeSet)null);
    }

    public CrystalPreloader(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no theme attribute supplies a default style.
        this(context, attrs, 0);
    }

    /**
     * Initialize paints and painters
     */
    private void initPainter() {
        // Make new Paint for fg color
        foregroundPaint = new Paint();
        // Anti-aliasing and dithering smooth shape edges and colour steps; FILL makes drawn shapes
        // solid rather than outlined.
        foregroundPaint.setAntiAlias(true);
        // Reads fgColor, so initPainter must run after the constructor has set the colour fields.
        foregroundPaint.setColor(this.getFgColor());
        foregroundPaint.setStyle(Paint.Style.FILL);
        foregroundPaint.setDither(true);

        // Make new Paint for bg color
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(this.getBgColor());
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setDither(true);

        // Styles 0 to 23 map one-to-one onto the painter classes, with 15 to 17 taken from the
        // extrapreloaders package. Any other value, negative or above 23, falls back to
        // Style0Painter, the same painter as the attribute default of 0.
        switch(this.getStyle()) {
            case 0:
                this.painter = new Style0Painter(this, this.getSize());
                break;
            case 1:
                this.painter = new Style1Painter(this, this.getSize());
                break;
            case 2:
                this.painter = new Style2Painter(this, this.getSize());
                break;
            case 3:
                this.painter = new Style3Painter(this, this.getSize());
                break;
            case 4:
                this.painter = new Style4Painter(this, this.getSize());
                break;
            case 5:
                this.painter = new Style5Painter(this, this.getSize());
                break;
            case 6:
                this.painter = new Style6Painter(this, this.getSize());
                break;
            case 7:
                this.painter = new Style7Painter(this, this.getSize());
                break;
            case 8:
                this.painter = new Style8Painter(this, this.getSize());
                break;
            case 9:
                this.painter = new Style9Painter(this, this.getSize());
                break;
            case 10:
                this.painter = new Style10Painter(this, this.getSize());
                break;
            case 11:
                this.painter = new Style11Painter(this, this.getSize());
                break;
            case 12:
                this.painter = new Style12Painter(this, this.getSize());
                break;
            case 13:
                this.painter = new Style13Painter(this, this.getSize());
                break;
            case 14:
                this.painter = new Style14Painter(this, this.getSize());
                break;
            case 15:
                this.painter = new Style15Painter(this, this.getSize());
                break;
            case 16:
                this.painter = new Style16Painter(this, this.getSize());
                break;
            case 17:
                this.painter = new Style17Painter(this, this.getSize());
                break;
            case 18:
                this.painter = new Style18Painter(this, this.getSize());
                break;
            case 19:
                this.painter = new Style19Painter(this, this.getSize());
                break;
            case 20:
                this.painter = new Style20Painter(this, this.getSize());
                break;
            case 21:
                this.painter = new Style21Painter(this, this.getSize());
                break;
            case 22:
                this.painter = new Style22Painter(this, this.getSize());
                break;
            case 23:
                this.painter = new Style23Painter(this, this.getSize());
                break;
            default:
                this.painter = new Style0Painter(this, this.getSize());
        }
    }

    // ATTRIBUTE READERS

    /**
     * Read bgColor attribute from styleable array
     *
     * @param ar Attributes array from Theme
     * @return Color
     */
    protected int readBgColor(TypedArray ar) {
        // When the attribute is absent the background is Color.WHITE; getColor accepts a colour
        // literal or a colour resource reference.
        return ar.getColor(
                StyleableIds.CrystalPreloader_crs_pl_bg_color,
                Color.WHITE
        );
    }

    /**
     * Read fgColor attribute from styleable array
     *
     * @param ar Attributes array from Theme
     * @return Color
     */
    protected int readFgColor(TypedArray ar) {
        // When the attribute is absent the foreground is Color.BLACK.
        return ar.getColor(
                StyleableIds.CrystalPreloader_crs_pl_fg_color,
                Color.BLACK
        );
    }

    /**
     * Read size attribute from styleable array
     *
     * @param ar Attributes array from Theme
     * @return Integer
     */
    protected int readSize(TypedArray ar) {
        // When the attribute is absent the size is 1, and that value goes unchanged into the
        // chosen painter's constructor.
        return ar.getInt(
                StyleableIds.CrystalPreloader_crs_pl_size,
                1);
    }

    /**
     * Read style attribute from styleable array
     *
     * @param ar Attributes array from Theme
     * @return Style int
     */
    protected int readStyle(TypedArray ar) {
        // The default of 0 selects Style0Painter in initPainter.
        return ar.getInt(
                StyleableIds.CrystalPreloader_crs_pl_style,
                0
        );
    }

    // DRAWERS

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width and height come from the painter, not from the view's laid-out size, and the
        // centre is their integer halves: a 75x75 painter gets the centre (37, 37).
        this.painter.draw(
                canvas,
                this.foregroundPaint,
                this.backgroundPaint,
                this.painter.getWidth(),
                this.painter.getHeight(),
                this.painter.getWidth() / 2,
                this.painter.getHeight() / 2
        );
    }

    /**
     * The measure specs are ignored, so wrap_content, match_parent and fixed layout sizes all give
     * the painter's own dimensions. Calling setMeasuredDimension meets onMeasure's contract
     * without calling super.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(this.painter.getWidth(), this.painter.getHeight());
    }

    // OTHER

    public CrystalPreloader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read attrs
        TypedArray ar = context.obtainStyledAttributes(attrs, StyleableIds.CrystalPreloader);
        // The reads happen in try and recycle in finally, so the TypedArray is released even if a
        // read throws.
        try {
            this.fgColor = this.readFgColor(ar);
            this.bgColor = this.readBgColor(ar);
            this.size = this.readSize(ar);
            this.style = this.readStyle(ar);
        }
        finally {
            ar.recycle();
        }

        // Runs only after all four fields are set, because the paints take the colours and the
        // painter takes the size and style.
        initPainter();
    }

    // GETTERS

    public final int getBgColor() {
        return this.bgColor;
    }

    public final int getFgColor() {
        return this.fgColor;
    }

    public final int getSize() {
        // Returns 0 while field initializers run, before the constructor has read the attribute.
        return this.size;
    }

    public final int getStyle() {
        return this.style;
    }
}
