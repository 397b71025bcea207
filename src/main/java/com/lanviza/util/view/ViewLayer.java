package com.lanviza.util.view;

import android.graphics.Rect;
import android.view.View;

/** One view as it lies on the screen: its class, id, position and depth in its window. */
public class ViewLayer {
    public final String className;
    public final int id;
    public final Rect rect;
    public final int depth;

    public ViewLayer(View view, int depth) {
        this.className = view.getClass().getName();
        this.id = view.getId();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        this.rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        this.depth = depth;
    }
}
