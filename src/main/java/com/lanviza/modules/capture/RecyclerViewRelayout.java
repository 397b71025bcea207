package com.lanviza.modules.capture;

import android.view.View;

/** Lays a list out again, so that it draws its rows for the capture. */
class RecyclerViewRelayout implements Runnable {
    private final View view;

    RecyclerViewRelayout(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
