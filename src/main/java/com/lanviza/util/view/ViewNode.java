package com.lanviza.util.view;

import android.view.View;

/** A view tree taken with a screenshot. */
public class ViewNode extends com.lanviza.util.capture.ViewNode {

    public ViewNode(View view) {
        super(view);
    }
}
