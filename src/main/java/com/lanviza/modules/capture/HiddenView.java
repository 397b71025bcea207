package com.lanviza.modules.capture;

import android.graphics.Rect;
import android.text.InputType;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/** A view whose area is masked in a screenshot; apply sets that area on the frame. */
class HiddenView {
    final View view;
    final Rect rect = new Rect();

    HiddenView(View view) {
        this.view = view;
    }

    /** A password field. */
    boolean isSensitive() {
        if (!(view instanceof TextView)) {
            return false;
        }
        int variation = ((TextView) view).getInputType() & InputType.TYPE_MASK_VARIATION;
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }

    /** Drawn on its own surface: its content is not in the app's view tree. */
    boolean isExternal() {
        return view instanceof SurfaceView;
    }

    /** The view's area on the frame: in its window, moved by the window's place (x, y). */
    void apply(Window window, int x, int y) {
        int[] location = new int[2];
        if (window != null) {
            view.getLocationInWindow(location);
            location[0] += x;
            location[1] += y;
        } else {
            view.getLocationOnScreen(location);
        }
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
