package com.lanviza.util.capture;

import android.graphics.Rect;
import android.view.View;

/** An ad on the screen: its view, the ad network that filled it and where it lies. */
public class NetworkEntry {

    private final View view;
    private final String network;
    private final Rect rect;

    public NetworkEntry(View view, String network, Rect rect) {
        this.view = view;
        this.network = network;
        this.rect = rect;
    }

    public View getView() {
        return view;
    }

    public String getNetwork() {
        return network;
    }

    public Rect getRect() {
        return rect;
    }
}
