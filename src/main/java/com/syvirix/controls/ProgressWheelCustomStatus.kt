package com.syvirix.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import app.resources3.StyleableIds
import kotlin.math.min

/**
 * An indeterminate progress wheel: an arc spinning over a rim, shown while a status or profile
 * update is in progress. Colours, widths, radius and speed come from the ProgressWheel
 * attributes (matProg_barColor, matProg_rimColor, matProg_barWidth, matProg_rimWidth,
 * matProg_circleRadius, matProg_spinSpeed in turns per second).
 */
class ProgressWheelCustomStatus @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private var circleRadius = 28 * density
    private var barWidth = 4 * density
    private var rimWidth = 4 * density
    private var spinSpeed = 230f // degrees per second
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rimPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    private var startAngle = 0f
    private var lastFrame = 0L

    init {
        var barColor = 0xAA000000.toInt()
        var rimColor = Color.TRANSPARENT
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableIds.ProgressWheel)
            try {
                barColor = a.getColor(StyleableIds.ProgressWheel_matProg_barColor, barColor)
                rimColor = a.getColor(StyleableIds.ProgressWheel_matProg_rimColor, rimColor)
                barWidth = a.getDimension(StyleableIds.ProgressWheel_matProg_barWidth, barWidth)
                rimWidth = a.getDimension(StyleableIds.ProgressWheel_matProg_rimWidth, rimWidth)
                circleRadius =
                    a.getDimension(StyleableIds.ProgressWheel_matProg_circleRadius, circleRadius)
                spinSpeed =
                    a.getFloat(StyleableIds.ProgressWheel_matProg_spinSpeed, spinSpeed / 360f) * 360f
            } finally {
                a.recycle()
            }
        }
        barPaint.style = Paint.Style.STROKE
        barPaint.strokeWidth = barWidth
        barPaint.color = barColor
        rimPaint.style = Paint.Style.STROKE
        rimPaint.strokeWidth = rimWidth
        rimPaint.color = rimColor
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (2 * circleRadius + 2 * barWidth).toInt()
        setMeasuredDimension(
            resolveSize(wanted + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(wanted + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val size = min(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom)
        val diameter = min(size.toFloat(), 2 * circleRadius)
        val left = paddingLeft + (w - paddingLeft - paddingRight - diameter) / 2
        val top = paddingTop + (h - paddingTop - paddingBottom - diameter) / 2
        val inset = barWidth / 2
        bounds.set(left + inset, top + inset, left + diameter - inset, top + diameter - inset)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(bounds, 360f, 360f, false, rimPaint)
        val now = SystemClock.uptimeMillis()
        if (lastFrame != 0L) {
            startAngle = (startAngle + spinSpeed * (now - lastFrame) / 1000f) % 360f
        }
        lastFrame = now
        canvas.drawArc(bounds, startAngle - 90f, 100f, false, barPaint)
        if (visibility == VISIBLE) postInvalidateOnAnimation()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            lastFrame = SystemClock.uptimeMillis()
            invalidate()
        }
    }
}
