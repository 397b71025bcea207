/*
 * Draws five rounded vertical bars that pulse between full and half height, with the pulse
 * travelling from the leftmost bar to the rightmost. initialize computes positions, stroke width
 * and delays from the measured width. createAnimators creates one looping animator per bar that
 * writes into scales, and drawIndicator uses scales to size each bar. createAnimators depends on
 * initialize having allocated the animators array and set delays, and startAnimators depends on
 * createAnimators.
 */
package app.ui.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.Arrays;
import java.util.List;

import app.resources3.DimenResourceIds;
import app.ui.loading.IndicatorController;

public class LineScaleSlowIndicator extends IndicatorController
{
private        float             strokeWidth;
/**
 * Current vertical scale of each bar, updated by the animators and read when drawing.
 */
private        float[]           scales;
private        float[]           xPositions;
private        int[]             delays;
private        float             scaleMin;
private        float             scaleMax;
private        ValueAnimator animators[];

public LineScaleSlowIndicator
	(
	View view
,	int  type
	)
{
super(view,type);
}

/***************************************************************************************
* Place five lines across the width and set their start delays.
****************************************************************************************
*/

@Override
protected void initialize()
{
// Example with a width of 96: the slot width and stroke are 12, the half width is 48, and the bars
// sit at x 6, 27, 48, 69 and 90.
float width        = measureWidth();
float posXDiff     = width / 2;
float itemWidth    = width / 8;
strokeWidth        = itemWidth;
scaleMin           = 0.5f;
scaleMax           = 1;
xPositions         = new float[5];
xPositions[0]      = itemWidth / 2;
xPositions[1]      = posXDiff / 2 + itemWidth / 4;
xPositions[2]      = posXDiff;
xPositions[3]      = posXDiff + posXDiff / 2 - itemWidth / 4;
xPositions[4]      = width - itemWidth / 2;
scales             = new float[5];
// Every bar starts at full height before animating.
for (int ii = 0; ii < scales.length; ++ii)
    scales[ii] = scaleMax;
delays             = new int[5];
// Delays rise from 0 ms on the leftmost bar to 650 ms on the rightmost, so each bar starts after
// the one to its left.
delays[0]          = 0;
delays[1]          = 200;
delays[2]          = 350;
delays[3]          = 500;
delays[4]          = 650;
animators          = new ValueAnimator[5];
}
@Override
public int measureHeight() {
    int height = 0;
    // Size types 0 to 4 choose one of five height dimensions; other values give 0, and the int
    // cast drops fractions.
    switch (getSizeType()) {
        case 0:
            height = (int)getTargetView().getResources().getDimension(DimenResourceIds.height_line_scale_vs);
            break;
        case 1:
            height = (int)getTargetView().getResources().getDimension(DimenResourceIds.height_line_scale_s);
            break;
        case 2:
            height = (int)getTargetView().getResources().getDimension(DimenResourceIds.height_line_scale_m);
            break;
        case 3:
            height = (int)getTargetView().getResources().getDimension(DimenResourceIds.height_line_scale_l);
            break;
        case 4:
            height = (int)getTargetView().getResources().getDimension(DimenResourceIds.height_line_scale_el);
    }
    return height;
}

@Override
public int measureWidth() {
    int width = 0;
    switch (getSizeType()) {
        case 0:
            width = (int)getTargetView().getResources().getDimension(DimenResourceIds.width_line_scale_vs);
            break;
        case 1:
            width = (int)getTargetView().getResources().getDimension(DimenResourceIds.width_line_scale_s);
            break;
        case 2:
            width = (int)getTargetView().getResources().getDimension(DimenResourceIds.width_line_scale_m);
            break;
        case 3:
            width = (int)getTargetView().getResources().getDimension(DimenResourceIds.width_line_scale_l);
            break;
        case 4:
            width = (int)getTargetView().getResources().getDimension(DimenResourceIds.width_line_scale_el);
    }
    return width;
}

@Override
public synchronized void drawIndicator
	(
	Canvas canvas
,	Paint  paint
,	Paint  shadowPaint
,	float x
,	float y
,	float scaleY
,	float scaleX
	)
{
// The stroke is width / 8 wide, with round caps reaching half a stroke past each end.
paint.setStrokeWidth(strokeWidth);
paint.setStyle(Paint.Style.STROKE);
paint.setStrokeJoin(Paint.Join.ROUND);
paint.setStrokeCap(Paint.Cap.ROUND);
for (int ii = 0; ii < 5; ++ii) 
	{
    canvas.save();
    // Scales along y only, around the pivot in the last two arguments, leaving each bar's x
    // unchanged.
    canvas.scale(1,scales[ii],scaleY,scaleX);
    // Insetting both ends by xPositions[0], the cap radius, makes a full-height bar fill exactly 0
    // to y.
    canvas.drawLine(xPositions[ii],xPositions[0],xPositions[ii],y - xPositions[0],paint);
    // Restore before the next bar so the scales do not stack.
    canvas.restore();
	}
}

/***************************************************************************************
* Create the repeating scale animator of line i.
****************************************************************************************
*/

private void startAnimator
	(
	final int i
	)
{
// Shrinks from full height to half height.
animators[i] = ValueAnimator.ofFloat(scaleMax, scaleMin);
animators[i].setStartDelay(delays[i]);
// At 650 ms per pass, repeating forever in REVERSE mode, one full shrink-and-grow cycle takes 1300
// ms.
animators[i].setDuration(650);
animators[i].setRepeatCount(-1);
animators[i].setRepeatMode(ValueAnimator.REVERSE);
animators[i].setInterpolator(new AccelerateInterpolator());
animators[i].addUpdateListener
	(
	new ValueAnimator.AnimatorUpdateListener() 
		{
		@Override
		public void onAnimationUpdate(ValueAnimator valueAnimator) 
			{
			scales[i] = (Float)valueAnimator.getAnimatedValue();
			if ((i == 0) || (i == animators.length)) 
				getTargetView().invalidate();
			}
		}
	);
}

@Override
protected List createAnimators() 
{
for (int ii = 0; ii < 5; ++ii)
    startAnimator(ii);
// The list wraps the animators array rather than copying it.
return(Arrays.asList(animators));
}

@Override
protected void startAnimators() 
{
for (int ii = 0; ii < 5; ++ii)
	animators[ii].start();
}
}
