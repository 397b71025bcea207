/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview, not served here). The app uses it as
 * an image view (bitmap, alpha, click and long-click, tag, visibility); zooming is not offered.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image view of the photo and PDF-page viewers. */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
